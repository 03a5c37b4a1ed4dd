// Stand-in for Google Mobile Ads (an ad service that can't be had here): a banner that takes its
// size and ad unit from code or from the layout (ads:adSize, ads:adUnitId) and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdsAttrs);
        adUnitId = a.getString(R.styleable.AdsAttrs_adUnitId);
        String size = a.getString(R.styleable.AdsAttrs_adSize);
        a.recycle();
        if (size != null) {
            if (!"BANNER".equals(size)) {
                throw new IllegalArgumentException("Unknown ad size " + size);
            }
            adSize = AdSize.BANNER;
        }
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** The service has no ad to give, so nothing is shown. */
    public void loadAd(AdRequest request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
