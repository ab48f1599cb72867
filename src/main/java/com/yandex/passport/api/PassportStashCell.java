/*
 * ALL_CELLS lists every cell name, so a new constant must be added there too.
 */
package com.yandex.passport.api;

/**
 * Names of the per-account values an application may keep in the account's stash.
 */
public interface PassportStashCell {
    String DISK_PIN_CODE = "disk_pin_code";
    String MAIL_PIN_CODE = "mail_pin_code";

    String[] ALL_CELLS = {DISK_PIN_CODE, MAIL_PIN_CODE};
}
