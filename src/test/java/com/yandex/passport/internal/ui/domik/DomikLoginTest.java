/*
 * Exercises the login screens end to end as the application starts them. Each test builds
 * production login properties, lets the router pick the first screen, drives that screen's fields
 * and buttons, and reads the account uid from the result. Screens advance asynchronously, so
 * helpers await views or started intents before acting. Child screens (social SDK activities, web
 * pages, the TV page) are built from the intents the parent started, and their results are fed
 * back with receiveResult. The server from the base holds the accounts, captchas, SMS codes and
 * tokens that both setup and assertions use.
 */
package com.yandex.passport.internal.ui.domik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.yandex.passport.R;
import com.yandex.passport.analytics.AnalyticsTracker;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.api.PassportUid;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.internal.BindPhoneProperties;
import com.yandex.passport.internal.Cookie;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.SocialRegistrationProperties;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.ui.domik.selector.AccountSelectorActivity;
import com.yandex.passport.internal.social.FbNativeSocialAuthActivity;
import com.yandex.passport.internal.social.VkNativeSocialAuthActivity;
import com.yandex.passport.internal.ui.tv.AuthInWebViewActivity;
import com.yandex.passport.internal.ui.webview.WebViewActivity;
import com.yandex.passport.webcase.AuthUrlWebCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import signin.SignInServer;

/**
 * The login screens as the application starts them with the login intent: the router, the
 * screens, and the result the application reads back, against the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DomikLoginTest extends LoginScreensTestBase {
    /** The properties of the application's login intent. */
    private static LoginProperties.LoginPropertiesEditor loginProperties() {
        // The public builder returns the internal editor type, so the cast lets tests set fields
        // the public builder interface does not offer.
        return (LoginProperties.LoginPropertiesEditor) Passport.createPassportLoginPropertiesBuilder()
                .setFilter(Passport.createPassportFilterBuilder().setPrimaryEnvironment(Passport.PASSPORT_ENVIRONMENT_PRODUCTION).build());
    }

    /** Starts the login intent's router; gives what it opens first. */
    private Intent startLogin(PassportUid selected) throws InterruptedException {
        // Passing no social configuration keeps the plain login flow that most tests drive.
        return startLogin(selected, null);
    }

    private Intent startLogin(PassportUid selected, PassportSocialConfiguration social) throws InterruptedException {
        LoginProperties.LoginPropertiesEditor properties = loginProperties();
        properties.setSocialConfiguration(social);
        // A uid is selected only when one is given, so a null selection leaves the router to
        // choose by the stored accounts.
        if (selected != null) {
            properties.selectAccount(selected);
        }
        // startRouter returns the intent the router started first; tests either compare its
        // component or build that activity from it.
        return startRouter(properties.build());
    }

    private static void enter(Activity activity, int id, String text) throws InterruptedException {
        // The field may belong to a screen not yet shown, so the helper waits for it before
        // typing, and pressing next then submits that screen.
        await(() -> activity.findViewById(id) != null);
        ((EditText) activity.findViewById(id)).setText(text);
        activity.findViewById(R.id.button_next).performClick();
    }

    @Test
    public void loginAndPasswordSignIn() throws Exception {
        SignInServer.Account account = server.addAccount("traveller", "secret-1", null, "First", "Last");
        DomikActivity domik = Robolectric.buildActivity(DomikActivity.class, startLogin(null)).setup().get();
        // Login and password are on separate screens, so each enter waits for its own field.
        enter(domik, R.id.edit_login, "traveller");
        enter(domik, R.id.edit_password, "secret-1");
        assertEquals(account.uid, resultUid(domik));
    }

    @Test
    public void emptyLoginAndWrongPasswordShowTheirErrors() throws Exception {
        server.addAccount("traveller", "secret-1", null, "First", "Last");
        DomikActivity domik = Robolectric.buildActivity(DomikActivity.class, startLogin(null)).setup().get();
        // An empty login keeps the login screen with its error, so the next enter types into the
        // same field.
        enter(domik, R.id.edit_login, "");
        assertShown(domik, R.id.text_error, R.string.passport_error_login_empty);
        enter(domik, R.id.edit_login, "traveller");
        enter(domik, R.id.edit_password, "wrong");
        // A wrong password keeps the password screen with the incorrect-password error.
        assertShown(domik, R.id.text_error, R.string.passport_error_password_incorrect);
    }

    @Test
    public void anAccountWithAOneTimePasswordSignsInWithItAfterItsPassword() throws Exception {
        SignInServer.Account account = server.addAccount("traveller", "secret-1", null, "First", "Last");
        // Setting otp on the server account makes the correct password lead on to a one-time
        // password screen.
        account.otp = "428571";
        DomikActivity domik = Robolectric.buildActivity(DomikActivity.class, startLogin(null)).setup().get();
        enter(domik, R.id.edit_login, "traveller");
        enter(domik, R.id.edit_password, "secret-1");
        // Empty and wrong codes each keep the code screen with their own error, and only the exact
        // code set on the server finishes the sign-in.
        enter(domik, R.id.edit_totp, "");
        assertShown(domik, R.id.text_error, R.string.passport_error_otp_empty);
        enter(domik, R.id.edit_totp, "111111");
        assertShown(domik, R.id.text_error, R.string.passport_error_otp_invalid);
        enter(domik, R.id.edit_totp, "428571");
        assertEquals(account.uid, resultUid(domik));
    }

    /** The captcha screen comes to show a picture other than the one before; gives its characters. */
    private String newPicture(DomikActivity domik, String before) throws InterruptedException {
        // Waits until the picture is drawn and the server reports a captcha other than before, so
        // a stale picture from the previous step is never taken as the new one. With before null,
        // any shown captcha counts.
        await(() -> {
            ImageView picture = domik.findViewById(R.id.image_captcha);
            return picture != null && picture.isShown() && picture.getDrawable() != null
                    && server.shownCaptcha() != null && !server.shownCaptcha().equals(before);
        });
        return server.shownCaptcha();
    }

    @Test
    public void threeWrongPasswordsAskForTheCharactersOfAPicture() throws Exception {
        SignInServer.Account account = server.addAccount("traveller", "secret-1", null, "First", "Last");
        DomikActivity domik = Robolectric.buildActivity(DomikActivity.class, startLogin(null)).setup().get();
        enter(domik, R.id.edit_login, "traveller");
        // The first two wrong passwords only show the incorrect-password error, and the third
        // brings the captcha screen.
        for (String wrong : Arrays.asList("wrong-1", "wrong-2")) {
            enter(domik, R.id.edit_password, wrong);
            assertShown(domik, R.id.text_error, R.string.passport_error_password_incorrect);
        }
        enter(domik, R.id.edit_password, "wrong-3");
        String shown = newPicture(domik, null);
        // An empty answer is refused with the captcha-required error.
        enter(domik, R.id.edit_captcha, "");
        assertShown(domik, R.id.text_error, R.string.passport_error_captcha_required);
        // Prefixing x makes the answer wrong, which must bring a different picture.
        enter(domik, R.id.edit_captcha, "x" + shown);
        shown = newPicture(domik, shown);
        // The reload button must also replace the picture, checked against the one shown after the
        // wrong answer.
        domik.findViewById(R.id.button_captcha_reload).performClick();
        newPicture(domik, shown);
        // The track still holds the wrong password: back on its screen the right one asks for a new picture.
        domik.onBackPressed();
        enter(domik, R.id.edit_password, "secret-1");
        // server.shownCaptcha() is read after the right password is sent, and newPicture waits for
        // a picture other than that one before its characters are typed.
        enter(domik, R.id.edit_captcha, newPicture(domik, server.shownCaptcha()));
        assertEquals(account.uid, resultUid(domik));
    }

    @Test
    public void routerOpensTheScreensTheAccountsCallFor() throws Exception {
        // With no stored accounts the router goes straight to the login screens.
        assertEquals(DomikActivity.class.getName(), startLogin(null).getComponent().getClassName());
        MasterAccount account = signedIn("traveller");
        // With one stored account the router opens the account selector instead.
        assertEquals(AccountSelectorActivity.class.getName(), startLogin(null).getComponent().getClassName());
        // Selecting a stored uid opens the login screens again, marked as a relogin by the
        // is_relogin extra.
        Intent relogin = startLogin(PassportUid.Factory.from(account.getUid().getValue()));
        assertEquals(DomikActivity.class.getName(), relogin.getComponent().getClassName());
        assertTrue(relogin.getBooleanExtra("is_relogin", false));
    }

    @Test
    public void reloginOfAStoredAccount() throws Exception {
        MasterAccount account = signedIn("traveller");
        DomikActivity domik = Robolectric.buildActivity(DomikActivity.class,
                startLogin(PassportUid.Factory.from(account.getUid().getValue()))).setup().get();
        // The relogin starts at the password screen, because the account's login is already known.
        enter(domik, R.id.edit_password, "secret-1");
        assertEquals(account.getUid().getValue(), resultUid(domik));
    }

    @Test
    public void bindPhoneOfASignedInAccount() throws Exception {
        MasterAccount account = signedIn("traveller");
        LoginProperties.LoginPropertiesEditor properties = loginProperties();
        // Bind-phone properties for the stored uid make the router open the phone screens.
        properties.setBindPhoneProperties(new BindPhoneProperties(account.getUid()));
        DomikActivity domik = Robolectric.buildActivity(DomikActivity.class, startRouter(properties.build())).setup().get();
        enter(domik, R.id.edit_phone_number, "+79001112233");
        // The code field appears and the server records the SMS code asynchronously, so both are
        // awaited before the code is read.
        await(() -> domik.findViewById(R.id.input_phone_code) != null && server.smsCode("+79001112233") != null);
        ((EditText) domik.findViewById(R.id.input_phone_code)).setText(server.smsCode("+79001112233"));
        // No next press follows the code; the test expects typing the code alone to complete the
        // binding.
        assertEquals(account.getUid().getValue(), resultUid(domik));
        // The server account must now hold the bound number.
        assertEquals("+79001112233", server.account(account.getUid().getValue()).phone);
    }

    /** A social account completed through the screens with names, a login and this password. */
    private SignInServer.Account completeSocialAccount(String password) throws Exception {
        // fetchBySocialToken signs in an account from a provider token, and the screens below must
        // give it names, a login and a password.
        MasterAccount account = component().getLoginHelper()
                .fetchBySocialToken(Environment.PRODUCTION, "google-token", "google-app", "gg", null);
        LoginProperties.LoginPropertiesEditor properties = loginProperties();
        // Social registration properties for that uid make the router open the completion screens.
        properties.setSocialRegistrationProperties(new SocialRegistrationProperties(account.getUid(), null));
        DomikActivity domik = Robolectric.buildActivity(DomikActivity.class, startRouter(properties.build())).setup().get();
        // The first name is typed without pressing next, and next is pressed only after the last
        // name, so both fields are expected on one screen.
        await(() -> domik.findViewById(R.id.edit_first_name) != null);
        ((EditText) domik.findViewById(R.id.edit_first_name)).setText("Anna");
        enter(domik, R.id.edit_last_name, "Petrova");
        enter(domik, R.id.edit_login, "anna.social");
        enter(domik, R.id.edit_password, password);
        assertEquals(account.getUid().getValue(), resultUid(domik));
        return server.account(account.getUid().getValue());
    }

    @Test
    public void socialAccountCompletesWithLoginAndPassword() throws Exception {
        SignInServer.Account completed = completeSocialAccount("secret-42");
        // Completion must give the account the portal alias type along with the typed login and
        // password.
        assertEquals(Arrays.asList("anna.social", "secret-42", SignInServer.PORTAL),
                Arrays.asList(completed.login, completed.password, completed.aliasType));
    }

    @Test
    public void aNewPasswordIsKeptAsTyped() throws Exception {
        // Leading and trailing spaces must reach the server, so nothing on the way may trim a new
        // password.
        assertEquals(" secret-42 ", completeSocialAccount(" secret-42 ").password);
    }

    @Test
    public void tvSignsInWithTheSessionItsPageLeft() throws Exception {
        SignInServer.Account account = server.addAccount("traveller", "secret-1", null, "First", "Last");
        // The leanback system feature makes the router treat the device as a TV.
        shadowOf(context.getPackageManager()).setSystemFeature("android.software.leanback", true);
        LoginProperties base = loginProperties().build();
        // The constructor copy keeps the base's filter, theme, social registration, visual
        // properties and analytics params and fixes every other argument, so the argument order
        // must follow the constructor's parameters.
        LoginProperties addAccount = new LoginProperties(null, null, base.filter, base.theme, null, null, null, true, false, null, null,
                false, null, base.socialRegistrationProperties, base.visualProperties, null, null, base.analyticsParams, null);
        AuthInWebViewActivity tv = Robolectric.buildActivity(AuthInWebViewActivity.class, startRouter(addAccount)).setup().get();
        // The TV screen opens the web page for a result, and the page is built from that same
        // intent so its result can be returned to the TV screen.
        Intent pageIntent = shadowOf(tv).getNextStartedActivityForResult().intent;
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, pageIntent).setup().get();
        // The user signs in from a phone by the page's code; the page leaves its session and goes on.
        String done = ((AuthUrlWebCase) page.webCase).successUri.toString();
        // The session cookie is set on the success URL before the page reports that URL as
        // started, so the page can read the session there.
        CookieManager.getInstance().setCookie(done, "Session_id=" + server.webSession(account.uid));
        // Reporting the success URL to the page's web client is what makes the page finish with
        // its result.
        shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView, done, null);
        shadowOf(tv).receiveResult(pageIntent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(account.uid, resultUid(tv));
    }

    @Test
    public void facebookAndVkSignInsAskTheirProvidersAndEndInAnAccount() throws Exception {
        // The social configuration makes the login screens start the provider's native activity
        // for a result, and the test builds that activity from the started intent.
        DomikActivity domik = Robolectric.buildActivity(DomikActivity.class, startLogin(null, PassportSocialConfiguration.SOCIAL_FACEBOOK)).setup().get();
        await(() -> shadowOf(domik).peekNextStartedActivityForResult() != null);
        Intent native1 = shadowOf(domik).getNextStartedActivityForResult().intent;
        FbNativeSocialAuthActivity facebook = Robolectric.buildActivity(FbNativeSocialAuthActivity.class, native1).setup().get();
        // The native activity hands off to the Facebook SDK's own activity.
        Intent sdk = shadowOf(facebook).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.FacebookActivity", sdk.getComponent().getClassName());
        // The Facebook SDK's screen answers with the token of the declared app id.
        Parcelable request = sdk.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The result factory is not public, so it is reached by reflection and made accessible.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        Object result = tokenResult.invoke(null, request, new AccessToken("fb-token", "passport-facebook-app-id", "u1",
                Arrays.asList("public_profile", "email"), null, null, null, null, null, null));
        Bundle extras = new Bundle();
        extras.putParcelable("com.facebook.LoginFragment:Result", (Parcelable) result);
        shadowOf(facebook).receiveResult(sdk, Activity.RESULT_OK, new Intent().putExtras(extras));
        // Results pass up one level at a time: from the SDK to the native activity, then from the
        // native activity to the login screens.
        shadowOf(domik).receiveResult(native1, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
        // The native token then goes through the social page, and the account that page signs in
        // must be the one in the result.
        assertEquals(socialPageSignsIn(domik), resultUid(domik));

        // A device with the VK app, which answers with its token.
        ComponentName vkApp = new ComponentName(VkNativeSocialAuthActivity.VK_PACKAGE, "com.vkontakte.android.SdkAuth");
        // An activity in the VK package registered for the SDK auth action with the default
        // category lets the native activity's intent resolve to it.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(vkApp);
        IntentFilter sdkAuth = new IntentFilter(VkNativeSocialAuthActivity.ACTION_SDK_AUTH);
        sdkAuth.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(vkApp, sdkAuth);
        DomikActivity domik2 = Robolectric.buildActivity(DomikActivity.class, startLogin(null, PassportSocialConfiguration.SOCIAL_VKONTAKTE)).setup().get();
        await(() -> shadowOf(domik2).peekNextStartedActivityForResult() != null);
        Intent native2 = shadowOf(domik2).getNextStartedActivityForResult().intent;
        VkNativeSocialAuthActivity vk = Robolectric.buildActivity(VkNativeSocialAuthActivity.class, native2).setup().get();
        Intent app = shadowOf(vk).getNextStartedActivityForResult().intent;
        // The intent to the app carries the configured client id as an int extra.
        assertEquals(1234567, app.getIntExtra("client_id", 0));
        // The app answers with an access_token extra, which the native activity passes on in its
        // own result.
        shadowOf(vk).receiveResult(app, Activity.RESULT_OK, new Intent().putExtra("access_token", "vk-token"));
        shadowOf(domik2).receiveResult(native2, shadowOf(vk).getResultCode(), shadowOf(vk).getResultIntent());
        assertEquals(socialPageSignsIn(domik2), resultUid(domik2));
    }

    /**
     * The social site's page the screens open with the provider's token: it signs in the account of
     * the token and returns with its master token. Gives the account's uid.
     */
    private long socialPageSignsIn(DomikActivity domik) throws Exception {
        // The page is started only after the native result has been processed, so the test waits
        // for it.
        await(() -> shadowOf(domik).peekNextStartedActivityForResult() != null);
        Intent pageIntent = shadowOf(domik).getNextStartedActivityForResult().intent;
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, pageIntent).setup().get();
        // The provider token, application id, provider and return path are read from the URL the
        // page loaded, so the test signs in with exactly what the page was given.
        Uri url = Uri.parse(shadowOf(page.webView).getLastLoadedUrl());
        String xToken = component().getClientChooser().getBackendClient(Environment.PRODUCTION).loginWithSocialToken(
                url.getQueryParameter("provider_token"), url.getQueryParameter("application_id"), url.getQueryParameter("provider"), null).getValue();
        // Starting the return path with status=ok and the x_token makes the page finish with that
        // token in its result.
        shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView, url.getQueryParameter("retpath") + "?status=ok&x_token=" + xToken, null);
        shadowOf(domik).receiveResult(pageIntent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // The account is found by the login built as provider:token, the form this lookup expects
        // the server to have recorded for a social sign-in.
        return server.accountByLogin(url.getQueryParameter("provider") + ":" + url.getQueryParameter("provider_token")).uid;
    }

    @Test
    public void mailSignInEndsWithTheAccountItsPageSignedIn() throws Exception {
        // The mail-provider configuration opens the mail site's web page directly, with no native
        // activity first.
        SignInServer.Account account = server.addAccount("traveller", "secret-1", null, "First", "Last");
        DomikActivity domik = Robolectric.buildActivity(DomikActivity.class,
                startLogin(null, PassportSocialConfiguration.MAILISH_OUTLOOK)).setup().get();
        await(() -> shadowOf(domik).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(domik).getNextStartedActivityForResult().intent;
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The mail site's page returns with the task that signed the mailbox in.
        Cookie session = new Cookie(Environment.PRODUCTION, "https://" + server.host() + "/am/finish?task_id=" + server.socialTask(account.uid), null, null);
        shadowOf(domik).receiveResult(page, Activity.RESULT_OK, new Intent().putExtra(Cookie.KEY_RESULT, session));
        assertEquals(account.uid, resultUid(domik));
    }

    @Test
    public void accountListRemovesAddsAndPicks() throws Exception {
        signedIn("first");
        MasterAccount second = signedIn("second");
        // With two stored accounts the router opens the selector, which shows them in a sheet
        // fragment.
        AccountSelectorActivity selector = Robolectric.buildActivity(AccountSelectorActivity.class, startLogin(null)).setup().get();
        View sheet = ((DialogFragment) selector.getSupportFragmentManager().getFragments().get(0)).requireView();
        RecyclerView list = sheet.findViewById(R.id.recycler);
        // Rows are bound asynchronously, so their count is awaited.
        await(() -> list.getChildCount() == 2);

        // A long press asks to remove the account, and the dialog's positive button confirms it.
        list.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> list.getChildCount() == 1);
        // The removal must reach the account store, not just the list.
        assertEquals(1, ((Component) DaggerWrapper.getComponent()).getAccountsRetriever().retrieve().getMasterAccounts().size());

        // The other-account button opens the login screens for a result.
        sheet.findViewById(R.id.button_other_account_single_mode).performClick();
        assertEquals(DomikActivity.class.getName(), shadowOf(selector).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The row left after removal must be the second account, so the first row removed was the
        // first account.
        list.getChildAt(0).performClick();
        assertEquals(second.getUid().getValue(), resultUid(selector));
    }

    @Test
    public void eventsCarryTheCallersParamsAndSessionWhileTheScreensLive() throws Exception {
        LoginProperties.LoginPropertiesEditor properties = loginProperties();
        // Params added to analyticsParams must appear in every event while the screens exist.
        properties.analyticsParams.put("from", "flights");
        ActivityController<DomikActivity> domik = Robolectric.buildActivity(DomikActivity.class, startRouter(properties.build())).setup();
        AnalyticsTracker tracker = ((PassportComponent) DaggerWrapper.getComponent()).getAnalyticsTracker();
        List<Map<String, String>> sent = new ArrayList<>();
        // The enricher records a copy of each event's params, so later changes to the map don't
        // alter what was captured.
        tracker.addParamsEnricher(params -> {
            sent.add(new HashMap<>(params));
            return Unit.INSTANCE;
        });
        tracker.reportEvent("probe", new HashMap<>());
        // Destroying the screens must clear both the caller's params and the session hash from
        // later events.
        domik.destroy();
        tracker.reportEvent("probe", new HashMap<>());
        // The first captured event was sent while the screens lived; the last was sent after they
        // were destroyed.
        assertEquals("flights", sent.get(0).get("from"));
        assertTrue(sent.get(0).containsKey("session_hash"));
        Map<String, String> afterwards = sent.get(sent.size() - 1);
        assertFalse(afterwards.containsKey("from") || afterwards.containsKey("session_hash"));
    }
}
