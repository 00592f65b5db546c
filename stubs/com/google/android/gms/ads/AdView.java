// Stand-in for Google Mobile Ads' banner view, which no registry here serves. No ad server is
// here, so it stays an empty view; it can be made in code or from a layout.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Unlike the real AdView, this never checks that the size and unit ID are set.
     */
    public void loadAd(AdRequest request) {
    }
}
