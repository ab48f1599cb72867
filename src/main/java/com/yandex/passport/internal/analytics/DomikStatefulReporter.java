/*
 * Builds analytics event names of the form domik.<screen>.<event> and reports them to an
 * AnalyticsTracker, adding session parameters kept in mutable fields: current screen, a random
 * per-session hash, the sdk/app flag, registration origin, source and the phonish preference.
 * openScreen moves currentScreen, and every method that sends to currentScreen attributes its
 * event to the screen opened last, so a screen must be opened before such events make sense.
 * saveState and restoreState carry all of this state except the phonish preference through a
 * Bundle, and reset begins a new session. Between an observed lifecycle's create and destroy, a
 * SessionHashEnricher built around this instance is registered on the tracker.
 */
package com.yandex.passport.internal.analytics;

import android.os.Bundle;
import android.util.Log;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.AnalyticsTracker;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.analytics.SessionHashEnricher;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.MailingStatus;
import com.yandex.passport.domik.router.RegTrack;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.collection.ArrayMap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;


/**
 * It is a stateful wrapper over {@link AnalyticsTracker} that
 * is intended to be used for easy reporting of domik events.
 */
public final class DomikStatefulReporter implements LifecycleObserver {

    /**
     * Every event goes through this tracker; sendEvent, reportEvent and reportEventError report to
     * it, and onCreate and onDestroy add and remove the enricher on it.
     */
    public final AnalyticsTracker analyticsTrackerWrapper;
    /**
     * Screen that reportEvent and the currentScreen-based methods send to; inside this class it is
     * changed only by openScreen, reset and restoreState.
     */
    public Screen currentScreen;
    /**
     * Random UUID string set by reset and sent as session_hash with every event that passes
     * through addSessionParams.
     */
    public String sessionHash;
    /**
     * Written as from=sdk when true and from=app when false.
     */
    public boolean fromAuthSdk;
    /**
     * Adds prefer_phonish_auth=true only while true; reset leaves it unchanged and saveState does
     * not store it.
     */
    public boolean preferPhonishAuth;
    public RegTrack.RegOrigin regOrigin;
    /**
     * Always written as the source parameter, even when null, and kept across reset.
     */
    public String source;

    /**
     * reset gives a new reporter its first session hash and NONE screen; the enricher is built
     * here but only registered on the tracker in onCreate.
     */
    public DomikStatefulReporter(AnalyticsTracker analyticsTrackerWrapper) {
        this.analyticsTrackerWrapper = analyticsTrackerWrapper;
        currentScreen = Screen.NONE;
        analyticsCallback = new SessionHashEnricher(this);
        reset();
    }

    public String getSessionHash() {
        return sessionHash;
    }

    public void setFromAuthSdk(boolean flag) {
        fromAuthSdk = flag;
    }

    public void setPreferPhonishAuth(boolean preferPhonishAuth) {
        this.preferPhonishAuth = preferPhonishAuth;
    }

    public void reportCloseScreen(Screen screen) {
        sendEvent(screen, Event.CLOSE_SCREEN);
    }

    /**
     * An event of the screen the user is on now.
     */
    public void reportEvent(DomikEvent event) {
        // The screen segment comes from currentScreen, so after openScreen(Screen.TOTP) an event
        // whose value is v is named domik.totp.v; session params are added to an empty map.
        analyticsTrackerWrapper.reportEvent(String.format(Locale.US, "domik.%s.%s", currentScreen.getValue(), event.getValue()),
                addSessionParams(Collections.emptyMap()));
    }

    /**
     * This and the following event wrappers all forward unchanged to reportEvent and differ only
     * in name at the call site.
     */
    public void reportReloginEvent(DomikEvent event) {
        reportEvent(event);
    }

    public void reportLiteRegEvent(DomikEvent event) {
        reportEvent(event);
    }

    public void reportScreenEvent(DomikEvent event) {
        reportEvent(event);
    }

    public void reportSmsEvent(DomikEvent event) {
        reportEvent(event);
    }

    public void reportSocialRegEvent(DomikEvent event) {
        reportEvent(event);
    }

    public void reportInteraction(DomikEvent event) {
        reportEvent(event);
    }

    /**
     * reportScreen, reportScreenShown and reportScreenStart all go through openScreen and so move
     * currentScreen, while reportScreenStop and reportScreenCancel only send close and back events
     * and leave it as is.
     */
    public void reportScreen(Screen screen) {
        openScreen(screen);
    }

    public void reportScreen(Screen screen, Map<String, String> data) {
        openScreen(screen, data);
    }

    public void reportScreenShown(Screen screen, Map<String, String> data) {
        openScreen(screen, data);
    }

    public void reportScreenStart(Screen screen) {
        openScreen(screen);
    }

    public void reportScreenStop(Screen screen) {
        reportCloseScreen(screen);
    }

    public void reportScreenCancel(Screen screen) {
        reportBackPressed(screen);
    }

    /**
     * Sends the same domik.accountsuggest.create_account event as reportRegistrationSuggested, so
     * the two calls cannot be told apart in the reported data.
     */
    public void reportNotMyAccount() {
        sendEvent(Screen.SUGGEST_ACCOUNT, Event.REGISTRATION);
    }

    public void reportRestorePassword() {
        reportForgotPassword();
    }

    /**
     * Sends a next press on currentScreen, not on a fixed password screen.
     */
    public void reportPasswordAuth() {
        reportNextPressed();
    }

    public void reportSmsAuth() {
        reportAuthBySmsCodeButtonPressed();
    }

    public void reportMagicLinkAuth() {
        reportAuthMagicLinkPressed();
    }

    /**
     * Methods that name a fixed Screen send to it whatever currentScreen is; those passing
     * currentScreen follow the last opened screen.
     */
    public void reportForgotLogin() {
        sendEvent(Screen.IDENTIFIER, Event.FORGOT_LOGIN);
    }

    public void reportForgotPassword() {
        sendEvent(Screen.PASSWORD_ENTRY, Event.FORGOT_PASSWORD);
    }

    public void reportMoneyEulaClicked() {
        sendEvent(Screen.PHONE_ENTRY, Event.MONEY_EULA_CLICKED);
    }

    public void reportNextPressed() {
        sendEvent(currentScreen, Event.NEXT_PRESSED);
    }

    public void reportRegistrationSuggested() {
        sendEvent(Screen.SUGGEST_ACCOUNT, Event.REGISTRATION);
    }

    public void reportPortalAuthClick() {
        sendEvent(currentScreen, Event.PORTAL_AUTH_CLICK);
    }

    public void reportConfidentialClicked() {
        sendEvent(Screen.PHONE_ENTRY, Event.CONFIDENTIAL_CLICKED);
    }

    public void reportIdentifierRegistration() {
        sendEvent(Screen.IDENTIFIER, Event.REGISTRATION);
    }


    public void reportUseSmsClick() {
        sendEvent(currentScreen, Event.USE_SMS_CLICK);
    }

    public void reportRegistrationMagicLinkPressed() {
        sendEvent(currentScreen, Event.REGISTRATION_MAGIC_LINK_PRESSED);
    }

    public void reportRemoveAccount() {
        sendEvent(Screen.CAROUSEL, Event.REMOVE_ACCOUNT);
    }

    public void reportAddAccount() {
        sendEvent(Screen.CAROUSEL, Event.ADD_ACCOUNT);
    }

    public void reportResendSms() {
        sendEvent(Screen.SMS_CODE_ENTRY, Event.RESEND_SMS);
    }

    public void reportSmsRetrieverTriggered() {
        sendEvent(Screen.SMS_CODE_ENTRY, Event.SMS_RETRIEVER_TRIGGERED);
    }

    public void reportSocialRegistrationSkip() {
        sendEvent(currentScreen, Event.SOCIAL_REGISTRATION_SKIP);
    }

    public void reportExistingSuggestionSelected() {
        sendEvent(Screen.SUGGEST_ACCOUNT, Event.EXISTING_SUGGESTION_SELECTED);
    }

    public void reportChangeLogin() {
        sendEvent(Screen.PASSWORD_CREATION, Event.CHANGE_LOGIN);
    }

    public void reportTaxiEulaClicked() {
        sendEvent(Screen.PHONE_ENTRY, Event.TAXI_EULA_CLICKED);
    }

    public void reportAuthMagicLinkPressed() {
        sendEvent(currentScreen, Event.AUTH_MAGIC_LINK_PRESSED);
    }

    public void reportAuthBySmsCodeButtonPressed() {
        sendEvent(currentScreen, Event.AUTH_BY_SMS_CODE_BUTTON_PRESSED);
    }

    public void reportEulaClicked() {
        sendEvent(Screen.PHONE_ENTRY, Event.EULA_CLICKED);
    }

    public void reportSkip(Screen screen) {
        sendEvent(screen, Event.SKIP);
    }

    public void reportSmartlockImportSuccess(Screen screen) {
        sendEvent(screen, Event.SMARTLOCK_IMPORT_SUCCESS);
    }

    public void reportSuccessChangePassword(Screen screen) {
        sendEvent(screen, Event.SUCCESS_CHANGE_PASSWORD);
    }

    /**
     * Success and failure share the external_action_auth event and differ only in success=1 here
     * versus success=0 with a stack trace in reportExternalActionAuthError.
     */
    public void reportExternalActionAuth(Screen screen) {
        final Map<String, String> data = new ArrayMap<>();
        data.put("success", "1");
        sendEvent(screen, Event.EXTERNAL_ACTION_AUTH, data);
    }

    public void setRegOrigin(RegTrack.RegOrigin regOrigin) {
        this.regOrigin = regOrigin;
    }

    public void reportExternalActionAuthCancel(Screen screen) {
        sendEvent(screen, Event.EXTERNAL_ACTION_AUTH_CANCEL);
    }

    /**
     * Starts a new session with a fresh UUID hash, screen back to NONE, sdk flag false and
     * regOrigin null; preferPhonishAuth and source keep their values.
     */
    public void reset() {
        currentScreen = Screen.NONE;
        fromAuthSdk = false;
        regOrigin = null;
        sessionHash = UUID.randomUUID().toString();
    }

    /**
     * currentScreen is stored by ordinal, so restoreState maps it back correctly only while the
     * Screen constant order is the same as when it was saved.
     */
    public Bundle saveState() {
        Bundle data = new Bundle();
        data.putInt("current_screen", currentScreen.ordinal());
        data.putString("session_hash", sessionHash);
        data.putBoolean("from_auth_sdk", fromAuthSdk);
        // Stored as a Serializable and cast back to RegOrigin in restoreState.
        data.putSerializable("reg_origin", regOrigin);
        data.putString("source", source);
        return data;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void reportSocialAuthSuccess(MasterAccount masterAccount) {
        Map<String, String> data = new ArrayMap<>();
        // The provider parameter is added only when the account has a social provider code;
        // otherwise the event carries the session params alone.
        if (masterAccount.getSocialProviderCode() != null) {
            final String provider = EventReporter.socialProviders.getProvider(
                    masterAccount.getSocialProviderCode(),
                    false
            );
            data.put("provider", provider);
        }
        sendEvent(Screen.IDENTIFIER, Event.SOCIAL_AUTH_SUCCESS, data);
    }

    /**
     * One instance for the reporter's whole life, so removeParamsEnricher in onDestroy gets the
     * very object that onCreate added.
     */
    public final Function1<Map<String, String>, Unit> analyticsCallback;

    /**
     * Reported under the shared error event name rather than a domik name and without
     * addSessionParams. The message value may be null. A full stack trace is added for every
     * throwable except IOException and its subclasses.
     */
    public void reportEventError(EventError eventError) {
        Map<String, String> params = new ArrayMap<>();
        params.put("error_code", eventError.getErrorCode());
        params.put("message", eventError.getThrowable().getMessage());

        if (!(eventError.getThrowable() instanceof IOException)) {
            params.put("error", Log.getStackTraceString(eventError.getThrowable()));
        }

        analyticsTrackerWrapper.reportEvent(AnalyticsEvents.ErrorEvent.showError, params);
    }

    public void openScreen(Screen screen) {
        openScreen(screen, Collections.emptyMap());
    }

    /**
     * The message key appears only for non-null info, holding info.toString().
     */
    public void reportScreenSuccess(Object info) {
        final Map<String, String> messages = new HashMap<>();
        if (info != null) {
            messages.put("message", info.toString());
        }
        sendEvent(currentScreen, Event.SCREEN_SUCCESS, messages);
    }

    public void reportSocialAuthStart(SocialConfiguration socialConfiguration) {
        // The second argument is true for any auth type other than SOCIAL, whereas
        // reportSocialAuthSuccess always passes false.
        String provider = EventReporter.socialProviders.getProvider(
                socialConfiguration.getProviderCode(),
                socialConfiguration.getType() != SocialConfiguration.AuthType.SOCIAL
        );
        sendEvent(Screen.IDENTIFIER, Event.SOCIAL_AUTH_START, Collections.singletonMap("provider", provider));
    }

    public void reportAccountSelected(MasterAccount chosenAccount) {
        Map<String, String> params = new ArrayMap<>();
        // Reports the string true or false according to whether the master token's value is
        // non-null.
        params.put("hasValidToken", String.valueOf(chosenAccount.getMasterToken().getValue() != null));
        sendEvent(Screen.CAROUSEL, Event.ACCOUNT_SELECTED, params);
    }

    public void reportBackPressed(Screen screen) {
        sendEvent(screen, Event.BACK_PRESSED);
    }

    public void reportAuthSuccess(MailingStatus unsubscribeMailingStatus) {
        sendEvent(currentScreen, Event.AUTH_SUCCESS, Collections.singletonMap("unsubscribe_from_maillists", unsubscribeMailingStatus.getValue()));
    }

    /**
     * Same AUTH_SUCCESS event as reportAuthSuccess, but carrying registration=true or false
     * instead of the mailing status.
     */
    public void reportAuthSuccessWithRegistration(boolean withRegistration) {
        Map<String, String> params = new ArrayMap<>();
        params.put("registration", String.valueOf(withRegistration));
        sendEvent(currentScreen, Event.AUTH_SUCCESS, params);
    }

    /**
     * currentScreen is set before sending, so the open event and all later currentScreen-based
     * events use the new screen. The data passes through addSessionParams here and again in
     * sendEvent; the second pass writes the same keys and values, leaving the map unchanged.
     */
    public void openScreen(Screen to, Map<String, String> data) {
        currentScreen = to;
        sendEvent(to, Event.OPEN_SCREEN, addSessionParams(data));
    }

    public void reportCancelChangePassword(Screen screen) {
        sendEvent(screen, Event.CANCEL_CHANGE_PASSWORD);
    }

    public void reportExternalActionAuthError(Screen screen, Throwable e) {
        final Map<String, String> data = new ArrayMap<>();
        data.put("error", Log.getStackTraceString(e));
        data.put("success", "0");
        sendEvent(screen, Event.EXTERNAL_ACTION_AUTH, data);
    }

    /**
     * Missing keys take Bundle defaults: null hash, source and origin, false sdk flag;
     * currentScreen is kept unless the key exists, and a stored ordinal outside Screen's range
     * throws ArrayIndexOutOfBoundsException.
     */
    public void restoreState(Bundle data) {
        sessionHash = data.getString("session_hash");
        fromAuthSdk = data.getBoolean("from_auth_sdk");
        regOrigin = (RegTrack.RegOrigin) data.getSerializable("reg_origin");
        if (data.containsKey("current_screen")) {
            currentScreen = Screen.values()[data.getInt("current_screen")];
        }
        source = data.getString("source");
    }

    public void sendEvent(Screen screen, Event event) {
        sendEvent(screen, event, Collections.emptyMap());
    }

    /**
     * Copies into a new HashMap first, since callers pass immutable maps such as
     * Collections.emptyMap and singletonMap. Session keys overwrite caller keys of the same name.
     * Example: {provider=p} with fromAuthSdk false, preferPhonishAuth false, regOrigin null and
     * source s gives {provider=p, session_hash=hash, from=app, source=s}.
     */
    public Map<String, String> addSessionParams(Map<String, String> params) {
        HashMap<String, String> fullParams = new HashMap<>(params);
        fullParams.put("session_hash", sessionHash);
        fullParams.put("from", fromAuthSdk ? "sdk" : "app");

        if (preferPhonishAuth) {
            fullParams.put("prefer_phonish_auth", "true");
        }

        if (regOrigin != null) {
            fullParams.put("reg_origin", regOrigin.getValue());
        }

        fullParams.put("source", source);

        return fullParams;
    }

    public void sendEvent(Screen screen, Event event, Map<String, String> params) {
        // SMS_CODE_ENTRY with RESEND_SMS gives domik.smscode.send_again; dotted values just extend
        // the name, so IDENTIFIER with SOCIAL_AUTH_SUCCESS gives domik.identifier.social.success.
        String eventName = String.format(Locale.US, "domik.%s.%s", screen.getValue(), event.getValue());
        analyticsTrackerWrapper.reportEvent(eventName, addSessionParams(params));
    }

    /**
     * Adds the enricher when the observed lifecycle is created; onDestroy removes the same
     * instance, pairing the two per lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        analyticsTrackerWrapper.addParamsEnricher(analyticsCallback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        analyticsTrackerWrapper.removeParamsEnricher(analyticsCallback);
    }

    /**
     * Each value becomes the last segment of the event name built in sendEvent, so changing one
     * changes the name analytics receives.
     */
    public enum Event {
        OPEN_SCREEN("open"),
        CLOSE_SCREEN("close"),
        BACK_PRESSED("back"),
        NEXT_PRESSED("next"),
        SCREEN_SUCCESS("screen_success"),
        REGISTRATION("create_account"),
        FORGOT_LOGIN("forgot_login"),
        CHANGE_LOGIN("change_login"),
        SOCIAL_AUTH_START("social"),
        SOCIAL_AUTH_SUCCESS("social.success"),
        ACCOUNT_SELECTED("choose_account"),
        ADD_ACCOUNT("add_account"),
        REMOVE_ACCOUNT("remove_account"),
        FORGOT_PASSWORD("forgot_password"),
        RESEND_SMS("send_again"),
        EULA_CLICKED("legal"),
        EXISTING_SUGGESTION_SELECTED("select_account"),
        CONFIDENTIAL_CLICKED("confidential"),
        MONEY_EULA_CLICKED("money_legal"),
        TAXI_EULA_CLICKED("taxi_legal"),
        SMS_RETRIEVER_TRIGGERED("get_sms_from_retriever"),
        AUTH_SUCCESS("auth_success"),
        SOCIAL_REGISTRATION_SKIP("social_registration_skip"),
        EXTERNAL_ACTION_AUTH("external_action_auth"),
        EXTERNAL_ACTION_AUTH_SUCCESS("external_action_auth_success"),
        EXTERNAL_ACTION_AUTH_CANCEL("external_action_auth_cancel"),
        SUCCESS_CHANGE_PASSWORD("success_change_password"),
        CANCEL_CHANGE_PASSWORD("cancel_change_password"),
        SMARTLOCK_IMPORT_SUCCESS("smartlock_import_success"),

        AUTH_MAGIC_LINK_PRESSED("auth_magic_link_pressed"),
        AUTH_BY_SMS_CODE_BUTTON_PRESSED("auth_by_sms_code_button_pressed"),
        REGISTRATION_MAGIC_LINK_PRESSED("registration_magic_link_pressed"),

        SKIP("skip"),
        PORTAL_AUTH_CLICK("portal_auth_click"),
        USE_SMS_CLICK("use_sms_click")
        ;

        public final String value;

        Event(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Values form the middle segment of event names, and saveState persists ordinals, so
     * reordering or inserting constants changes which screen a saved Bundle restores to.
     */
    public enum Screen {
        /**
         * Initial screen and the one reset returns to; events on it are named domik.none.<event>.
         */
        NONE("none"),
        IDENTIFIER("identifier"),
        CAROUSEL("carousel"),
        PASSWORD_ENTRY("password"),
        PASSWORD_CREATION("credentials"),
        ACCOUNT_NOT_FOUND("account_not_found"),
        PHONE_ENTRY("phone"),
        SMS_CODE_ENTRY("smscode"),
        CALL_CONFIRM_ENTRY("call_confirm"),
        PERSONAL_INFO_ENTRY("name"),
        CAPTCHA_ENTRY("captcha"),
        SUGGEST_ACCOUNT("accountsuggest"),
        TOTP("totp"),
        RELOGIN("relogin"),
        SOCIAL_REG_START("social.reg.start"),
        SOCIAL_REG_USERNAME("social.reg.username"),
        SOCIAL_REG_PHONE("social.reg.phone"),
        SOCIAL_REG_SMSCODE("social.reg.smscode"),
        SOCIAL_REG_CREDENTIALS("social.reg.credentials"),
        SOCIAL_REG_CHOOSE_LOGIN("social.reg.choose_login"),
        SOCIAL_REG_CHOOSE_PASSWORD("social.reg.choose_password"),
        BIND_PHONE_NUMBER("bind_phone.number"),
        BIND_PHONE_SMS("bind_phone.sms"),
        EXTERNAL_ACTION("external_action"),
        CHOOSE_LOGIN("choose_login"),
        CHOOSE_PASSWORD("choose_password"),
        LITE_ACCOUNT_INTRO("lite_account_intro"),
        LITE_ACCOUNT_REGISTRATION("lite_account_registration"),
        LITE_ACCOUNT_MESSAGE_SENT("lite_account_message_sent"),
        LITE_ACCOUNT_APPLINK_LANDING("lite_account_applink_landing"),
        LITE_REG_PHONE("lite_reg.phone"),
        LITE_REG_SMSCODE("lite_reg.smscode"),
        LITE_REG_USERNAME("lite_reg.username"),
        LITE_REG_PASSWORD("lite_reg.password"),
        AUTH_BY_SMS_CODE("auth_by_sms_code"),
        NEOPHONISH_LEGAL("neophonish_legal"),
        NEOPHONISH_AUTH_SMS_CODE_ENTRY("neophonish_auth_smscode"),
        TURBO_AUTH("turbo_auth"),
        SOCIAL("social");

        public final String value;

        Screen(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
