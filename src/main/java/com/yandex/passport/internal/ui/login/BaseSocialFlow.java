/*
 * Chooses and builds the handler for one social provider. createHandler first tries a native
 * route: when native use is allowed and the native helper returns an intent,
 * createHandlerForIntent picks the handler. Otherwise createDefaultHandler picks one. Both choose
 * by the ordinal of the provider type and call one of six abstract factory methods. Subclasses
 * decide what each case builds and may throw for cases they don't support.
 */
package com.yandex.passport.internal.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.auth.social.login.BaseSocialViewModel;
import com.yandex.passport.internal.social.NativeSocialHelper;

public abstract class BaseSocialFlow {

    public final LoginProperties properties;
    public final Context context;
    public final ClientChooser urlFactory;
    public final SocialConfiguration authType;
    public final boolean canUseNative;
    public final MasterAccount masterAccount;
    /** The account already signed in, under the name the handlers' factory reads it by. */
    public final MasterAccount currentAccount;
    public final Bundle extras;

    public BaseSocialFlow(LoginProperties properties, SocialConfiguration authType, ClientChooser urlFactory, Context context, boolean canUseNative, MasterAccount masterAccount, Bundle extras) {
        this.properties = properties;
        this.authType = authType;
        this.urlFactory = urlFactory;
        this.context = context;
        this.canUseNative = canUseNative;
        this.masterAccount = masterAccount;
        this.currentAccount = masterAccount;
        this.extras = extras;
    }

    public BaseSocialViewModel createHandler() {
        // Stays null unless native use is allowed and the base account qualifies; in that case the
        // account's social login is passed to the native helper.
        String uid = null;
        if (canUseNative) {
            MasterAccount masterAccount = this.masterAccount;
            // only an account of type 12 hands its login over to the native provider
            if (!(masterAccount == null || masterAccount.getAccountType() != 12)) {
                uid = this.masterAccount.getSocialLogin();
            }
            Intent intent = NativeSocialHelper.getNativeSocialIntent(this.context, this.authType, uid);
            // A null intent means there is no native route, and the flow falls through to the
            // default handler even when native use is allowed.
            if (intent != null) {
                return createHandlerForIntent(intent);
            }
        }
        return createDefaultHandler();
    }

    public final BaseSocialViewModel createHandlerForIntent(Intent intent) {
        // dispatch on the ordinal of the provider type
        int ordinal = this.authType.getType().ordinal();
        // Ordinal 0 gets the native social handler and ordinal 1 the web view handler, both given
        // the native intent; any other ordinal throws.
        if (ordinal == 0) {
            return createNativeSocialHandler(intent);
        }
        if (ordinal == 1) {
            return createWebViewHandler(intent);
        }
        throw new IllegalStateException(new StringBuilder("Native auth for type ").append(this.authType.getType())
                .append(" not supported").toString());
    }

    public final BaseSocialViewModel createDefaultHandler() {
        // Dispatch uses ordinal positions, so reordering the provider type's constants changes
        // which handler each type gets.
        int ordinal = this.authType.getType().ordinal();
        if (ordinal == 0) {
            // For ordinal 0, isBrowserRequired chooses between the browser handler and the social
            // handler.
            return this.authType.isBrowserRequired() ? createBrowserHandler() : createSocialHandler();
        } else if (ordinal == 1) {
            return createNativeAppHandler();
        } else {
            // Ordinal 2 is handled only on this default path; any other value throws.
            if (ordinal == 2) {
                return createThirdPartyHandler();
            }
            throw new IllegalStateException("Unknown social provider");
        }
    }

    public abstract BaseSocialViewModel createBrowserHandler();

    public abstract BaseSocialViewModel createNativeAppHandler();

    public abstract BaseSocialViewModel createNativeSocialHandler(Intent intent);

    public abstract BaseSocialViewModel createSocialHandler();

    public abstract BaseSocialViewModel createThirdPartyHandler();

    public abstract BaseSocialViewModel createWebViewHandler(Intent intent);
}
