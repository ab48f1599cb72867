/*
 * Reacts to the first change of a social-auth fragment's back stack. It re-runs the fragment's
 * state mapping, hides the progress dialog, and then unregisters itself so that later changes are
 * ignored.
 */
package com.yandex.passport.auth.social.callback;

import com.yandex.passport.internal.ui.base.FragmentBackStack;

public class BackStackListener implements FragmentBackStack.Listener {

    public final SocialAuthFragment owner;

    public BackStackListener(SocialAuthFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStackChanged(FragmentBackStack backStack) {
        owner.getLoginResult();
        owner.onProgressChanged(false);
        SocialAuthFragment.backStackOf(owner).removeListener(this);
    }
}
