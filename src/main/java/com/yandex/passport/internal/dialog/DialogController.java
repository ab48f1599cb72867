package com.yandex.passport.internal.dialog;

/**
 * What the login screens show the system's sign-in dialogs (Smart Lock) through.
 */
public interface DialogController {
}
