/*
 * Watches the search WebView's page lifecycle and navigations on behalf of the fragment it was
 * built with, which every callback treats as a WebSearchFragment. Page starts on supported hosts
 * record the search options parsed from the URL, save them and notify the search listener, while
 * commit and finish hide the progress indicator. Navigation to unsupported hosts goes to
 * openWebViewActivity and search error URIs go to onSearchUriReceived instead of loading. Host
 * lookup and certificate errors are shown through showError.
 */
package app.search.web;

import app.search.history.SearchUrlParser;
import app.search.history.WebSearchFragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

import ru.yandex.mobile.avia.persistence.SearchOptions;
import ru.yandex.mobile.avia.persistence.db.DbHelper;

public final class SearchResultsClient extends WebViewClient {

    /**
     * Callbacks cast this to WebSearchFragment, so the fragment passed in must be one or they
     * throw ClassCastException.
     */
    public final SearchWebViewFragment presenter;

    public SearchResultsClient(SearchWebViewFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        if (url != null) {
            Uri uri = Uri.parse(url);
            WebSearchFragment fragment = (WebSearchFragment) presenter;
            // Both commit-visible and finish hide the indicator, so whichever arrives first clears
            // it; pages on other hosts leave it showing.
            if (fragment.isSupportedHost(uri.getHost())) {
                fragment.hideProgressIndicator();
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (url != null) {
            Uri uri = Uri.parse(url);
            WebSearchFragment fragment = (WebSearchFragment) presenter;
            if (fragment.isSupportedHost(uri.getHost())) {
                fragment.hideProgressIndicator();
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (url != null) {
            Uri uri = Uri.parse(url);
            WebSearchFragment fragment = (WebSearchFragment) presenter;
            // a search page on a supported host carries the search options in its URL
            if (fragment.isSupportedHost(uri.getHost()) && uri.getPathSegments().contains("search")
                    && !uri.getPathSegments().contains("error")) {
                // Segments are compared whole, so a path /search/results passes the check above,
                // but /searches or /search/error does not.
                SearchOptions options = SearchUrlParser.parseSearchOptions(uri);
                // Invalid options are dropped and the previous searchOptions stay in place, so
                // nothing is saved or announced.
                if (SearchOptions.isValid(options)) {
                    fragment.searchOptions = options;
                    // Options are saved before the listener is notified of them.
                    DbHelper.getSearchOptionsDao().insertOrReplace(SearchOptions.prepareForSaving(fragment.searchOptions));
                    fragment.getSearchListener().onSearchOptionsChanged(fragment.searchOptions);
                }
            } else {
                // Any page that is not a search page clears the options, so they never outlive a
                // navigation away from search.
                fragment.searchOptions = null;
            }
            // Recorded for every non-null URL, search page or not, in Uri's own string form.
            fragment.currentUrl = uri.toString();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only host lookup failures of the main frame, or of a null request, reach the user; every
        // other error is ignored here and never passed to super.
        if ((request == null || request.isForMainFrame()) && error != null && error.getErrorCode() == ERROR_HOST_LOOKUP) {
            presenter.hideProgressIndicator();
            String errorString = Objects.toString(error != null ? error.getDescription() : null);
            ((WebSearchFragment) presenter).showError(errorString);
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The older callback carries no frame information, so any host lookup failure counts here.
        if (errorCode == ERROR_HOST_LOOKUP) {
            presenter.hideProgressIndicator();
            ((WebSearchFragment) presenter).showError(description);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // every certificate error, on any host, is shown and cancels the load
        ((WebSearchFragment) presenter).showError(error != null ? error.toString() : null);
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        final Uri uri = url != null ? Uri.parse(url) : null;
        // Host is checked before the error URI, so an error URI on an unsupported host is opened
        // in a separate activity rather than reported; returning true keeps the WebView from
        // loading it.
        if (uri != null && !((WebSearchFragment) presenter).isSupportedHost(uri.getHost())) {
            ((WebSearchFragment) presenter).openWebViewActivity(url);
            return true; // do not let load 3rd part or restricted domain
        }

        if (uri != null && ((WebSearchFragment) presenter).isSearchErrorUri(uri)) {
            ((WebSearchFragment) presenter).onSearchUriReceived(uri);
            return true; // do not let load the search error page
        }

        // A null URL skips both checks and gets the default behaviour.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Same checks as the string overload, but the request URL is used without a null check.
        if (!((WebSearchFragment) presenter).isSupportedHost(request.getUrl().getHost())) {
            ((WebSearchFragment) presenter).openWebViewActivity(request.getUrl().toString());
            return true; // do not let load 3rd part or restricted domain
        } else if (((WebSearchFragment) presenter).isSearchErrorUri(request.getUrl())) {
            ((WebSearchFragment) presenter).onSearchUriReceived(request.getUrl());
            return true; // do not let load the search error page
        }

        return super.shouldOverrideUrlLoading(view, request);
    }

}
