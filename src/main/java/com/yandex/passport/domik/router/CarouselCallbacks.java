/*
 * Sorts server error codes into the ways a login screen reacts to them, by fixed membership tests
 * on constant sets and a constant string, and adds the title of the fatal error dialog. The class
 * and its tests are not final, so a subclass may change any single test.
 */
package com.yandex.passport.domik.router;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.internal.ui.ErrorMapper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The error mapper of the login screens. Beside the messages it tells how a screen shows an
 * error: as a message over the screen the user stays on to try again (inline), by leaving for an
 * external page, or in a dialog that ends the flow (fatal); the screen shows the codes of its
 * own fields under them as text.
 */
public class CarouselCallbacks extends ErrorMapper {

    /**
     * Only the network error code counts as inline. A null code is in neither set, so every set
     * test here returns false for null.
     */
    private static final Set<String> INLINE_ERRORS = new HashSet<>(Arrays.asList(NETWORK_ERROR));

    private static final Set<String> FATAL_ERRORS = new HashSet<>(Arrays.asList(
            "track.invalid", "track.not_found", "account.invalid_type"));

    /**
     * The test calls equals on the constant, so a null code gives false rather than a
     * NullPointerException.
     */
    private static final String EXTERNAL_ACTION = "action.required_external_or_native";

    public boolean isInlineError(@Nullable String errorCode) {
        return INLINE_ERRORS.contains(errorCode);
    }

    public boolean isExternalAction(@Nullable String errorCode) {
        return EXTERNAL_ACTION.equals(errorCode);
    }

    public boolean isFatalError(@Nullable String errorCode) {
        return FATAL_ERRORS.contains(errorCode);
    }

    /**
     * Dialog errors are exactly the fatal ones, so editing FATAL_ERRORS changes both tests at
     * once.
     */
    public boolean isDialogError(@Nullable String errorCode) {
        return isFatalError(errorCode);
    }

    /**
     * Whether a screen shows the code itself; every code with a message by default.
     */
    public boolean shouldHandleError(@NonNull String errorCode) {
        // hasMessage comes from ErrorMapper, so a code with no message there makes this false.
        return hasMessage(errorCode);
    }

    /**
     * A message shown for every error, above its own; none by default.
     */
    @Nullable
    public String getErrorMessage(@NonNull Context context) {
        return null;
    }

    @NonNull
    public String getFatalErrorTitle(@NonNull Context context) {
        return context.getString(R.string.passport_fatal_error_dialog_title);
    }
}
