/*
 * Picks the screen for a provider's own sign-in. For a given configuration it returns that
 * screen's intent only when the device and the application can support it, and null otherwise so
 * that the caller signs in on the web. Each case checks its own precondition before building an
 * intent.
 */
package com.yandex.passport.internal.social;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportSocial;
import com.yandex.passport.internal.SocialConfiguration;

/**
 * The provider's own sign-in on the device, where there is one: the Facebook SDK when the
 * application declares a Facebook app id, Google Play services' account picker when the device
 * has them, the VK app when it is installed and the application declares a VK app id.
 */
public final class NativeSocialHelper {
    private NativeSocialHelper() {
    }

    /**
     * The screen that signs in with the provider's own sign-in, or null to sign in on the web.
     *
     * @param loginHint the account the provider should sign in, when known
     */
    @Nullable
    public static Intent getNativeSocialIntent(Context context, SocialConfiguration configuration, @Nullable String loginHint) {
        // Only the provider id decides the case; any other field of the configuration is not read
        // here.
        switch (configuration.getId()) {
            case SOCIAL_FACEBOOK:
                // Facebook is offered only when an app id for it is found for this configuration
                // and context.
                return SocialConfiguration.Companion.getAppId(configuration.getId(), context) != null
                        ? new Intent(context, FbNativeSocialAuthActivity.class) : null;
            case SOCIAL_GOOGLE:
            // Both Google configurations use the same native screen, and both depend on Google
            // Play services being available.
            case MAILISH_GOOGLE:
                return PassportSocial.isGooglePlayServicesAvailable(context)
                        ? GoogleNativeSocialAuthActivity.createIntent(context, loginHint) : null;
            case SOCIAL_VKONTAKTE:
                // A null app id means the VK native path is not offered.
                Integer appId = VkNativeSocialAuthActivity.getAppId(context);
                // The VK app intent is built only to ask the package manager whether some activity
                // can handle it; no activity resolving means no native sign-in.
                return appId != null && VkNativeSocialAuthActivity.createVkAppIntent(appId, "").resolveActivity(context.getPackageManager()) != null
                        ? new Intent(context, VkNativeSocialAuthActivity.class) : null;
            // Every other provider has no native screen and gets null, i.e. web sign-in.
            default:
                return null;
        }
    }
}
