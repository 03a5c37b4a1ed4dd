// Stand-in for Google Mobile Ads (an ad service that can't be had here): why an ad did not load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
