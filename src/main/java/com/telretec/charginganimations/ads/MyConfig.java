/*
 * Global ad state: one shared AD_CONFIG and an isPro flag whose writes are visible across threads.
 */
package com.telretec.charginganimations.ads;

public class MyConfig {

    public static volatile boolean isPro = false;
    public static AD_CONFIG config = new AD_CONFIG();
}
