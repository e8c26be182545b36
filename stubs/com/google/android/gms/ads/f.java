// Stand-in for the ad service's request builder (obfuscated name f), its own request.
package com.google.android.gms.ads;

public class f {

    public f a() {
        return this;
    }
}
