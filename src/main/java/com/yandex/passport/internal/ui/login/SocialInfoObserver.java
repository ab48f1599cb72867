/*
 * Starts the activity that a handler requests, from the fragment, so the result returns to the
 * fragment's onActivityResult under the request's code. The intent is built from the request with
 * the fragment's context; requireContext throws if the fragment is not attached.
 */
package com.yandex.passport.internal.ui.login;

import androidx.fragment.app.Fragment;

import com.yandex.passport.core.ui.base.ActivityRequest;
import com.yandex.passport.theme.ValueObserver;

public final class SocialInfoObserver<T> implements ValueObserver<ActivityRequest> {

    public final SocialFragment fragment;

    public SocialInfoObserver(SocialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ActivityRequest activityRequest) {
        Fragment host = fragment;
        host.startActivityForResult(activityRequest.createIntent(host.requireContext()), activityRequest.getRequestCode());
    }
}
