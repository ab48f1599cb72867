package com.yandex.passport.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;

import com.yandex.passport.SdkGraph;
import com.yandex.passport.account.sync.SessionData;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.sso.sync.SsoAccountsSyncHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * Accounts are shared only with an application whose published certificate the trusted
 * certificate issued and that is signed with it.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoAccountsBinderTest {
    /** Issued by the trusted certificate of res/values/strings_passport_sso.xml. */
    private static final String CERTIFICATE = "MIIBSDCB7wIUOp+lZpf0W9jNwmZxwBnmxEHVJ1MwCgYIKoZIzj0EAwIwLTErMCkGA1UEAwwiQWNjb3VudHMgU1NPIHRydXN0ZWQgQ0EgKHN0YW5kLWluKTAgFw0yNjEyMTQyMTUwMzlaGA8yMTI2MTEyMDIxNTAzOVowHzEdMBsGA1UEAwwUU1NPIHRlc3QgYXBwbGljYXRpb24wWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAATGXi7Lcb3j41ggEdFUDqTGVvxgIT9wqeGm6q1zuOGswWba3TQUR50saJpdSBcJPVC1KXZ5yKZxRRi6vu+rjW5pMAoGCCqGSM49BAMCA0gAMEUCIQCqaQf7od6OSHNzAKCuodHsTvvJDkzFjFwOV0nFnZxNRgIgAaQrFWONlkLpieeF9bjMYHtzD6Fg4vvHbAEYuiuxHco=";

    private void install(SdkGraph graph, String packageName, byte[] signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{new Signature(signature)};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.yandex.passport.SSO.CERT", CERTIFICATE);
        shadowOf(graph.context.getPackageManager()).installPackage(info);
    }

    @Test
    public void accountsPassToATrustedPackageAndAreRefusedToAnother() throws Exception {
        SdkGraph graph = new SdkGraph();
        MasterAccount alice = graph.signIn("alice");
        SsoAccountsSyncHelper helper = new SsoAccountsSyncHelper(null, null, graph.accountSyncer,
                new SessionData(graph.preferencesStorage, graph.clock), new SsoSession(graph.context, graph.eventReporter),
                new AccountSharingPolicy(graph.properties, graph.experimentsSchema), graph.eventReporter);
        SsoAccountsBinder binder = new SsoAccountsBinder(new SsoPackageChecker(graph.context, graph.eventReporter), helper);
        install(graph, "com.example.trusted", Base64.decode(CERTIFICATE, Base64.DEFAULT));
        // publishes the same certificate, but is signed with another
        install(graph, "com.example.copycat", "another".getBytes());

        binder.checkCallingPackage("com.example.trusted");
        List<SsoAccount> given = SsoAccount.Companion.fromBundle(binder.getAccounts());
        assertEquals(alice.getMasterToken(), given.get(0).accountRow.toAccountInfo().getMasterToken());
        try {
            binder.checkCallingPackage("com.example.copycat");
            fail();
        } catch (SecurityException expected) {
        }

        // a newer copy the trusted application shares back is kept
        graph.accountRemover.removeAccount(alice);
        SsoAccount shared = new SsoAccount(given.get(0).accountRow, given.get(0).timestamp + 1);
        binder.insertAccounts(Collections.singletonList(shared), "com.example.trusted");
        assertNotNull(graph.accountsRetriever.retrieve().getMasterAccount(alice.getUid()));
        graph.server.stop();
    }
}
