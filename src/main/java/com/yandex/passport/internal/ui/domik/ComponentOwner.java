/*
 * Lets a login screen reach the DomikComponent of its host activity without knowing the activity's
 * class.
 */
package com.yandex.passport.internal.ui.domik;

import androidx.annotation.NonNull;

import com.yandex.passport.domik.di.DomikComponent;

/**
 * The host of the login screens, which holds the component of their run.
 */
public interface ComponentOwner {
    @NonNull
    DomikComponent getDomikComponent();
}
