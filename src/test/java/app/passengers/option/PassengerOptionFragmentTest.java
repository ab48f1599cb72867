/*
 * Opens the passengers and class fragment over a host fragment in a bare activity. It taps the
 * fragment's plus, minus, class and apply buttons, then checks the counts and enabled buttons of
 * its three rows and what reaches the host. Each test starts from two adults, no children, no
 * infants and the economic class, all set through the fragment's arguments in open(). counts()
 * turns the rows into one short string, so a single assertion covers the whole screen.
 */
package app.passengers.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.kotlin.models.ClassOfService;
import ru.yandex.mobile.avia.ui.view.PassengerOptionItemView;

/** The passengers and class screen opened with the search form's arguments, driven by taps. */
@RunWith(RobolectricTestRunner.class)
public class PassengerOptionFragmentTest {

    /** The form's side: receives the applied counts and class. */
    public static class Form extends Fragment implements ServiceClassListener {
        /**
         * Holds the last applied values as "adults/children/infants CLASS", for example "2/1/0
         * BUSINESS", and stays null until the fragment applies.
         */
        String result;

        @Override
        public void onServiceClassSelected(int adults, int children, int infants, ClassOfService classOfService) {
            result = adults + "/" + children + "/" + infants + " " + classOfService;
        }
    }

    private AppCompatActivity activity;
    private final Form form = new Form();
    private PassengerOptionItemView adults;
    private PassengerOptionItemView children;
    private PassengerOptionItemView infants;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.main_container);
        activity.setContentView(container);
        // commitNow attaches the host at once, so it is already in the fragment manager when it is
        // set as the new fragment's target below.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.main_container, form).commitNow();
        Fragment fragment = new PassengerOptionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("argAdults", 2);
        bundle.putInt("argChildren", 0);
        bundle.putInt("argInfants", 0);
        bundle.putString("argTripClass", ClassOfService.ECONOMIC.name());
        fragment.setArguments(bundle);
        // The fragment reports its result to this target, which is how form.result gets filled.
        fragment.setTargetFragment(form, 1);
        // The replace goes on the back stack so that applying can pop it and bring the host back;
        // commit is asynchronous, hence the idle below.
        activity.getSupportFragmentManager().beginTransaction().addToBackStack("PassengersAndClassFragmentTag")
                .replace(R.id.main_container, fragment, "PassengersAndClassFragmentTag").commit();
        // Running the main looper executes the pending transaction; without it the views looked up
        // next would not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        adults = activity.findViewById(R.id.fragment_passengers_and_class_adults);
        children = activity.findViewById(R.id.fragment_passengers_and_class_children);
        infants = activity.findViewById(R.id.fragment_passengers_and_class_infants);
    }

    /** A user's tap: a disabled button does nothing. */
    private static void tap(android.view.View button, int times) {
        // Stops early once the button is disabled, so asking for more taps than allowed leaves the
        // count at its limit instead of failing.
        for (int i = 0; i < times && button.isEnabled(); i++) {
            button.performClick();
        }
    }

    private static String counts(PassengerOptionItemView... rows) {
        StringBuilder text = new StringBuilder();
        for (PassengerOptionItemView row : rows) {
            // Each row becomes its count, then "-" if minus is enabled and "+" if plus is enabled,
            // so "2-+" is two with both buttons live and "0" is zero with neither.
            text.append(row.countView.getText()).append(row.minusView.isEnabled() ? "-" : "").append(row.plusView.isEnabled() ? "+" : "").append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void countsAndClassReturned() {
        tap(children.plusView, 1);
        tap(activity.findViewById(R.id.fragment_passengers_and_class_business), 1);
        tap(activity.findViewById(R.id.fragment_passengers_and_class_apply), 1);
        // The apply tap's effects run on the main looper before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/1/0 BUSINESS", form.result);
        // The host is back in the container, so applying also popped the passengers fragment off
        // the back stack.
        assertEquals(form, activity.getSupportFragmentManager().findFragmentById(R.id.main_container));
    }

    @Test
    public void infantsNoMoreThanAdultsAndNineAtMost() {
        tap(infants.plusView, 3);
        // Three taps stop at two infants, because plus turns off when infants equal adults; adults
        // keep both buttons.
        assertEquals("2-+ 0+ 2-", counts(adults, children, infants));
        // one adult fewer takes an infant along
        tap(adults.minusView, 3);
        // Adults stop at one with minus off, and infants drop from two to one to stay within the
        // adults.
        assertEquals("1+ 0+ 1-", counts(adults, children, infants));
        tap(children.plusView, 9);
        // Of nine taps only seven take effect: at 1 + 7 + 1 = 9 passengers every plus but the
        // adults' turns off.
        assertEquals("1+ 7- 1-", counts(adults, children, infants));
        // at nine a new adult takes an infant's place, then a child's
        tap(adults.plusView, 2);
        // After two more adults the total is still nine, 3 + 6 + 0. Infants show "0" because plus
        // is off at the total and minus is off at zero.
        assertEquals("3-+ 6- 0", counts(adults, children, infants));
        tap(adults.plusView, 9);
        // Six more taps reach nine adults and no children, and adults' plus goes off there; tap()
        // skips the remaining three.
        assertEquals("9- 0 0", counts(adults, children, infants));
        assertFalse(infants.plusView.isEnabled());
        assertTrue(adults.minusView.isEnabled());
    }
}
