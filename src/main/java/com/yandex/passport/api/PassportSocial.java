package com.yandex.passport.api;

import android.content.Context;

import m.f.a.d.e.d;
import m.f.a.d.e.e;

public class PassportSocial {
    /**
     * Returns true only when the check returns exactly 0.
     */
    public static boolean isGooglePlayServicesAvailable(Context context) {
        Object lock = d.c;
        int gms = d.d.b(context, e.a);
        // 0 is the success result code
        return gms == 0;
    }
}
