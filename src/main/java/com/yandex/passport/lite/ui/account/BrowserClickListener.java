/*
 * Opens the frontend client's morda URL in a browser when MessageSentFragment's browser button is
 * clicked. The fragment and the client are fixed at construction; the activity is resolved only at
 * click time.
 */
package com.yandex.passport.lite.ui.account;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.yandex.passport.internal.network.parser.FrontendClient;
import com.yandex.passport.core.ui.browser.BrowserUtils;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserClickListener
implements View.OnClickListener {
    public final MessageSentFragment fragment;
    public final FrontendClient frontendClient;

    public BrowserClickListener(MessageSentFragment messageSentFragment, FrontendClient frontendClient) {
        this.fragment = messageSentFragment;
        this.frontendClient = frontendClient;
    }

    @Override
    public final void onClick(View view) {
        BrowserUtils browserUtils = BrowserUtils.INSTANCE;
        // requireActivity throws if the fragment is no longer attached when the click arrives.
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        String mordaUrl = this.frontendClient.getMordaUrl();
        Intrinsics.checkNotNullExpressionValue(mordaUrl, "frontendClient.mordaUrl");
        browserUtils.openUrl(activity, mordaUrl);
    }
}
