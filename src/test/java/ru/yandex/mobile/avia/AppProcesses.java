/*
 * Replaces Instrumentation's application-creation step so that providers declared for another
 * process are brought up first, with their own application object. The loop over the package's
 * providers creates that second application lazily, on the first provider outside the main
 * process. Each such provider is attached to it and registered with the content resolver. The
 * second application's onCreate then runs, a shared static is reset, and the main application's
 * onCreate runs last.
 */
package ru.yandex.mobile.avia;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.yandex.passport.internal.provider.InternalProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The host's part for the app's second process, which Robolectric does not run: the accounts
 * library's ":passport" process (its providers, and its screens and services in the manifest).
 * Before the main process's application is created, the host brings that process up as Android
 * does: a new application object, the process's providers created and published, then the
 * application's onCreate. Both run in this one JVM, so the main process's application, created
 * next, sets the statics they share to its own, and the provider's flag of "this is the library's
 * process" keeps the main process's value (false).
 */
@Implements(Instrumentation.class)
public class AppProcesses extends ShadowInstrumentation {

    @Implementation
    protected void callApplicationOnCreate(Application application) throws Exception {
        // Stays null when every provider is in the main process; then only the main onCreate runs.
        Application second = null;
        ProviderInfo[] providers = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers) {
            // Providers of the main process are left to Robolectric.
            if (info.processName.equals(application.getApplicationInfo().processName)) {
                continue;
            }
            if (second == null) {
                // A fresh instance of the same application class, attached to the main
                // application's base context.
                second = application.getClass().getDeclaredConstructor().newInstance();
                ((ShadowApplication) Shadow.extract(second)).callAttach(application.getBaseContext());
            }
            ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
            // attachInfo gives the provider the second application as its context and runs the
            // provider's onCreate before it is registered.
            provider.attachInfo(second, info);
            ShadowContentResolver.registerProviderInternal(info.authority, provider);
        }
        if (second != null) {
            second.onCreate();
            // Reset after the second application's onCreate, so later reads of this static get the
            // main process's value.
            InternalProvider.inPassportProcess = false;
        }
        // Runs last, so statics this onCreate sets overwrite those the second application set.
        application.onCreate();
    }
}
