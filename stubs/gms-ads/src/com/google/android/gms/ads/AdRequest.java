// Stand-in for Google Mobile Ads (an ad service that can't be had here): an ad request, which
// carries nothing in this stand-in.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
