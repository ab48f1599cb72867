/*
 * Sends a bind-phone SMS and confirms the code through the backend client chosen for the account's
 * environment. sendSms reuses the track's id or asks the server for one from the account's master
 * token. verifySms needs a track that already holds the track id from sendSms's result. All
 * network and parse failures are thrown to the caller.
 */
package com.yandex.passport.internal.ui.bind;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.internal.ui.bindphone.BindPhoneTrack;

import org.json.JSONException;

import java.io.IOException;
import java.util.Locale;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.parser.BackendClient;
import com.yandex.passport.internal.network.parser.ClientChooser;

/**
 * What the bind-phone screens bind a phone to an account with.
 */
public class BindPhoneProvider {

    /**
     * Chooses a backend client per environment. Both calls pick it from the uid of the track's
     * account.
     */
    @NonNull public final ClientChooser clientChooser;
    @NonNull public final AccountsRetriever accountsRetriever;
    @NonNull public final AccountRemover accountRemover;

    public BindPhoneProvider(@NonNull final ClientChooser clientChooser, @NonNull final AccountsRetriever accountsRetriever,
                             @NonNull final AccountRemover accountRemover) {
        this.clientChooser = clientChooser;
        this.accountsRetriever = accountsRetriever;
        this.accountRemover = accountRemover;
    }

    /**
     * Sends the code to the phone of the track, on a track the server starts for the account the
     * first time; the server answers with the track and how soon a new code may go.
     */
    @NonNull
    public PhoneConfirmationResult.BindPhoneConfirmationResult sendSms(@NonNull final BindPhoneTrack track)
            throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        final MasterAccount account = track.masterAccount;
        // The language and country sent with the request are those of the device's default locale
        // at the time of the call.
        final Locale locale = Locale.getDefault();
        final BackendClient client = clientChooser.getBackendClient(account.getUid().getEnvironment());
        // The server provides a track id only when the track has none. A second send on the same
        // track reuses the stored id.
        final String trackId = track.getTrackId() != null ? track.getTrackId() : client.getMasterTokenTrackId(account.getMasterToken());
        return client.bindPhoneSubmit(account.getMasterToken(), track.getPhone(), locale.getLanguage(), locale.getCountry(), trackId);
    }

    @NonNull
    public PhoneConfirmationResult resendSms(@NonNull final BindPhoneTrack track)
            throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        // Resending is the same request as the first send. The narrower result type is widened to
        // PhoneConfirmationResult.
        return sendSms(track);
    }

    /**
     * Binds the phone with the code it got.
     */
    public void verifySms(@NonNull final BindPhoneTrack track, @NonNull final String code)
            throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        final MasterAccount account = track.masterAccount;
        // The track id here comes straight from the track and is not fetched, so the track must
        // have been updated with the id that sendSms returned.
        clientChooser.getBackendClient(account.getUid().getEnvironment()).confirmTrack(account.getMasterToken(),
                track.getTrackId(), code);
    }
}
