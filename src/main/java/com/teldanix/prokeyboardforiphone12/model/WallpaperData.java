/*
 * Plain data holder: one public, mutable string field and no behavior.
 */
package com.teldanix.prokeyboardforiphone12.model;

/**
 * One HD wallpaper from the wallpaper API: the address of its image.
 */
public class WallpaperData {
    public String imgurl;
}
