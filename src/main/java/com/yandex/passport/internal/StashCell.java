package com.yandex.passport.internal;

import com.yandex.passport.api.PassportStashCell;

/**
 * The stash cells the library itself reads; so far the public ones.
 */
public interface StashCell extends PassportStashCell {
}
