// Stand-in for the ads SDK (com.google.android.gms.ads), which is not served here: never has an ad.
package com.google.android.gms.ads.reward;

/** Never handed out: the stand-in rewards nothing. */
public interface RewardItem {
}
