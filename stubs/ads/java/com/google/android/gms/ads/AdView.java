/*
 * Stand-in for Google Mobile Ads, which can't be had here: there is no ad server, so every load
 * reports no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing to show: the load ends with no fill. */
    public void loadAd(AdRequest request) {
    }
}
