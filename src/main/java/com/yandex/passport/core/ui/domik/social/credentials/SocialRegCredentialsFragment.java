/*
 * Credentials screen of social registration, where the entered login and password are sent as a
 * social-auth request through the view model. The track shapes the layout: a preset login hides
 * the login input and suggestions, and an existing password hides the password fields. Skipping is
 * offered through a menu item and an optional button only when the track allows it. Both skip
 * paths hand the track to the track coordinator.
 */
package com.yandex.passport.core.ui.domik.social.credentials;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent.SubComponent;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.ui.domik.login.BaseLoginFragment;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public class SocialRegCredentialsFragment extends BaseLoginFragment<CredentialsViewModel, AccountUpdateTrack> {
    public static final String TAG = "com.yandex.passport.a.t.i.v.c.a";

    private void onSkipClicked(View view) {
        ((SubComponent) getComponent()).getTrackCoordinator().skipRegistration(this.track);
    }

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.SOCIAL_REG_CREDENTIALS;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.passport_social_reg, menu);
        // The skip item is always inflated but shown only when the track allows skipping.
        menu.findItem(R.id.action_skip).setVisible(this.track.isSkipAllowed());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_skip) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Only the menu path reports these skip events; onSkipClicked skips without reporting.
        this.statefulReporter.reportSocialRegistrationSkip();
        this.statefulReporter.reportScreenEvent(DomikEvent.skip);
        ((SubComponent) getComponent()).getTrackCoordinator().skipRegistration(this.track);
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.track.hasPresetLogin()) {
            // 8 is View.GONE, so the field takes no layout space, and the message is replaced to
            // suit a registration whose login is already set.
            view.findViewById(R.id.layout_login).setVisibility(8);
            this.recyclerSuggestions.setVisibility(8);
            this.messageView.setText(R.string.passport_social_registration_with_login_credentials_text);
        }
        // This check runs after the preset-login one, so when both apply, this message replaces
        // the earlier one.
        if (this.track.getPassword() != null) {
            view.findViewById(R.id.layout_password).setVisibility(8);
            view.findViewById(R.id.edit_password).setVisibility(8);
            this.messageView.setText(R.string.passport_registration_create_login);
            setupViewWithLabel(this.editLogin, this.messageView);
        }
        // The layout may lack this button, hence the null check; 0 is View.VISIBLE and 8 is
        // View.GONE.
        Button button = (Button) view.findViewById(R.id.button_skip);
        if (button != null) {
            button.setOnClickListener(this::onSkipClicked);
            button.setVisibility(this.track.isSkipAllowed() ? 0 : 8);
        }
    }

    public static SocialRegCredentialsFragment newInstance(AccountUpdateTrack accountUpdateTrack) {
        return BaseDomikFragment.baseNewInstance(accountUpdateTrack, SocialRegCredentialsFragment::new);
    }

    @Override
    public CredentialsViewModel createViewModel(Component component) {
        // The options menu is turned on unless the account helper disables it, and this is decided
        // when the view model is created.
        setHasOptionsMenu(!((SubComponent) getComponent()).getAccountHelper().isOptionsMenuDisabled());
        return ((SubComponent) getComponent()).getCredentialsViewModel();
    }

    @Override
    public void submit(String login, String password) {
        this.viewModel.loginController.startSocialAuth(this.track, login, password);
    }
}
