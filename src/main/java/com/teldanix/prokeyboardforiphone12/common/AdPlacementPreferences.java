/*
 * Persists ad settings in the private SharedPreferences file named KeyboardApp, looked up through
 * KeyboardApp.getInstance() on every call. Each value has a getter that falls back to 0 or an
 * empty string when its key is absent, and a setter that writes it with apply(). AdsGeneralAdMob
 * reads the show status, the counter, and the banner, interstitial and native unit ids from here.
 */
package com.teldanix.prokeyboardforiphone12.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldanix.prokeyboardforiphone12.KeyboardApp;

public class AdPlacementPreferences {
    /**
     * Each key string equals its constant's name, so changing a string would orphan any data
     * already saved under the old key.
     */
    private static final String AdMobAdsCounter="AdMobAdsCounter";
    private static final String AdMobShowStatus="AdMobShowStatus";
    private static final String AdMobAppOpen="AdMobAppOpen";
    private static final String AdMobInterstitial="AdMobInterstitial";
    private static final String AdMobBanner="AdMobBanner";
    private static final String AdMobNative="AdMobNative";
    private static final String AdMobRewarded="AdMobRewarded";
    /**
     * The force-download link and package name are stored under two separate keys and are read and
     * written independently.
     */
    private static final String ForceDownloadLink="ForceDownloadLink";
    private static final String ForceDownloadPackageName="ForceDownloadPackageName";
    /**
     * Four numbered slots, each with an icon, a name, a link and a feature string; every slot
     * number forms a separate key, not an index into one stored list.
     */
    private static final String MoreAppIcon1="MoreAppIcon1";
    private static final String MoreAppIcon2="MoreAppIcon2";
    private static final String MoreAppIcon3="MoreAppIcon3";
    private static final String MoreAppIcon4="MoreAppIcon4";
    private static final String MoreAppName1="MoreAppName1";
    private static final String MoreAppName2="MoreAppName2";
    private static final String MoreAppName3="MoreAppName3";
    private static final String MoreAppName4="MoreAppName4";
    private static final String MoreAppLink1="MoreAppLink1";
    private static final String MoreAppLink2="MoreAppLink2";
    private static final String MoreAppLink3="MoreAppLink3";
    private static final String MoreAppLink4="MoreAppLink4";
    private static final String MoreAppFeature1="MoreAppFeature1";
    private static final String MoreAppFeature2="MoreAppFeature2";
    private static final String MoreAppFeature3="MoreAppFeature3";
    private static final String MoreAppFeature4="MoreAppFeature4";

    /**
     * Fetches the preferences from the app-wide KeyboardApp instance on each call, so no caller
     * has to supply a Context.
     */
    private static SharedPreferences get() {
        return KeyboardApp.getInstance().getSharedPreferences("KeyboardApp", Context.MODE_PRIVATE);
    }

    /**
     * AdsGeneralAdMob.setDelayAdMob treats this value as seconds: a stored 30 blocks interstitials
     * for 30 × 1000 = 30000 ms, while the default 0 blocks them only until the Handler next runs.
     */
    public static int getAdMobAdsCounter() {
        return get().getInt(AdMobAdsCounter, 0);
    }
    /**
     * AdsGeneralAdMob shows ads only when this is 1; with the default 0 every load call does
     * nothing and the interstitial's callback runs at once.
     */
    public static int getAdMobShowStatus() {
        return get().getInt(AdMobShowStatus, 0);
    }
    /**
     * Ad unit ids, where an empty default means none has been stored; the banner, interstitial and
     * native ids reach the SDK only when the show status is 1.
     */
    public static String getAdMobAppOpen() {
        return get().getString(AdMobAppOpen, "");
    }
    public static String getAdMobInterstitial() {
        return get().getString(AdMobInterstitial, "");
    }
    public static String getAdMobBanner() {
        return get().getString(AdMobBanner, "");
    }
    public static String getAdMobNative() {
        return get().getString(AdMobNative, "");
    }
    public static String getAdMobRewarded() {
        return get().getString(AdMobRewarded, "");
    }
    /**
     * Returns the stored string, or an empty one when unset; nothing here checks that the value is
     * well formed.
     */
    public static String getForceDownloadLink() {
        return get().getString(ForceDownloadLink, "");
    }
    public static String getForceDownloadPackageName() {
        return get().getString(ForceDownloadPackageName, "");
    }
    /**
     * Each slot's icon, name, link and feature are independent keys, so a caller may find a name
     * with an empty icon if only some of them were saved.
     */
    public static String getMoreAppIcon1() {
        return get().getString(MoreAppIcon1, "");
    }
    public static String getMoreAppIcon2() {
        return get().getString(MoreAppIcon2, "");
    }
    public static String getMoreAppIcon3() {
        return get().getString(MoreAppIcon3, "");
    }
    public static String getMoreAppIcon4() {
        return get().getString(MoreAppIcon4, "");
    }
    public static String getMoreAppName1() {
        return get().getString(MoreAppName1, "");
    }
    public static String getMoreAppName2() {
        return get().getString(MoreAppName2, "");
    }
    public static String getMoreAppName3() {
        return get().getString(MoreAppName3, "");
    }
    public static String getMoreAppName4() {
        return get().getString(MoreAppName4, "");
    }
    public static String getMoreAppLink1() {
        return get().getString(MoreAppLink1, "");
    }
    public static String getMoreAppLink2() {
        return get().getString(MoreAppLink2, "");
    }
    public static String getMoreAppLink3() {
        return get().getString(MoreAppLink3, "");
    }
    public static String getMoreAppLink4() {
        return get().getString(MoreAppLink4, "");
    }
    public static String getMoreAppFeature1() {
        return get().getString(MoreAppFeature1, "");
    }
    public static String getMoreAppFeature2() {
        return get().getString(MoreAppFeature2, "");
    }
    public static String getMoreAppFeature3() {
        return get().getString(MoreAppFeature3, "");
    }
    public static String getMoreAppFeature4() {
        return get().getString(MoreAppFeature4, "");
    }

    /**
     * apply() updates the in-memory values at once, so the matching getter sees the new value
     * immediately, while the disk write runs later in the background.
     */
    public static void setAdMobAdsCounter(int adlistPosition) {
        get().edit().putInt(AdMobAdsCounter, adlistPosition).apply();
    }
    /**
     * Any stored value other than 1, such as 2 or -1, turns every ad call off just as the default
     * 0 does.
     */
    public static void setAdMobShowStatus(int adlistPosition) {
        get().edit().putInt(AdMobShowStatus, adlistPosition).apply();
    }
    /**
     * The unit-id setters store the string exactly as given; an empty string reads back the same
     * as a key that was never set.
     */
    public static void setAdMobAppOpen(String adlistPosition) {
        get().edit().putString(AdMobAppOpen, adlistPosition).apply();
    }
    public static void setAdMobInterstitial(String adlistPosition) {
        get().edit().putString(AdMobInterstitial, adlistPosition).apply();
    }
    public static void setAdMobBanner(String adlistPosition) {
        get().edit().putString(AdMobBanner, adlistPosition).apply();
    }
    public static void setAdMobNative(String adlistPosition) {
        get().edit().putString(AdMobNative, adlistPosition).apply();
    }
    public static void setAdMobRewarded(String adlistPosition) {
        get().edit().putString(AdMobRewarded, adlistPosition).apply();
    }
    /**
     * Writes only the link; setForceDownloadPackageName must be called separately to store the
     * package name.
     */
    public static void setForceDownloadLink(String downloadLink) {
        get().edit().putString(ForceDownloadLink, downloadLink).apply();
    }
    public static void setForceDownloadPackageName(String downloadLink) {
        get().edit().putString(ForceDownloadPackageName, downloadLink).apply();
    }
    /**
     * Each slot setter writes one key with its own apply(), so filling a complete slot takes four
     * calls.
     */
    public static void setMoreAppIcon1(String moreAppImageLink1) {
        get().edit().putString(MoreAppIcon1, moreAppImageLink1).apply();

    }
    public static void setMoreAppIcon2(String moreAppImageLink2) {
        get().edit().putString(MoreAppIcon2, moreAppImageLink2).apply();

    }
    public static void setMoreAppIcon3(String moreAppImageLink3) {
        get().edit().putString(MoreAppIcon3, moreAppImageLink3).apply();

    }
    public static void setMoreAppIcon4(String moreAppImageLink4) {
        get().edit().putString(MoreAppIcon4, moreAppImageLink4).apply();

    }
    public static void setMoreAppName1(String moreAppNamee1) {
        get().edit().putString(MoreAppName1, moreAppNamee1).apply();

    }
    public static void setMoreAppName2(String moreAppNamee2) {
        get().edit().putString(MoreAppName2, moreAppNamee2).apply();

    }
    public static void setMoreAppName3(String moreAppNamee3) {
        get().edit().putString(MoreAppName3, moreAppNamee3).apply();

    }
    public static void setMoreAppName4(String moreAppNamee4) {
        get().edit().putString(MoreAppName4, moreAppNamee4).apply();

    }
    public static void setMoreAppLink1(String moreApplink1) {
        get().edit().putString(MoreAppLink1, moreApplink1).apply();

    }
    public static void setMoreAppLink2(String moreApplink2) {
        get().edit().putString(MoreAppLink2, moreApplink2).apply();

    }
    public static void setMoreAppLink3(String moreAppLink3) {
        get().edit().putString(MoreAppLink3, moreAppLink3).apply();

    }
    public static void setMoreAppLink4(String moreAppLink4) {
        get().edit().putString(MoreAppLink4, moreAppLink4).apply();

    }
    public static void setMoreAppFeature1(String moreAppfeature1) {
        get().edit().putString(MoreAppFeature1, moreAppfeature1).apply();

    }
    public static void setMoreAppFeature2(String moreAppfeature2) {
        get().edit().putString(MoreAppFeature2, moreAppfeature2).apply();

    }
    public static void setMoreAppFeature3(String moreAppFeature3) {
        get().edit().putString(MoreAppFeature3, moreAppFeature3).apply();

    }
    public static void setMoreAppFeature4(String moreAppFeature4) {
        get().edit().putString(MoreAppFeature4, moreAppFeature4).apply();

    }
}
