/*
 * Maps a PassportTheme to an Android style resource id for five kinds of screen, each with its own
 * set of styles. Every mapper handles LIGHT, LIGHT_CUSTOM and DARK directly. FOLLOW_SYSTEM is
 * resolved by asking getSystemTheme for LIGHT or DARK from the device night mode, then calling the
 * same mapper again with that answer. The ids are only returned; applying them is left to the
 * caller.
 */
package com.yandex.passport.theme;

import android.content.Context;
import android.content.res.Resources;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportTheme;

import kotlin.NoWhenBranchMatchedException;

public final class ThemeUtilsKt {

    /**
     * LIGHT_CUSTOM gets the same light style here, so the custom variant has no separate look in
     * this mapping.
     */
    public static final int toNewParanjaTheme(
            PassportTheme $this$toNewParanjaTheme,
            Context context) {
        switch ($this$toNewParanjaTheme) {
            case LIGHT:
                return R.style.Passport_Theme_Light_Transparent;
            case LIGHT_CUSTOM:
                return R.style.Passport_Theme_Light_Transparent;
            case DARK:
                return R.style.Passport_Theme_Dark_Transparent;
            case FOLLOW_SYSTEM:
                // getSystemTheme only returns LIGHT or DARK, so this recursion stops after one
                // extra call.
                return toNewParanjaTheme(getSystemTheme(context), context);
            default:
                // Reached for an enum constant not named above. A null theme fails before this
                // point, because switching on a null enum throws NullPointerException.
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final int toNewImmersiveTheme(
            PassportTheme $this$toNewImmersiveTheme,
            Context context) {
        switch ($this$toNewImmersiveTheme) {
            case LIGHT:
                return R.style.Passport_Theme_Light;
            case LIGHT_CUSTOM:
                return R.style.Passport_Theme_Light;
            case DARK:
                return R.style.Passport_Theme_Dark;
            case FOLLOW_SYSTEM:
                return toNewImmersiveTheme(getSystemTheme(context), context);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Unlike the two mappers above, this one gives LIGHT_CUSTOM its own Custom style.
     */
    public static final int toImmersiveTheme(
            PassportTheme $this$toImmersiveTheme,
            Context context) {
        switch ($this$toImmersiveTheme) {
            case LIGHT:
                return R.style.PassportNext_Theme_Light_Immersive;
            case LIGHT_CUSTOM:
                return R.style.PassportNext_Theme_Custom_Immersive;
            case DARK:
                return R.style.PassportNext_Theme_Dark_Immersive;
            case FOLLOW_SYSTEM:
                return toImmersiveTheme(getSystemTheme(context), context);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final int toParanjaTheme(
            PassportTheme $this$toParanjaTheme,
            Context context) {
        switch ($this$toParanjaTheme) {
            case LIGHT:
                return R.style.PassportNext_Theme_Light_Transparent_Paranja;
            case LIGHT_CUSTOM:
                return R.style.PassportNext_Theme_Custom_Transparent_Paranja;
            case DARK:
                return R.style.PassportNext_Theme_Dark_Transparent_Paranja;
            case FOLLOW_SYSTEM:
                return toParanjaTheme(getSystemTheme(context), context);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * LIGHT and LIGHT_CUSTOM fall through to the same light dialog style.
     */
    public static final int toAutoLoginTheme(
            PassportTheme $this$toAutoLoginTheme,
            Context context) {
        switch ($this$toAutoLoginTheme) {
            case LIGHT:
            case LIGHT_CUSTOM:
                return R.style.Passport_Theme_AutoLoginDialog_Light;
            case DARK:
                return R.style.Passport_Theme_AutoLoginDialog_Dark;
            case FOLLOW_SYSTEM:
                return toAutoLoginTheme(getSystemTheme(context), context);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final PassportTheme getSystemTheme(Context context) {
        Resources resources = context.getResources();
        // night mode bits of the ui mode: 16 means night off, 32 means night on
        int uiMode = resources.getConfiguration().uiMode & 0x30;
        // The mask 0x30 keeps only the night bits. For example, uiMode 0x21 gives 0x20, which is
        // 32 and so DARK. A result of 16, and any other value such as 0 when night mode is
        // undefined, gives LIGHT.
        return uiMode != 16 ? uiMode != 32 ? PassportTheme.LIGHT : PassportTheme.DARK : PassportTheme.LIGHT;
    }
}
