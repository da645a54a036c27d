// Stand-in for the AdMob SDK, under the names the app calls.
// o: the video options; o.a their builder.
package com.google.android.gms.ads;

public class o {
    public static class a {
        public o a() {
            return new o();
        }
    }
}
