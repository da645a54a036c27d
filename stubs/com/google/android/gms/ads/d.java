// Stand-in for the AdMob SDK, under the names the app calls.
// d: the ad request; d.a its builder.
package com.google.android.gms.ads;

public class d {
    public static class a {
        public d a() {
            return new d();
        }
    }
}
