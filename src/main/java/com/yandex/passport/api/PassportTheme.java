package com.yandex.passport.api;

public enum PassportTheme {
    LIGHT,
    DARK
}
