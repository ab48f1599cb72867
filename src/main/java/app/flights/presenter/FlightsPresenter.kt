/*
 * Drives a flights screen: all stored flights are loaded, matched against pending aeroexpress
 * notifications by key, split into past and upcoming groups, sorted, and handed to the view as one
 * flat list on the main thread. A server refresh and the deletion started by setExpressKey run as
 * TaskManager tasks; their sticky SearchResultsEvent and FlightsUpdatedEvent results stop the
 * matching indicator and report errors. The notifications map is seeded from preferences only on
 * fresh creation and is saved and restored with the instance state. onStart re-syncs both
 * indicators with tasks still in progress.
 */
package app.flights.presenter

import android.os.Bundle
import app.util.AppUtils
import app.core.AppPreferences
import app.data.tasks.DeleteFlightTask
import app.data.tasks.RefreshFlightsTask
import app.model.event.ContentEvent
import app.model.event.EmptyEvent
import app.task.TaskManager
import app.task.TaskResult
import app.ui.view.FlightsView
import app.util.DateUtils
import app.util.ErrorReporter
import app.util.async.LoadAllCall
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.yandex.mobile.avia.persistence.Flight
import ru.yandex.mobile.avia.persistence.db.DbHelper
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.internal.operators.OnSubscribeLift
import rx.internal.operators.OperatorGroupBy
import rx.schedulers.Schedulers
import java.util.Date

class FlightsPresenter(arguments: Bundle?, flightsView: FlightsView) : BasePresenter<FlightsView>(arguments, flightsView) {

    /**
     * Maps a flight key to the notification text that loadFlights attaches to that flight.
     */
    var expressEvents: HashMap<String, String> = HashMap()
    override fun getSubscribedEvents(): List<Class<out TaskResult<*, *>>> = listOf(SearchResultsEvent::class.java, FlightsUpdatedEvent::class.java)

    init {
        // A fresh presenter pops pending notifications from preferences; a recreated one restores
        // the saved map.
        if (arguments == null) expressEvents.putAll(configuration.popAirExpressNotifications()) else onRestoreState(arguments)
    }

    override fun onStart() {
        super.onStart()
        view?.apply {
            setLoading(TaskManager.isInProgress(FlightsUpdatedEvent::class.java))
            setRefreshing(TaskManager.isInProgress(SearchResultsEvent::class.java))
        }
    }

    override fun onRestoreState(inState: Bundle) {
        expressEvents = inState.getSerializable("STATE_AIR_EXPRESS_EVENTS") as HashMap<String, String>
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("STATE_AIR_EXPRESS_EVENTS", expressEvents)
    }

    fun setExpressKey(key: String) {
        // Starts a DeleteFlightTask for the key and shows the loading indicator until
        // onDeleteFlight receives the result.
        TaskManager.run(DeleteFlightTask(key, FlightsUpdatedEvent()))
        view?.setLoading(true)
    }

    fun refresh(fromServer: Boolean, clear: Boolean) {
        // A call made while a refresh task is running is ignored, including the clearing of
        // notifications.
        if (TaskManager.isInProgress(SearchResultsEvent::class.java)) return

        if (clear) {
            expressEvents.clear()
        }

        if (fromServer) {
            TaskManager.run(RefreshFlightsTask(SearchResultsEvent()))
            view?.setRefreshing(true)
        } else {
            loadFlights()
        }
    }

    fun loadFlights() {
        // Departures are compared to this value as strings, so the past/upcoming split relies on
        // the format sorting in date order.
        val now = DateUtils.getTripDateFormat().format(Date())

        val flights = AppUtils.fromCallable(LoadAllCall<Flight>(DbHelper.getFlightDao()))
            .flatMap { Observable.from(it) }
            .doOnNext { flight ->
                expressEvents[flight.key]?.run { flight.aeroexpessNotification = this }
            }
        // Splits the flights into past and upcoming groups, sorts each group and orders the groups by their first departure
        val sorted = flights.groupBy { it.departureDatetime < now }
            .flatMap { group -> group.toSortedList(FlightDepartureComparator.INSTANCE) }
            .toSortedList { lhs, rhs -> rhs[0].departureDatetime.compareTo(lhs[0].departureDatetime) }
            .flatMap { Observable.from(it) }

        // Concatenates the sorted groups in order into one list; errors are passed to
        // ErrorReporter.
        AppUtils.reduce(sorted, ArrayList<Flight>()) { acc, list ->
            acc.addAll(list)
            acc
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action1 { list ->
                view?.showFlights(list)
            }, ErrorReporter.INSTANCE)
    }

    /**
     * Sticky, so a result posted while unregistered is delivered once the presenter registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onRefreshFlights(result: SearchResultsEvent) {
        postEvent(result)
        view?.run {
            setRefreshing(false)
            showError(result.error)
        }
        loadFlights()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onFlightsChanged(event: EmptyEvent) {
        loadFlights()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onFlightUpdatedEvent(event: ContentEvent) {
        // New notifications are merged into the map before reloading, so the reloaded list carries
        // them.
        expressEvents.putAll(AppPreferences.get().popAirExpressNotifications())
        view?.showMessage(event.key)
        loadFlights()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Suppress("unused")
    fun onDeleteFlight(result: FlightsUpdatedEvent) {
        postEvent(result)
        view?.run {
            setLoading(false)
            // The result must carry a key, since a null key throws here.
            showFlightError(result.key!!, result.error)
        }
    }
}
