package com.telretec.charginganimations.models;

/** One entry of the home menu drawer; action names what a tap does. */
public class MenuItem {
    public int icon;
    public String title;
    public String action;

    public MenuItem(int icon, String title, String action) {
        this.icon = icon;
        this.title = title;
        this.action = action;
    }
}
