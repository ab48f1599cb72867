package com.yandex.passport.a.t.i.suggestions;

import android.view.View;

/**
 * Row click: reports the selection, then passes the row's account and the track with the current
 * mailing choice to selectSuggestedAccount.
 */
public final class AccountItemClickListener implements View.OnClickListener {

    public final SuggestAccountsFragment.SuggestedAccountViewHolder holder;

    @Override
    public final void onClick(View view) {
        SuggestAccountsFragment.getStatefulReporter(this.holder.getFragment()).reportExistingSuggestionSelected();
        SuggestAccountsFragment.getViewModel(this.holder.getFragment()).selectSuggestedAccount(SuggestAccountsFragment.getRegTrack(this.holder.getFragment()), SuggestAccountsFragment.SuggestedAccountViewHolder.getCurrentAccount(this.holder));
    }

    public AccountItemClickListener(SuggestAccountsFragment.SuggestedAccountViewHolder holder) {
        this.holder = holder;
    }
}
