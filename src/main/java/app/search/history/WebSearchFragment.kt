/*
 * Runs a flight search inside a WebView supplied by the base fragment and reports the results of
 * favorite and flight operations that the presenter returns. Factory packs the search options into
 * the arguments, and onCreate unwraps them together with any retry state that was saved.
 * onViewCreated builds the search URL. It either loads that URL straight away or first runs an
 * authorization action, whose outcome comes back through the presenter. When a favorite operation
 * fails, the failed payload is kept in a pending field tied to a request code, and the alert
 * dialog callbacks then retry it or drop it. A redirect failure reported by WebViewActivity raises
 * a flag that onResume consumes.
 */
package app.search.history

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.fragment.app.Fragment
import app.analytics.Analytics
import app.core.AppPreferences
import app.task.TaskManager
import app.data.tasks.AddFlightsTask
import app.flights.presenter.AuthorizationUrlAction
import app.flights.presenter.FavoriteFlightsPresenter
import app.flights.presenter.FavoritesUpdatedEvent
import app.flights.presenter.ShowErrorAction
import app.flights.presenter.ShowMessageAction
import app.common.L10N
import app.model.event.SnackBarEvent
import app.net.helper.SnackBarPresenter
import app.search.web.SearchWebViewFragment
import app.ui.dialog.AlertDialogFragment
import app.ui.progress.ProgressDialogFragment
import app.ui.snackbar.SnackbarView
import app.ui.view.FavoriteFlightsView
import app.search.history.ExpandCallback as ResetCallback
import app.search.history.MenuClickListener as ActionClickListener
import app.util.AppUtils
import org.parceler.Parcels as ParcelUtils
import ru.yandex.mobile.avia.AviaApplication
import ru.yandex.mobile.avia.R
import ru.yandex.mobile.avia.kotlin.models.search.RedirectInfo
import ru.yandex.mobile.avia.kotlin.ui.activity.WebViewActivity
import ru.yandex.mobile.avia.persistence.Favorite
import ru.yandex.mobile.avia.persistence.Flight
import ru.yandex.mobile.avia.persistence.SearchOptions
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class WebSearchFragment : SearchWebViewFragment<FavoriteFlightsView, FavoriteFlightsPresenter>(), FavoriteFlightsView, AlertDialogFragment.AlertDialogListener {

    /**
     * Flights from a failed add, kept so the add-flights dialog's positive button can retry them.
     * The field is cleared on either answer and survives recreation through the saved state.
     */
    private var pendingFlights: ArrayList<Flight>? = null
    /**
     * Key given to showFlightError, retried as a favorite deletion when the user confirms.
     */
    private var pendingFavoriteDeletion: String? = null
    private var pendingFavorite: Favorite? = null

    /**
     * Last URL passed to loadUrl, kept even when the view does not exist yet and saved across
     * recreation.
     */
    private var initialUrl: String? = null
    @JvmField var searchOptions: SearchOptions? = null
    /**
     * When present in the arguments, this URL takes priority over the one built from searchOptions
     * in onViewCreated. Factory.create never sets it.
     */
    private var webUrl: String? = null

    /**
     * Each request code ties one error dialog to the pending field that onPositiveClick and
     * onNegativeClick act on.
     */
    private val addFlightsRequestCode = 111
    private val addFavoriteRequestCode = 112
    private val deleteFavoriteRequestCode = 113

    /**
     * Set in onActivityResult and consumed in onResume, so the analytics report and the snackbar
     * wait until the fragment is resumed.
     */
    private var redirectErrorPending: Boolean = false

    @JvmField var redirectInfo: RedirectInfo? = null

    object Factory {
        /**
         * SearchOptions is wrapped with Parceler so it can go into the Bundle. onCreate unwraps it
         * under the same key.
         */
        fun create(options: SearchOptions): Fragment = WebSearchFragment().apply {
            arguments = Bundle().apply {
                putParcelable(WebSearchFragment.argSearchOptions, ParcelUtils.wrap(options))
            }
        }
    }

    override fun createPresenter(savedInstanceState: Bundle?) = FavoriteFlightsPresenter(savedInstanceState, this)

    override fun showFlights(flights: List<Flight>) {
        SnackbarView(activity!!.findViewById<ViewGroup>(android.R.id.content)).run {
            // The size decides the text: 1 gives the "one" string and 2 or more give the "few"
            // string. An empty list also gets the "one" string.
            title.text = getString(if (flights.size > 1) R.string.toast_tickets_added_few else R.string.toast_tickets_added_one)
            show()
        }
    }

    override fun showFlightError(error: Throwable, key: String) {
        // The key is stored before the dialog is built, so a later positive click can retry the
        // deletion.
        pendingFavoriteDeletion = key
        AlertDialogFragment.newErrorInstance(
                deleteFavoriteRequestCode,
                buildErrorMessage(R.string.error_delete_favorites, error),
                this
        )
    }

    override fun showFavoritesError(error: Throwable, flights: List<Flight>) {
        pendingFlights = ArrayList(flights)
        AlertDialogFragment.newErrorInstance(
                addFlightsRequestCode,
                buildErrorMessage(R.string.error_message_can_not_add_flights, error),
                this
        )
    }

    override fun showFavoriteError(error: Throwable, favorite: Favorite) {
        pendingFavorite = favorite
        AlertDialogFragment.newErrorInstance(
                addFavoriteRequestCode,
                buildErrorMessage(R.string.error_message_can_not_add_favorite, error),
                this
        )
    }

    override fun loadUrl(url: String?) {
        // The URL is stored first, so a call made before the view exists is still remembered. A
        // null URL throws on the next line.
        initialUrl = url
        val searchUrl = initialUrl!!
        val headers = buildHeaders()
        // Before the view exists, only initialUrl is updated.
        if (viewCreated) {
            searchWebView.loadUrl(searchUrl, headers)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result whose code equals 10010, the request code used in openWebViewActivity,
        // counts as a redirect error. Any other result is ignored.
        if (requestCode == 10010 && resultCode == requestCode) {
            redirectErrorPending = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and so its pending fields and subscriptions, across configuration
        // changes.
        retainInstance = true
        searchOptions = ParcelUtils.unwrap<SearchOptions>(arguments?.getParcelable(argSearchOptions))
        webUrl = arguments?.getString(argWebUrl)
        // Runs only when the fragment is rebuilt from saved state. It reads the same keys that
        // onSaveInstanceState writes.
        savedInstanceState?.apply {
            initialUrl = getString(stateInitialUrl)
            pendingFlights = ParcelUtils.unwrap<ArrayList<Flight>>(getParcelable(stateAddFlightsArgs))
            pendingFavorite = ParcelUtils.unwrap<Favorite>(getParcelable(stateAddFavoriteArgs))
            pendingFavoriteDeletion = getString(stateDeleteFavoriteArgs)
            redirectInfo = getSerializable(stateRedirectInfo) as RedirectInfo?
        }
    }

    override fun onResume() {
        super.onResume()
        if (redirectErrorPending) {
            // The flag is cleared before reporting, so each redirect error is reported and shown
            // only once.
            redirectErrorPending = false
            Analytics.report("WebView/redirect_error", mapOf("url" to webUrl))
            SnackBarPresenter.post(SnackBarEvent.ofResource(R.string.error_other))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putString(stateInitialUrl, initialUrl)
            putParcelable(stateAddFlightsArgs, ParcelUtils.wrap(pendingFlights))
            putParcelable(stateAddFavoriteArgs, ParcelUtils.wrap(pendingFavorite))
            putString(stateDeleteFavoriteArgs, pendingFavoriteDeletion)
            putSerializable(stateRedirectInfo, redirectInfo)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the error screen. Going back finishes this screen through the activity. The retry
        // path pops this fragment and replaces it with a fresh one built from the same options.
        errorContainer =
                object : SearchFormBase(activity!!) {
                    override fun onExpand() {
                        activity?.onBackPressed()
                    }

                    override fun onMenuClick() {
                        // The pop happens before the null check, so when searchOptions is null the
                        // fragment is removed and nothing replaces it.
                        fragmentManager?.popBackStackImmediate()
                        searchOptions?.apply {
                            AppUtils.replaceFragment(
                                    this@WebSearchFragment,
                                    Factory.create(this),
                                    false,
                                    "WebSearchFragment"
                            )
                        }
                    }
                }.apply {
                    rootView = errorContainerView
                    toolbar = errorContainerView.findViewById(R.id.webview_search_error_toolbar)
                    retryView = errorContainerView.findViewById(R.id.webview_search_error_retry)
                    toolbar.setLeftIconRes(R.drawable.icon_action_backward, ResetCallback(this) as () -> Unit)
                    retryView.setOnClickListener(ActionClickListener(this))
                }

        // webUrl wins when present. Otherwise searchOptions must be set, or the !! throws.
        val url = webUrl ?: SearchUrlParser.buildSearchUrl(apiHost, searchOptions!!).toString()

        val hostActivity = activity!!
        (presenter as FavoriteFlightsPresenter).apply {
            // The cookie string is split on ";" and then on "="; the first pair whose text
            // contains the key is used. For example, "a=1; key=42" yields " key=42" and then index
            // 1, "42". Any key that merely contains the substring also matches.
            val cookie = CookieManager.getInstance().getCookie(url)
            var yandexUid: String? = null
            if (cookie != null) {
                val keyValues = cookie.split(";".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                for (keyValue in keyValues) {
                    if (keyValue.contains("yandexuid")) {
                        yandexUid = keyValue.split("=".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()[1]
                        break
                    }
                }
            }

            // Drops any earlier authorization subscription, so only the latest request can call
            // back.
            disposable?.unsubscribe()
            // With no stored uid, or a uid of 0, the URL goes through the presenter's view and
            // ends in loadUrl. Otherwise the authorization action runs on the computation
            // scheduler, and ShowMessageAction or ShowErrorAction receives its result on the main
            // thread.
            if ((configuration.yandexUid?.value ?: 0L) == 0L) {
                this.view?.loadUrl(url)
            } else {
                disposable = (hostActivity.application as AviaApplication).passportApi.run {
                    AppUtils.toObservable(AuthorizationUrlAction(this@apply, this, url, tld, yandexUid))
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ShowMessageAction(this@apply), ShowErrorAction(this@apply, url))
                }
            }
        }
    }

    override fun showEmpty() {
        //do nothing
    }

    override fun hideProgress() {
        //do nothing
    }

    /**
     * Before showing a new dialog, any progress dialog already under the tag is dismissed and the
     * pending transactions are executed, so at most one dialog is found by that tag.
     * executePendingTransactions makes each show or dismiss take effect at once.
     */
    override fun setLoading(loading: Boolean) {
        val fragmentManager = this.fragmentManager
        if (loading) {
            if (fragmentManager != null) {
                (fragmentManager.findFragmentByTag("ProgressDialogFragmentTag") as ProgressDialogFragment?)
                        ?.apply {
                            dismissAllowingStateLoss()
                            AppUtils.executePendingTransactions(fragmentManager)
                        }
                ProgressDialogFragment()
                        .show(fragmentManager, "ProgressDialogFragmentTag")
                AppUtils.executePendingTransactions(fragmentManager)
            }
        } else if (fragmentManager != null) {
            (fragmentManager.findFragmentByTag("ProgressDialogFragmentTag")
                    as ProgressDialogFragment?)?.apply {
                dismiss()
                AppUtils.executePendingTransactions(fragmentManager)
            }
        }
    }

    /**
     * Each branch retries the stored payload and then clears it, so a repeated click does nothing.
     * Unknown codes are ignored.
     */
    override fun onPositiveClick(requestCode: Int) {
        when (requestCode) {
            addFlightsRequestCode -> {
                pendingFlights?.apply {
                    (presenter as FavoriteFlightsPresenter).view?.setLoading(true)
                    TaskManager.run(AddFlightsTask(this, FavoritesUpdatedEvent()))
                }
                pendingFlights = null
            }
            addFavoriteRequestCode -> {
                pendingFavorite?.apply {
                    (presenter as FavoriteFlightsPresenter).addFavorite(this)
                }
                pendingFavorite = null
            }
            deleteFavoriteRequestCode -> {
                pendingFavoriteDeletion?.apply {
                    (presenter as FavoriteFlightsPresenter).deleteFavorite(null, this)
                }
                pendingFavoriteDeletion = null
            }
            else -> Unit
        }
    }

    /**
     * Declining simply discards the pending payload for that dialog.
     */
    override fun onNegativeClick(requestCode: Int) {
        when (requestCode) {
            addFlightsRequestCode -> {
                pendingFlights = null
            }
            addFavoriteRequestCode -> {
                pendingFavorite = null
            }
            deleteFavoriteRequestCode -> {
                pendingFavoriteDeletion = null
            }
            else -> Unit
        }
    }

    /**
     * A null host gives false. Otherwise the host must appear in either the secondary or the
     * primary supported host list.
     */
    fun isSupportedHost(host: String?) =
            host != null && (L10N.supportedSecondaryHosts.contains(host) ||
                    L10N.supportedHosts.contains(host))

    override fun onSearchUriReceived(uri: Uri) {
        // Ignored unless the view exists and the fragment is not paused. Otherwise the parsed
        // options become the current search, auto-submit is set, and the screen is left.
        if (viewCreated && !paused) {
            val options = SearchUrlParser.parseSearchOptions(uri)
            AppPreferences.getInstance().apply {
                currentSearchOptions = options
                setSearchFormAutoSubmit(true)
            }
            activity?.onBackPressed()
        }
    }

    /**
     * True when the path contains "search/error", for example "/search/error/123". A null path
     * gives false.
     */
    override fun isSearchErrorUri(uri: Uri) = uri.path?.contains("search/error") ?: false

    override fun openWebViewActivity(path: String?) {
        // A null or empty path opens nothing.
        if (path.isNullOrEmpty()) {
            return
        }
        val bundle = Bundle()
        val headers = buildHeaders()
        for ((key, value) in headers) {
            bundle.putString(key, value)
        }

        val intent = Intent(activity!!, WebViewActivity::class.java).apply {
            putExtra("ARG_URI", path)
            // The headers are copied into a HashMap so they can go into the intent as a
            // Serializable extra. The result comes back through onActivityResult under 10010.
            putExtra("ARG_HEADERS", HashMap<String, String>(headers))
        }
        startActivityForResult(intent, 10010)
    }

    /**
     * The favorite header is "true" only when searchOptions is set and the presenter finds a
     * matching favorite; with no options it is "false". The UID header is an empty string when no
     * uid is stored.
     */
    private fun buildHeaders(): Map<String, String> {
        return (presenter as FavoriteFlightsPresenter).let {
            val isFavorite = searchOptions
                    ?.let { Favorite.create(it, null) }?.let { favorite -> it.findFavorite(favorite) != null }
                    ?: false
            mapOf<String, String>(
                    "X-Avia-Platform" to "android",
                    "X-Avia-Platform-Version" to "1.90",
                    "X-Avia-State-Is-Favorite" to "$isFavorite",
                    "X-Avia-User-UID" to config.yandexUid?.value?.toString().orEmpty()
            )
        }
    }

    override fun showError(message: String?) {
        Analytics.report("WebView/error", mapOf("url" to webUrl, "error" to (message ?: "Unknown error")))
        // Fills in and shows the error screen only when its root view is attached to a window.
        errorContainer.let {
            val searchOptions = searchOptions
            it.rootView.apply {
                if (isAttachedToWindow) {
                    if (searchOptions == null) {
                        it.toolbar.title = it.context.getString(R.string.search_options_caption)
                    } else {
                        // Title is "From — To", using the resolved suggestion names. An unresolved
                        // id shows as "null".
                        it.toolbar.title =
                                "${it.resolveSuggest(searchOptions.fromId)?.name} — ${it.resolveSuggest(searchOptions.toId)?.name}"
                        val dateToString = AppUtils.formatDate(it.dateFormat, searchOptions.forwardDate)
                        val returnDate = AppUtils.formatDate(it.dateFormat, searchOptions.backwardDate)
                        // Shows the forward date alone, or "forward — back" when a return date is
                        // formatted.
                        it.toolbar.subtitle = if (returnDate != null) "$dateToString — $returnDate" else dateToString
                    }

                    // Retry needs searchOptions, so it is shown only when they exist.
                    AppUtils.setVisible(it.retryView, searchOptions != null)
                    it.rootView.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun buildErrorMessage(messageRes: Int, throwable: Throwable): String {
        val networkError = AppUtils.getNetworkError(throwable)
        // A network error of the "other" kind adds nothing, so only the base text is used. Any
        // other kind appends its own message after a space. The message is reported to analytics
        // before it is returned.
        val errorMessage = if (networkError.isOther) {
            getString(messageRes)
        } else {
            getString(messageRes) + " " + getString(networkError.messageRes)
        }
        Analytics.report("WebView/api/error", mapOf("url" to webUrl, "error" to errorMessage))
        return errorMessage
    }

    companion object {
        private const val argSearchOptions = "arg_search_options"
        private const val argWebUrl = "arg_web_url"
        private const val stateInitialUrl = "STATE_INITIAL_URL"
        private const val stateAddFlightsArgs = "STATE_ADD_FLIGHTS_ARGS"
        private const val stateAddFavoriteArgs = "STATE_ADD_FAVORITE_ARGS"
        private const val stateDeleteFavoriteArgs = "STATE_DELETE_FAVORITE_ARGS"
        private const val stateRedirectInfo = "STATE_REDIRECT_INFO"
        private const val defaultCode = 0
    }

    /**
     * Computed when the fragment is constructed, from config.appCountry.
     */
    private val tld = L10N.tldByCountryKey(L10N.countryKey(config.appCountry))

    /**
     * Throws at construction if the country key has no entry in prodApiHostByCountry.
     */
    @JvmField val apiHost: String = L10N.prodApiHostByCountry[L10N.countryKey(config.appCountry)]!!

    /**
     * Assigned in onViewCreated. Calling showError before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var errorContainer: SearchFormBase
}
