/*
 * Wraps a login in bold HTML after escaping it, so a login such as a<b shows as <b>a&lt;b</b>
 * rather than being read as markup; a null login gives an empty bold pair.
 */
package com.yandex.passport.internal.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A login put into a message the screens show as HTML: its characters shown as typed, in bold.
 */
public final class LoginFormatter {
    private LoginFormatter() {
    }

    @NonNull
    public static String format(@Nullable String login) {
        return "<b>" + TextUtils.htmlEncode(login == null ? "" : login) + "</b>";
    }
}
