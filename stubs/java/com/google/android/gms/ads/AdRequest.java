/*
 * Stand-in for the mobile ad service, which is not rebuilt here: it shows no ads and
 * fetches nothing. Only the members the app calls.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
