/*
 * Shows a dialog announcing that the user was signed in automatically with a stored account.
 * onCreate restores AutoLoginProperties from the intent extras and reads a uid from the same
 * extras. It then finds the matching account through the accounts retriever and fills the title,
 * email, optional message and avatar. finish is overridden, so the parse-failure path, the
 * unknown-account path and the cancel button all report RESULT_OK. avatarRequest keeps the image
 * load so onDestroy can cancel it.
 */
package com.yandex.passport.internal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.AccountList;
import com.yandex.passport.internal.AutoLoginProperties;
import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.network2.ImageLoader;
import com.yandex.passport.utils.ArgumentsUtils;
import com.yandex.passport.utils.UiUtils;
import com.yandex.passport.internal.views.AutoLoginAvatarCallback;
import com.yandex.passport.internal.views.AutoLoginAvatarErrorCallback;
import com.yandex.passport.internal.views.dialogs.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AutoLoginActivity extends BaseActivity {

    public static final Companion companion = new Companion(null);
    /**
     * Null until an avatar load starts; onDestroy cancels it only when it is set.
     */
    public Canceller avatarRequest;
    /**
     * Every reader throws while this is null, so onCreate assigns it before super.onCreate on both
     * the success and the failure path.
     */
    public AutoLoginProperties properties;

    @Override
    public PassportTheme getPassportTheme() {
        AutoLoginProperties autoLoginProperties = this.properties;
        if (autoLoginProperties != null) {
            return autoLoginProperties.getTheme();
        }
        Intrinsics.throwUninitializedPropertyAccessException("properties");
        throw null;
    }

    @Override
    public void finish() {
        // -1 is RESULT_OK; setting it here means every path that calls finish returns that code,
        // not just the cancel button.
        setResult(-1);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            AutoLoginProperties.Companion companion2 = AutoLoginProperties.companion;
            Intent intent = getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "intent");
            Bundle extras = intent.getExtras();
            Intrinsics.checkNotNull(extras);
            Intrinsics.checkNotNullExpressionValue(extras, "intent.extras!!");
            this.properties = companion2.fromBundle(extras);
        } catch (Exception e) {
            // An empty properties object keeps getPassportTheme from throwing; the activity then
            // closes, still reporting RESULT_OK through the finish override.
            this.properties = AutoLoginProperties.companion.empty();
            super.onCreate(savedInstanceState);
            finish();
            Logger.error(e);
            return;
        }
        super.onCreate(savedInstanceState);
        // Only a fresh start is reported, so a recreated activity is not counted twice.
        if (savedInstanceState == null) {
            UiEventReporter.reportAutoLoginShown();
        }
        PassportProcessGlobalComponent component = DaggerWrapper.getPassportProcessGlobalComponent();
        ImageLoader imageLoader = component.getImageLoader();
        AccountList accountList = component.getAccountsRetriever().retrieve();
        Intent intent2 = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent2, "intent");
        Bundle extras2 = intent2.getExtras();
        Intrinsics.checkNotNull(extras2);
        Intrinsics.checkNotNullExpressionValue(extras2, "intent.extras!!");
        // The uid comes from the same extras as the properties and passes through
        // ArgumentsUtils.getUid before the account lookup.
        Uid uid = ArgumentsUtils.getUid(Uid.companion.fromBundle(extras2));
        MasterAccount masterAccount = accountList.getMasterAccount(uid);
        // An unknown uid closes the dialog at once, and the finish override still sets RESULT_OK.
        if (masterAccount == null) {
            finish();
            return;
        }
        String firstName = masterAccount.getFirstName();
        if (TextUtils.isEmpty(firstName)) {
            firstName = masterAccount.getPrimaryDisplayName();
        }
        getTitleView().setText(getString(R.string.passport_autologin_text, new Object[]{firstName}));
        getEmailView().setText(masterAccount.getNativeDefaultEmail());
        TextView messageView = getMessageView();
        AutoLoginProperties autoLoginProperties = this.properties;
        if (autoLoginProperties != null) {
            // There is no default message here: without one, the message view is hidden.
            UiUtils.setTextOrHide(messageView, autoLoginProperties.getMessage());
            // A load starts only for a non-empty URL on an account not flagged as having an empty
            // avatar; the bitmap goes to AutoLoginAvatarCallback bound to this activity.
            if (!TextUtils.isEmpty(masterAccount.getAvatarUrl()) && !masterAccount.isAvatarEmpty()) {
                String avatarUrl = masterAccount.getAvatarUrl();
                Intrinsics.checkNotNull(avatarUrl);
                this.avatarRequest = imageLoader.loadBitmap(avatarUrl).build().into(new AutoLoginAvatarCallback(this), AutoLoginAvatarErrorCallback.INSTANCE);
            }
            getAvatarView().setImageDrawable(getResources().getDrawable(R.drawable.passport_ico_user, getTheme()));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("properties");
        throw null;
    }

    @Override
    public void onDestroy() {
        Canceller canceller = this.avatarRequest;
        if (canceller != null) {
            Intrinsics.checkNotNull(canceller);
            canceller.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onCancelClicked() {
        // Cancelling also reports RESULT_OK, and finish sets the same code again.
        setResult(-1);
        finish();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
