package com.yandex.passport.a.t.i.suggestions;

import android.graphics.Bitmap;

import com.yandex.passport.internal.async.Callback;

/**
 * Puts the loaded avatar into the holder's view. Rebinding cancels the earlier load, so results
 * land on the current account.
 */
public final class AvatarLoadCallback<T> implements Callback<Bitmap> {

    public final SuggestAccountsFragment.SuggestedAccountViewHolder holder;

    @Override
    public final void call(Bitmap bitmap) {
        SuggestAccountsFragment.SuggestedAccountViewHolder.getAvatarView(this.holder).setImageBitmap(bitmap);
    }

    public AvatarLoadCallback(SuggestAccountsFragment.SuggestedAccountViewHolder holder) {
        this.holder = holder;
    }
}
