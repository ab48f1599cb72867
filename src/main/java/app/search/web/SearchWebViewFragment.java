/*
 * Base fragment that shows search results in a WebView. onViewCreated finds the views, turns on
 * JavaScript and DOM storage, exposes JsInterface to page scripts, sets SearchResultsClient and
 * starts the spinner. Subclasses supply loading, error display and the handling of search
 * addresses. Scripts on the page call back through JsInterface to manage favourites, open
 * purchases, report analytics, share, or return to the search form. Lifecycle callbacks pause,
 * resume and destroy the WebView along with the fragment. onBackPressed decides whether Back steps
 * through the page history or is left to the caller.
 */
package app.search.web;

import app.ui.BasePresenterFragment;
import app.search.history.SearchUrlParser;
import app.search.history.WebSearchFragment;
import app.flights.presenter.BasePresenter;
import app.flights.presenter.FavoriteFlightsPresenter;
import app.ui.view.BaseView;
import app.serial.GsonProvider;
import app.analytics.Analytics;
import app.util.AppUtils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;

import java.io.File;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.kotlin.models.WebMetrikaGoal;
import ru.yandex.mobile.avia.kotlin.models.search.FavoriteInfo;
import ru.yandex.mobile.avia.kotlin.models.search.RedirectInfo;
import ru.yandex.mobile.avia.kotlin.models.search.ShareInfo;
import ru.yandex.mobile.avia.persistence.Favorite;
import ru.yandex.mobile.avia.persistence.SearchOptions;

public abstract class SearchWebViewFragment<V extends BaseView, P extends BasePresenter<? extends V>> extends BasePresenterFragment<V, P> {

    /**
     * Assigned in onViewCreated. onPause, onResume and onDestroyView throw if it is still null, so
     * they rely on the view having been created.
     */
    public WebView searchWebView;
    public FrameLayout progressIndicatorContainer;
    public FrameLayout errorView;
    public ImageView progressIndicator;
    /**
     * Created in onViewCreated; hideProgressIndicator cancels it.
     */
    public ObjectAnimator progressAnimator;
    /** The address of the page the web view shows. */
    public String currentUrl;

    /** Told of each search the user makes on the results page. */
    public interface SearchListener {
        void onSearchOptionsChanged(SearchOptions options);
    }

    /** Loads the page with the app's headers, once the view is there. */
    public abstract void loadUrl(String url);

    /** A search address the page leads to, which the app runs itself. */
    public abstract void onSearchUriReceived(Uri uri);

    public abstract boolean isSearchErrorUri(Uri uri);

    /** Opens an address of another site in its own screen. */
    public abstract void openWebViewActivity(String url);

    public abstract void showError(String message);

    /** The address to load (the sign-in page that leads to the results, or the results page). */
    public void showMessage(String url) {
        loadUrl(url);
    }

    public View getErrorContainerView() {
        return errorView;
    }

    /** A search made on the page is the one the search form shows when the user goes back to it. */
    public SearchListener getSearchListener() {
        // getConfig() is read when each search arrives, not when the listener is created.
        return options -> getConfig().setCurrentSearchOptions(options);
    }

    /**
     * Exposed to page scripts as "AndroidNativeInterface". Each method casts the fragment to
     * WebSearchFragment, so any other subclass fails at the first call. buyTickets, sharePage and
     * showSearchForm hand their work to runOnUiThread as a callback; the other three act directly on the
     * calling thread.
     */
    public final class JsInterface {
        @JavascriptInterface
        public final void addToFavorites(String dataJson) {
            Intrinsics.checkParameterIsNotNull(dataJson, "dataJson");
            final FavoriteInfo favoriteInfo = GsonProvider.getGson().fromJson(dataJson, FavoriteInfo.class);
            final SearchWebViewFragment<V, P> searchWebViewFragment = SearchWebViewFragment.this;
            Intrinsics.checkExpressionValueIsNotNull(favoriteInfo, "favoriteInfo");
            WebSearchFragment webSearchFragment = (WebSearchFragment) searchWebViewFragment;
            if (webSearchFragment != null) {
                Intrinsics.checkParameterIsNotNull(favoriteInfo, "info");
                FavoriteFlightsPresenter favoriteFlightsPresenter = webSearchFragment.getPresenter();
                Favorite create = Favorite.create(webSearchFragment.searchOptions, favoriteInfo);
                Intrinsics.checkExpressionValueIsNotNull(create, "Favorite.create(options, info)");
                favoriteFlightsPresenter.addFavorite(create);
            } else {
                throw null;
            }
        }

        @JavascriptInterface
        public final void buyTickets(String dataJson) {
            Intrinsics.checkParameterIsNotNull(dataJson, "dataJson");
            final RedirectInfo redirectInfo = GsonProvider.getGson().fromJson(dataJson, RedirectInfo.class);
            String message = "redirectInfo: " + redirectInfo;
            AppUtils.runOnUiThread(SearchWebViewFragment.this, new kotlin.jvm.functions.Function0() {
                @Override
                public Object invoke() {
                    SearchWebViewFragment<V, P> fragment = SearchWebViewFragment.this;
                    Intrinsics.checkExpressionValueIsNotNull(redirectInfo, "info");
                    WebSearchFragment webSearchFragment = (WebSearchFragment) fragment;
                    if (webSearchFragment != null) {
                        Intrinsics.checkParameterIsNotNull(redirectInfo, "info");
                        webSearchFragment.redirectInfo = redirectInfo;
                        // The page supplies only a path, which is appended under https to the
                        // fragment's API host. The parsed info is stored on the fragment before
                        // the new screen opens.
                        String str = "https://" + webSearchFragment.apiHost + redirectInfo.getRedirectUrl();
                        webSearchFragment.openWebViewActivity(str);
                        return Unit.INSTANCE;
                    }
                    throw null;
                }
            });
        }

        @JavascriptInterface
        public final void reachMetrikaGoal(String dataJson) {
            Intrinsics.checkParameterIsNotNull(dataJson, "dataJson");
            final WebMetrikaGoal webMetrikaGoal = GsonProvider.getGson().fromJson(dataJson, WebMetrikaGoal.class);
            final SearchWebViewFragment<V, P> fragment = SearchWebViewFragment.this;
            Intrinsics.checkExpressionValueIsNotNull(webMetrikaGoal, "info");
            WebSearchFragment webSearchFragment = (WebSearchFragment) fragment;
            if (webSearchFragment != null) {
                Intrinsics.checkParameterIsNotNull(webMetrikaGoal, "goal");
                // Passes the goal's action and parameter map to Analytics unchanged.
                String action = webMetrikaGoal.getAction();
                Map<String, String> params = webMetrikaGoal.getParams();
                Analytics.reportEvent(action, params);
                return;
            }
            throw null;
        }

        @JavascriptInterface
        public final void removeFromFavorites(String dataJson) {
            Intrinsics.checkParameterIsNotNull(dataJson, "dataJson");
            WebSearchFragment webSearchFragment = (WebSearchFragment) SearchWebViewFragment.this;
            if (webSearchFragment != null) {
                // The page's JSON is not read here; the favourite to delete is rebuilt from the
                // fragment's current search options with no extra info.
                FavoriteFlightsPresenter.deleteFavorite(webSearchFragment.getPresenter(), Favorite.create(webSearchFragment.searchOptions, null), null, 2);
                return;
            }
            throw null;
        }

        @JavascriptInterface
        public final void sharePage(final String dataJson) {
            Intrinsics.checkParameterIsNotNull(dataJson, "dataJson");
            AppUtils.runOnUiThread(SearchWebViewFragment.this, new kotlin.jvm.functions.Function0() {
                @Override
                public Object invoke() {
                    // Parsed inside the callback, so a malformed payload throws on the UI thread
                    // rather than on the calling thread.
                    ShareInfo shareInfo = GsonProvider.getGson().fromJson(dataJson, ShareInfo.class);
                    SearchWebViewFragment<V, P> fragment = SearchWebViewFragment.this;
                    Intrinsics.checkExpressionValueIsNotNull(shareInfo, "shareInfo");
                    WebSearchFragment webSearchFragment = (WebSearchFragment) fragment;
                    if (webSearchFragment != null) {
                        Intrinsics.checkParameterIsNotNull(shareInfo, "info");
                        // A standard send intent carrying the page URL as plain text, offered
                        // through a chooser titled with the page's title.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.TEXT", shareInfo.getUrl());
                        intent.setType("text/plain");
                        webSearchFragment.startActivity(Intent.createChooser(intent, shareInfo.getTitle()));
                        return Unit.INSTANCE;
                    }
                    throw null;
                }
            });
        }

        @JavascriptInterface
        public final void showSearchForm(String dataJson) {
            Intrinsics.checkParameterIsNotNull(dataJson, "dataJson");
            AppUtils.runOnUiThread(SearchWebViewFragment.this, new kotlin.jvm.functions.Function0() {
                @Override
                public Object invoke() {
                    WebSearchFragment webSearchFragment = (WebSearchFragment) SearchWebViewFragment.this;
                    if (webSearchFragment != null) {
                        // Skipped while the fragment's paused flag is set; otherwise leaving for
                        // the form goes through the activity's own back handling.
                        if (!webSearchFragment.paused) {
                            ComponentActivity activity = webSearchFragment.getActivity();
                            if (activity != null) {
                                activity.onBackPressed();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    throw null;
                }
            });
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when it has handled Back by moving the WebView one step back. In every
        // other case, including before the view exists or with no history, it returns false for
        // the caller to handle.
        if (viewCreated) {
            WebView webView = searchWebView;
            if (webView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("searchWebView");
                throw null;
            } else if (webView.canGoBack()) {
                WebView webView2 = searchWebView;
                if (webView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchWebView");
                    throw null;
                }
                Uri currentUri = Uri.parse(webView2.getUrl());
                Intrinsics.checkExpressionValueIsNotNull(currentUri, "currentUri");
                // Search options are parsed from the current entry and from the one before it, so
                // the two can be compared below.
                SearchOptions currentOptions = SearchUrlParser.parseSearchOptions(currentUri);

                WebView webView3 = searchWebView;
                if (webView3 != null) {
                    WebBackForwardList copyBackForwardList = webView3.copyBackForwardList();
                    Intrinsics.checkExpressionValueIsNotNull(copyBackForwardList, "searchWebView.copyBackForwardList()");
                    // canGoBack above guarantees a current index of at least 1, so this index is
                    // never negative.
                    WebHistoryItem itemAtIndex = copyBackForwardList.getItemAtIndex(copyBackForwardList.getCurrentIndex() - 1);
                    Intrinsics.checkExpressionValueIsNotNull(itemAtIndex, "prev");
                    Uri previousUri = Uri.parse(itemAtIndex.getUrl());
                    Intrinsics.checkExpressionValueIsNotNull(previousUri, "prevUri");

                    SearchOptions previousOptions = SearchUrlParser.parseSearchOptions(previousUri);

                    String path = currentUri.getPath();
                    // Steps back inside the page when the current path is not a search page. It
                    // also steps back when the previous entry has the same path and the same
                    // search options, i.e. the same search shown twice. A search page reached from
                    // a different search or page leaves Back to the caller, and a null path
                    // matches neither test.
                    if ((path != null && !path.contains("search")) || (path != null && path.equals(previousUri.getPath()) && SearchOptions.isSame(currentOptions, previousOptions))) {
                        WebView webView4 = searchWebView;
                        if (webView4 != null) {
                            webView4.goBack();
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("searchWebView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("searchWebView");
                    throw null;
                }
            }
        }
        return false;
    }

    public void hideProgressIndicator() {
        // Does nothing before the view exists. onDestroyView also calls it, so a spinner never
        // outlives the view.
        if (viewCreated) {
            ObjectAnimator objectAnimator = progressAnimator;
            if (objectAnimator != null) {
                objectAnimator.cancel();
            }
            FrameLayout frameLayout = progressIndicatorContainer;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("progressIndicatorContainer");
                throw null;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_webview_search, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou\u2026search, container, false)");
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // The spinner is stopped first, and the WebView is destroyed before the base class
        // releases the view.
        hideProgressIndicator();
        WebView webView = searchWebView;
        if (webView != null) {
            webView.destroy();
            super.onDestroyView();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchWebView");
        throw null;
    }

    @Override
    public void onPause() {
        WebView webView = searchWebView;
        if (webView != null) {
            // pauseTimers is process-wide and halts timers in every WebView of the app; onResume
            // reverses it.
            webView.pauseTimers();
            webView.onPause();
            super.onPause();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchWebView");
        throw null;
    }

    @Override
    public void onResume() {
        // The base class runs first here, the mirror of onPause, which calls it last.
        super.onResume();
        WebView webView = searchWebView;
        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchWebView");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.fragment_webview_progress_indicator_container);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.f\u2026ress_indicator_container)");
        progressIndicatorContainer = (FrameLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.fragment_webview_progress_indicator);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(R.id.f\u2026bview_progress_indicator)");
        progressIndicator = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.fragment_webview_search);
        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "view.findViewById(R.id.fragment_webview_search)");
        searchWebView = (WebView) findViewById3;
        View findViewById4 = view.findViewById(R.id.fragment_webview_error);
        Intrinsics.checkExpressionValueIsNotNull(findViewById4, "view.findViewById(R.id.fragment_webview_error)");
        errorView = (FrameLayout) findViewById4;
        WebView webView = searchWebView;
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            // JavaScript is needed for page scripts to reach JsInterface. Wide viewport with
            // overview mode fits the page to the screen width, and zoom is turned off.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setSupportZoom(false);
            settings.setLoadWithOverviewMode(true);
            // -1 is LOAD_DEFAULT.
            Activity activity = getActivity();
            // An attached activity is required; without one the setup throws instead of leaving
            // the WebView half configured.
            if (activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                File cacheDir = activity.getCacheDir();
                Intrinsics.checkExpressionValueIsNotNull(cacheDir, "activity!!.cacheDir");
                settings.setCacheMode(-1);
                // Remote debugging of web contents is turned off; this switch is static and
                // applies to every WebView in the process.
                WebView.setWebContentsDebuggingEnabled(false);
                // Added before any page loads, so scripts on the loaded page find the object under
                // this name.
                webView.addJavascriptInterface(new JsInterface(), "AndroidNativeInterface");
                webView.setWebViewClient(new SearchResultsClient(this));
                ImageView imageView = progressIndicator;
                if (imageView != null) {
                    // The spinner starts turning as soon as the view is set up;
                    // hideProgressIndicator later stops it.
                    progressAnimator = AppUtils.startRotation(imageView, 0L, 1);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("progressIndicator");
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("searchWebView");
            throw null;
        }
    }
}
