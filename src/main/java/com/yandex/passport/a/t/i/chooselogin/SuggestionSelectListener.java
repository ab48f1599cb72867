/*
 * Puts a clicked suggestion into the login field through setLoginText, which reports the change
 * and, through the text watchers, restarts validation.
 */
package com.yandex.passport.a.t.i.chooselogin;

import com.yandex.passport.ui.domik.login.SuggestionsAdapter;

public final class SuggestionSelectListener implements SuggestionsAdapter.OnSuggestClickListener {
    public final BaseLoginFragment fragment;

    public SuggestionSelectListener(BaseLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuggestClick(String it) {
        BaseLoginFragment.onLoginChanged(this.fragment, it);
    }
}
