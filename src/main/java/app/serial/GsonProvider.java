package app.serial;

import com.google.gson.Gson;

import kotlin.Lazy;

import m.f.a.e.b.b;

public final class GsonProvider {

  /**
   * Shared Gson, built by GsonFactory.invoke when the Lazy first yields its value.
   */
  public static final Lazy gsonLazy = b.u0(GsonFactory.instance);

  public static final Gson getGson() {
    return (Gson) gsonLazy.getValue();
  }
}
