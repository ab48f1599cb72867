/*
 * Unlike java.util.function.Function, apply may throw any checked exception, and R comes first in
 * the type parameters.
 */
package com.yandex.passport.internal.async;

/**
 * Makes a value of type R from a value of type T; it may fail.
 */
public interface Function<R, T> {
    R apply(T t) throws Exception;
}
