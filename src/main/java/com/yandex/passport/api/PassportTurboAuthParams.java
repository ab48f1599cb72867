package com.yandex.passport.api;

/**
 * Data to prefill turbo authorization with.
 */
public interface PassportTurboAuthParams {
}
