/*
 * Drives a favorites screen: favorites are read from the database on the computation scheduler and
 * handed to the view on the main thread, together with a set of highlighted ids that survives
 * state saving. A server refresh runs as a TaskManager task whose sticky CountriesLoadedEvent
 * result stops the refresh indicator, reports any error and reloads the list. A second task type,
 * tracked by ClearSearchEvent, only has its result handled here, by stopping the loading indicator
 * and reporting an error for its key. onStart re-syncs both indicators with tasks still running,
 * for example after the screen is recreated.
 */
package app.flights.presenter

import android.os.Bundle
import app.util.AppUtils
import app.data.tasks.RefreshFavoritesTask
import app.model.event.FavoriteUpdatedEvent
import app.model.event.ResetEvent
import app.task.TaskManager
import app.task.TaskResult
import app.ui.view.FavoritesView
import app.util.async.ForwardDateListCall
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.yandex.mobile.avia.persistence.db.DbHelper
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FavoritesPresenter(arguments: Bundle?, favoritesView: FavoritesView) : BasePresenter<FavoritesView>(arguments, favoritesView) {
    /**
     * Ids shown as highlighted in the list.
     */
    var highlightedItemsIds: HashSet<String> = HashSet()
    override fun getSubscribedEvents(): List<Class<out TaskResult<*, *>>> = listOf(ClearSearchEvent::class.java, CountriesLoadedEvent::class.java)

    init {
        // A fresh presenter takes the pending favorite notifications from preferences; a recreated
        // one restores the saved set instead.
        if (arguments == null) highlightedItemsIds.addAll(configuration.popFavoritesNotifications()) else onRestoreState(arguments)
    }

    override fun onStart() {
        super.onStart()
        view?.apply {
            setRefreshing(TaskManager.isInProgress(CountriesLoadedEvent::class.java))
            setLoading(TaskManager.isInProgress(ClearSearchEvent::class.java))
        }
    }

    override fun onRestoreState(inState: Bundle) {
        // The key must match the one written in onSaveInstanceState; the cast is unchecked.
        highlightedItemsIds = inState.getSerializable("STATE_HIGHLIGHTED_ITEMS_IDS") as HashSet<String>
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("STATE_HIGHLIGHTED_ITEMS_IDS", highlightedItemsIds)
    }

    fun refresh(fromServer: Boolean, clearHighlighted: Boolean) {
        // While a refresh task is running, the whole call is ignored, including clearing the
        // highlights.
        if (TaskManager.isInProgress(CountriesLoadedEvent::class.java)) return

        if (clearHighlighted) highlightedItemsIds.clear()

        if (fromServer) {
            TaskManager.run(RefreshFavoritesTask(CountriesLoadedEvent()))
            view?.setRefreshing(true)
        } else {
            loadFavorites()
        }
    }

    fun loadFavorites() {
        // The first item goes to showFavoriteAdded only when the list is non-empty; then the full
        // list is shown with the current highlights.
        AppUtils.fromCallable(ForwardDateListCall(DbHelper.getFavoriteDao()))
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { items ->
                if (items.isNotEmpty()) view?.showFavoriteAdded(items[0])
                view?.showFavorites(items, highlightedItemsIds)
            }
    }

    /**
     * Being sticky, a result posted while this presenter was not registered is still delivered
     * once it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Suppress("unused")
    fun onRefreshFavoritesTask(result: CountriesLoadedEvent) {
        postEvent(result)
        view?.run {
            setRefreshing(false)
            showError(result.error)
        }
        loadFavorites()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onFavoritesChangedEvent(event: ResetEvent) {
        loadFavorites()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onFavoriteUpdatedEvent(event: FavoriteUpdatedEvent) {
        // Pending notifications are popped and discarded; only the event's key is added to the
        // highlights.
        configuration.popFavoritesNotifications()
        highlightedItemsIds.add(event.favoriteKey)
        view?.showMessage(event.favoriteKey)
        loadFavorites()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Suppress("unused")
    fun onDeleteFavoriteTask(result: ClearSearchEvent) {
        postEvent(result)
        view?.run {
            setLoading(false)
            // The result must carry a key, since a null key throws here.
            showFavoriteError(result.key!!, result.error)
        }
    }
}
