package com.yandex.passport.internal.dialog;

import com.yandex.passport.internal.smartlock.SmartLockClient;

/**
 * What the login screens show the system's sign-in dialogs (Smart Lock) through.
 */
public interface DialogController extends SmartLockClient {
}
