/*
 * Works out which sign-in buttons a screen shows, and the analytics flags that go with them, from
 * the filtered methods in ValidAuthMethods plus two switches for neo-phonish restore and social
 * sign-in. buildButtons first picks one primary action by a fixed priority. It then picks at most
 * one secondary action, adds a social button only when no secondary was chosen, and adds an
 * optional restore button. It packs these with the password/OTP flags, the first social method's
 * configuration and the analytics map into an immutable AuthButtonsState. buildAnalytics takes its
 * flags from the same method list, not from the buttons that were built.
 */
package com.yandex.passport.domik.router;

import com.yandex.passport.R;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.arguments.AuthMethod;
import com.yandex.passport.domik.router.AuthButtonsBuilder.AuthButtonsState.ButtonAction;
import com.yandex.passport.domik.router.AuthButtonsBuilder.AuthButtonsState.ButtonConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Вспомогательный класс, подсчитывающий конфигурацию кнопок авторизации
 */
public final class AuthButtonsBuilder {
    /**
     * Holds no state; the Companion constructor does nothing.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Already filtered, so every contains check below asks about valid methods only, not about the
     * raw list on the track.
     */
    public final ValidAuthMethods validAuthMethods;
    /**
     * Enables the restore button, but only when SMS code sign-in is not among the valid methods
     * (see isNeoPhonishRestoreAvailable).
     */
    public final boolean neophonishEnabled;
    /**
     * When false no social button is built, though the resulting state still carries the social
     * configuration.
     */
    public final boolean socialEnabled;

    public AuthButtonsBuilder(ValidAuthMethods validAuthMethods, boolean neophonishEnabled, boolean socialEnabled) {
        this.validAuthMethods = validAuthMethods;
        this.neophonishEnabled = neophonishEnabled;
        this.socialEnabled = socialEnabled;
    }

    /**
     * Основной метод, создающий объект с конфигурацией кнопок
     */
    public final AuthButtonsState buildButtons() {
        // True for either PASSWORD or OTP, so an OTP-only track still gets the password button and
        // hasPassword = true.
        boolean hasPassword = validAuthMethods.contains(AuthMethod.PASSWORD) || validAuthMethods.contains(AuthMethod.OTP);
        // Chooses the primary title: [PASSWORD] alone has size 1 and yields passport_login, while
        // [PASSWORD, OTP] or [PASSWORD, a social method] have size 2 and yield
        // passport_enter_with_password_button.
        boolean hasJustOnePasswordMethod = hasPassword && validAuthMethods.size() == 1;

        ButtonConfig nextButton;
        ButtonConfig secondaryButton;
        ButtonConfig socialButton = null;
        ButtonConfig restoreButton = null;

        // The primary button goes to password/OTP first, then magic link, then SMS; the first
        // match wins, and later methods can at most become the secondary button.
        if (validAuthMethods.contains(AuthMethod.PASSWORD) || validAuthMethods.contains(AuthMethod.OTP)) {
            // The trailing 0, 4, null go through the mask constructor, whose bit 4 forces the icon
            // to 0, so none of these text buttons carries an icon.
            nextButton = new ButtonConfig(
                    hasJustOnePasswordMethod ? R.string.passport_login : R.string.passport_enter_with_password_button,
                    ButtonAction.PASSWORD,
                    0,
                    4,
                    null);
        } else if (validAuthMethods.contains(AuthMethod.MAGIC_LINK)) {
            nextButton = new ButtonConfig(
                    R.string.passport_login_magiclink_button,
                    ButtonAction.MAGIC_LINK,
                    0,
                    4,
                    null);
        } else if (validAuthMethods.contains(AuthMethod.SMS_CODE)) {
            nextButton = new ButtonConfig(
                    R.string.passport_auth_by_sms_button,
                    ButtonAction.SMS,
                    0,
                    4,
                    null);
        } else {
            // Reached when no password, OTP, magic link or SMS method is valid, for example when a
            // track offers only social methods. ValidAuthMethods must therefore hold at least one
            // of those four before buildButtons is called.
            throw new RuntimeException("nextButton should not be null");
        }

        // With a password button in front, magic link takes the secondary slot and SMS gets no
        // button: [PASSWORD, MAGIC_LINK, SMS_CODE] gives PASSWORD then MAGIC_LINK.
        if (hasPassword && validAuthMethods.contains(AuthMethod.MAGIC_LINK)) {
            secondaryButton = new ButtonConfig(
                    R.string.passport_login_magiclink_button,
                    ButtonAction.MAGIC_LINK,
                    0,
                    4,
                    null);
        } else if (validAuthMethods.contains(AuthMethod.SMS_CODE) && nextButton.action != ButtonAction.SMS) {
            secondaryButton = new ButtonConfig(
                    R.string.passport_auth_by_sms_button,
                    ButtonAction.SMS,
                    0,
                    4,
                    null);
        } else {
            secondaryButton = null;
        }
        // The first social method in filtered order, or null; it feeds both the social button and
        // the state's social configuration.
        final AuthMethod authMethod = validAuthMethods.firstEnabled();
        // The social button only fills an empty secondary slot, so [PASSWORD, MAGIC_LINK, a social
        // method] shows no social button even with socialEnabled true.
        if (secondaryButton == null && authMethod != null && socialEnabled) {
            int titleRes = authMethod.getLabelRes();
            int iconRes = authMethod.getIconRes();
            // The three-argument constructor keeps the method's own icon, unlike the iconless
            // buttons above.
            socialButton = new ButtonConfig(titleRes, ButtonAction.SOCIAL, iconRes);
        }

        // Independent of the other buttons: a track with [PASSWORD] and neophonishEnabled true
        // gets both a password button and a restore button.
        if (isNeoPhonishRestoreAvailable()) {
            int i = R.string.passport_password_neophonish_restore;
            restoreButton = new ButtonConfig(i, ButtonAction.NEO_PHONISH_RESTORE, 0, 4, null);
        }

        // The social configuration comes from the first social method whether or not a social
        // button was built, and the analytics map is rebuilt on every call.
        return new AuthButtonsState(
                nextButton,
                secondaryButton,
                socialButton,
                restoreButton,
                hasPassword,
                validAuthMethods.contains(AuthMethod.OTP),
                authMethod != null
                        ? authMethod.getSocialConfiguration()
                        : null,
                buildAnalytics());
    }

    /**
     * Returns a fresh insertion-ordered map with a key only for each condition that holds, so
     * [PASSWORD] with neo-phonish off yields an empty map. Flag values are "1", except the social
     * key, whose value is the first social method's analytics name.
     */
    public final Map<String, String> buildAnalytics() {
        final Map<String, String> map = new LinkedHashMap<>();
        if (validAuthMethods.contains(AuthMethod.SMS_CODE)) {
            map.put("auth_by_sms_code_button_showed", "1");
        }
        if (validAuthMethods.contains(AuthMethod.MAGIC_LINK)) {
            map.put("magic_link_button_showed", "1");
        }
        if (isNeoPhonishRestoreAvailable()) {
            map.put("neophonish_button_showed", "1");
        }
        AuthMethod authMethod = validAuthMethods.firstEnabled();
        if (authMethod != null) {
            map.put("social_button_showed", authMethod.getAnalyticsName());
        }
        return map;
    }

    /**
     * True only when SMS code is not among the valid methods and neophonishEnabled is set;
     * buildButtons and buildAnalytics both call it, so the restore button and its analytics flag
     * always match.
     */
    public final boolean isNeoPhonishRestoreAvailable() {
        final boolean smsCodeUnavailable = !validAuthMethods.contains(AuthMethod.SMS_CODE);
        return smsCodeUnavailable && neophonishEnabled;
    }

    /**
     * Вспомогательный класс, хранящий состояние
     */
    public static final class AuthButtonsState {
        /**
         * The same map instance is returned by both getAnalyticsData and getAnalyticsParams.
         */
        public final Map<String, String> analyticsData;

        /**
         * Returns main button.
         */
        public final ButtonConfig nextButton;

        /**
         * Returns secondary button.
         */
        public final ButtonConfig secondaryButton;

        /**
         * Returns social button.
         */
        public final ButtonConfig socialButton;

        /**
         * Set only when neo-phonish restore is available, otherwise null; it is also exposed as
         * getTertiaryButton.
         */
        public final ButtonConfig restoreButton;
        /**
         * Backs hasPasswordOrOtp, hasPasswordInput and shouldShowKeyboard, which all return this
         * one value.
         */
        public final boolean hasPassword;
        /**
         * Backs both isTotp and hasOtp.
         */
        public final boolean hasOtp;
        /**
         * Social configuration of the first valid social method, or null; returned by
         * getSocialConfiguration and getAccount.
         */
        public final SocialConfiguration account;

        /**
         * Stores the values as given with no checks; buildButtons never passes a null nextButton,
         * because it throws first.
         */
        public AuthButtonsState(
                ButtonConfig nextButton,
                ButtonConfig secondaryButton,
                ButtonConfig socialButton,
                ButtonConfig restoreButton,
                boolean hasPassword,
                boolean hasOtp,
                SocialConfiguration account,
                Map<String, String> analyticsData
        ) {
            this.nextButton = nextButton;
            this.secondaryButton = secondaryButton;
            this.socialButton = socialButton;
            this.restoreButton = restoreButton;
            this.hasPassword = hasPassword;
            this.hasOtp = hasOtp;
            this.account = account;
            this.analyticsData = analyticsData;
        }

        public final Map<String, String> getAnalyticsData() {
            return analyticsData;
        }

        /**
         * True, если в {@link AuthTrack#getAuthMethods()} есть валидный {@link AuthMethod#PASSWORD}
         * или {@link AuthMethod#OTP}
         */
        public final boolean hasPasswordOrOtp() {
            return hasPassword;
        }

        public final ButtonConfig getPrimaryButton() {
            return nextButton;
        }

        /**
         * The button that restores a neo-phonish account.
         */
        public final ButtonConfig getTertiaryButton() {
            return restoreButton;
        }

        public final boolean hasPasswordInput() {
            return hasPassword;
        }

        public final boolean isTotp() {
            return hasOtp;
        }

        /**
         * The keyboard opens at once when a password is what the screen asks for.
         */
        public final boolean shouldShowKeyboard() {
            return hasPassword;
        }

        public final Map<String, String> getAnalyticsParams() {
            return analyticsData;
        }

        public final SocialConfiguration getSocialConfiguration() {
            return account;
        }

        public final ButtonConfig getRestoreButton() {
            return restoreButton;
        }

        public final ButtonConfig getNextButton() {
            return nextButton;
        }

        public final ButtonConfig getSecondaryButton() {
            return secondaryButton;
        }

        public final ButtonConfig getSocialButton() {
            return socialButton;
        }

        public final SocialConfiguration getAccount() {
            return account;
        }

        /**
         * True, если в {@link AuthTrack#getAuthMethods()} есть валидный {@link AuthMethod#OTP}
         */
        public final boolean hasOtp() {
            return hasOtp;
        }

        /**
         * True, если все кнопки (secondary, social, restore) отсутствуют
         */
        public final boolean hasNoButtons() {
            // nextButton is not part of the test, so a state holding only a primary button still
            // counts as having no buttons.
            return secondaryButton == null && socialButton == null && restoreButton == null;
        }

        /**
         * Класс, хранящий конфигурацию кнопки
         */
        public static final class ButtonConfig {
            /**
             * String resource id for the label; for social buttons it is the method's own label
             * resource.
             */
            public final int titleRes;
            /**
             * Icon resource, 0 for every button built through the mask constructor.
             */
            public final int authTypeIcon;
            public final ButtonAction action;

            /**
             * The plain constructor used for social buttons, where the icon is kept.
             */
            public ButtonConfig(int titleRes, ButtonAction onClick, int authTypeIcon) {
                this.titleRes = titleRes;
                this.action = onClick;
                this.authTypeIcon = authTypeIcon;
            }

            // Бит 4 маски означает authTypeIcon = 0
            public ButtonConfig(
                    int titleRes,
                    ButtonAction onClick,
                    int authTypeIcon,
                    int defaultsMask,
                    DefaultConstructorMarker marker
            ) {
                // Example: mask 4 with icon 7 gives (4 & 4) != 0, so the icon becomes 0; mask 0
                // would keep 7.
                this(titleRes, onClick, (defaultsMask & 4) != 0 ? 0 : authTypeIcon);
            }

            /**
             * Returns the icon value as well; there is no separate style field.
             */
            public final int getStyle() {
                return authTypeIcon;
            }

            /**
             * Same value as getTitleRes.
             */
            public final int getText() {
                return titleRes;
            }

            public final int getIcon() {
                return authTypeIcon;
            }

            public final int getTitleRes() {
                return titleRes;
            }

            public final ButtonAction getAction() {
                return action;
            }
        }

        /**
         * Направление нажатия на кнопку
         */
        public enum ButtonAction {
            PASSWORD,
            SMS,
            MAGIC_LINK,
            NEO_PHONISH_RESTORE,
            SOCIAL
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
