/*
 * Builds the network layer for each server environment: backend and frontend clients, the
 * credentials they carry, the shared HTTP client, the response parser, the image loader and the
 * social helper. Every client factory gets its credentials from getClientCredentials, which
 * prefers values from Properties and falls back to built-in pairs for five environments.
 * buildRegistry then takes the clients, keyed by integer, and re-keys them by Environment into one
 * ClientChooser. Because of that conversion, the integer keys supplied for the client maps must be
 * ones Environment.from maps to the intended environment.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.yandex.passport.api.PassportSocial;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.MasterCredentials;
import com.yandex.passport.internal.Properties;
import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.analytics.AnalyticsTracker;
import com.yandex.passport.analytics.AnalyticsWrapper;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.network2.AccountApiClient;
import com.yandex.passport.network2.ImageLoader;
import com.yandex.passport.internal.network.parser.BackendClient;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.network.parser.FrontendClient;
import com.yandex.passport.internal.social.GooglePlaySocialHelper;
import com.yandex.passport.internal.social.NoOpSocialHelper;
import com.yandex.passport.internal.social.SocialHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class PassportEnvironmentModule {

  /**
   * A static, mutable map of host to Environment. Three keys end in a %s placeholder, the same
   * shape as the frontend URL patterns below, while the two team hosts are literal.
   */
  public static final Map<String, Environment> environmentsByHost = new HashMap<>();

  static {
    environmentsByHost.put("passport.yandex.%s", Environment.PRODUCTION);
    environmentsByHost.put("passport-test.yandex.%s", Environment.TESTING);
    environmentsByHost.put("passport-rc.yandex.%s", Environment.RC);
    environmentsByHost.put("passport.yandex-team.ru", Environment.TEAM_PRODUCTION);
    environmentsByHost.put("passport-test.yandex-team.ru", Environment.TEAM_TESTING);
  }

  /**
   * Converts each integer key with Environment.from into a fresh ArrayMap, leaving the input maps
   * untouched. Empty inputs give a ClientChooser with empty maps. If two integer keys resolve to
   * the same Environment, the entry iterated later replaces the earlier one.
   */
  public ClientChooser buildRegistry(Map<Integer, BackendClient> apiMap, Map<Integer, FrontendClient> frontendMap) {
    ArrayMap<Environment, BackendClient> newApiMap = new ArrayMap<>();
    ArrayMap<Environment, FrontendClient> newFrontendMap = new ArrayMap<>();
    for (Map.Entry<Integer, BackendClient> entry : apiMap.entrySet()) {
      newApiMap.put(Environment.from(entry.getKey()), entry.getValue());
    }
    for (Map.Entry<Integer, FrontendClient> entry : frontendMap.entrySet()) {
      newFrontendMap.put(Environment.from(entry.getKey()), entry.getValue());
    }
    return new ClientChooser(newApiMap, newFrontendMap);
  }

  public String getBackendUrl(Properties config) {
    return TextUtils.isEmpty(config.getBackendHost()) ?
        "https://mobileproxy.passport.yandex.net" :
        "https://" + config.getBackendHost();
  }

  /**
   * Takes the account API base URL from webAmUrls under key 3. If that key is absent, Map.get
   * returns null and the null is passed unchecked into AccountApiClient. The client is paired with
   * TESTING credentials.
   */
  public BackendClient createTestProxyApi(OkHttpClient okHttpClient,
                                          ResponseParser parser,
                                          AnalyticsWrapper analyticsWrapper,
                                          Map<Integer, String> webAmUrls,
                                          AnalyticsHelper analyticsHelper,
                                          ContextUtils contextUtils,
                                          Properties config) {
    return new BackendClient(okHttpClient,
        new AccountApiClient(webAmUrls.get(3), analyticsHelper),
        getClientCredentials(config, Environment.TESTING),
        parser,
        analyticsWrapper,
        analyticsHelper,
        contextUtils);
  }

  /**
   * Unlike the proxy APIs for the main environments, this one takes no URL map: the base URL is
   * fixed, and credentials come from TEAM_PRODUCTION.
   */
  public BackendClient createYateamApi(OkHttpClient okHttpClient,
                                       ResponseParser parser,
                                       AnalyticsWrapper analyticsWrapper,
                                       AnalyticsHelper analyticsHelper,
                                       ContextUtils contextUtils,
                                       Properties config) {
    return new BackendClient(okHttpClient,
        new AccountApiClient("https://mobileproxy-yateam.passport.yandex.net", analyticsHelper),
        getClientCredentials(config, Environment.TEAM_PRODUCTION),
        parser,
        analyticsWrapper,
        analyticsHelper,
        contextUtils);
  }

  /**
   * The frontend, social and OAuth URLs are %s patterns, not finished addresses. The client uses
   * RC credentials.
   */
  public FrontendClient createRcFrontend(ContextUtils contextUtils,
                                         AnalyticsHelper analyticsHelper,
                                         Properties config) {
    return new FrontendClient("https://passport-rc.yandex.%s",
        "https://social.yandex.%s",
        getClientCredentials(config, Environment.RC),
        "https://yx%s.oauth-rc.yandex.ru",
        contextUtils,
        analyticsHelper);
  }

  /**
   * Same wiring as createYateamApi, but with the team testing proxy URL and TEAM_TESTING
   * credentials.
   */
  public BackendClient createYateamTestApi(OkHttpClient okHttpClient,
                                           ResponseParser parser,
                                           AnalyticsWrapper analyticsWrapper,
                                           AnalyticsHelper analyticsHelper,
                                           ContextUtils contextUtils,
                                           Properties config) {
    return new BackendClient(okHttpClient,
        new AccountApiClient("https://mobileproxy-yateam-test.passport.yandex.net", analyticsHelper),
        getClientCredentials(config, Environment.TEAM_TESTING),
        parser,
        analyticsWrapper,
        analyticsHelper,
        contextUtils);
  }

  /**
   * Empty strings are passed for the social URL and the OAuth URL pattern; only the team
   * production host and its credentials are set.
   */
  public FrontendClient createYateamFrontend(ContextUtils contextUtils,
                                             AnalyticsHelper analyticsHelper,
                                             Properties config) {
    // Нет урла соцпрокси и yxOauthUrlFormat
    return new FrontendClient("https://passport.yandex-team.ru",
        "",
        getClientCredentials(config, Environment.TEAM_PRODUCTION),
        "",
        contextUtils,
        analyticsHelper);
  }

  /**
   * Differs from createYateamFrontend only in the host and in using TEAM_TESTING credentials.
   */
  public FrontendClient createYateamTestFrontend(ContextUtils contextUtils,
                                                 AnalyticsHelper analyticsHelper,
                                                 Properties config) {
    // Нет урла соцпрокси и yxOauthUrlFormat
    return new FrontendClient("https://passport-test.yandex-team.ru",
        "",
        getClientCredentials(config, Environment.TEAM_TESTING),
        "",
        contextUtils,
        analyticsHelper);
  }

  public FrontendClient createTestFrontend(ContextUtils contextUtils,
                                           AnalyticsHelper analyticsHelper,
                                           Properties config) {
    // The override wins only when non-null. An empty string override is used as is, unlike
    // getBackendUrl, which treats empty as absent.
    return new FrontendClient(
        config.getFrontendUrlOverride() == null ? "https://passport-test.yandex.%s" : config.getFrontendUrlOverride(),
        "https://social-test.yandex.%s",
        getClientCredentials(config, Environment.TESTING),
        "https://yx%s.oauth-test.yandex.ru",
        contextUtils,
        analyticsHelper);
  }

  public ResponseParser createResponseParser(AnalyticsTracker analyticsTracker, Clock clock) {
    return new ResponseParser(analyticsTracker, clock);
  }

  public AnalyticsWrapper createAnalyticsWrapper(AnalyticsTracker analyticsTracker) {
    return new AnalyticsWrapper(analyticsTracker);
  }

  /**
   * Takes the account API base URL from webAmUrls under key 1, passing null on when that key is
   * absent. The client uses PRODUCTION credentials.
   */
  public BackendClient createProdProxyApi(OkHttpClient okHttpClient,
                                          ResponseParser parser,
                                          AnalyticsWrapper analyticsWrapper,
                                          Map<Integer, String> webAmUrls,
                                          AnalyticsHelper analyticsHelper,
                                          ContextUtils contextUtils,
                                          Properties config) {
    return new BackendClient(okHttpClient,
        new AccountApiClient(webAmUrls.get(1), analyticsHelper),
        getClientCredentials(config, Environment.PRODUCTION),
        parser,
        analyticsWrapper,
        analyticsHelper,
        contextUtils);
  }

  /**
   * The base URL is fixed rather than read from the URL map. The client uses RC credentials.
   */
  public BackendClient createRcProxyApi(OkHttpClient okHttpClient,
                                        ResponseParser parser,
                                        AnalyticsWrapper analyticsWrapper,
                                        AnalyticsHelper analyticsHelper,
                                        ContextUtils contextUtils,
                                        Properties config) {
    return new BackendClient(okHttpClient,
        new AccountApiClient("https://mobileproxy-rc.passport.yandex.net", analyticsHelper),
        getClientCredentials(config, Environment.RC),
        parser, analyticsWrapper, analyticsHelper, contextUtils);
  }

  /**
   * The same URL shape as createRcFrontend, with the production host patterns and PRODUCTION
   * credentials.
   */
  public FrontendClient createProdFrontend(ContextUtils contextUtils,
                                           AnalyticsHelper analyticsHelper,
                                           Properties config) {
    return new FrontendClient("https://passport.yandex.%s",
        "https://social.yandex.%s",
        getClientCredentials(config, Environment.PRODUCTION),
        "https://yx%s.oauth.yandex.ru",
        contextUtils,
        analyticsHelper);
  }

  /**
   * Configured credentials are checked before the environment, so any environment, even one
   * without a fallback here, works when Properties supplies a non-null value. Otherwise each of
   * the five known environments gets a built-in pair made from two constant strings. PRODUCTION
   * and RC share one pair.
   */
  public final MasterCredentials getClientCredentials(Properties config, Environment environment) {
    MasterCredentials credentials = config.getMasterCredentials(environment);
    if (credentials != null) {
      return credentials;
    }

    if (environment == Environment.PRODUCTION) {
      return MasterCredentials.Factory.create(
          "ixnjS4SWsp6DD8fshySJ/ClWdh38gE/8EyyCvNaD+qEPmlANxFG2IvCpi9PDzl/E",
          "iU22SNiVvsrSCJG7hy2Or80ApPky0d92/7+fYSB60nZjmc18fduySNaiLpXlwdwk");
    } else if (environment == Environment.TESTING) {
      return MasterCredentials.Factory.create(
          "30iwH9LBts7aWsa+h3jW+Pw2Nhffr9+OKE6kZUd3myxUewFcIBLQ/nPv9h9McIAP",
          "3xG+HNSdvpjXXMe4h3/W+5IuRDGIssyuQYxU9exB1baFb1Y+JYPq4PI56ipR46e8");
    } else if (environment == Environment.RC) {
      return MasterCredentials.Factory.create(
          "ixnjS4SWsp6DD8fshySJ/ClWdh38gE/8EyyCvNaD+qEPmlANxFG2IvCpi9PDzl/E",
          "iU22SNiVvsrSCJG7hy2Or80ApPky0d92/7+fYSB60nZjmc18fduySNaiLpXlwdwk");
    } else if (environment == Environment.TEAM_PRODUCTION) {
      return MasterCredentials.Factory.create(
          "0Bq1GdKTvs3bW5K4hyTZqKLDqiRQCxIOYPkslQWQTF+xkOoYmSo2leSvphu6RUu7",
          "jUy+StjEtZ7aCsfuhymO+zwotxbOaHjQps9n68SHQf/9qsHcz/t0nEVCGsXb5FCX");
    } else if (environment == Environment.TEAM_TESTING) {
      return MasterCredentials.Factory.create(
          "jR7jHtedspuBDcWwhyzXr+A3fH9NCkmIYIZDJhzdjkmVJOK45TpuMjtfPn/sK7Rj",
          "iU/iStTH5JjVXca5hyXZrRCSbGY5saNhDO+KLyv3DFmc3Lp/dhXLbW+/NPRoElOo");
    }
    // Any other environment with no configured credentials ends here, so its client factory throws
    // an IllegalArgumentException.
    throw new IllegalArgumentException("Unknown environment " + environment);
  }

  /**
   * Starts from the builder that Properties returns and sets all three timeouts to 30 seconds. Any
   * timeouts already set on that builder are replaced, while its other settings carry into the
   * built client.
   */
  public OkHttpClient createHttpClient(Properties config) {
    final OkHttpClient.Builder builder = config.getOkHttpClientBuilder();

    builder.connectTimeout(30, TimeUnit.SECONDS);
    builder.readTimeout(30, TimeUnit.SECONDS);
    builder.writeTimeout(30, TimeUnit.SECONDS);

    return builder.build();
  }

  public SocialHelper createSocialHelper(EventReporter eventReporter, Context context) {
    // The check runs each time this method is called. When Google Play services are unavailable, a
    // NoOpSocialHelper is returned and the EventReporter is not used.
    return PassportSocial.isGooglePlayServicesAvailable(context) ? new GooglePlaySocialHelper(eventReporter) : new NoOpSocialHelper();
  }

  public ImageLoader createRequestFactory(OkHttpClient okHttpClient) {
    // Reuses the given OkHttpClient, so image requests share its 30-second timeouts and any other
    // builder settings.
    return new ImageLoader(okHttpClient);
  }

  public String getMobileProxyTestUrl() {
    return "https://mobileproxy-test.passport.yandex.net";
  }
}
