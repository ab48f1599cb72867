/*
 * Forwards an SMS arrival broadcast to a BaseSmsFragment: it notifies the fragment's button
 * manager, then puts the credential handler's SMS code into the code input, or logs an error when
 * no code is available.
 */
package com.yandex.passport.ui.domik.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yandex.passport.internal.Logger;

public class SmsBroadcastReceiver extends BroadcastReceiver {
    public final BaseSmsFragment target;

    public SmsBroadcastReceiver(BaseSmsFragment target) {
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("Internal broadcast about SMS received");
        this.target.buttonManager.onSmsReceived();
        String code = this.target.credentialHandler.getSmsCode();
        if (code != null) {
            this.target.codeInput.setCode(code);
        } else {
            Logger.error("We received SMS meant for us, but there was no code in it");
        }
    }
}
