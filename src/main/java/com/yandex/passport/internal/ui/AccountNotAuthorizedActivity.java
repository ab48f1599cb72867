/*
 * Shows a dialog telling the user that a stored account is not authorized and lets them sign in
 * again. onCreate rebuilds AccountNotAuthorizedProperties from the extras that
 * Companion.createIntent packed, looks up the account by its uid, and fills the title, email,
 * message, avatar and action button. Tapping the action hides the dialog content and launches
 * RouterActivity with request code 1. onActivityResult then passes that child's result code and
 * data straight back to the caller and dismisses. Every method reads the shared properties field,
 * so onCreate must set it first; avatarRequest holds the pending image load so onDestroy can
 * cancel it.
 */
package com.yandex.passport.internal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.AccountList;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.network2.ImageLoader;
import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties;
import com.yandex.passport.internal.ui.router.RouterActivity;
import com.yandex.passport.utils.UiUtils;
import com.yandex.passport.internal.views.AutoLoginAvatarCallback;
import com.yandex.passport.internal.views.AutoLoginAvatarErrorCallback;
import com.yandex.passport.internal.views.AccountNotAuthorizedLoginClickListener;
import com.yandex.passport.internal.views.dialogs.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccountNotAuthorizedActivity extends BaseActivity {

    public static final Companion companion = new Companion(null);
    /**
     * Handle of the avatar bitmap load; it stays null when the account has no usable avatar URL,
     * which onDestroy checks before cancelling.
     */
    public Canceller avatarRequest;
    /**
     * Parsed once in onCreate; every reader throws an uninitialized-property exception while it is
     * still null.
     */
    public AccountNotAuthorizedProperties properties;

    @Override
    public PassportTheme getPassportTheme() {
        // The theme comes from the properties, so it can only be given after onCreate has parsed
        // or defaulted them.
        AccountNotAuthorizedProperties accountNotAuthorizedProperties = this.properties;
        if (accountNotAuthorizedProperties != null) {
            return accountNotAuthorizedProperties.getTheme();
        }
        Intrinsics.throwUninitializedPropertyAccessException("properties");
        throw null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one onLoginClicked uses for RouterActivity. That child's result
        // code and intent become this activity's result unchanged, and the zero transitions
        // suppress the close animation.
        if (requestCode == 1) {
            overridePendingTransition(0, 0);
            setResult(resultCode, data);
            dismiss();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any parsing failure, including absent extras rejected by checkNotNull, lands in the
        // catch below.
        try {
            AccountNotAuthorizedProperties.Companion companion2 = AccountNotAuthorizedProperties.companion;
            Intent intent = getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "intent");
            Bundle extras = intent.getExtras();
            Intrinsics.checkNotNull(extras);
            Intrinsics.checkNotNullExpressionValue(extras, "intent.extras!!");
            this.properties = companion2.fromBundle(extras);
        } catch (Exception e) {
            // An empty properties object is stored before super.onCreate so getPassportTheme
            // returns a theme instead of throwing; the activity then finishes at once and the
            // error is logged.
            this.properties = AccountNotAuthorizedProperties.companion.empty();
            super.onCreate(savedInstanceState);
            finish();
            Logger.error(e);
            return;
        }
        super.onCreate(savedInstanceState);
        // Only a fresh start is reported, so a recreation with saved state is not counted as
        // another showing.
        if (savedInstanceState == null) {
            UiEventReporter.reportScreenShown();
        }
        PassportProcessGlobalComponent component = DaggerWrapper.getPassportProcessGlobalComponent();
        ImageLoader imageLoader = component.getImageLoader();
        AccountList accountList = component.getAuthController().getAccountList();
        AccountNotAuthorizedProperties accountNotAuthorizedProperties = this.properties;
        if (accountNotAuthorizedProperties != null) {
            MasterAccount masterAccount = accountList.getMasterAccount(accountNotAuthorizedProperties.getUid());
            // If the uid no longer matches a stored account, the dialog closes without showing
            // anything and without setting a result here.
            if (masterAccount == null) {
                finish();
                return;
            }
            String firstName = masterAccount.getFirstName();
            // Falls back to the display name when the first name is null or empty, so an account
            // with no first name is greeted by its display name instead.
            if (TextUtils.isEmpty(firstName)) {
                firstName = masterAccount.getPrimaryDisplayName();
            }
            getTitleView().setText(getString(R.string.passport_account_not_authorized_title, new Object[]{firstName}));
            getEmailView().setText(masterAccount.getNativeDefaultEmail());
            TextView messageView = getMessageView();
            AccountNotAuthorizedProperties accountNotAuthorizedProperties2 = this.properties;
            if (accountNotAuthorizedProperties2 != null) {
                // Uses the caller's message when it has one, otherwise the default message
                // resource.
                UiUtils.setTextOrRes(messageView, accountNotAuthorizedProperties2.getMessage(), R.string.passport_account_not_authorized_default_message);
                getActionButton().setText(R.string.passport_account_not_authorized_action);
                // The avatar is requested only when a URL exists and the account is not flagged as
                // having an empty avatar; the result goes to AutoLoginAvatarCallback bound to this
                // activity.
                if (!TextUtils.isEmpty(masterAccount.getAvatarUrl()) && !masterAccount.isAvatarEmpty()) {
                    String avatarUrl = masterAccount.getAvatarUrl();
                    Intrinsics.checkNotNull(avatarUrl);
                    this.avatarRequest = imageLoader.loadBitmap(avatarUrl).build().into(new AutoLoginAvatarCallback(this), AutoLoginAvatarErrorCallback.INSTANCE);
                }
                // The generic user icon is set right away, after the load has been started.
                getAvatarView().setImageDrawable(getResources().getDrawable(R.drawable.passport_ico_user, getTheme()));
                // 0 is View.VISIBLE; the login button is shown only once the account was found and
                // the views were filled.
                getActionButton().setVisibility(0);
                getActionButton().setOnClickListener(new AccountNotAuthorizedLoginClickListener(this));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("properties");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("properties");
        throw null;
    }

    @Override
    public void onDestroy() {
        // Cancels the pending avatar load, if one was started, before the activity is torn down.
        Canceller canceller = this.avatarRequest;
        if (canceller != null) {
            Intrinsics.checkNotNull(canceller);
            canceller.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onLoginClicked() {
        UiEventReporter.reportLoginClicked();
        // 8 is View.GONE; the dialog content is hidden while the login flow runs on top.
        getMainContainer().setVisibility(8);
        AccountNotAuthorizedProperties accountNotAuthorizedProperties = this.properties;
        if (accountNotAuthorizedProperties != null) {
            // An editor seeded from the caller's login properties gets this account's uid
            // preselected, so the login flow targets the same account.
            LoginProperties.LoginPropertiesEditor loginPropertiesBuilder = new LoginProperties.LoginPropertiesEditor(accountNotAuthorizedProperties.getLoginProperties());
            AccountNotAuthorizedProperties accountNotAuthorizedProperties2 = this.properties;
            if (accountNotAuthorizedProperties2 != null) {
                loginPropertiesBuilder.selectAccount(accountNotAuthorizedProperties2.getUid());
                Intent createIntent = RouterActivity.createIntent(this, loginPropertiesBuilder.build());
                Intrinsics.checkNotNullExpressionValue(createIntent, "RouterActivity.createInt\u2026ropertiesBuilder.build())");
                // Request code 1 routes the outcome back through onActivityResult.
                startActivityForResult(createIntent, 1);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("properties");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("properties");
        throw null;
    }

    @Override
    public void onCancelClicked() {
        UiEventReporter.reportCancelClicked();
        // 0 is RESULT_CANCELED, returned when the user declines to sign in.
        setResult(0);
        finish();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Packs the properties into the extras; onCreate reverses this with fromBundle, so both
         * must agree on the bundle layout.
         */
        public final Intent createIntent(Context context, AccountNotAuthorizedProperties accountNotAuthorizedProperties) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(accountNotAuthorizedProperties, "accountNotAuthorizedProperties");
            Intent intent = new Intent(context, AccountNotAuthorizedActivity.class);
            intent.putExtras(accountNotAuthorizedProperties.toBundle());
            return intent;
        }
    }
}
