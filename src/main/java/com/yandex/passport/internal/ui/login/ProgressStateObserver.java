/*
 * Unboxes each emitted Boolean and passes it, with the fragment's progress target, to the
 * fragment's progress controller; the first argument is always false and the last null.
 */
package com.yandex.passport.internal.ui.login;

import com.yandex.passport.theme.ValueObserver;

public final class ProgressStateObserver<T> implements ValueObserver {

    public final SocialFragment host;

    public ProgressStateObserver(SocialFragment host) {
        this.host = host;
    }

    @Override
    public void onChanged(Object obj) {
        updateProgress(((Boolean) obj).booleanValue());
    }

    public final void updateProgress(boolean updateProgress) {
        SocialFragment.getProgressController(host).update(false, SocialFragment.getProgressTarget(host), updateProgress, null);
    }
}
