/*
 * Lets the user pick adult, child and infant counts and a cabin class, then hands the choice back
 * to the fragment that opened this one. The four state fields are filled in onCreate, from saved
 * state or from the arguments. The three item rows report plus and minus clicks, and those
 * handlers change the counts. Each change, including a class tap, ends in refreshViews, which
 * redraws check marks, counts and button states. refreshViews reads the lateinit views, so it may
 * only run after onViewCreated has bound them. Apply passes the counts to the target fragment and
 * pops the back stack.
 */
package app.passengers.option

import app.ui.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.analytics.Analytics as EventTracker
import app.util.setVisible
import ru.yandex.mobile.avia.R
import ru.yandex.mobile.avia.kotlin.models.ClassOfService
import ru.yandex.mobile.avia.kotlin.models.PassengerType
import ru.yandex.mobile.avia.kotlin.ui.view.CustomToolbar
import ru.yandex.mobile.avia.ui.view.PassengerOptionItemView

/**
 * Acts as the shared callback for all three item rows, telling them apart by view id.
 */
class PassengerOptionFragment : BaseFragment(),
    PassengerOptionItemView.Listener {
    
    lateinit var toolbar: CustomToolbar
    lateinit var passengersItems: Array<PassengerOptionItemView>
    lateinit var economicCheckView: ImageView
    lateinit var businessCheckView: ImageView
    /**
     * Caps the sum of all three counts, not each count alone.
     */
    val maxPassengers = 9
    
    /**
     * Both click handlers and refreshViews find a row's passenger type through this id map.
     */
    val passengerTypesById = mapOf(
        R.id.fragment_passengers_and_class_adults to PassengerType.ADULTS,
        R.id.fragment_passengers_and_class_children to PassengerType.CHILDREN,
        R.id.fragment_passengers_and_class_infants to PassengerType.INFANTS
    )

    /**
     * Defaults are one adult, no children and no infants; onCreate replaces them when arguments or
     * saved state exist.
     */
    var classOfService = ClassOfService.ECONOMIC
    var adults = 1
    var infants = 0
    var children = 0
    
    override fun onPlusClick(view: PassengerOptionItemView) {
        // An id missing from the map yields null, which changes nothing but still redraws.
        when (passengerTypesById[view.id]) {
            PassengerType.ADULTS -> {
                // At the limit a new adult takes the place of an infant, or else of a child
                if (isPassengerLimitReached) {
                    // Example: with 5 adults, 3 children and 1 infant the total is 9, so one more
                    // adult leaves 6 adults, 3 children and no infants.
                    if (infants > 0) {
                        infants--
                    } else {
                        children--
                    }
                }
                
                adults++
            }
            PassengerType.CHILDREN -> children++
            PassengerType.INFANTS -> infants++
            null -> Unit
        }
        refreshViews()
    }
    
    override fun onMinusClick(view: PassengerOptionItemView) {
        // A true result means the count is already at its floor, so the click is dropped before
        // any change.
        if (canDecrease(passengerTypesById[view.id]!!)) {
            return
        }
        
        when (passengerTypesById[view.id] ?: return) {
            PassengerType.ADULTS -> {
                adults--
                
                if (adults <= infants) {
                    infants = adults
                }
            }
            PassengerType.CHILDREN -> children--
            PassengerType.INFANTS -> infants--
        }
        
        refreshViews()
    }
    
    /**
     * True once the sum reaches maxPassengers, for example 4 + 3 + 2 = 9.
     */
    val isPassengerLimitReached
        get()= adults + infants + children >= maxPassengers
    
    // Returns true when the count for the given type is already at its minimum
    fun canDecrease(type: PassengerType) : Boolean {
        // The floor is one for adults and zero for children and infants.
        when(type) {
            PassengerType.ADULTS -> if(adults > 1) return false
            PassengerType.CHILDREN -> if(children > 0) return false
            PassengerType.INFANTS -> if(infants > 0) return false
        }
        return true
    }
    
    fun refreshViews() {
        economicCheckView.setVisible(classOfService ==
                ClassOfService.ECONOMIC)
        businessCheckView.setVisible(classOfService ==
                ClassOfService.BUSINESS)
        
        passengersItems.forEach {
            val type = passengerTypesById[it.id]!!
            // The adults plus stays enabled at the total limit because adding an adult swaps out
            // an infant or child. Infants are also capped by the adult count: with 2 adults and 2
            // infants the infants plus is disabled.
            val shouldDisablePlus = when (type) {
                PassengerType.ADULTS -> adults >= maxPassengers
                PassengerType.CHILDREN -> isPassengerLimitReached
                PassengerType.INFANTS -> infants >= adults || isPassengerLimitReached
            }
            // Minus is disabled exactly when canDecrease reports the floor.
            it.setMinusEnabled(!canDecrease(type))
            it.setPlusEnabled(!shouldDisablePlus)
            it.setCount(
                when (type) {
                    PassengerType.ADULTS -> adults
                    PassengerType.CHILDREN -> children
                    PassengerType.INFANTS -> infants
                }
            )
        }
    }
    
    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        // A fresh start reads the arguments. Missing int keys give 0, a missing class gives
        // ECONOMIC, and null arguments keep the field defaults.
        if (state == null) {
            arguments?.let {
                val tripClassOfService = it.getString(ARG_TRIP_CLASS)
                classOfService = if (tripClassOfService != null) {
                    ClassOfService.valueOf(tripClassOfService)
                } else ClassOfService.ECONOMIC
                adults = it.getInt(ARG_ADULTS)
                infants = it.getInt(ARG_INFANTS)
                children = it.getInt(ARG_CHILDREN)
            }
        } else {
            // On recreation, the values written by onSaveInstanceState replace the arguments.
            classOfService = state.getSerializable(
                STATE_CLASS_OF_SERVICE) as ClassOfService
            adults = state.getInt(STATE_ADULTS)
            infants = state.getInt(STATE_INFANTS)
            children = state.getInt(STATE_CHILDREN)
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        state: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_passengers_and_class_option, parent,
            false)
    }
    
    /**
     * Writes under the same keys that onCreate reads back when the fragment is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(STATE_CLASS_OF_SERVICE, classOfService)
        outState.putInt(STATE_ADULTS, adults)
        outState.putInt(STATE_INFANTS, infants)
        outState.putInt(STATE_CHILDREN, children)
    }
    
    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        
        toolbar = view.findViewById(R.id.fragment_passengers_and_class_toolbar)
        // Each row is matched to its type through passengerTypesById, not through its place in
        // this array.
        passengersItems = arrayOf(
            view.findViewById(R.id.fragment_passengers_and_class_adults),
            view.findViewById(R.id.fragment_passengers_and_class_children),
            view.findViewById(R.id.fragment_passengers_and_class_infants)
        )
        economicCheckView = view.findViewById(R.id.fragment_passengers_and_class_economic_check)
        businessCheckView = view.findViewById(R.id.fragment_passengers_and_class_business_check)
        view.findViewById<TextView>(R.id.fragment_passengers_and_class_apply)
            .setOnClickListener(OptionClickListener(0, this))
        view.findViewById<FrameLayout>(R.id.fragment_passengers_and_class_economic)
            .setOnClickListener(OptionClickListener(1, this))
        view.findViewById<FrameLayout>(R.id.fragment_passengers_and_class_business)
            .setOnClickListener(OptionClickListener(2, this))
        
        // The back icon goes through the activity's back handling rather than returning a result.
        toolbar.setLeftIconRes(R.drawable.icon_action_backward, {
            activity?.onBackPressed()
        })
        
        passengersItems.forEach {
            it.setCallback(this)
        }

        // The first draw runs only here, once every lateinit view above is bound.
        refreshViews()
    }
    
    companion object {
        
        /**
         * The STATE_ keys hold saved instance state, and the ARG_ keys hold the arguments that
         * onCreate reads.
         */
        private const val STATE_CLASS_OF_SERVICE
                = "STATE_CLASS_OF_SERVICE"
        private const val ARG_TRIP_CLASS
                = "argTripClass"
        private const val STATE_ADULTS
                = "STATE_ADULTS"
        private const val ARG_ADULTS
                = "argAdults"
        private const val STATE_INFANTS
                = "STATE_INFANTS"
        private const val ARG_INFANTS
                = "argInfants"
        private const val STATE_CHILDREN
                = "STATE_CHILDREN"
        private const val ARG_CHILDREN
                = "argChildren"
        
        /**
         * Holds the fragment reference so that a single class can serve the apply button and both
         * class rows.
         */
        private class OptionClickListener(
            private val action: Int,
            private val fragment: PassengerOptionFragment
        ) : View.OnClickListener {
            
            override fun onClick(view: View) {
                when(action) {
                    0-> {
                        (fragment.targetFragment as? ServiceClassListener)?.let {
                            it.onServiceClassSelected(fragment.adults, fragment.children, fragment.infants, fragment.classOfService)
                            fragment.fragmentManager?.popBackStack()
                        }
                    }
                    1 -> {
                        fragment.classOfService = ClassOfService.ECONOMIC
                        // Logs the chosen class code before the check marks are redrawn.
                        EventTracker.trackEvent("options/class:${
                            fragment.classOfService.code
                        }")
                        fragment.refreshViews()
                    }
                    2 -> {
                        fragment.classOfService = ClassOfService.BUSINESS
                        EventTracker.trackEvent("options/class:${
                            fragment.classOfService.code
                        }")
                        fragment.refreshViews()
                    }
                }
            }
            
        }
        
    }
    
}
