/*
 * An error mapper for sign-in by track that adds messages for the codes "unknown error" and
 * "account.invalid_type" to the inherited errorToMessage map. These entries replace any with the
 * same key set earlier.
 */
package com.yandex.passport.auth.track2;

import com.yandex.passport.R;
import com.yandex.passport.internal.ui.ErrorMapper;

import java.util.Map;

public final class ErrorMessageMapping extends ErrorMapper {
    public ErrorMessageMapping() {
        Map<String, Integer> map = this.errorToMessage;
        map.put("unknown error", Integer.valueOf(R.string.passport_error_qr_unknown_error));
        Map<String, Integer> map2 = this.errorToMessage;
        map2.put("account.invalid_type", Integer.valueOf(R.string.passport_error_qr_2fa_account));
    }
}
