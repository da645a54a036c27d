// Stand-in for the AdMob SDK, under the names the app calls.
// n: the video controller of an ad, which has no video here; n.a its callbacks.
package com.google.android.gms.ads;

public class n {
    public boolean a() {
        return false;
    }

    public void a(a callbacks) {
    }

    public abstract static class a {
        public void onVideoEnd() {
        }
    }
}
