/*
 * Drives DomikActivity under Robolectric through registration and turbo sign-in, and checks what
 * the test base's server stored. Codes and links that a user would receive by SMS or mail are read
 * from that server. start builds an AccountFilter, opens the screens through startRouter, and
 * keeps the controller in screens for a later pause and resume. type waits for a field before
 * filling it and next presses the next button, so each step acts on the screen the previous step
 * opened. The last two tests exercise the login validation view model and the code input widget
 * directly, with no screens.
 */
package com.yandex.passport.ui.domik;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.yandex.passport.R;
import com.yandex.passport.api.Passport;
import com.yandex.passport.internal.AccountFilter;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.authbyqr.TurboAuthParams;
import com.yandex.passport.auth.track.LoginValidationViewModel;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;
import com.yandex.passport.internal.widget.ConfirmationCodeInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import java.time.Duration;

import signin.SignInServer;

/**
 * Registrations through the login screens, as a user goes through them, against the sign-in
 * stand-in; each ends with the account signed in and handed back to the application.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends LoginScreensTestBase {
    /**
     * The server normalizes numbers to "+" and digits, so this exact string is also the key under
     * which smsCode finds the code.
     */
    private static final String PHONE = "+79001112233";
    /**
     * Set only by start; the password test uses it to pause and resume the activity.
     */
    private ActivityController<DomikActivity> screens;

    /** The login screens the application opens with this filter. */
    private DomikActivity start(boolean onlyPhonish, boolean excludeLite) throws InterruptedException {
        // The one flag fills two positions of the filter. phonishAccountBySmsCode passes true
        // there, the other screen tests false.
        AccountFilter filter = new AccountFilter(Environment.PRODUCTION, null, onlyPhonish, onlyPhonish, false, excludeLite);
        startRouter(Passport.createPassportLoginPropertiesBuilder().setFilter(filter).build());
        screens = Robolectric.buildActivity(DomikActivity.class, started).setup();
        return screens.get();
    }

    private static void type(Activity activity, int id, String text) throws InterruptedException {
        // Waits because a click may replace the screen, so the field may not exist yet. The cast
        // assumes the view is an EditText.
        await(() -> activity.findViewById(id) != null);
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void next(Activity activity) {
        // Does not wait: if the button is missing, performClick on null throws. Callers therefore
        // press it only after typing or waiting on the same screen.
        activity.findViewById(R.id.button_next).performClick();
    }

    /** The phone, then its code from the SMS, typed whole (which sends it). */
    private void confirmPhone(Activity domik) throws InterruptedException {
        type(domik, R.id.edit_phone_number, PHONE);
        next(domik);
        // The field and the server's record of the code appear independently, so both are awaited
        // before the code is read.
        await(() -> domik.findViewById(R.id.input_phone_code) != null && server.smsCode(PHONE) != null);
        type(domik, R.id.input_phone_code, server.smsCode(PHONE));
    }

    @Test
    public void phoneCodeNamesLoginAndPasswordRegister() throws Exception {
        DomikActivity domik = start(false, true);
        await(() -> domik.findViewById(R.id.action_registration) != null);
        // Registration is chosen explicitly, so the phone screen that confirmPhone fills comes
        // next.
        domik.findViewById(R.id.action_registration).performClick();
        confirmPhone(domik);
        // The server in this document checks no names, so this empty-name error comes from the
        // screen itself. The names typed next replace the blank.
        type(domik, R.id.edit_first_name, " ");
        next(domik);
        assertShown(domik, R.id.text_error, R.string.passport_error_first_name_empty);
        type(domik, R.id.edit_first_name, "Anna");
        type(domik, R.id.edit_last_name, "Petrova");
        next(domik);
        // Added only now, once the names screen is left, so the availability check for the login
        // field finds this login taken.
        server.addAccount("anna.taken", "secret-1", null, "Anna", "Taken");
        type(domik, R.id.edit_login, "anna.taken");
        assertShown(domik, R.id.text_error_login, R.string.passport_error_login_not_available);
        // The server's rule is a Latin letter first, then letters, digits, dots or dashes. 9anna
        // breaks it and gives prohibitedsymbols, which the screen shows as login_invalid.
        type(domik, R.id.edit_login, "9anna");
        assertShown(domik, R.id.text_error_login, R.string.passport_error_login_invalid);
        type(domik, R.id.edit_login, "anna.petrova");
        next(domik);
        // Four characters. The server's register refuses any password shorter than six with
        // password.weak, which the assertion after the next click expects.
        type(domik, R.id.edit_password, "weak");
        // The screen is kept out of screenshots only while the password shows (it does at first).
        await(() -> (domik.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        View toggle = domik.findViewById(R.id.layout_password).findViewById(com.google.android.material.R.id.text_input_end_icon);
        // Hides the password. The main looper is then idled for 100 ms of virtual time so that
        // posted work changing the window flags runs before the await.
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // With the password hidden the flag must be clear, which proves it follows the toggle
        // rather than staying set for the whole screen.
        await(() -> (domik.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) == 0);
        // Shows the password again, so the flag must come back before the pause below.
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> (domik.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // the recent apps' preview is taken after the pause: the shown password stays out of it
        screens.pause();
        // Checked straight after pause, while the password is still shown.
        assertTrue((domik.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // Resumed so that the click below reaches a running activity.
        screens.resume();
        next(domik);
        assertShown(domik, R.id.text_error_password, R.string.passport_error_password_weak);
        // Nine characters, enough for the six-character rule. The server then makes a PORTAL
        // account carrying the phone confirmed on the track.
        type(domik, R.id.edit_password, "secret-42");
        next(domik);
        // resultUid, from the base, gives the uid handed back to the application. It must be the
        // account the server stored under the chosen login.
        long uid = resultUid(domik);
        SignInServer.Account account = server.accountByLogin("anna.petrova");
        assertEquals(account.uid, uid);
        assertEquals(PHONE, account.phone);
        // The application's token for the new account comes through the library's provider.
        assertTrue(!Passport.createPassportApi(context).getToken(com.yandex.passport.internal.Uid.Companion.from(uid)).getValue().isEmpty());
    }

    @Test
    public void phonishAccountBySmsCode() throws Exception {
        // No registration click here: with this filter, the phone screen is the first one the test
        // fills.
        DomikActivity domik = start(true, false);
        type(domik, R.id.edit_phone_number, PHONE);
        next(domik);
        await(() -> domik.findViewById(R.id.input_phone_code) != null && server.smsCode(PHONE) != null);
        String code = server.smsCode(PHONE);
        // Picks a code that cannot be right: 111111 when the real code is 000000, and otherwise
        // 000000. The server's six digits are random, so a fixed guess could match.
        type(domik, R.id.input_phone_code, code.equals("000000") ? "111111" : "000000");
        assertShown(domik, R.id.text_error, R.string.passport_error_code_invalid);
        // The right code registers directly. Only the server's register/by_track makes PHONISH
        // accounts, which the assertion below checks.
        type(domik, R.id.input_phone_code, code);
        long uid = resultUid(domik);
        // the screen's progress ends as it hands the account back
        await(() -> domik.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
        assertEquals(SignInServer.PHONISH, server.account(uid).aliasType);
        assertEquals(PHONE, server.account(uid).phone);
    }

    @Test
    public void liteAccountByMagicLink() throws Exception {
        DomikActivity domik = start(false, false);
        // An address with "@" and no account makes the server's start keep the email on the track
        // and answer account_type lite.
        type(domik, R.id.edit_login, "reader@mail.example");
        next(domik);
        // The checkbox marks the screen that sends the link, and the next click sends it.
        await(() -> domik.findViewById(R.id.checkbox_unsubscribe_mailing) != null);
        next(domik);
        // The link exists only once the send call has reached the server.
        await(() -> server.magicLink("reader@mail.example") != null);
        // The user follows the link from the mail.
        okhttp3.Request follow = new okhttp3.Request.Builder().url(server.magicLink("reader@mail.example")).build();
        // A plain GET on the link confirms the track on the server, and close() releases the
        // response. The screen then signs in, and the server makes a LITE account for the email.
        new okhttp3.OkHttpClient().newCall(follow).execute().close();
        long uid = resultUid(domik);
        assertEquals(SignInServer.LITE, server.account(uid).aliasType);
    }

    /** The login screens the application opens with its user's phone and names for turbo auth. */
    private DomikActivity startTurbo() throws InterruptedException {
        // Built through the public builder only to borrow its filter, theme and other parts for
        // the constructor below, which also takes TurboAuthParams.
        LoginProperties base = (LoginProperties) Passport.createPassportLoginPropertiesBuilder()
                .setFilter(new AccountFilter(Environment.PRODUCTION, null, false, false, false, false)).build();
        LoginProperties properties = new LoginProperties(null, null, base.filter, base.theme, null, null, null, false, false, null, null,
                false, null, base.socialRegistrationProperties, base.visualProperties, null, null, base.analyticsParams,
                new TurboAuthParams(PHONE, null, "Anna", "Petrova"));
        return Robolectric.buildActivity(DomikActivity.class, startRouter(properties)).setup().get();
    }

    @Test
    public void turboAuthByTheApplicationsPhone() throws Exception {
        // The account has PHONE and no password, so the turbo flow reaches it through an SMS code
        // alone.
        SignInServer.Account account = server.addAccount("traveller", null, PHONE, "Anna", "Petrova");
        DomikActivity domik = startTurbo();
        await(() -> domik.findViewById(R.id.input_phone_code) != null && server.smsCode(PHONE) != null);
        type(domik, R.id.input_phone_code, server.smsCode(PHONE));
        // The code by itself signs in the existing account, and its uid is handed back.
        assertEquals(account.uid, resultUid(domik));
    }

    @Test
    public void turboAuthForAPhoneWithoutAccountAsksForALogin() throws Exception {
        // No account was added, so the server knows nobody with PHONE.
        DomikActivity domik = startTurbo();
        assertShown(domik, R.id.text_error, R.string.passport_account_not_found);
        // isShown needs the view and all its ancestors visible, so the login field must really be
        // on screen.
        assertTrue(domik.findViewById(R.id.edit_login).isShown());
    }

    @Test
    public void loginValidation() throws Exception {
        server.addAccount("anna.petrova", "secret-1", null, "Anna", "Petrova");
        // Built directly with the client chooser from the DI component, so no screen is involved.
        LoginValidationViewModel validation = new LoginValidationViewModel(((Component) DaggerWrapper.getComponent()).getClientChooser());
        RegTrack track = RegTrack.Companion.createFromProperties((LoginProperties) Passport.createPassportLoginPropertiesBuilder()
                .setFilter(new AccountFilter(Environment.PRODUCTION, null, false, false, false, false)).build(), RegTrack.RegOrigin.REGISTRATION).withTrackId("track-1");
        String[] logins = {"anna.petrova", "9anna", "anna.free"};
        String[] found = new String[logins.length];
        for (int i = 0; i < logins.length; i++) {
            // Cleared before each call, so the await below waits for this login's answer and not
            // for the previous one still held.
            validation.getValidationState().setValue(null);
            validation.validateLogin(track, logins[i]);
            // A PROGRESS state can come first; the await waits past it to the final one.
            await(() -> validation.getValidationState().getValue() != null
                    && validation.getValidationState().getValue().getResult() != LoginValidationViewModel.ValidationStatus.PROGRESS);
            LoginValidationViewModel.ValidateLoginContainer state = validation.getValidationState().getValue();
            // A valid result is written as VALID alone, anything else as status and error. For
            // example, anna.petrova exists and gives "INVALID login.notavailable".
            found[i] = state.getResult() == LoginValidationViewModel.ValidationStatus.VALID ? "VALID" : state.getResult() + " " + state.getValidationError();
        }
        // 9anna starts with a digit and breaks the server's login rule; anna.free is well formed
        // and unused.
        assertEquals(java.util.Arrays.asList("INVALID login.notavailable", "INVALID login.prohibitedsymbols", "VALID"),
                java.util.Arrays.asList(found));
    }

    @Test
    public void smsCodeRules() {
        ConfirmationCodeInput input = new ConfirmationCodeInput(context);
        // Length 4: longer input is cut to four, so setText("123456") sends 1234.
        input.setCodeLength(4);
        java.util.List<String> sent = new java.util.ArrayList<>();
        input.setOnCodeEnteredListener((code, fromUser) -> sent.add(code + (fromUser ? " typed" : " read")));
        // Two digits are short of the length and send nothing.
        input.setText("12");
        input.setText("123456");
        // Set by code rather than typed, so the listener gets fromUser false, recorded as "read".
        input.setCode("5678");
        assertEquals(java.util.Arrays.asList("1234 typed", "5678 read"), sent);
    }
}
