package com.teldanix.prokeyboardforiphone12.common;

/**
 * The tone picked on the ringtone screen, kept while the app waits for the write-settings screen
 * (selFile, selTone, selType, onlineUrl) or the contact picker (selUrl, the tone's address).
 */
public class Constant {
    public static String selUrl;
    public static String selTone;
    public static String selFile;
    public static String onlineUrl;
    public static int selType;
}
