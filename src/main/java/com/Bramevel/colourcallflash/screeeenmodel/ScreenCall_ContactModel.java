/*
 * Plain holder for one contact's id, name and number plus an int type; the three strings are fixed
 * at construction, while type is the only field that can change later, through setType.
 */
package com.Bramevel.colourcallflash.screeeenmodel;

public class ScreenCall_ContactModel {
    String contactId, contactName, contactNumber;
    int type;

    public ScreenCall_ContactModel(String contactId, String contactName, String contactNumber, int type) {
        this.contactId = contactId;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.type = type;
    }

    public String getContactId() {
        return contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
