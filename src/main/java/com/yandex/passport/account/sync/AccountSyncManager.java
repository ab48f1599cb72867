/*
 * Runs account operations for an account picked by Uid. Each method that needs the account looks
 * it up in a fresh snapshot from accountsRetriever and throws PassportAccountNotFoundException
 * when it is absent, then picks the backend or frontend client for the environment. The profile
 * update, limited sync and avatar upload end by forcing accountSynchronizer to refresh the local
 * account, while fetchPersonProfile only reads. The auth-URL methods share getAuthUrlResult, which
 * gets a track from the backend that a frontend client turns into a Uri;
 * createAuthUrlFromProperties, also reached from createAccountManagementUrl, reports each outcome
 * through eventReporter. Sync timestamps per uid are kept in preferencesHelper, and avatar bytes
 * pass through the nested AvatarCompressor before upload.
 */
package com.yandex.passport.account.sync;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.yandex.passport.R;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportSyncLimitExceededException;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.authbyqr.AuthUrlProperties;
import com.yandex.passport.internal.authbyqr.PersonProfile;
import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.internal.network.parser.BackendClient;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.network.parser.FrontendClient;
import com.yandex.passport.internal.arguments.AuthUrlResult;
import com.yandex.passport.internal.storage.PreferencesHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public final class AccountSyncManager {
    /**
     * Shared compressor instance; uploadAvatar passes it to the static compress, which only
     * forwards to scaleAndCompress.
     */
    public static final AvatarCompressor Companion = new AvatarCompressor(null);
    public final AccountsRetriever accountsRetriever;
    public final AccountSynchronizer accountSynchronizer;
    public final Clock clock;
    public final ClientChooser clientChooser;
    public final Context context;
    public final ContextUtils contextUtils;
    public final EventReporter eventReporter;
    /**
     * Used here only to invalidate a master token after the backend demands authorization.
     */
    public final AccountRemover accountsUpdater;
    public final PreferencesHelper preferencesHelper;

    public AccountSyncManager(Context context, AccountsRetriever accountsRetriever, ClientChooser clientChooser, AccountSynchronizer accountSynchronizer, PreferencesHelper preferencesHelper, Clock clock, ContextUtils contextUtils, AccountRemover accountsUpdater, EventReporter eventReporter) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accountsRetriever, "accountsRetriever");
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(accountSynchronizer, "accountSynchronizer");
        Intrinsics.checkNotNullParameter(preferencesHelper, "preferencesHelper");
        Intrinsics.checkNotNullParameter(clock, "clock");
        Intrinsics.checkNotNullParameter(contextUtils, "contextUtils");
        Intrinsics.checkNotNullParameter(accountsUpdater, "accountsUpdater");
        Intrinsics.checkNotNullParameter(eventReporter, "eventReporter");
        this.context = context;
        this.accountsRetriever = accountsRetriever;
        this.clientChooser = clientChooser;
        this.accountSynchronizer = accountSynchronizer;
        this.preferencesHelper = preferencesHelper;
        this.clock = clock;
        this.contextUtils = contextUtils;
        this.accountsUpdater = accountsUpdater;
        this.eventReporter = eventReporter;
    }

    /**
     * Sends the profile to the backend with a track id obtained from the account's master token,
     * then forces a sync so the local account picks up the change; if the backend call throws,
     * nothing is synced.
     */
    public final void updatePersonProfile(Uid uid, PersonProfile personProfile) throws PassportAccountNotFoundException, AuthorizationRequiredException, IOException, JSONException, ErrorException {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(personProfile, "personProfile");
        MasterAccount masterAccount = this.accountsRetriever.retrieve().getMasterAccount(uid);
        if (masterAccount != null) {
            Intrinsics.checkNotNullExpressionValue(masterAccount, "accountsSnapshot.getMast…untNotFoundException(uid)");
            BackendClient backendClient = this.clientChooser.getBackendClient(masterAccount.getUid().getEnvironment());
            Intrinsics.checkNotNullExpressionValue(backendClient, "clientChooser.getBackend…rAccount.uid.environment)");
            backendClient.updatePersonProfile(backendClient.getMasterTokenTrackId(masterAccount.getMasterToken()), masterAccount.getMasterToken(), personProfile);
            this.accountSynchronizer.synchronize(masterAccount.getAccount(), true);
            return;
        }
        throw new PassportAccountNotFoundException(uid);
    }

    /**
     * Allows at most a resource-configured number of syncs per uid within a sliding window of
     * resource-configured hours, using the timestamps stored in preferences.
     */
    public final void syncAccountWithLimit(Uid uid) throws PassportAccountNotFoundException, AuthorizationRequiredException, IOException, JSONException, ErrorException, PassportSyncLimitExceededException {
        Intrinsics.checkNotNullParameter(uid, "uid");
        // Both limits are integer resources; the hours are converted to milliseconds so they can
        // be compared with clock time.
        int integer = this.context.getResources().getInteger(R.integer.passport_sync_limit_durations_hours);
        long millis = TimeUnit.HOURS.toMillis((long) integer);
        int integer2 = this.context.getResources().getInteger(R.integer.passport_sync_limit_count);
        long now = this.clock.currentTimeMillis();
        Iterable iterable = this.preferencesHelper.getSyncTimestamps(uid);
        // Only syncs made within the limit window count towards the limit
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            // The comparison is strict, so a sync exactly one window old no longer counts. Example
            // with a 24 h window and limit 3: stored times now-30h, now-2h and now-1h keep only
            // the last two, and 2 < 3 lets the sync proceed.
            if (now - ((Number) next).longValue() < millis) {
                arrayList.add(next);
            }
        }
        if (arrayList.size() < integer2) {
            Long valueOf = Long.valueOf(now);
            Intrinsics.checkNotNullParameter(arrayList, "$this$plus");
            ArrayList arrayList2 = new ArrayList(arrayList.size() + 1);
            arrayList2.addAll(arrayList);
            arrayList2.add(valueOf);
            // The filtered list plus now replaces the stored list, so expired timestamps are
            // pruned here; in the example the new list is now-2h, now-1h, now. The slot is
            // recorded before the account lookup and the sync, so a missing account or a failing
            // sync still uses it.
            this.preferencesHelper.setSyncTimestamps(uid, arrayList2);
            MasterAccount masterAccount = this.accountsRetriever.retrieve().getMasterAccount(uid);
            if (masterAccount != null) {
                Intrinsics.checkNotNullExpressionValue(masterAccount, "accountsSnapshot.getMast…untNotFoundException(uid)");
                this.accountSynchronizer.synchronize(masterAccount.getAccount(), true);
                return;
            }
            throw new PassportAccountNotFoundException(uid);
        }
        // Reached when the window already holds the limit, e.g. three recent syncs with limit 3;
        // nothing is stored or synced.
        throw new PassportSyncLimitExceededException();
    }

    /**
     * Read-only: fetches the profile with the master token, asking for display names and social
     * profiles only as the flags request, and triggers no sync.
     */
    public final PersonProfile fetchPersonProfile(Uid uid, boolean needDisplayNames, boolean needSocialProfiles) throws PassportAccountNotFoundException, AuthorizationRequiredException, IOException, JSONException, ErrorException {
        Intrinsics.checkNotNullParameter(uid, "uid");
        MasterAccount masterAccount = this.accountsRetriever.retrieve().getMasterAccount(uid);
        if (masterAccount != null) {
            Intrinsics.checkNotNullExpressionValue(masterAccount, "accountsRetriever.retrie…untNotFoundException(uid)");
            BackendClient backendClient = this.clientChooser.getBackendClient(masterAccount.getUid().getEnvironment());
            Intrinsics.checkNotNullExpressionValue(backendClient, "clientChooser.getBackend…rAccount.uid.environment)");
            return backendClient.getPersonProfile(masterAccount.getMasterToken(), needDisplayNames, needSocialProfiles);
        }
        throw new PassportAccountNotFoundException(uid);
    }

    /**
     * Reads the image behind a content Uri, compresses it, uploads it with the master token and
     * then forces a sync.
     */
    public final void uploadAvatar(Uid uid, Uri uri) throws PassportAccountNotFoundException, AuthorizationRequiredException, IOException, JSONException, ErrorException {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(uri, "uri");
        MasterAccount masterAccount = this.accountsRetriever.retrieve().getMasterAccount(uid);
        if (masterAccount != null) {
            Intrinsics.checkNotNullExpressionValue(masterAccount, "accountsSnapshot.getMast…untNotFoundException(uid)");
            BackendClient backendClient = this.clientChooser.getBackendClient(masterAccount.getUid().getEnvironment());
            Intrinsics.checkNotNullExpressionValue(backendClient, "clientChooser.getBackend…rAccount.uid.environment)");
            SecurityException e = null;
            try {
                InputStream openInputStream = this.context.getContentResolver().openInputStream(uri);
                // A resolver that yields no stream fails with IOException before any upload; that
                // IOException is not caught by the SecurityException handler below.
                if (openInputStream == null) {
                    throw new IOException("Illegal uri");
                }
                try {
                    MasterToken masterToken = masterAccount.getMasterToken();
                    Intrinsics.checkNotNullExpressionValue(openInputStream, "it");
                    backendClient.uploadAvatar(masterToken, AvatarCompressor.compress(Companion, kotlin.io.ByteStreamsKt.readBytes(openInputStream)));
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        kotlin.io.CloseableKt.closeFinally(openInputStream, th);
                        throw th2;
                    }
                }
                kotlin.io.CloseableKt.closeFinally(openInputStream, null);
            } catch (SecurityException e2) {
                e = e2;
            }
            if (e == null) {
                this.accountSynchronizer.synchronize(masterAccount.getAccount(), true);
                return;
            }
            throw new IOException(e);
        }
        throw new PassportAccountNotFoundException(uid);
    }

    public final Uri createAuthUrlFromProperties(AuthUrlProperties authUrlProperties) throws AuthorizationRequiredException, IOException, PassportAccountNotFoundException, JSONException, ErrorException {
        Intrinsics.checkNotNullParameter(authUrlProperties, "properties");
        Uri uri = null;
        Exception exc = null;
        try {
            // A failure from the track request or from building the URL is held instead of thrown,
            // so the report below runs once on success and once on failure. The analytics entry
            // looked up here is forwarded to the backend with the return URL.
            AuthUrlResult authUrlResult = getAuthUrlResult(authUrlProperties.getUid(), authUrlProperties.getReturnUrl(), (String) authUrlProperties.getAnalyticsParams().get("yandexuid"));
            uri = this.clientChooser.getFrontendClient(authUrlProperties.getUid().getEnvironment()).getAuthUrl(authUrlResult.getTrackId(), authUrlProperties.getTld());
        } catch (Exception e) {
            exc = e;
        }
        // A null exc tells eventReporter the URL was built.
        this.eventReporter.reportAuthUrl(authUrlProperties.getUid(), authUrlProperties.getAnalyticsParams(), exc);
        if (exc == null) {
            Intrinsics.checkNotNull(uri);
            return uri;
        }
        // Rethrows the captured exception as it was, with its original checked type and without
        // wrapping.
        throw sneakyThrow(exc);
    }

    /**
     * The page signed in with the account, or the page as it is when the account cannot sign it in
     * (then the page asks the user to sign in).
     */
    public final Uri getAuthorizedUrl(Uid uid, String url) {
        // Catches every Exception from createFrontendUrl, including a missing account, a rejected
        // token or a null host, so callers never see a failure.
        try {
            return createFrontendUrl(uid, url);
        } catch (Exception e) {
            return Uri.parse(url);
        }
    }

    /**
     * Unlike createAuthUrlFromProperties, this passes no analytics value, builds the URL on the
     * host the backend returned and reports nothing.
     */
    public final Uri createFrontendUrl(Uid uid, String returnUrl) throws AuthorizationRequiredException, IOException, PassportAccountNotFoundException, JSONException, ErrorException {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(returnUrl, "returnUrl");
        AuthUrlResult authUrlResult = getAuthUrlResult(uid, returnUrl, null);
        if (authUrlResult.getHost() != null) {
            Uri uri = this.clientChooser.getFrontendClient(uid.getEnvironment()).getAuthUrlForHost(authUrlResult.getTrackId(), authUrlResult.getHost());
            Intrinsics.checkNotNullExpressionValue(uri, "clientChooser.getFronten…ckId, authUrlResult.host)");
            return uri;
        }
        // This path needs the backend to return a host; without one no URL is built.
        throw new ErrorException("authUrlResult.host == null");
    }

    /**
     * Shared step of both URL builders: asks the backend client for the uid's environment for a
     * track bound to returnUrl and the master token; yandexUid may be null, as createFrontendUrl
     * passes it.
     */
    public final AuthUrlResult getAuthUrlResult(Uid uid, String returnUrl, String yandexUid) throws AuthorizationRequiredException, IOException, PassportAccountNotFoundException, JSONException, ErrorException {
        MasterAccount masterAccount = this.accountsRetriever.retrieve().getMasterAccount(uid);
        if (masterAccount != null) {
            Intrinsics.checkNotNullExpressionValue(masterAccount, "accountsRetriever.retrie…untNotFoundException(uid)");
            try {
                return this.clientChooser.getBackendClient(uid.getEnvironment()).getAuthUrl(returnUrl, masterAccount.getMasterToken(), yandexUid);
            } catch (AuthorizationRequiredException e) {
                // The rejected account is handed to accountsUpdater to invalidate its master token
                // before the caller sees the same exception.
                this.accountsUpdater.invalidateMasterToken(masterAccount);
                throw e;
            }
        } else {
            throw new PassportAccountNotFoundException(uid);
        }
    }

    /**
     * Builds properties from the uid, the frontend's account-management URL as return URL and the
     * top-level domain for the UI locale, then goes through createAuthUrlFromProperties, so this
     * outcome is reported too.
     */
    public final Uri createAccountManagementUrl(Uid uid) throws AuthorizationRequiredException, IOException, PassportAccountNotFoundException, JSONException, ErrorException {
        Intrinsics.checkNotNullParameter(uid, "uid");
        FrontendClient frontendClient = this.clientChooser.getFrontendClient(uid.getEnvironment());
        Intrinsics.checkNotNullExpressionValue(frontendClient, "clientChooser.getFrontendClient(uid.environment)");
        String tld = frontendClient.getTld(this.contextUtils.getUiLocale());
        Intrinsics.checkNotNullExpressionValue(tld, "frontendClient.getTld(contextUtils.uiLocale)");
        AuthUrlProperties.Builder builder = new AuthUrlProperties.Builder().setUid(uid);
        String accountManagementUrl = frontendClient.getAccountManagementUrl();
        Intrinsics.checkNotNullExpressionValue(accountManagementUrl, "frontendClient.accountManagementUrl");
        return createAuthUrlFromProperties(builder.setReturnUrl(accountManagementUrl).setTld(tld).build());
    }

    // Rethrows the given throwable as is, without declaring or wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original throwable is
        // thrown; the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Stateless; the constructor marker argument is ignored.
     */
    public static final class AvatarCompressor {
        public AvatarCompressor(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
        }

        public static final byte[] compress(AvatarCompressor avatarCompressor, byte[] bArr) {
            return avatarCompressor.scaleAndCompress(bArr);
        }

        // Images over 7 MiB are downscaled so that their longer side is 1000 px, then re-encoded as JPEG
        public final byte[] scaleAndCompress(byte[] bArr) {
            // Bytes that are not a decodable image give null here, which the null checks below
            // turn into an exception before any scaling or upload.
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
            Bitmap scaledBitmap;
            // The test is on encoded byte length, not pixel size, so a large file with small
            // dimensions is still resized to 1000 px on its longer side.
            if (bArr.length > 7340032) {
                Intrinsics.checkNotNullExpressionValue(decodeByteArray, "bitmap");
                int width = decodeByteArray.getWidth();
                int height = decodeByteArray.getHeight();
                int newWidth = 1000;
                int newHeight;
                // Landscape keeps width 1000: 4000x3000 gives height 1000/4000*3000 = 750.
                // Otherwise height is 1000: 3000x4000 gives width 750, and a square 2000x2000
                // gives 1000x1000. The float result is truncated to int.
                if (width > height) {
                    newHeight = (int) ((float) 1000 / decodeByteArray.getWidth() * decodeByteArray.getHeight());
                } else {
                    newWidth = (int) ((float) 1000 / decodeByteArray.getHeight() * decodeByteArray.getWidth());
                    newHeight = 1000;
                }
                // The false flag turns off filtering while scaling.
                scaledBitmap = Bitmap.createScaledBitmap(decodeByteArray, newWidth, newHeight, false);
                Intrinsics.checkNotNullExpressionValue(scaledBitmap, "Bitmap.createScaledBitma…wWidth, newHeight, false)");
            } else {
                Intrinsics.checkNotNullExpressionValue(decodeByteArray, "bitmap");
                scaledBitmap = decodeByteArray;
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            byte[] result;
            try {
                // JPEG at quality 85 is written whether or not the image was scaled, so small
                // images are re-encoded too. Both bitmaps are recycled only after compress has
                // read their pixels; without scaling they are the same object.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
                decodeByteArray.recycle();
                scaledBitmap.recycle();
                result = stream.toByteArray();
                Intrinsics.checkNotNullExpressionValue(result, "it.toByteArray()");
            } catch (Throwable th) {
                kotlin.io.CloseableKt.closeFinally(stream, th);
                throw th;
            }
            kotlin.io.CloseableKt.closeFinally(stream, null);
            return result;
        }
    }
}
