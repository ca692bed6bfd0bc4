package com.telretec.charginganimations.models;

/** One entry of the language list; selected drives the row highlight. */
public class LanguageModel {
    public int icon;
    public String name;
    public String code;
    public boolean selected;

    public LanguageModel(int icon, String name, String code) {
        this.icon = icon;
        this.name = name;
        this.code = code;
    }
}
