// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK): an empty request.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * Code the stand-in loaders report: the request went through but no ad was served.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
