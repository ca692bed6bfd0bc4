/*
 * Pairs a name with its list of VideoModel entries; the constructor stores both references as
 * given.
 */
package com.telretec.charginganimations.models;

import java.util.ArrayList;

public class ResponseM {
    public String name;
    public ArrayList<VideoModel> list;

    public ResponseM(String name, ArrayList<VideoModel> list) {
        this.name = name;
        this.list = list;
    }
}
