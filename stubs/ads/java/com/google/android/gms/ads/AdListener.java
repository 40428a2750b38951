/*
 * Stand-in for Google Mobile Ads, which can't be had here: there is no ad server, so every load
 * reports no fill.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
