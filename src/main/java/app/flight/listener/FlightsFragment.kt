/*
 * Shows the user's saved flights in a list and acts as the FlightsView that FlightsPresenter
 * drives with data, loading, refresh and error callbacks. Adapter row events open the editor or
 * hand a flight key to the presenter's setExpressKey; a failed delete keeps its key in
 * keyToDelete, saved across recreation, so the error dialog's positive button can retry it. Two
 * swipe-refresh layouts are shown one at a time depending on whether the list is empty. The first
 * visible row and a key from the launch arguments are held outside the view, so the list scrolls
 * once the next showFlights arrives.
 */
package app.flight.listener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.Analytics
import app.flight.add.AddFlightFragment
import app.flights.presenter.BasePresenter
import app.flights.presenter.FlightsPresenter
import app.model.event.OpenMenuEvent
import app.model.event.SnackBarEvent
import app.net.helper.SnackBarPresenter
import app.ui.BasePresenterFragment
import app.ui.dialog.AlertDialogFragment
import app.core.GlideHelper
import app.ui.list.DividerItemDecoration
import app.ui.list.SwipeRefreshController
import app.ui.progress.ProgressDialogFragment
import app.ui.view.FlightsView
import app.util.AppUtils
import app.util.BusProvider
import com.bumptech.glide.Glide
import ru.yandex.mobile.avia.R
import ru.yandex.mobile.avia.kotlin.ui.view.CustomToolbar
import ru.yandex.mobile.avia.persistence.Flight

class FlightsFragment : BasePresenterFragment<FlightsView, BasePresenter<FlightsView>>(), FlightsView,
    SwipeRefreshLayout.OnRefreshListener, FlightInsertListener, AlertDialogFragment.AlertDialogListener {

    /**
     * First visible row captured in onDestroyView; the fragment outlives its view, so this
     * restores scroll when the view is rebuilt, and showFlights resets it after one use.
     */
    var savedScrollPosition = RecyclerView.NO_POSITION

    lateinit var toolbarView: CustomToolbar
    lateinit var swipeToRefreshWhenNotEmpty: SwipeRefreshLayout
    lateinit var swipeToRefreshWhenEmpty: SwipeRefreshLayout
    lateinit var listView: RecyclerView
    lateinit var listAdapter: FlightsAdapter
    lateinit var swipeRefreshLayoutHelper: SwipeRefreshController
    /**
     * True only after a fresh creation, so the first onViewCreated asks the presenter for an
     * initial load and later view rebuilds do not.
     */
    var needsInitialLoad = false
    /**
     * Key of a flight whose failed delete awaits the dialog's answer; saved in the instance state
     * so a retry survives recreation.
     */
    var keyToDelete: String? = null
    /**
     * Key to scroll to once a list is shown; set from the launch arguments or by showMessage while
     * the view is absent.
     */
    var pendingScrollKey: String? = null

    override fun createPresenter(state: Bundle?): BasePresenter<FlightsView> = FlightsPresenter(state, this)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Tracking and reading the push key happen only on first creation; on recreation just the
        // pending delete key is restored.
        if (savedState == null) {
            pendingScrollKey = arguments?.getString(ARG_PUSH_KEY)
            Analytics.trackEvent("open/flights")
            needsInitialLoad = true
        } else {
            keyToDelete = savedState.getString(STATE_KEY_TO_DELETE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_flights, container, false)

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)

        toolbarView = view.findViewById(R.id.fragment_flight_toolbar)
        swipeToRefreshWhenNotEmpty = view.findViewById(R.id.fragment_flight_refresh_not_empty)
        swipeToRefreshWhenEmpty = view.findViewById(R.id.fragment_flight_refresh_empty)
        listView = view.findViewById(R.id.fragment_flight_list)

        toolbarView.addRightIcon(R.drawable.ic_plus_on, {
            AppUtils.addFragment(this, AddFlightFragment(), false, "AddFlightFragmentTag")
        })
        val topLevel = AppUtils.isTopLevel(this)
        if (topLevel) {
            toolbarView.setLeftIconRes(
                R.drawable.icon_action_bar_menu,
                { BusProvider.post(OpenMenuEvent) })
        } else {
            toolbarView.setLeftIconRes(
                R.drawable.icon_action_backward,
                { activity?.onBackPressed() })
        }

        swipeRefreshLayoutHelper = SwipeRefreshController(
            listOf(
                swipeToRefreshWhenNotEmpty,
                swipeToRefreshWhenEmpty
            ), this
        )

        val activity = activity!!
        val glideHelper = GlideHelper(Glide.with(this))

        listAdapter = FlightsAdapter(activity, glideHelper, this)
        // Only onChanged is handled, so the empty/non-empty swap follows full reloads such as
        // showFlights' notifyDataSetChanged.
        listAdapter.registerAdapterDataObserver(object :RecyclerView.AdapterDataObserver(){
            override fun onChanged() {
                if (viewCreated) {
                    val empty = listAdapter.items.isEmpty()
                    AppUtils.setVisible(swipeToRefreshWhenNotEmpty, empty.not())
                    AppUtils.setVisible(swipeToRefreshWhenEmpty, empty)
                }

            }
        })
        listView.adapter = listAdapter
        listView.layoutManager = LinearLayoutManager(activity)

        val margin = resources.getDimensionPixelSize(R.dimen.dimen_8dp)
        listView.addItemDecoration(DividerItemDecoration(activity, margin))

        (presenter as FlightsPresenter).refresh(needsInitialLoad, false)
        needsInitialLoad = false
    }

    override fun onDestroyView() {

        // Read before super.onDestroyView while the list still exists; an empty list yields
        // NO_POSITION, which showFlights ignores.
        val layoutManager = listView.layoutManager as LinearLayoutManager
        savedScrollPosition = layoutManager.findFirstVisibleItemPosition()

        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_KEY_TO_DELETE, keyToDelete)
    }

    override fun onRefresh() {
        (presenter as FlightsPresenter).refresh(true, true)
    }

    /**
     * Ignored without a view. A pending key outranks the saved position: with key "k" pending,
     * showMessage scrolls to the row whose key is "k" and the saved position is dropped.
     * Otherwise, with a saved position of 5 and only 3 rows, 5 < 3 fails and no scroll happens.
     */
    override fun showFlights(items: List<Flight>) {
        if (viewCreated.not()) return
        with(listAdapter) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }
        if (pendingScrollKey != null) {
            showMessage(pendingScrollKey!!)
        } else if (savedScrollPosition != RecyclerView.NO_POSITION && savedScrollPosition < listAdapter.itemCount) {
            listView.scrollToPosition(savedScrollPosition)
        }
        savedScrollPosition = RecyclerView.NO_POSITION
    }

    override fun setLoading(loading: Boolean) {
        if (viewCreated.not()) return
        val fragmentManager = fragmentManager
        // Any dialog already under the tag is dismissed and pending transactions flushed through
        // AppUtils before a new one is shown, so repeated loading calls do not stack dialogs under
        // the same tag.
        if (loading) {
            fragmentManager?.run {
                (findFragmentByTag(FRAGMENT_TAG_PROGRESS_DIALOG) as ProgressDialogFragment?)?.let {
                    it.dismissAllowingStateLoss()
                    AppUtils.executePendingTransactions(this)
                }

                ProgressDialogFragment().show(this, FRAGMENT_TAG_PROGRESS_DIALOG)
                AppUtils.executePendingTransactions(this)
            }
        } else {
            fragmentManager?.run {
                (findFragmentByTag(FRAGMENT_TAG_PROGRESS_DIALOG) as ProgressDialogFragment?)?.let {
                    it.dismiss()
                    AppUtils.executePendingTransactions(this)
                }
            }
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        if (viewCreated) {
            swipeRefreshLayoutHelper.setRefreshing(refreshing)
        }
    }

    /**
     * A null error shows nothing; otherwise it is mapped through AppUtils.toNetworkError to a
     * message resource for a snackbar.
     */
    override fun showError(e: Throwable?) {
        if (e != null) {
            SnackBarPresenter.post(SnackBarEvent.ofResource(AppUtils.toNetworkError(e).messageRes))
        }
    }

    /**
     * A null error means the delete succeeded: the row with that key is found by linear scan and
     * removed with an item-level notification; an unknown key leaves the list as is. A non-null
     * error stores the key for a retry and builds an error dialog with this fragment as listener.
     */
    override fun showFlightError(flightKey: String, e: Throwable?) {
        if (e == null) {
            var index: Int = -1
            for ((i, flight) in listAdapter.items.withIndex()) {
                if (flight.key == flightKey) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                listAdapter.items.removeAt(index)
                listAdapter.notifyItemRemoved(index)
            }
        } else {
            keyToDelete = flightKey
            val networkError = AppUtils.toNetworkError(e)
            AlertDialogFragment.newErrorInstance(
                REQUEST_CODE_DELETE_FLIGHT,
                networkError.buildMessage(activity!!, R.string.error_delete_flight),
                this
            )
        }
    }

    /**
     * Without a view the key is only stored and showFlights applies it later; with a view it
     * scrolls to the first row with that key, if any, and clears the key either way.
     */
    override fun showMessage(key: String) {
        pendingScrollKey = key
        if (viewCreated) {
            val firstFound = (0 until listAdapter.itemCount).firstOrNull {
                pendingScrollKey == listAdapter.items.get(it).key
            }
            if (firstFound != null) {
                listView.scrollToPosition(firstFound)
            }
            pendingScrollKey = null
        }
    }

    /**
     * Opens the editor for the tapped flight; a null key yields empty arguments.
     */
    override fun onFlightInserted(favorite: Flight) {
        Analytics.trackEvent("flight/edit")
        val addFlightFragment = AddFlightFragment()
        val args = Bundle()
        val key = favorite.key
        if (key != null) {
            args.putString("argFightKey", key)
        }
        addFlightFragment.arguments = args
        AppUtils.addFragment(this, addFlightFragment, false, "AddFlightFragmentTag")
    }

    override fun onFlightDeleted(favorite: Flight) {
        (presenter as FlightsPresenter).setExpressKey(favorite.key)
    }

    /**
     * Retries the delete for the stored key only for this dialog's request code, then clears the
     * key so a second click does nothing.
     */
    override fun onPositiveClick(requestCode: Int) {
        val flightKey = keyToDelete
        if (requestCode == REQUEST_CODE_DELETE_FLIGHT && flightKey != null) {
            (presenter as FlightsPresenter).setExpressKey(flightKey)
            keyToDelete = null
        }
    }

    /**
     * Declining drops the pending key, so nothing is retried.
     */
    override fun onNegativeClick(requestCode: Int) {
        if (requestCode == REQUEST_CODE_DELETE_FLIGHT) {
            keyToDelete = null
        }
    }

    companion object {

        /**
         * Public so callers can pass a flight key that the list scrolls to after its first load.
         */
        const val ARG_PUSH_KEY = "argPushKey"

        /**
         * Identifies the delete-error dialog in the listener callbacks.
         */
        private const val REQUEST_CODE_DELETE_FLIGHT = 3

        private const val STATE_KEY_TO_DELETE = "STATE_KEY_TO_DELETE"

        /**
         * Tag setLoading uses to find and dismiss the single progress dialog.
         */
        private const val FRAGMENT_TAG_PROGRESS_DIALOG = "ProgressDialogFragmentTag"
    }
}
