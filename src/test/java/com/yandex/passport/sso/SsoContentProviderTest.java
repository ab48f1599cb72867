/*
 * Checks who may read the account sharing session. install adds a package to Robolectric's package
 * manager with the given signing bytes and the certificate in its metadata, and maps a uid to it;
 * ShadowBinder.setCallingUid then makes the session see that uid as its caller. A package signed
 * with the published certificate receives the signed-in account. A package signed otherwise, or
 * one publishing no metadata, gets a SecurityException. Accounts the trusted package inserts with
 * a later timestamp are stored again.
 */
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

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBinder;

import java.util.Collections;
import java.util.List;

/**
 * Another application calls this one's account sharing provider: accounts pass only to an
 * application whose published certificate the trusted certificate issued and that is signed with it.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoContentProviderTest extends LoginScreensTestBase {
    /** Issued by the trusted certificate of res/values/strings_passport_sso.xml. */
    private static final String CERTIFICATE = "MIIBSDCB7wIUOp+lZpf0W9jNwmZxwBnmxEHVJ1MwCgYIKoZIzj0EAwIwLTErMCkGA1UEAwwiQWNjb3VudHMgU1NPIHRydXN0ZWQgQ0EgKHN0YW5kLWluKTAgFw0yNjEyMTQyMTUwMzlaGA8yMTI2MTEyMDIxNTAzOVowHzEdMBsGA1UEAwwUU1NPIHRlc3QgYXBwbGljYXRpb24wWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAATGXi7Lcb3j41ggEdFUDqTGVvxgIT9wqeGm6q1zuOGswWba3TQUR50saJpdSBcJPVC1KXZ5yKZxRRi6vu+rjW5pMAoGCCqGSM49BAMCA0gAMEUCIQCqaQf7od6OSHNzAKCuodHsTvvJDkzFjFwOV0nFnZxNRgIgAaQrFWONlkLpieeF9bjMYHtzD6Fg4vvHbAEYuiuxHco=";

    /**
     * Every package installed this way publishes the same certificate; only the signature bytes
     * differ between callers.
     */
    private void install(String packageName, int uid, byte[] signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{new Signature(signature)};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.metaData = new Bundle();
        // The certificate goes into the metadata as its Base64 text.
        info.applicationInfo.metaData.putString("com.yandex.passport.SSO.CERT", CERTIFICATE);
        shadowOf(context.getPackageManager()).installPackage(info);
        // Binding the uid to the package lets the session resolve the calling uid to this
        // package's signatures and metadata.
        shadowOf(context.getPackageManager()).setPackagesForUid(uid, packageName);
    }

    @Test
    public void accountsPassToATrustedPackageAndAreRefusedToAnother() throws Exception {
        MasterAccount alice = signedIn("alice");
        SsoSession session = component().getSsoAccountsSyncHelper().ssoSession;
        String here = context.getPackageName();
        // The signature is the decoded certificate itself, so the signing certificate matches the
        // published one.
        install("com.example.trusted", 10001, Base64.decode(CERTIFICATE, Base64.DEFAULT));
        // publishes the same certificate, but is signed with another
        install("com.example.copycat", 10002, "another".getBytes());

        ShadowBinder.setCallingUid(10001);
        List<SsoAccount> given = session.getAccounts(here);
        // The shared row carries the same master token the device holds for the account.
        assertEquals(alice.getMasterToken(), given.get(0).accountRow.toAccountInfo().getMasterToken());
        ShadowBinder.setCallingUid(10002);
        try {
            session.getAccounts(here);
            fail();
        } catch (SecurityException expected) {
        }

        // a newer copy the trusted application shares back is kept
        ShadowBinder.setCallingUid(10001);
        // With the account removed locally, only the inserted copy can bring it back.
        component().getAccountRemover().removeAccount(alice);
        // The timestamp is one more than the one received, which makes this copy newer than the
        // one shared.
        session.insertAccounts(here, Collections.singletonList(new SsoAccount(given.get(0).accountRow, given.get(0).timestamp + 1)));
        // The retriever finding the uid again shows the insert was stored.
        assertNotNull(component().getAccountsRetriever().retrieve().getMasterAccount(alice.getUid()));
    }

    @Test
    public void aPackageWithoutMetaDataIsRefused() throws Exception {
        signedIn("alice");
        SsoSession session = component().getSsoAccountsSyncHelper().ssoSession;
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.plain";
        info.signatures = new Signature[]{new Signature("plain".getBytes())};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.example.plain";
        // metaData is left unset, so this package publishes no certificate at all.
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).setPackagesForUid(10003, "com.example.plain");
        // The refusal comes from the missing metadata, because the account is signed in as in the
        // trusted case.
        ShadowBinder.setCallingUid(10003);
        try {
            session.getAccounts(context.getPackageName());
            fail();
        } catch (SecurityException expected) {
        }
    }
}
