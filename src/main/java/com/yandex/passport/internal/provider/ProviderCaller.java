/*
 * Abstracts a single content-provider call by method name, string argument and extras Bundle, so
 * callers can depend on the interface instead of on ContentResolver. Factory.Companion.create
 * builds the concrete ProviderClient bound to a given resolver and authority Uri.
 */
package com.yandex.passport.internal.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface ProviderCaller {
   Bundle call(String method, String arg, Bundle extras) throws RemoteException;

   final class Factory {
      public static final Companion Companion = new Companion(null);

      public static final class Companion {
         public Companion(DefaultConstructorMarker constructorMarker) {
         }

         public final ProviderCaller create(ContentResolver resolver, Uri authority) {
            Intrinsics.checkNotNullParameter(resolver, "resolver");
            Intrinsics.checkNotNullParameter(authority, "authority");
            return (ProviderCaller)(new ProviderClient(resolver, authority));
         }
      }
   }
}
