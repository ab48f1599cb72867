/*
 * Lets the user pick a one-way or round-trip date range on a scrolling list of months and hands
 * the result back to the target fragment. newInstance builds the starting interval into the
 * arguments, and onCreate reads it (or the saved state) into selectedInterval. MonthsAdapter gets
 * that same interval object and this fragment as its click listener, so each change made in
 * onDateClicked shows up after notifyDataSetChanged. The toolbar title, the snackbar and the slide
 * of the apply button are refreshed after each change, and the apply button passes the interval to
 * the target before popping the back stack.
 */
package app.calendar.ui

import android.animation.Animator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics as EventTracker
import app.extensions.addBottomInset
import app.extensions.calendarEvent
import app.extensions.dpToPx
import app.ui.BaseFragment
import app.util.DateUtils
import app.ui.snackbar.SnackbarView
import app.ui.calendar.CalendarDate
import app.ui.calendar.CalendarInterval
import android.animation.AnimatorListenerAdapter as AnimationListener
import app.util.view.SpannableBuilder
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import ru.yandex.mobile.avia.R
import ru.yandex.mobile.avia.persistence.SearchOptions
import ru.yandex.mobile.avia.ui.view.calendar.CustomCalendarView

class CalendarFragment : BaseFragment(),
    CustomCalendarView.OnDateClickListener {

    private lateinit var rootView: RelativeLayout
    private lateinit var toolbarTitleView: TextView
    private lateinit var applyView: TextView
    private lateinit var monthsListView: RecyclerView
    private lateinit var tabsContainer: LinearLayout
    private lateinit var toolbarTabsViews: Array<TextView>
    private lateinit var daysOfWeekViews: Array<TextView>

    private lateinit var monthsAdapter: MonthsAdapter

    private lateinit var animationHelper: TitleTransition

    private var snackbar: SnackbarView? = null

    /**
     * Shared with MonthsAdapter and changed in place by date clicks and tab switches. Its start is
     * today until onCreate replaces it with the argument or the saved state.
     */
    private var selectedInterval = CalendarInterval(CalendarDate.from(Date()), null)

    private val toolbarTitleFormatter = SimpleDateFormat("d MMM", Locale.getDefault())

    /**
     * The interval's start and end as first opened, kept through state restore so the apply
     * handler can tell whether the trip mode was switched.
     */
    private var innerStartDate: CalendarDate? = null
    private var innerEndDate: CalendarDate? = null

    private var selectOnlyThere: Boolean = false
    /**
     * Set when newInstance got an auto-selected departure. It hides the trip-mode tabs.
     */
    private var onlyThereForce: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onlyThereForce = arguments!!.getBoolean(ARG_ONLY_THERE_FORCE, false)

        if (savedInstanceState == null) {
            // Arguments are read only on first creation. After a restore, the saved values below
            // stand instead, so the user's picks survive.
            selectedInterval = arguments!!.getSerializable(ARG_SELECTED_INTERVAL) as CalendarInterval
            selectOnlyThere = arguments!!.getBoolean(ARG_SELECT_ONLY_THERE, false)
            innerStartDate = selectedInterval.startDate
            innerEndDate = selectedInterval.endDate
        }

        if (savedInstanceState != null) {
            this.innerStartDate = savedInstanceState.getSerializable(STATE_INNER_START_DATE) as CalendarDate?
            this.innerEndDate = savedInstanceState.getSerializable(STATE_INNER_END_DATE) as CalendarDate?
            this.selectedInterval = savedInstanceState.getSerializable(STATE_SELECTED_INTERVAL) as CalendarInterval
            this.selectOnlyThere = savedInstanceState.getBoolean(STATE_SELECT_ONLY_THERE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_calendar, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(STATE_INNER_START_DATE, innerStartDate)
        outState.putSerializable(STATE_INNER_END_DATE, innerEndDate)
        outState.putSerializable(STATE_SELECTED_INTERVAL, selectedInterval)
        outState.putBoolean(STATE_SELECT_ONLY_THERE, selectOnlyThere)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view.findViewById(R.id.calendar_root_container)
        toolbarTitleView = view.findViewById(R.id.calendar_toolbar_title)
        applyView = view.findViewById(R.id.calendar_apply)
        monthsListView = view.findViewById(R.id.view_calendar_months)
        tabsContainer = view.findViewById(R.id.calendar_tabs_container)
        toolbarTabsViews = arrayOf(
            view.findViewById(R.id.calendar_tab_there_and_back),
            view.findViewById(R.id.calendar_tab_only_there)
        )
        daysOfWeekViews = arrayOf(
            view.findViewById(R.id.day_of_week_0),
            view.findViewById(R.id.day_of_week_1),
            view.findViewById(R.id.day_of_week_2),
            view.findViewById(R.id.day_of_week_3),
            view.findViewById(R.id.day_of_week_4),
            view.findViewById(R.id.day_of_week_5),
            view.findViewById(R.id.day_of_week_6)
        )
        view.findViewById<ImageView>(R.id.calendar_toolbar_back)
            .setOnClickListener { activity?.onBackPressed() }
        view.findViewById<TextView>(R.id.calendar_apply)
            .setOnClickListener {
                val sender = targetFragment
                // Without a DateRangeListener target, nothing is reported or applied and the
                // screen stays open.
                if (sender !is DateRangeListener) {
                    return@setOnClickListener
                }

                val event = calendarEvent(!selectOnlyThere, false)
                val eventTracker = EventTracker.Holder.INSTANCE
                eventTracker.reportEvent(event)

                // True when the start is unchanged but one side has an end and the other has none.
                // For example, opening with start S and end E, then switching to one-way, leaves
                // the end null and counts as a mode change.
                val tripModeChanged = innerStartDate != null
                    && innerStartDate == selectedInterval.startDate
                    && (innerEndDate == null && selectedInterval.endDate != null
                            || innerEndDate != null && selectedInterval.endDate == null)

                if (tripModeChanged) {
                    eventTracker.reportEvent("calendar.change-trip-mode")
                }

                val forward = selectedInterval.startDate?.asDate()
                val backward = selectedInterval.endDate?.asDate()

                sender.onRangeSelected(forward, backward)

                // Popped only after onRangeSelected, so the target already has the dates when this
                // screen goes away.
                val fragmentManager = fragmentManager
                fragmentManager?.popBackStack()
            }

        toolbarTabsViews.forEach { tabView ->
            tabView.setOnClickListener {
                // Keeps the two tabs exclusive: only the clicked tab stays selected.
                toolbarTabsViews.forEach { tab ->
                    tab.isSelected = it.id == tab.id
                }

                val onlyTheoerSelected = it.id == R.id.calendar_tab_only_there

                // Clicking the tab that is already active does nothing. Switching to one-way drops
                // the end date, while switching back leaves the end empty until a second date is
                // clicked.
                if (onlyTheoerSelected != selectOnlyThere) {
                    selectOnlyThere = onlyTheoerSelected
                    if (onlyTheoerSelected) {
                        selectedInterval.endDate = null
                    }
                    refreshCalendar()
                }
            }
        }

        val dateFormatSymbols = DateFormatSymbols()
        // Labels the header from the locale's first weekday. With Monday (2) first, the range is
        // 2..8 and (d-1)%7+1 maps 8 to 1, so Sunday comes last.
        val firstDayOfWeek = Calendar.getInstance().firstDayOfWeek
        (firstDayOfWeek..firstDayOfWeek + 7 - 1)
            // wrap the week back into Calendar's 1..7 day numbers
            .map { dayOfWeek -> (dayOfWeek - 1) % 7 + 1 }
            .forEachIndexed { index, dayOfWeekIndex ->
                daysOfWeekViews[index].setTextColor(ContextCompat.getColor(activity!!, if (DateUtils.isWeekend(dayOfWeekIndex)) {
                    R.color.harley_davidson_orange
                } else {
                    R.color.black
                }))
                // shortWeekdays is indexed by Calendar's 1..7 day numbers, which the wrap above
                // supplies.
                daysOfWeekViews[index].text = dateFormatSymbols.shortWeekdays[dayOfWeekIndex].toUpperCase()
            }

        // Forced one-way mode hides the tabs. Otherwise the tab states mirror selectOnlyThere.
        if (onlyThereForce) {
            tabsContainer.visibility = View.GONE
        } else {
            toolbarTabsViews[0].isSelected = !selectOnlyThere
            toolbarTabsViews[1].isSelected = selectOnlyThere
        }
        // The title is redrawn when the flying-date transition finishes, so the new text appears
        // after the animation.
        animationHelper = object : TitleTransition(rootView, toolbarTitleView) {
            override fun finishTransition() {
                updateToolbarTitle()
            }
        }

        monthsAdapter = MonthsAdapter(activity!!, selectedInterval, CalendarDate.from(Date()), this)
        monthsListView.layoutManager = LinearLayoutManager(activity)
        monthsListView.adapter = monthsAdapter
        // Opens the list scrolled to the position the adapter reports, rather than at the first
        // month.
        monthsListView.scrollToPosition(monthsAdapter.getMonthPosition())

        refreshCalendar()

        addBottomInset(this)
    }

    /**
     * Formats as day plus short month and strips every dot, so an abbreviated month such as "Jan."
     * shows as "Jan".
     */
    private fun formatDate(date: CalendarDate) =
        Pattern.compile("\\.")
            .matcher(toolbarTitleFormatter.format(date.asDate()))
            .replaceAll("")

    /**
     * Slides the apply button into view (translation 0) or below it by 8dp + 48dp = 56dp.
     */
    fun animateApplyView(selectionEnabled: Boolean, withAnimation: Boolean) {
        val gap = dpToPx(8f, activity!!) + dpToPx(48f, activity!!)

        // While the slide runs the button can't be clicked, and it becomes clickable again on end
        // or cancel. Both steps check viewCreated first.
        if (withAnimation) {
            applyView.animate()
                .translationY((if (selectionEnabled) 0 else gap).toFloat())
                .setDuration(150)
                .setListener(object : AnimationListener() {
                    override fun onAnimationCancel(animation: Animator) {
                        if (viewCreated) {
                            applyView.isClickable = true
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        onAnimationCancel(animation)
                    }

                    override fun onAnimationStart(animation: Animator) {
                        if (viewCreated) {
                            applyView.isClickable = false
                        }
                    }
                })
        } else {
            applyView.translationY = (if (selectionEnabled) 0 else gap).toFloat()
        }
    }

    /**
     * One-way needs just a start date, and a round trip needs a complete interval. This decides
     * whether the apply button is shown.
     */
    private fun hasSelection() = selectOnlyThere && selectedInterval.hasStart()
            || !selectOnlyThere && selectedInterval.isComplete()

    /**
     * The hint shows only for a round trip with a partial selection. It is hidden when nothing is
     * picked, in one-way mode, or once both dates are set.
     */
    private fun updateSnackbar() {
        val noSelection = selectedInterval.startDate == null && selectedInterval.endDate == null
        if (noSelection || selectOnlyThere || selectedInterval.isComplete()) {
            snackbar?.hide(null)
        } else {
            // Each call in this branch builds and shows a new SnackbarView and stores it, so the
            // next hide acts on the latest one.
            snackbar = SnackbarView(rootView).let {
                val message = getString(R.string.calendar_snackbar)
                it.title.text = message
                it
            }.also { it.show() }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateToolbarTitle() {
        // Guards calls from the transition callback that can arrive when no view exists.
        if (!viewCreated) {
            return
        }

        when {
            // The order of the branches matters: an empty interval wins over one-way mode, and a
            // complete interval wins over the half-filled case.
            selectedInterval.startDate == null && selectedInterval.endDate == null -> {
                toolbarTitleView.text = getString(R.string.calendar_title_empty)
            }
            selectOnlyThere -> {
                toolbarTitleView.text = formatDate(selectedInterval.startDate)
            }
            selectedInterval.isComplete() -> {
                val departure: CalendarDate = selectedInterval.startDate
                val arrival: CalendarDate = selectedInterval.endDate
                toolbarTitleView.text = formatDate(departure) + " ⇄ " + formatDate(arrival)
            }
            // Round trip with only a departure: the date is dimmed and followed by placeholder
            // text for the missing return date.
            selectedInterval.endDate == null -> {
                val departure: CalendarDate = selectedInterval.startDate
                val title = SpannableBuilder()
                title.appendSpanned(formatDate(departure), ForegroundColorSpan(ContextCompat.getColor(activity!!, R.color.black_opacity_40)))
                title.appendSpanned(" ⇄ ", ForegroundColorSpan(ContextCompat.getColor(activity!!, R.color.black)))
                title.appendSpanned(getString(R.string.calendar_title_right_part),
                        ForegroundColorSpan(ContextCompat.getColor(activity!!, R.color.black)))
                toolbarTitleView.text = title
            }
        }
    }

    /**
     * Pushes the current mode into the adapter and redraws every part that depends on the
     * selection. Outside the view lifecycle it does nothing.
     */
    private fun refreshCalendar() {
        if (!viewCreated) {
            return
        }
        monthsAdapter.selectOnlyThere = selectOnlyThere
        monthsAdapter.notifyDataSetChanged()
        animateApplyView(hasSelection(), true)
        updateToolbarTitle()
        updateSnackbar()
    }

    override fun onBackPressed(): Boolean {
        // Reports the calendar event with its closing flag set to true, whereas apply passes
        // false.
        EventTracker.Holder.INSTANCE.reportEvent(calendarEvent(!selectOnlyThere, true))
        return false
    }

    override fun onDateClicked(
        calendarView: CustomCalendarView,
        rectInView: Rect,
        date: CalendarDate
    ) {
        // Tells the title animation whether the clicked date went into the start slot or the end
        // slot.
        val updatedStart: Boolean
        when {
            selectOnlyThere -> {
                selectedInterval.startDate = date
                selectedInterval.endDate = null
                updatedStart = true
            }
            // A click after a complete range starts a new range from the clicked date.
            selectedInterval.isComplete() -> {
                selectedInterval.startDate = date
                selectedInterval.endDate = null
                updatedStart = true
            }
            !selectedInterval.hasStart() -> {
                selectedInterval.startDate = date
                updatedStart = true
            }
            // When isBefore holds for the clicked date, the old start moves into the end slot and
            // the clicked date becomes the start.
            selectedInterval.startDate!!.isBefore(date.year, date.month, date.day) -> {
                selectedInterval.endDate = selectedInterval.startDate
                selectedInterval.startDate = date
                updatedStart = true
            }
            else -> {
                // Otherwise the clicked date becomes the end only when isAfter holds or it equals
                // the start. If neither holds, the interval stays as it was, but the animation
                // still runs.
                if (selectedInterval.startDate!!.isAfter(date.year, date.month, date.day) ||
                        selectedInterval.startDate == date) {
                    selectedInterval.endDate = date
                }
                updatedStart = false
            }
        }

        // flies the picked date from its calendar cell into the toolbar title
        animationHelper.animateDate(calendarView, rectInView, formatDate(date), selectOnlyThere, updatedStart)

        // Unlike refreshCalendar, this path leaves the toolbar title to the transition's
        // finishTransition callback.
        updateSnackbar()
        animateApplyView(hasSelection(), true)
        monthsAdapter.notifyDataSetChanged()
    }

    companion object {

        private const val ARG_SELECTED_INTERVAL = "argSelectedInterval"
        private const val ARG_SELECT_ONLY_THERE = "argSelectOnlyThere"
        private const val ARG_ONLY_THERE_FORCE = "argOnlyThereForce"

        private const val STATE_SELECT_ONLY_THERE = "STATE_SELECT_ONLY_THERE"
        private const val STATE_SELECTED_INTERVAL = "STATE_SELECTED_INTERVAL"
        private const val STATE_INNER_START_DATE = "STATE_INNER_START_DATE"
        private const val STATE_INNER_END_DATE = "STATE_INNER_END_DATE"

        @JvmStatic
        fun <T: Fragment> newInstance(departureAutoSelection: Date?, options: SearchOptions?, target: T): CalendarFragment
                where T: DateRangeListener {
            val fragment = CalendarFragment()
            val today = Date()
            val selectedInterval = CalendarInterval()
            when {
                departureAutoSelection != null -> {
                    val date = DateUtils.getLaterDate(departureAutoSelection, today)
                    selectedInterval.startDate = CalendarDate.from(date)
                }
                options?.forwardDate != null -> {
                    val forwardDate = options.forwardDate
                    selectedInterval.startDate = CalendarDate.from(forwardDate ?: today)
                    selectedInterval.endDate = options.backwardDate?.let {
                        CalendarDate.from(DateUtils.getLaterDate(it, today))
                    }
                }
                else -> selectedInterval.startDate = null
            }
            val args = Bundle()

            args.putSerializable(ARG_SELECTED_INTERVAL, selectedInterval)
            // One-way starts selected exactly when there is a start date but no end date.
            args.putSerializable(ARG_SELECT_ONLY_THERE,
                    selectedInterval.hasStart() && selectedInterval.endDate == null)
            // Forcing one-way follows only from the auto-selected departure and ignores the
            // options.
            args.putSerializable(ARG_ONLY_THERE_FORCE, departureAutoSelection != null)
            fragment.arguments = args

            // The apply handler reads the target fragment to deliver the result, and this is where
            // it is set.
            fragment.setTargetFragment(target, 1)
            return fragment
        }
    }
}
