/*
 * Shows the list of saved favorites and turns user actions on it into deletes, searches and
 * dialogs. Tapping an item deletes it through a background task. The delete action opens a web
 * search for a favorite whose date has not passed, and asks about one whose date has. The
 * FavoritesView methods take data and errors in for the presenter created here. Between calls the
 * fragment holds the favorite waiting on the expiry dialog, the key waiting on a delete retry, a
 * key to scroll to and the last scroll position. The first two are saved in the instance state so
 * dialog answers still find their target after recreation.
 */
package app.favorites.ui

import app.data.tasks.DeleteFavoriteTask
import app.flights.presenter.BasePresenter
import app.flights.presenter.ClearSearchEvent
import app.flights.presenter.FavoritesPresenter
import app.flights.presenter.IgnoringLongAction
import app.model.event.SnackBarEvent
import app.net.helper.InternetHelper
import app.net.helper.PlaceSuggestRepository
import app.net.helper.SnackBarPresenter
import app.search.history.WebSearchFragment
import app.search.history.view.SearchOptionsFragment
import app.task.TaskManager
import app.ui.BasePresenterFragment
import app.ui.dialog.AlertDialogFragment
import app.ui.list.DividerItemDecoration
import app.ui.list.SwipeRefreshController
import app.ui.progress.ProgressDialogFragment
import app.ui.view.FavoritesView
import app.util.DateUtils
import app.util.ErrorReporter
import app.util.ShortcutsHelper
import app.util.async.InsertOrReplaceCall
import app.webview.Reloadable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.AppUtils
import app.analytics.Analytics
import org.parceler.Parcels
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import ru.yandex.mobile.avia.R
import ru.yandex.mobile.avia.kotlin.ui.view.CustomToolbar
import ru.yandex.mobile.avia.persistence.Favorite
import ru.yandex.mobile.avia.persistence.SearchOptions
import ru.yandex.mobile.avia.persistence.db.DbHelper
import java.util.Date

class FavoritesFragment : BasePresenterFragment<FavoritesView, FavoritesPresenter>(), FavoritesView,
    SwipeRefreshLayout.OnRefreshListener, FavoriteActionListener,
    AlertDialogFragment.AlertDialogListener {

    /**
     * Both dialogs report to this fragment as one listener, so these request codes tell the two
     * callbacks apart.
     */
    private val EXPIRED_DIALOG_CODE = 1
    private val ERROR_DIALOG_CODE = 2

    private lateinit var toolbar: CustomToolbar
    private lateinit var dataList: RecyclerView
    private lateinit var swipeToRefreshList: SwipeRefreshLayout
    private lateinit var swipeToRefreshEmpty: SwipeRefreshLayout
    private lateinit var listAdapter: FavoritesAdapter
    private lateinit var swipeRefreshLayoutHelper: SwipeRefreshController

    /**
     * Set only while the expiry dialog is open, and cleared after either answer so a second
     * callback does nothing.
     */
    private var expiredFavorite: Favorite? = null
    /**
     * Key of a favorite whose delete failed. A positive answer on the error dialog retries the
     * delete, and a negative one drops the key.
     */
    private var keyToDelete: String? = null
    /**
     * Key from a push or from showMessage that is waiting for the list to be filled before it can
     * be scrolled to.
     */
    private var pendingScrollKey: String? = null
    /**
     * True only when onCreate ran without saved state, so only the first refresh after a fresh
     * creation is flagged as a first load.
     */
    private var isFirstLoad: Boolean = false

    /**
     * -1 means there is no position to restore. Otherwise it holds the first visible row saved in
     * onDestroyView.
     */
    private var scrollPosition: Int = -1

    /**
     * For the expiry dialog the negative button is the delete choice. For the error dialog it
     * gives up the retry.
     */
    override fun onNegativeClick(requestCode: Int) {
        if (requestCode == EXPIRED_DIALOG_CODE) {
            expiredFavorite?.let { favorite ->
                deleteFavorite(favorite.favoriteKey)
                expiredFavorite = null
            }
        } else if (requestCode == ERROR_DIALOG_CODE) {
            keyToDelete = null
        }
    }

    override fun onPositiveClick(requestCode: Int) {
        if (requestCode == EXPIRED_DIALOG_CODE) {
            // The positive answer on an expiry dialog opens search options filled from the
            // favorite, so the user can choose new dates instead of deleting.
            expiredFavorite?.let { favorite ->
                AppUtils.addFragment(
                    this,
                    SearchOptionsFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("arg_options", Parcels.wrap(SearchOptions.from(favorite)))
                        }
                    },
                    true,
                    "SearchOptionFragment"
                )
                expiredFavorite = null
            }
        } else if (requestCode == ERROR_DIALOG_CODE) {
            keyToDelete?.let { filterKey ->
                deleteFavorite(filterKey)
                keyToDelete = null
            }
        }
    }

    /**
     * An item tap removes the favorite. The list row is not touched here; it is removed only in
     * showFavoriteError when that gets a null error.
     */
    override fun onItemClick(position: Int, item: Favorite) {
        deleteFavorite(item.favoriteKey)
    }

    override fun createPresenter(savedState: Bundle?): FavoritesPresenter {
        return FavoritesPresenter(savedState, this)
    }

    private fun deleteFavorite(id: String) {
        Analytics.reportEvent("favorite/delete")
        (presenter as FavoritesPresenter).run {
            TaskManager.run(DeleteFavoriteTask(id, ClearSearchEvent()))
            view?.setLoading(true)
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // With no fragment manager (fragment detached) both branches do nothing, so no dialog is
        // shown or dismissed.
        val fragmentManager: FragmentManager? = this.fragmentManager
        val tag = "ProgressDialogFragmentTag"
        if (isLoading) {
            if (fragmentManager != null) {
                val fragment = fragmentManager.findFragmentByTag(tag) as ProgressDialogFragment?
                if (fragment != null) {
                    fragment.dismissAllowingStateLoss()
                    AppUtils.executePendingTransactions(fragmentManager)
                }
                val loadingFragment = ProgressDialogFragment()
                loadingFragment.show(fragmentManager, tag)
                AppUtils.executePendingTransactions(fragmentManager)
            }
        } else {
            if (fragmentManager != null) {
                val loadingFragment = fragmentManager.findFragmentByTag(tag) as ProgressDialogFragment?
                if (loadingFragment != null) {
                    loadingFragment.dismiss()
                    AppUtils.executePendingTransactions(fragmentManager)
                }
            }
        }
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        swipeRefreshLayoutHelper.setRefreshing(isRefreshing)
    }

    override fun showError(e: Throwable?) {
        if (e != null) {
            SnackBarPresenter.post(SnackBarEvent.ofResource(AppUtils.toNetworkError(e).messageRes))
        }
    }

    /**
     * Works as a scroll request. If the view exists, the key is matched against the loaded items
     * and the first match is scrolled to. Otherwise the key waits for showFavorites.
     */
    override fun showMessage(pushKey: String) {
        pendingScrollKey = pushKey
        if (isViewCreated) {
            // Scroll to the favorite whose key matches the pending one
            (0 until listAdapter.itemCount)
                .firstOrNull { pendingScrollKey.equals(listAdapter.items[it].favoriteKey) }
                ?.let { dataList.scrollToPosition(it) }
            // The key is cleared even when no item matched, so an unknown key is tried only once.
            pendingScrollKey = null
        }
    }

    /**
     * The adapter lists are refilled in place rather than replaced, and one full notify then
     * triggers the empty/list visibility observer set up in onViewCreated.
     */
    override fun showFavorites(items: List<Favorite>, highlightedItemsIds: Set<String>) {
        if (!isViewCreated) return
        listAdapter.highlightedKeys.clear()
        listAdapter.highlightedKeys.addAll(highlightedItemsIds)
        listAdapter.items.clear()
        listAdapter.items.addAll(items)
        listAdapter.notifyDataSetChanged()
        // A scroll key that arrived before the view existed is applied now that the items are
        // loaded.
        if (pendingScrollKey != null) {
            showMessage(pendingScrollKey!!)
            pendingScrollKey = null
        }
        // A saved position is used only if it still fits. For example, row 12 saved but only 5
        // items loaded means no scroll. The position is reset either way so later reloads do not
        // jump.
        if (scrollPosition != -1) {
            if (scrollPosition < listAdapter.itemCount) {
                dataList.scrollToPosition(scrollPosition)
            }
        }
        scrollPosition = -1
    }

    override fun onDelete(position: Int, item: Favorite) {
        // Both dates go through the same formatter and are compared as strings. A favorite whose
        // forward date formats lower than today counts as expired.
        val now = DateUtils.getDefaultDateFormat().format(Date())
        val expirationDate = DateUtils.getDefaultDateFormat().format(item.forwardDate)
        if (expirationDate < now) {
            expiredFavorite = item
            // Only the expired branch remembers the item, so the dialog answer can act on it.
            AlertDialogFragment.newInstance(
                EXPIRED_DIALOG_CODE, R.string.favorites_title,
                getString(R.string.search_date_expire_message),
                R.string.default_confirm, R.string.delete,
                this
            )
        } else {
            // Nothing happens without a connection. Otherwise the search options are written to
            // the database on a computation thread while the web search opens at once. The
            // insert's result is ignored and its errors go to ErrorReporter.
            if (InternetHelper.hasInternet(true)) {
                Analytics.reportEvent("search/from_favorites")
                (presenter as FavoritesPresenter).run {
                    AppUtils.toObservable(
                        InsertOrReplaceCall(
                            DbHelper.getSearchOptionsDao(),
                            SearchOptions.from(item)
                        )
                    )
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(IgnoringLongAction.INSTANCE, ErrorReporter.INSTANCE)
                }
                // A separate SearchOptions is built for the web search, apart from the one handed
                // to the database insert.
                val searchOptions = SearchOptions.from(item)
                AppUtils.addFragment(
                    this@FavoritesFragment,
                    WebSearchFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("arg_search_options", Parcels.wrap(searchOptions))
                        }
                    },
                    false,
                    "WebSearchFragment"
                )
            }
        }
    }

    override fun showFavoriteAdded(item: Favorite) {
        if (isViewCreated) {
            requireContext().let { c ->
                val callbackText = with(StringBuilder()) {
                    append(PlaceSuggestRepository.getSuggest(item.fromId)?.code)
                    append('-')
                    append(PlaceSuggestRepository.getSuggest(item.toId)?.code)
                    append(" - ")
                    append(item.priceValue)
                    toString()
                }
                // The label is passed both as the shortcut's short and long text, and the favorite
                // key goes with it so the shortcut can refer back to this favorite.
                ShortcutsHelper.addShortcut(
                    c,
                    c.getString(R.string.shortcut_dynamic_favorites),
                    callbackText,
                    callbackText,
                    R.drawable.shortcut_favorites,
                    item.favoriteKey
                )
            }
        }
    }

    /**
     * A null error means the delete succeeded. Then the row with that key is removed, and a key
     * not in the list is ignored. A non-null error keeps the key for a retry and shows an error
     * dialog.
     */
    override fun showFavoriteError(key: String, error: Throwable?) {
        if (error != null) {
            keyToDelete = key
            val networkError = AppUtils.toNetworkError(error)
            val errorString =
                if (networkError.isOther) {
                    getString(R.string.error_delete_favorites)
                } else {
                    "${getString(R.string.error_delete_favorites)} ${getString(networkError.messageRes)}"
                }
            AlertDialogFragment.newErrorInstance(ERROR_DIALOG_CODE, errorString, this)
        } else {
            val deletedItemIndex = listAdapter.items.indexOfFirst { f -> f.favoriteKey == key }
            if (deletedItemIndex != -1) {
                listAdapter.items.removeAt(deletedItemIndex)
                listAdapter.notifyItemRemoved(deletedItemIndex)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            isFirstLoad = true
            Analytics.reportEvent("open/favorites")
            // A fresh open may carry a push key, which becomes the first pending scroll target.
            pendingScrollKey = arguments?.getString("push_key")
        } else {
            // After recreation the dialog targets are restored so an answer given after a rotation
            // still acts on the right favorite or key.
            expiredFavorite = Parcels.unwrap<Favorite>(savedInstanceState.getParcelable("STATE_FAVORITE"))
            keyToDelete = savedInstanceState?.getString("STATE_KEY_TO_DELETE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_favorites, parent, false)
    }

    override fun onDestroyView() {
        val layoutManager = (dataList.layoutManager as LinearLayoutManager)
        // The first visible row is captured before the view goes away, so the next showFavorites
        // can put the user back there.
        scrollPosition = layoutManager.findFirstVisibleItemPosition()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("STATE_FAVORITE", Parcels.wrap(expiredFavorite))
        outState.putString("STATE_KEY_TO_DELETE", keyToDelete)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.fragment_favorites_toolbar)
        dataList = view.findViewById(R.id.fragment_favorites_list)
        swipeToRefreshList = view.findViewById(R.id.fragment_favorites_swipe_refresh_list)
        swipeToRefreshEmpty = view.findViewById(R.id.fragment_favorites_swipe_refresh_empty)
        // One controller drives both swipe layouts, so pull-to-refresh works whether the list or
        // the empty state is on screen.
        swipeRefreshLayoutHelper =
            SwipeRefreshController(listOf(swipeToRefreshEmpty, swipeToRefreshList), this)

        toolbar.setLeftIconRes(R.drawable.icon_action_bar_menu) {
            (activity as? Reloadable)?.reload()
        }
        listAdapter = FavoritesAdapter(activity!!, this)
        // onChanged fires on notifyDataSetChanged, as in showFavorites. It shows the list layout
        // or the empty layout depending on whether any items remain.
        listAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (this@FavoritesFragment.isViewCreated) {
                    val listIsEmpty = this@FavoritesFragment.listAdapter.items.isEmpty()
                    AppUtils.setVisible(this@FavoritesFragment.swipeToRefreshList, !listIsEmpty)
                    AppUtils.setVisible(this@FavoritesFragment.swipeToRefreshEmpty, listIsEmpty)
                }
            }
        })
        dataList.adapter = listAdapter
        dataList.layoutManager = LinearLayoutManager(activity)
        dataList.addItemDecoration(
            DividerItemDecoration(
                activity!!,
                resources.getDimensionPixelSize(R.dimen.dimen_8dp)
            )
        )

        (presenter as FavoritesPresenter).refresh(isFirstLoad, false)
        // Cleared after the first refresh, so a view rebuilt from the back stack refreshes without
        // the first-load flag.
        isFirstLoad = false
    }

    /**
     * A user pull always refreshes with both flags set, unlike the first load in onViewCreated,
     * which passes false as the second flag.
     */
    override fun onRefresh() {
        (presenter as FavoritesPresenter).refresh(true, true)
    }
}
