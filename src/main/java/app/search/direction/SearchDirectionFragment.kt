/*
 * Shows a place search screen for one trip point: typed text goes into the query and toggles the
 * clear button at once, then after a 400 ms pause in typing it is sent to the presenter with the
 * point and the other field's id and query. The presenter answers through setLoading, showSuggests
 * and showError, and showSuggests rebuilds the adapter as a flat list of type headers and
 * suggests. Picking a suggest, from the adapter's handler or the keyboard action, goes through
 * returnSuggest, which hands it to the target fragment and closes the screen. The query survives
 * recreation through saved state.
 */
package app.search.direction

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.flights.presenter.BasePresenter
import app.flights.presenter.SuggestsPresenter
import app.ui.BasePresenterFragment
import app.ui.list.DividerItemDecoration as DividerDecoration
import app.ui.view.SuggestsView
import app.util.hideKeyboard
import app.util.onItemsChanged
import app.util.setVisible
import app.util.showKeyboard
import com.jakewharton.rxbinding.widget.textChanges
import java.util.Collections
import java.util.concurrent.TimeUnit
import ru.yandex.mobile.avia.R
import ru.yandex.mobile.avia.kotlin.models.PointOfTrip
import ru.yandex.mobile.avia.kotlin.models.suggests.ServerPlaceSuggest
import ru.yandex.mobile.avia.kotlin.models.suggests.SuggestType
import ru.yandex.mobile.avia.kotlin.ui.view.CustomToolbar
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SearchDirectionFragment : BasePresenterFragment<SuggestsView, SuggestsPresenter>(), SuggestsView {

    private lateinit var toolbar: CustomToolbar
    private lateinit var input: EditText
    private lateinit var clearInput: ImageView
    private lateinit var list: RecyclerView
    private lateinit var emptyListLabel: TextView
    private lateinit var progressIndicator: ImageView

    /**
     * Built on first access, which needs the fragment attached because of activity!!; the first
     * access is in onViewCreated.
     */
    private val adapter by lazy {
        SearchDirectionAdapter(
            activity!!,
            SuggestSelectionHandler(DirectionFragmentOwner(this)) as (ServerPlaceSuggest) -> Unit
        )
    }
    private var subscription: Subscription? = null
    private val debounceMillis = 400L

    private lateinit var title: String
    private lateinit var pointOfTrip: PointOfTrip
    private var otherFieldId: String? = null
    private var otherQuery: String? = null

    /**
     * Updated on every text change before the debounce, so saved state keeps the latest text even
     * if the presenter has not yet seen it.
     */
    private var query = ""
    private var progressAnimator: ObjectAnimator? = null

    /**
     * ARG_POINT must be present, or the !! and cast throw. A saved query wins over the ARG_QUERY
     * argument, so a recreated screen restores what the user last typed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString("ARG_TITLE") ?: ""
        pointOfTrip = arguments!!.getSerializable("ARG_POINT") as PointOfTrip
        otherFieldId = arguments!!.getString("ARG_OTHER_FIElD_ID")
        otherQuery = arguments!!.getString("ARG_OTHER_QUERY")
        query = if (savedInstanceState == null) {
            arguments?.getString("ARG_QUERY") ?: ""
        } else {
            savedInstanceState.getString("STATE_QUERY") ?: ""
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_search_direction, container, false)
    }

    /**
     * Unsubscribing here stops a pending debounced query from reaching the presenter after the
     * views are gone.
     */
    public override fun onDestroyView() {
        hideKeyboard(this)
        progressAnimator?.cancel()
        subscription?.unsubscribe()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("STATE_QUERY", query)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById(R.id.fragment_search_direction_toolbar)
        input = view.findViewById(R.id.fragment_search_direction_input)
        clearInput = view.findViewById(R.id.fragment_search_direction_clear_input)
        list = view.findViewById(R.id.search_options_place_suggest_list)
        emptyListLabel = view.findViewById(R.id.search_options_place_nothing_found_label)
        progressIndicator = view.findViewById(R.id.search_options_place_progress_indicator)

        clearInput.setOnClickListener {
            input.setText("")
            showKeyboard(this@SearchDirectionFragment, input)
        }
        toolbar.title = title
        toolbar.setLeftIconRes(R.drawable.icon_action_backward) {
            activity?.onBackPressed()
        }

        // The flag is true when the adapter has items, so the list shows when there are items and
        // the label shows when there are none.
        adapter.onItemsChanged {
            val empty = adapter.itemCount > 0
            setVisible(list, empty)
            setVisible(emptyListLabel, !empty)
        }
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        list.addItemDecoration(DividerDecoration(activity!!))
        // Hides the keyboard when the user starts dragging the list, so more results are visible.
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    hideKeyboard(this@SearchDirectionFragment)
                }
            }
        })
        // The keyboard action takes the suggest at index 1 whenever the adapter has any items.
        input.setOnEditorActionListener { _, _, _ ->
            if (adapter.itemCount > 0) {
                // Item 0 is the first group header, item 1 its first suggest
                returnSuggest(adapter.items[1].suggest!!)
            }
            // Returning true consumes the action even when no suggest was picked.
            true
        }

        // Set before subscribing: textChanges emits the current text on subscribe, so a restored
        // query is sent to the presenter once the debounce ends.
        input.setText(query)
        input.requestFocus()
        showKeyboard(this, input)

        // Query suggests only after typing pauses
        subscription = input.textChanges()
            .map(CharSequence::toString)
            .doOnNext { s ->
                this.query = s
                // Guards against touching the clear button when the views are not set up.
                if (viewCreated) {
                    setVisible(clearInput, !TextUtils.isEmpty(s))
                }
            }
            .debounce(debounceMillis, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { s -> presenter<SuggestsPresenter>().onQueryChanged(pointOfTrip, s, otherFieldId, otherQuery) }
    }

    companion object {

        /**
         * Nothing happens unless the target fragment is a PlaceSelectionListener; otherwise the
         * screen stays open.
         */
        @JvmStatic fun SearchDirectionFragment.returnSuggest(suggest: ServerPlaceSuggest) {
            val target = targetFragment
            if (target is PlaceSelectionListener) {
                target.onPlaceSelected(suggest, pointOfTrip)
                fragmentManager?.popBackStack()
            }
        }

    }

    override fun createPresenter(savedInstanceState: Bundle?): SuggestsPresenter {
        return SuggestsPresenter(savedInstanceState, this)
    }

    /**
     * Ignored until the views exist. Each call clears and rebuilds all items, so results from a
     * later query replace earlier ones.
     */
    override fun showSuggests(data: List<ServerPlaceSuggest>) {
        if (viewCreated) {
            val suggestItems = adapter.items
            suggestItems.clear()

            if (data.isEmpty()) {
                // An empty result also resets the counts, so no stale counts remain for the
                // adapter.
                adapter.suggestCounts = Collections.emptyMap<String, Int>()
                adapter.notifyDataSetChanged()
            } else {
                // A header item is added whenever the type differs from the previous suggest's, so
                // each suggest sits under a header of its own type. Suggests city A, airport B,
                // city C become city header, A, airport header, B, city header, C.
                var lastType: SuggestType? = null
                data.forEach {
                    if (it.type != lastType) {
                        lastType = it.type
                        suggestItems.add(
                            SearchDirectionItem(2)
                                .apply { suggestType = it.type }
                        )
                    }
                    suggestItems.add(
                        SearchDirectionItem(1)
                            .apply { suggest = it })
                }

                // Counts suggests per adapter key: two suggests with the same key give that key a
                // count of 2.
                val counts = HashMap<String, Int>()
                data.forEach {
                    val key: String = adapter.suggestKey(it)
                    counts[key] = (counts[key] ?: 0) + 1
                }
                adapter.suggestCounts = counts
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The list and the spinner are shown in turn, and the empty label stays hidden while loading.
     */
    override fun setLoading(isLoading: Boolean) {
        setVisible(list, !isLoading)
        setVisible(progressIndicator, isLoading)

        if (isLoading) {
            emptyListLabel.visibility = View.GONE
            // Cancelling the old animator first keeps only one rotation running.
            if (progressAnimator != null) {
                progressAnimator!!.cancel()
            }
            // Rotates from the current angle one full turn further, for example from 90 to 450
            // degrees, each turn lasting 1000 ms and repeating without end.
            progressAnimator =
                    ObjectAnimator.ofFloat(progressIndicator, "rotation", progressIndicator.rotation + 360)
            progressAnimator?.run {
                duration = 1000
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE
                start()
            }
        } else {
            // Stopping leaves the indicator at its current angle, which the next start then uses
            // as its base.
            progressAnimator?.cancel()
        }
    }

    /**
     * The cause is ignored; an error shows the same empty result as a query with no matches.
     */
    override fun showError(cause: Throwable) {
        showSuggests(Collections.emptyList<ServerPlaceSuggest>())
    }
}
