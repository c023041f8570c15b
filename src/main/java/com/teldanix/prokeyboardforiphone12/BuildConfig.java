package com.teldanix.prokeyboardforiphone12;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.teldanix.prokeyboardforiphone12";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.9";
  public static final int VERSION_CODE = 10;
  public static final String AdPlacementAPI = "https://keyboard-database.example/";
  public static final String WallpaperAPI = "https://wallpapers.example/get_wallpaper.php";
}
