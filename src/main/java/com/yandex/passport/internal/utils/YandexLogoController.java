/*
 * Sets the logo on an ImageView from the current theme's passportIcLogoYa attribute, falling back
 * to a bundled drawable, and holds the view until release.
 */
package com.yandex.passport.internal.utils;

import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.internal.util.TokenRequester;

/**
 * Shows the logo of the identifier screen: the one the theme names, else the library's own.
 */
public final class YandexLogoController {

    @NonNull
    public final TokenRequester tokenRequester;

    @Nullable
    private ImageView logo;

    public YandexLogoController(@NonNull TokenRequester tokenRequester) {
        this.tokenRequester = tokenRequester;
    }

    public void apply(@NonNull ImageView logo) {
        this.logo = logo;
        final TypedValue value = new TypedValue();
        // Passing true makes resolveAttribute follow references down to the final resource. A
        // theme that gives the attribute a plain value rather than a resource leaves resourceId at
        // 0, so it also gets the default.
        final boolean themed = logo.getContext().getTheme().resolveAttribute(R.attr.passportIcLogoYa, value, true)
                && value.resourceId != 0;
        logo.setImageResource(themed ? value.resourceId : R.drawable.passport_ic_logo_ya_ru_light);
    }

    /**
     * The screen's view is gone; the logo is not kept.
     */
    public void release() {
        logo = null;
    }
}
