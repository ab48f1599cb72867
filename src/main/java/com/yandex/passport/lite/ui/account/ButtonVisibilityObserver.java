/*
 * Observes the account list of MessageSentFragment's view model and shows the fragment's next
 * button only while that list has entries.
 */
package com.yandex.passport.lite.ui.account;

import android.widget.Button;

import com.yandex.passport.internal.ui.domik.accounts.AccountItem;
import com.yandex.passport.theme.ValueObserver;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonVisibilityObserver<T>
implements ValueObserver<List<? extends AccountItem>> {
    public final MessageSentFragment fragment;

    public ButtonVisibilityObserver(MessageSentFragment messageSentFragment) {
        this.fragment = messageSentFragment;
    }

    @Override
    public final void onChanged(List<? extends AccountItem> list) {
        Intrinsics.checkNotNullParameter(list, "it");
        Button button = MessageSentFragment.access$getButton(this.fragment);
        Intrinsics.checkNotNullExpressionValue(button, "buttonNext");
        // A non-empty list gives 0 (View.VISIBLE) and an empty one 8 (View.GONE); for example two
        // accounts show the button and none hide it.
        int visibility = list.isEmpty() ^ true ? 0 : 8;
        button.setVisibility(visibility);
    }
}
