/*
 * Plain constants with no fields; each value is known only by its name.
 */
package com.yandex.passport.internal.arguments;

/**
 * Whether two accounts are linked already, may be linked, or may not.
 */
public enum AccountBindStatus {
    LINKED,
    ALLOWED,
    DENIED
}
