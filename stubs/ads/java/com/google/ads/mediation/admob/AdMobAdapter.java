/*
 * Stand-in for Google Mobile Ads, which can't be had here: there is no ad server, so every load
 * reports no fill.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
