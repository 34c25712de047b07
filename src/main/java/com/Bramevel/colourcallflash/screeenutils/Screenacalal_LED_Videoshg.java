package com.Bramevel.colourcallflash.screeenutils;

public class Screenacalal_LED_Videoshg {
    int id;

    public Screenacalal_LED_Videoshg(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
