/*
 * Receives exactly one outcome of an authorization attempt: cancel, consent needed, error, login
 * needed, or success with its AuthorizationResult.
 */
package com.yandex.passport.auth.action;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.arguments.ConfirmRequest;

public interface ResultListener {
    void onCancel();

    void onConsentRequired(ConfirmRequest confirmRequest, MasterAccount masterAccount);

    void onError(MasterAccount masterAccount);

    void onLoginRequired(EventError eventError, MasterAccount masterAccount);

    void onSuccess(AuthorizationResult authorizationResult);
}
