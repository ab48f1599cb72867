/*
 * Hands out one shared Gson, built by GsonFactory on the first getGson call and reused afterwards.
 */
package app.serial;

import com.google.gson.Gson;

import kotlin.Lazy;


public final class GsonProvider {

  public static final Lazy gsonLazy = kotlin.LazyKt.lazy(GsonFactory.instance);

  public static final GsonProvider Companion = new GsonProvider();

  public static final Gson getGson() {
    return (Gson) gsonLazy.getValue();
  }
}
