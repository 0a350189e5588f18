/*
 * Stand-in for the ad service SDK's AdView, which is not rebuilt here: an empty view that
 * layouts can hold. loadAd requests nothing and shows nothing.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
