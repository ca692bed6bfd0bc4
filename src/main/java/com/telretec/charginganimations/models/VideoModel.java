/*
 * Settings for one animation: video and thumbnail addresses, overlay text font, color, size and
 * position, and playback flags. Every field except url and thumb has a default, and the class is
 * Serializable.
 */
package com.telretec.charginganimations.models;

import java.io.Serializable;

public class VideoModel implements Serializable {
    public String fontName ="Darknet";
    public String color ="#ffffff";
    public int textSize = 50;
    public float y_position = .5f;
    public float x_position = .5f;
    public String url;
    public boolean pro = false;
    public String thumb;
    public boolean isLooped = false;
    public boolean showPicture = true;
    public int animDelay = 0;
}
