package com.yandex.passport.internal.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.yandex.passport.social.facebook.R;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;

import l.b.c.e;

import m.e.b0;
import m.e.g;
import m.e.j0;
import m.e.k_2;
import m.e.m0.d;
import m.e.m0.k0;
import m.e.m_2;
import m.e.n0.t_2;
import m.e.n0.v_2;
import m.e.n0.x;
import m.e.q_2;

public class FbNativeSocialAuthActivity extends e {
    public static final String TAG = "FbNativeSocialAuthActivity";
    public final g callbackManager = new d();

    public static void finishWithToken(Activity activity, String token, String appId) {
        Intent intent = new Intent();
        intent.putExtra("social-token", token);
        intent.putExtra("application-id", appId);
        // -1 is Activity.RESULT_OK; the caller reads the token and application id from the extras.
        activity.setResult(-1, intent);
        activity.finish();
    }

    public static void finishWithError(Activity activity, Exception e) {
        Log.e(TAG, "Error native auth", e);
        Intent intent = new Intent();
        intent.putExtra("exception", e);
        // Errors and cancels both return result 0; only an error carries the "exception" extra.
        activity.setResult(0, intent);
        activity.finish();
    }

    public static void finishCanceled(Activity activity) {
        activity.setResult(0);
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The per-instance map wins over the static map for the same request code.
        d.a_2 callback = ((d) callbackManager).b.get(requestCode);
        if (callback != null) {
            callback.a(resultCode, data);
        } else {
            // fall back to the statically registered callback for this request code
            Integer code = requestCode;
            d.a_2 staticCallback;
            // The static map is shared, so it is read under the lock on d.class.
            synchronized (d.class) {
                staticCallback = d.a.get(code);
            }
            if (staticCallback != null) {
                staticCallback.a(resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HashSet<b0> behaviors = q_2.a;
        j0.e.b = Boolean.FALSE;
        j0.e.d = System.currentTimeMillis();
        if (j0.b.get()) {
            j0.f(j0.e);
        } else {
            j0.b();
        }
        q_2.i(this.getApplication());

        // register the login callback with the callback manager
        v_2 loginManager = v_2.b();
        g manager = callbackManager;
        k_2<x> callback = new k_2<x>() {};
        Objects.requireNonNull(loginManager);
        // The callback is stored in d's own map, so any other manager type cannot be served.
        if (!(manager instanceof d)) {
            throw new m_2("Unexpected CallbackManager, please use the provided Factory.");
        }
        d callbackManagerImpl = (d) manager;
        int requestCode = l.p.b.d.d(1);
        t_2 loginCallback = new t_2(loginManager, callback);
        Objects.requireNonNull(callbackManagerImpl);
        k0.c(loginCallback, "callback");
        // Registered before the saved-state check, so a recreated activity can still receive the
        // result of a login already in progress.
        callbackManagerImpl.b.put(requestCode, loginCallback);

        if (savedInstanceState != null) {
            return;
        }

        String[] scopes = getResources().getStringArray(R.array.passport_facebook_scopes);
        Collection<String> permissions = Arrays.asList(scopes);
        v_2.b().e();
        v_2 readLoginManager = v_2.b();
        Objects.requireNonNull(readLoginManager);
        if (permissions != null) {
            // Publish or manage permissions are rejected before any request is built.
            for (String permission : permissions) {
                if (v_2.c(permission)) {
                    throw new m_2(String.format("Cannot pass a publish or manage permission (%s) to a request for read authorization",
                            permission));
                }
            }
        }
        m.e.n0.q_2.d request = readLoginManager.a(permissions);
        readLoginManager.g(new v_2.b(this), request);
    }
}
