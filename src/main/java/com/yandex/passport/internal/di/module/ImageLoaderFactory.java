/*
 * Provides an ImageLoader from PassportEnvironmentModule by passing it an OkHttpClient from its
 * provider. The static provide method calls the module's createRequestFactory and rejects a null
 * result with a NullPointerException.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.network2.ImageLoader;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Factory for ImageLoader from the PassportEnvironmentModule.
 */
public final class ImageLoaderFactory implements Factory<ImageLoader> {
  public final PassportEnvironmentModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public ImageLoaderFactory(PassportEnvironmentModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ImageLoader get() {
    // The OkHttp client is resolved on every call; nothing is kept here.
    return provideImageLoader(module, okHttpClientProvider.get());
  }

  public static ImageLoaderFactory create(PassportEnvironmentModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ImageLoaderFactory(module, okHttpClientProvider);
  }

  public static ImageLoader provideImageLoader(PassportEnvironmentModule module, OkHttpClient okHttpClient) {
    // Whatever createRequestFactory returns is what callers receive as the ImageLoader.
    return Objects.requireNonNull(module.createRequestFactory(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
