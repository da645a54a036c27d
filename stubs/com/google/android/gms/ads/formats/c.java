// Stand-in for the AdMob SDK, under the names the app calls.
// c: the native ad options; c.a their builder.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.o;

public class c {
    public static class a {
        public a a(o videoOptions) {
            return this;
        }

        public c a() {
            return new c();
        }
    }
}
