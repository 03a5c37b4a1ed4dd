// Stand-in for Google Mobile Ads (an ad service that can't be had here): what a full-screen ad
// tells the app as it is shown and dismissed.
package com.google.android.gms.ads;

public class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
