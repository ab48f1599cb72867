/*
 * Shows the screen for a login with no account: the message includes the login, a checkbox records
 * whether the user opts out of mailing, and the next button starts phone confirmation through the
 * registration view model. Instances come from Companion.newInstance, which puts the RegTrack into
 * the arguments that the base class reads in onCreate. Because shouldHandleError returns false,
 * errors the mapper doesn't classify go to the shared view model.
 */
package com.yandex.passport.internal.ui.domik.registration;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter.Screen;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.theme.UnsubscribeMailingBinder;
import com.yandex.passport.utils.UiUtils;

import java.util.concurrent.Callable;

/**
 * Fragment shown when the account is not found.
 * Lets the user opt out of the mailing before continuing registration.
 */
public final class AccountNotFoundFragment extends BaseDomikFragment<RegistrationPhoneViewModel, RegTrack> {
    public static final String TAG = AccountNotFoundFragment.class.getCanonicalName();
    public static final Companion Companion = new Companion();

    /**
     * Static accessors let UnsubscribeClickListener read the track and view model of this
     * fragment.
     */
    public static final RegTrack getTrack(AccountNotFoundFragment fragment) {
        return fragment.track;
    }

    public static final BaseDomikFragment callBaseNewInstance(BaseTrack baseTrack, Callable callable) {
        return BaseDomikFragment.baseNewInstance(baseTrack, callable);
    }

    public static final RegistrationPhoneViewModel getViewModel(AccountNotFoundFragment fragment) {
        return fragment.viewModel;
    }

    @Override
    public boolean shouldHandleError(String errorCode) {
        return false;
    }

    @Override
    public Screen getScreen() {
        return Screen.ACCOUNT_NOT_FOUND;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id comes from the credential handler rather than a fixed resource.
        return inflater.inflate(((PassportComponent.SubComponent) getComponent()).getCredentialHandler().getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CheckBox checkBoxUnsubscribeMailing = view.findViewById(R.id.checkbox_unsubscribe_mailing);
        UnsubscribeMailingBinder.applyUnsubscribeMailing$default(experimentsSchema, checkBoxUnsubscribeMailing, null, 2, null);
        // nextButton is used without a null check, so the chosen layout must contain button_next.
        nextButton.setOnClickListener(new UnsubscribeClickListener(this, checkBoxUnsubscribeMailing));

        TextView textMessage = view.findViewById(R.id.text_message);
        // The login passed through UiUtils.bold is formatted into the string resource, and the
        // result is parsed as HTML, so markup in it is rendered rather than shown literally.
        textMessage.setText(Html.fromHtml(getString(R.string.passport_account_not_found,
                UiUtils.bold(track.getLogin()))));
    }

    @Override
    public RegistrationPhoneViewModel createViewModel(Component component) {
        // The view model is taken from the component rather than built here.
        return ((PassportComponent.SubComponent) getComponent()).getRegistrationPhoneViewModel();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The cast is needed because callBaseNewInstance returns the raw base type.
         */
        public final AccountNotFoundFragment newInstance(RegTrack regTrack) {
            BaseDomikFragment baseFragment = AccountNotFoundFragment.callBaseNewInstance(regTrack, AccountNotFoundFactory.INSTANCE);
            return (AccountNotFoundFragment) baseFragment;
        }
    }
}
