/*
 * Receives a loaded bitmap and sets it on the dialog's avatar view. The dialog's onCreate must
 * have run first, or the avatar view does not exist yet.
 */
package com.yandex.passport.internal.views;

import android.graphics.Bitmap;

import com.yandex.passport.internal.async.Callback;
import com.yandex.passport.internal.views.dialogs.BaseActivity;

/**
 * Shows the account's picture, once loaded, on a dialog about the account.
 */
public final class AutoLoginAvatarCallback implements Callback<Bitmap> {
    public final BaseActivity activity;

    public AutoLoginAvatarCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Bitmap bitmap) {
        activity.getAvatarView().setImageBitmap(bitmap);
    }
}
