// Stand-in for the AdMob SDK, under the names the app calls.
// b: the ad listener.
package com.google.android.gms.ads;

public abstract class b {
    public void onAdFailedToLoad(int errorCode) {
    }
}
