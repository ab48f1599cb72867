/*
 * Picks a browser package for opening web pages and builds the intents used to show pages in and
 * out of the app. findDefaultBrowserPackage first checks whether the system default handler for a
 * VIEW of an https URL is one of the KnownBrowser packages, and otherwise scans every handler and
 * keeps the highest-ranked known one. The browser-intent methods route through
 * SocialBrowserActivity.createIntent, and getRedirectUrl builds the app-specific callback address.
 * Every PackageManager query uses the same getBrowserFlags value, so resolution and listing see
 * the same set of handlers.
 */
package com.yandex.passport.core.ui.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.yandex.passport.internal.ui.browser.SocialBrowserActivity;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserUtils {
    /**
     * Shared instance through which the static findDefaultBrowserPackage reaches the instance
     * method getBrowserFlags.
     */
    public static final BrowserUtils INSTANCE = new BrowserUtils();

    /**
     * Declaration order is the preference ranking, because findDefaultBrowserPackage keeps the
     * match with the lowest ordinal; reordering constants changes which installed browser wins.
     */
    public enum KnownBrowser {
        YA_BRO("com.yandex.browser"),
        YA_BRO_BETA("com.yandex.browser.beta"),
        YA_BRO_ALPHA("com.yandex.browser.alpha"),
        CHROME("com.android.chrome"),
        CHROME_BETA("com.android.chrome.beta"),
        CHROME_DEV("com.android.chrome.dev");

        public final String packageName;

        KnownBrowser(String str) {
            this.packageName = str;
        }

        public final String getPackageName() {
            return this.packageName;
        }
    }

    /**
     * Returns the package of a known browser, or null when no known browser handles https links.
     * The system default handler takes priority, and the enum order decides only when the default
     * is not a known browser.
     */
    public static final String findDefaultBrowserPackage(PackageManager packageManager) {
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        Uri parse = Uri.parse("https://passport.example/");
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        BrowserUtils browserUtils = INSTANCE;
        int browserFlags = browserUtils.getBrowserFlags();
        ResolveInfo resolveActivity = packageManager.resolveActivity(intent, browserFlags);
        // A null resolution, or a default that is not a known browser, falls through to the full
        // scan below.
        if (resolveActivity != null) {
            String str = resolveActivity.activityInfo.packageName;
            KnownBrowser[] values = KnownBrowser.values();
            // The bound 6 equals the number of KnownBrowser constants, so every known package is
            // compared; a new constant would also need this bound and the one below raised.
            for (int i = 0; i < 6; i++) {
                if (TextUtils.equals(str, values[i].getPackageName())) {
                    return str;
                }
            }
        }
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, browserFlags);
        Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "packageManager.queryInte\u2026          flags\n        )");
        KnownBrowser knownBrowser = null;
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            KnownBrowser[] values2 = KnownBrowser.values();
            for (int i2 = 0; i2 < 6; i2++) {
                KnownBrowser knownBrowser2 = values2[i2];
                // Keeps the lowest-ordinal match across all handlers. For example, with handlers
                // for com.android.chrome (ordinal 3) and com.yandex.browser.beta (ordinal 1), the
                // result is the beta package.
                if (Intrinsics.areEqual(resolveInfo.activityInfo.packageName, knownBrowser2.getPackageName()) && (knownBrowser == null || knownBrowser.ordinal() > knownBrowser2.ordinal())) {
                    knownBrowser = knownBrowser2;
                }
            }
        }
        if (knownBrowser != null) {
            return knownBrowser.getPackageName();
        }
        return null;
    }

    public final int getBrowserFlags() {
        // MATCH_DEFAULT_ONLY | MATCH_ALL
        return 196608;
    }

    /**
     * Succeeds for any activity that handles a VIEW of the given URL, not only the KnownBrowser
     * packages.
     */
    public final ResolveInfo resolveBrowser(PackageManager packageManager, String str) {
        Uri parse = Uri.parse(str);
        return packageManager.resolveActivity(new Intent("android.intent.action.VIEW", parse), getBrowserFlags());
    }

    public static final Intent createBrowserIntent(Context context, Uri uri) {
        // Mask 4 marks the third argument as defaulted, so createBrowserIntent$default replaces it
        // with null and no target package is passed.
        return createBrowserIntent$default(context, uri, null, 4, null);
    }

    public static final Intent createBrowserIntent(Context context, Uri uri, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intent createIntent = SocialBrowserActivity.createIntent(context, uri, str);
        Intrinsics.checkNotNullExpressionValue(createIntent, "SocialBrowserActivity.cr\u2026, uri, targetPackageName)");
        return createIntent;
    }

    public static Intent createBrowserIntent$default(Context context, Uri uri, String str, int i, Object obj) {
        if ((i & 4) != 0) {
            str = null;
        }
        return createBrowserIntent(context, uri, str);
    }

    public static final String getRedirectUrl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String format = String.format("%s.%s://%s/", Arrays.copyOf(new Object[]{context.getPackageName(), "passport", "social"}, 3));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        return format;
    }

    /**
     * True whenever resolveBrowser finds any handler for the URL.
     */
    public final boolean isBrowserAvailable(PackageManager packageManager, String str) {
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        Intrinsics.checkNotNullParameter(str, "url");
        return resolveBrowser(packageManager, str) != null;
    }

    /**
     * The intent names no package and uses no chooser, so the system picks the handler; if nothing
     * can handle the URL, startActivity throws ActivityNotFoundException.
     */
    public final void openUrl(Activity activity, String str) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(str, "url");
        Uri parse = Uri.parse(str);
        activity.startActivity(new Intent("android.intent.action.VIEW", parse));
    }
}
