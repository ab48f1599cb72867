/*
 * Unboxes each emitted value as a Boolean and hands it to SocialFragment.applyFlag. A non-Boolean
 * value throws ClassCastException and a null one throws on unboxing.
 */
package com.yandex.passport.internal.ui.login;

import com.yandex.passport.theme.ValueObserver;

public final class BooleanFlagObserver<T> implements ValueObserver {

    public final SocialFragment host;

    public BooleanFlagObserver(SocialFragment host) {
        this.host = host;
    }

    @Override
    public void onChanged(Object obj) {
        applyFlag(((Boolean) obj).booleanValue());
    }

    public final void applyFlag(boolean applyFlag) {
        SocialFragment.applyFlag(host, applyFlag);
    }
}
