/*
 * Success callback for an avatar download. It sets the received bitmap on the avatar view of the
 * holder given at construction.
 */
package com.yandex.passport.accountselector;

import android.graphics.Bitmap;

import com.yandex.passport.internal.async.Callback;

public final class AvatarLoadListener<T> implements Callback<Bitmap> {
    public final AccountsAdapter.AccountViewHolder holder;

    @Override
    public final void call(Bitmap bitmap) {
        AccountsAdapter.AccountViewHolder.getAvatarView(this.holder).setImageBitmap(bitmap);
    }

    public AvatarLoadListener(AccountsAdapter.AccountViewHolder holder) {
        super();
        this.holder = holder;
    }
}
