/*
 * Shared singleton failure callback for the map image load; it only logs the throwable and posts
 * nothing to the UI.
 */
package com.yandex.passport.changepassword;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.async.Callback;

public final class ErrorLogger<T> implements Callback<Throwable> {
   public static final ErrorLogger INSTANCE = new ErrorLogger();

   @Override
   public final void call(Throwable th) {
      Logger.error("Error loading map", th);
   }
}
