/*
 * Callback that receives a loaded avatar bitmap and shows it in the image view given at
 * construction. The type parameter T is not used by the code.
 */
package com.yandex.passport.auth.password;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.yandex.passport.internal.async.Callback;

public final class AvatarImageConsumer<T> implements Callback<Bitmap> {
    public final ImageView avatarView;

    @Override // com.yandex.passport.core.util.Callback
    public final void call(Bitmap bitmap) {
        this.avatarView.setImageBitmap(bitmap);
    }

    public AvatarImageConsumer(ImageView imageView) {
        this.avatarView = imageView;
    }
}
