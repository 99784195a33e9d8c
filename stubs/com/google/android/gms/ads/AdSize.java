// Stand-in for the ad service's banner size (AdMob is not served here): only the size the app uses.
package com.google.android.gms.ads;

public final class AdSize {
    /** A full-width banner, 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
