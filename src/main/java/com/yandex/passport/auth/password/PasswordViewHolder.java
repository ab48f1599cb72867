/*
 * Binds the password screen's views once from an inflated layout and exposes them through getters.
 * Every view except the logo space and the logo is required, and a missing id makes the
 * constructor throw. It also attaches a ScreenshotDisabler to the password field. Two methods
 * toggle controls during work: setButtonsEnabled covers the second-next, restore and social
 * buttons, while showProgress covers the password field and the forgot-password, second-next and
 * social buttons.
 */
package com.yandex.passport.auth.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.yandex.passport.R;
import com.yandex.passport.internal.ui.util.ScreenshotDisabler;
import com.yandex.passport.internal.widget.BigSocialButton;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordViewHolder {
    public final Button forgotPasswordButton;
    public final Button neophonishRestoreButton;
    public final Button secondNextButton;
    public final EditText passwordEditText;
    public final TextInputLayout passwordLayout;
    public final ImageView avatarView;
    public final View yandexLogoView;
    public final FrameLayout avatarLayout;
    public final BigSocialButton socialButton;
    public final Button nextButton;
    public final View logoSpaceView;
    public final TextView messageView;
    public final TextView primaryDisplayNameView;
    public final TextView secondaryDisplayNameView;
    public final ScreenshotDisabler screenshotDisabler;

    public PasswordViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each required view goes through checkNotNull before its cast. A layout lacking the id
        // fails here with a NullPointerException, and a view of another type fails the cast with
        // ClassCastException.
        View nextButtonView = view.findViewById(R.id.button_next);
        Intrinsics.checkNotNull(nextButtonView);
        this.nextButton = (Button) nextButtonView;
        View passwordView = view.findViewById(R.id.edit_password);
        Intrinsics.checkNotNull(passwordView);
        this.passwordEditText = (EditText) passwordView;
        View primaryNameView = view.findViewById(R.id.text_primary_display_name);
        Intrinsics.checkNotNull(primaryNameView);
        this.primaryDisplayNameView = (TextView) primaryNameView;
        View secondaryNameView = view.findViewById(R.id.text_secondary_display_name);
        Intrinsics.checkNotNull(secondaryNameView);
        this.secondaryDisplayNameView = (TextView) secondaryNameView;
        View avatarImageView = view.findViewById(R.id.image_avatar);
        Intrinsics.checkNotNull(avatarImageView);
        this.avatarView = (ImageView) avatarImageView;
        // These two lookups are not checked and stay null when the layout lacks the view. Callers
        // must null-check them, as the visibility observer does.
        this.logoSpaceView = view.findViewById(R.id.space_logo);
        this.yandexLogoView = view.findViewById(R.id.passport_auth_yandex_logo);
        View secondNextView = view.findViewById(R.id.button_second_next);
        Intrinsics.checkNotNull(secondNextView);
        this.secondNextButton = (Button) secondNextView;
        View restoreView = view.findViewById(R.id.button_neophonish_restore);
        Intrinsics.checkNotNull(restoreView);
        this.neophonishRestoreButton = (Button) restoreView;
        View forgotPasswordView = view.findViewById(R.id.button_forgot_password);
        Intrinsics.checkNotNull(forgotPasswordView);
        this.forgotPasswordButton = (Button) forgotPasswordView;
        View messageTextView = view.findViewById(R.id.text_message);
        Intrinsics.checkNotNull(messageTextView);
        this.messageView = (TextView) messageTextView;
        View passwordLayoutView = view.findViewById(R.id.edit_password_layout);
        Intrinsics.checkNotNull(passwordLayoutView);
        this.passwordLayout = (TextInputLayout) passwordLayoutView;
        View avatarLayoutView = view.findViewById(R.id.layout_avatar);
        Intrinsics.checkNotNull(avatarLayoutView);
        this.avatarLayout = (FrameLayout) avatarLayoutView;
        View socialButtonView = view.findViewById(R.id.button_social);
        Intrinsics.checkNotNull(socialButtonView);
        this.socialButton = (BigSocialButton) socialButtonView;
        // This is built last, after passwordEditText is assigned, because it takes that field;
        // placed earlier it would receive null.
        this.screenshotDisabler = new ScreenshotDisabler(this.passwordEditText);
    }

    public final Button getForgotPasswordButton() {
        return this.forgotPasswordButton;
    }

    public final Button getNeophonishRestoreButton() {
        return this.neophonishRestoreButton;
    }

    public final Button getSecondNextButton() {
        return this.secondNextButton;
    }

    public final EditText getPasswordEditText() {
        return this.passwordEditText;
    }

    public final TextInputLayout getPasswordLayout() {
        return this.passwordLayout;
    }

    public final ImageView getAvatarView() {
        return this.avatarView;
    }

    /**
     * May return null when the layout has no logo view.
     */
    public final View getYandexLogoView() {
        return this.yandexLogoView;
    }

    public final FrameLayout getAvatarLayout() {
        return this.avatarLayout;
    }

    public final Button getNextButton() {
        return this.nextButton;
    }

    public final ScreenshotDisabler getScreenshotDisabler() {
        return this.screenshotDisabler;
    }

    public final BigSocialButton getSocialButton() {
        return this.socialButton;
    }

    /**
     * May return null when the layout has no logo space view.
     */
    public final View getLogoSpaceView() {
        return this.logoSpaceView;
    }

    public final TextView getMessageView() {
        return this.messageView;
    }

    public final TextView getPrimaryDisplayNameView() {
        return this.primaryDisplayNameView;
    }

    public final TextView getSecondaryDisplayNameView() {
        return this.secondaryDisplayNameView;
    }

    // The secondary buttons are disabled while inProgress is true
    public final void setButtonsEnabled(boolean inProgress) {
        // For example, setButtonsEnabled(true) disables the second-next, restore and social
        // buttons, but leaves the password field and the forgot-password button as they were.
        this.secondNextButton.setEnabled(!inProgress);
        this.neophonishRestoreButton.setEnabled(!inProgress);
        this.socialButton.setEnabled(!inProgress);
    }

    /**
     * While the password is checked, it can't be edited and the screen's other ways on wait.
     */
    public final void showProgress(boolean inProgress) {
        // Unlike setButtonsEnabled, this leaves the restore button untouched and also toggles the
        // password field and the forgot-password button.
        passwordEditText.setEnabled(!inProgress);
        forgotPasswordButton.setEnabled(!inProgress);
        secondNextButton.setEnabled(!inProgress);
        socialButton.setEnabled(!inProgress);
    }
}
