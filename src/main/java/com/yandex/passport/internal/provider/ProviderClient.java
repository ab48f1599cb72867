/*
 * Performs each call by acquiring a fresh unstable ContentProviderClient for the stored authority,
 * invoking call on it and then releasing it.
 */
package com.yandex.passport.internal.provider;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import kotlin.jvm.internal.Intrinsics;

public class ProviderClient implements ProviderCaller {
   public final ContentResolver resolver;
   public final Uri authority;

   @Override
   public Bundle call(String method, String arg, Bundle extras) throws RemoteException {
      Intrinsics.checkNotNullParameter(method, "method");
      // With an unstable client, a crash of the provider process surfaces as an exception here
      // instead of killing the caller. The result is null when no provider matches the authority,
      // and in that case this method returns null.
      ContentProviderClient client = this.resolver.acquireUnstableContentProviderClient(this.authority);
      Bundle result;
      if (client != null) {
         try {
            result = client.call(method, arg, extras);
         } catch (Throwable e) {
            client.release();
            throw e;
         }

         client.release();
      } else {
         result = null;
      }

      return result;
   }

   public ProviderClient(ContentResolver resolver, Uri authority) {
      Intrinsics.checkNotNullParameter(resolver, "resolver");
      Intrinsics.checkNotNullParameter(authority, "authority");
      this.resolver = resolver;
      this.authority = authority;
   }
}
