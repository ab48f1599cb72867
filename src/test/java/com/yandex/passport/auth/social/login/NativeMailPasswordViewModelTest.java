/*
 * Signs a mail account in through NativeMailPasswordViewModel and the MailPasswordLoginActivity it
 * asks to show, and checks the login field's domain completion. The view model posts an activity
 * request on start. The test builds that activity, types into it and hands the activity's result
 * back to handleResult, which posts either the account or an error.
 */
package com.yandex.passport.auth.social.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;
import com.yandex.passport.internal.ui.social.MailPasswordLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A sign-in with a mail service's address and password on the library's mail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeMailPasswordViewModelTest extends LoginScreensTestBase {

    @Test
    public void mailAddressAndPasswordSignTheMailboxIn() throws Exception {
        // The mock server gets the mailbox with its password, and aliasType is set on the returned
        // record before sign-in.
        server.addAccount("bob@mail.example", "mail-secret", null, "Bob", "B").aliasType = 12;
        NativeMailPasswordViewModel viewModel = new NativeMailPasswordViewModel(
                new LoginProperties.LoginPropertiesEditor().applyDefaults().buildLoginProperties(),
                SocialConfiguration.ofConfiguration(PassportSocialConfiguration.MAILISH_OTHER), component().getAccountsRetriever(),
                null, component().getSocialAuthReporter(), null, false);
        // Idling runs the view model's start, which posts the request read on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        MailPasswordLoginActivity screen = Robolectric.buildActivity(MailPasswordLoginActivity.class,
                viewModel.getShowActivityEvent().getValue().createIntent(context)).setup().get();

        ((EditText) screen.findViewById(R.id.edit_login)).setText("bob@mail.example");
        ((EditText) screen.findViewById(R.id.edit_password)).setText("wrong");
        screen.findViewById(R.id.button_next).performClick();
        await(() -> screen.findViewById(R.id.text_error).isShown());
        // A wrong password leaves the screen open and shows the incorrect-password message instead
        // of finishing.
        assertEquals(screen.getString(R.string.passport_error_password_incorrect), ((TextView) screen.findViewById(R.id.text_error)).getText().toString());

        ((EditText) screen.findViewById(R.id.edit_password)).setText("mail-secret");
        screen.findViewById(R.id.button_next).performClick();
        // A correct password finishes the screen, and its result code and intent are then passed
        // on.
        await(screen::isFinishing);
        // The screen's result is handed to the view model under request code 103, and idling then
        // lets the view model post the account.
        viewModel.handleResult(103, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        MasterAccount account = viewModel.getResultEvent().getValue();
        assertEquals(server.accountByLogin("bob@mail.example").uid, account.getUid().getValue());
        // No error was posted along with the account.
        assertNull(viewModel.getErrorEvent().getValue());
    }

    @Test
    public void theAddressIsCompletedWithAMailDomainAsItIsTyped() throws Exception {
        MailPasswordLoginActivity screen = Robolectric.buildActivity(MailPasswordLoginActivity.class, MailPasswordLoginActivity.createIntent(context,
                new LoginProperties.LoginPropertiesEditor().applyDefaults().buildLoginProperties(), null)).setup().get();
        EditText login = screen.findViewById(R.id.edit_login);
        login.setText("bob");
        // A name with no @ gets a full domain appended as soon as it is set.
        assertEquals("bob@gmail.com", login.getText().toString());
        login.setText("bob@out");
        // A partial domain after @ is completed to the domain it begins.
        assertEquals("bob@outlook.com", login.getText().toString());
    }
}
