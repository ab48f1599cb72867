/*
 * Error mapper that adds entries for the keys "unknown error" and "account.invalid_type" to the
 * inherited error-to-message table, each pointing at a QR screen string resource.
 */
package com.yandex.passport.a.t.authwithtrack;

import com.yandex.passport.R;
import com.yandex.passport.internal.ui.ErrorMapper;

public final class ErrorMessages extends ErrorMapper {
    public ErrorMessages() {
        errorToMessage.put("unknown error", R.string.passport_error_qr_unknown_error);
        errorToMessage.put("account.invalid_type", R.string.passport_error_qr_2fa_account);
    }
}
