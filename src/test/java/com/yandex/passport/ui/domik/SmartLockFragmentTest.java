/*
 * Drives the login screens under Robolectric with the dialog controller swapped for one backed by
 * an in-memory map. A test fills the map to have a login offered, or reads it afterwards to see
 * what a sign-in saved. The setup hook replaces the provider on the shared component before each
 * test. startLogin then builds the activity, enter types into a field once it is shown and presses
 * next, and the assertions read the field or the map.
 */
package com.yandex.passport.ui.domik;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.yandex.passport.R;
import com.yandex.passport.api.Passport;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.internal.AccountFilter;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.dialog.DialogController;
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The login screens read the login the device's password store keeps, and save the password of a
 * sign-in to it.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartLockFragmentTest extends LoginScreensTestBase {
    /** The device's password store, as Google Play services keep it. */
    private final Map<String, String> store = new LinkedHashMap<>();

    /**
     * Runs before each test, so every activity built afterwards gets a controller whose calls all
     * reach this test's map; the provider sits on the shared component, which is how the screens
     * find it.
     */
    @Before
    public void useTheStore() {
        ((PassportComponent) DaggerWrapper.getComponent()).dialogControllerProvider = () -> new DialogController() {
            // Connecting and disconnecting do nothing, because the map needs no connection.
            public void connect(@NonNull FragmentActivity activity, @NonNull Listener listener) {
            }

            public void disconnect(@NonNull FragmentActivity activity, @NonNull Listener listener) {
            }

            public void requestCredentials(@NonNull FragmentActivity activity, @NonNull Listener listener) {
                // An empty map reports a failed read, the case the screens meet when no login is
                // kept.
                if (store.isEmpty()) {
                    listener.onCredentialsReadFailed("nothing kept");
                } else {
                    // Only the first entry is offered; a LinkedHashMap keeps insertion order, so
                    // this is the first login put.
                    Map.Entry<String, String> kept = store.entrySet().iterator().next();
                    listener.onCredentialsRetrieved(new SavedCredentials(kept.getKey(), kept.getValue(), null), false);
                }
            }

            public void saveCredentials(@NonNull FragmentActivity activity, @NonNull Listener listener, @NonNull SavedCredentials credentials) {
                // A login already kept has its password overwritten, and every save is reported as
                // successful.
                store.put(credentials.getLogin(), credentials.getPassword());
                listener.onCredentialsSaved(true);
            }

            public void delete(@NonNull String login) {
                // Removing a login the map lacks changes nothing.
                store.remove(login);
            }

            // Activity results are ignored, since this controller opens no dialog that could
            // return one.
            public void handleActivityResult(@NonNull Listener listener, int requestCode, int resultCode, @Nullable Intent data) {
            }
        };
    }

    private DomikActivity startLogin() throws InterruptedException {
        // Only production-environment accounts, without social ones; startRouter turns the
        // properties into the intent the activity starts with.
        LoginProperties properties = new LoginProperties.LoginPropertiesEditor().setAccountFilter(new AccountFilter.Builder()
                .setPrimaryEnvironment(Passport.PASSPORT_ENVIRONMENT_PRODUCTION).excludeSocialAccounts().build()).build();
        return Robolectric.buildActivity(DomikActivity.class, startRouter(properties)).setup().get();
    }

    private static void enter(DomikActivity activity, int id, String text) throws InterruptedException {
        // Waits for the field to exist and be visible, since its screen may appear only after
        // earlier work on the main thread.
        await(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        ((EditText) activity.findViewById(id)).setText(text);
        // Next submits what was typed and moves to the following step.
        activity.findViewById(R.id.button_next).performClick();
    }

    @Test
    public void keptLoginIsOffered() throws Exception {
        // The map holds this one entry before the activity starts, so the first read returns it.
        store.put("traveller", "secret-1");
        DomikActivity domik = startLogin();
        await(() -> domik.findViewById(R.id.edit_login) != null && domik.findViewById(R.id.edit_login).isShown());
        assertEquals("traveller", ((EditText) domik.findViewById(R.id.edit_login)).getText().toString());
    }

    @Test
    public void passwordOfASignInIsKept() throws Exception {
        // The server account's uid is kept to check that the result is this account.
        long uid = server.addAccount("traveller", "secret-1", null, "First", "Last").uid;
        DomikActivity domik = startLogin();
        enter(domik, R.id.edit_login, "traveller");
        enter(domik, R.id.edit_password, "secret-1");
        assertEquals(uid, resultUid(domik));
        // The sign-in saved the typed password under the typed login.
        assertEquals("secret-1", store.get("traveller"));
    }
}
