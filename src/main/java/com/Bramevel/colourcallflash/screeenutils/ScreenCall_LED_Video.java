/*
 * Wraps the raw resource id of one call video.
 */
package com.Bramevel.colourcallflash.screeenutils;

public class ScreenCall_LED_Video {
    int id;

    public ScreenCall_LED_Video(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
