/*
 * Lets the user enter a flight number and departure date, then saves them as a Flight through a
 * background AddFlightTask. State lives in flightNumber, selectedDate and editedKey; it comes from
 * saved instance state on re-creation, otherwise from the database row named by the key argument.
 * onViewCreated binds the views, fills them from that state and subscribes to text changes, which
 * keep flightNumber current and enable the apply button, while the calendar writes back through
 * onRangeSelected. submitFlight builds the model and shows a progress dialog; showError either
 * prepares an error dialog whose positive button resubmits, or closes the screen when given null.
 */
package app.flight.add;

import app.ui.dialog.AlertDialogFragment;
import app.flights.presenter.AddFlightEvent;
import app.flights.presenter.AddFlightPresenter;
import app.flights.presenter.BasePresenter;
import app.ui.view.LoadableView;
import app.task.TaskManager;
import app.data.tasks.AddFlightTask;
import app.ui.BasePresenterFragment;
import app.calendar.ui.CalendarFragment;
import app.calendar.ui.DateRangeListener;
import app.ui.progress.ProgressDialogFragment;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.NetworkError;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jakewharton.rxbinding.widget.RxTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.kotlin.ui.view.CustomToolbar;
import ru.yandex.mobile.avia.persistence.Flight;
import ru.yandex.mobile.avia.persistence.db.DbHelper;

/**
 * Acts as the presenter's loading view, the calendar's date listener and the error dialog's
 * listener, so all three report back to this one instance.
 */
public final class AddFlightFragment extends BasePresenterFragment implements LoadableView, DateRangeListener, AlertDialogFragment.AlertDialogListener {
    /**
     * One listener class serves all three clickable areas; type picks the action and fragment
     * holds the owning AddFlightFragment, which is cast on each click.
     */
    public static final class ClickListener implements View.OnClickListener {
        public final int type;
        public final Object fragment;

        @Override
        public final void onClick(View v) {
            // Type 0 is the number row, 1 the date row and 2 the apply button, as wired in
            // onViewCreated; any other type throws a NullPointerException through throw null.
            switch (this.type) {
                case 0:
                    EditText editText = ((AddFlightFragment) this.fragment).flightNumberView;
                    if (editText != null) {
                        AppUtils.e1((AddFlightFragment) this.fragment, editText);
                        return;
                    }
                    // Guard for an unbound number field: it throws rather than passing null on.
                    Intrinsics.throwUninitializedPropertyAccessException("flightNumberView");
                    throw null;
                case 1:
                    Date date = ((AddFlightFragment) this.fragment).selectedDate;
                    // With nothing chosen yet the calendar opens on today; selectedDate itself
                    // stays unchanged until onRangeSelected runs.
                    if (date == null) {
                        date = new Date();
                    }
                    AddFlightFragment callback = (AddFlightFragment) this.fragment;
                    Intrinsics.checkParameterIsNotNull(date, "date");
                    Intrinsics.checkParameterIsNotNull(callback, "callback");
                    // The calendar gets this fragment as its DateRangeListener, so the user's
                    // choice comes back through onRangeSelected.
                    AppUtils.j1(callback, CalendarFragment.newInstance(date, null, callback), false, "CalendarFragmentTag");
                    return;
                case 2:
                    ((AddFlightFragment) this.fragment).submitFlight();
                    return;
                default:
                    throw null;
            }
        }

        public ClickListener(int i, Object obj) {
            this.type = i;
            this.fragment = obj;
        }
    }

    /**
     * Function reference to CharSequence.toString, used in onViewCreated to turn each text-change
     * event into a String before it is stored.
     */
    public static final class CharSequenceToString extends FunctionReference implements Function1 {
        public static final CharSequenceToString INSTANCE = new CharSequenceToString();

        public CharSequenceToString() {
            super(1);
        }

        /**
         * Reflection metadata for the referenced method: its name, the class that owns it and its
         * JVM signature.
         */
        @Override
        public final String getName() {
            return "toString";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(CharSequence.class);
        }

        @Override
        public final String getSignature() {
            return "toString()Ljava/lang/String;";
        }

        @Override
        public Object invoke(Object o) {
            CharSequence charSequence = (CharSequence) o;
            // A null argument is rejected with an exception before the conversion.
            Intrinsics.checkParameterIsNotNull(charSequence, "p1");
            return charSequence.toString();
        }
    }

    public static final Companion Companion = new Companion(null);
    public TextView applyView;
    public TextView flightDateView;
    public EditText flightNumberView;
    /**
     * Key of the flight being edited; it is null when the fragment was created without the
     * argument, and it is handed unchanged to AddFlightTask.
     */
    public String editedKey;
    /**
     * Raw text of the number field, updated on every change; it is trimmed only at submit time.
     */
    public String flightNumber;
    /**
     * Display-only format with the device locale's month names. Stored values use
     * DateUtils.getTripDateFormat instead.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
    public CustomToolbar toolbarView;
    /**
     * Chosen departure date; while it is null, both the calendar and submitFlight fall back to
     * today.
     */
    public Date selectedDate;
    /**
     * Identifies this fragment's error dialog, so onPositiveClick can tell a retry from clicks on
     * other dialogs.
     */
    public final int requestCode = 2;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Override
    public BasePresenter createPresenter(Bundle bundle) {
        return new AddFlightPresenter(bundle, this);
    }

    /**
     * Builds a Flight from the trimmed number and the date in trip storage format, starts the save
     * task and switches the loading dialog on; the result is reported outside this method.
     */
    public final void submitFlight() {
        String str;
        CharSequence charSequence = this.flightNumber;
        if (charSequence != null) {
            // Trim leading and trailing whitespace
            int length = charSequence.length() - 1;
            int i = 0;
            int trimmingEnd = 0;
            // Two-phase scan: i first moves right past blanks, then, once a non-blank char is seen
            // (trimmingEnd = 1), length moves left past blanks. For "  AB1 ", i stops at 2 and
            // length at 4, giving subSequence(2, 5) = "AB1"; an all-blank string ends with i >
            // length and yields an empty string.
            while (i <= length) {
                int index;
                boolean isBlank;
                if (trimmingEnd == 0) {
                    index = i;
                } else {
                    index = length;
                }
                // Any char with code 32 or below counts as blank, so control characters are
                // trimmed along with spaces.
                isBlank = (charSequence.charAt(index) <= 32) ? true : false;
                if (trimmingEnd == 0) {
                    if (!isBlank) {
                        trimmingEnd = 1;
                    } else {
                        i++;
                    }
                } else if (!isBlank) {
                    break;
                } else {
                    length--;
                }
            }
            str = charSequence.subSequence(i, length + 1).toString();
        } else {
            // A null number stays null in the model.
            str = null;
        }
        SimpleDateFormat simpleDateFormat = DateUtils.getTripDateFormat();
        Date date = this.selectedDate;
        // Without a picked date the flight is saved with today's date.
        if (date == null) {
            date = new Date();
        }
        // The stored format differs from the display format in dateFormat; onCreate parses it back
        // with the same getTripDateFormat.
        String format = simpleDateFormat.format(date);
        BasePresenter basePresenter = (AddFlightPresenter) getPresenter();
        Flight flight = new Flight(str, format);
        String key = this.editedKey;
        Intrinsics.checkParameterIsNotNull(flight, "modelToInsert");
        // editedKey goes along with the model; it is null unless the fragment was opened with a
        // key or restored with one.
        TaskManager.run(new AddFlightTask(key, flight, new AddFlightEvent()));
        // The loading state is set through the view the presenter holds; if that is null, no
        // dialog appears.
        LoadableView loadableView = (LoadableView) basePresenter.getView();
        if (loadableView != null) {
            loadableView.setLoading(true);
        }
    }

    /**
     * Declining the error dialog takes no action, so the entered values stay as they are.
     */
    @Override
    public void onNegativeClick(int i) {
    }

    @Override
    public void onPositiveClick(int i) {
        if (i == this.requestCode) {
            submitFlight();
        }
    }

    @Override
    public void onRangeSelected(Date date, Date date2) {
        this.selectedDate = date;
        if (this.viewCreated) {
            TextView textView = this.flightDateView;
            SimpleDateFormat simpleDateFormat;
            if (textView != null) {
                simpleDateFormat = this.dateFormat;
                textView.setText(simpleDateFormat.format(date));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("flightDateView");
            throw null;
        }
    }

    @Override
    public void setLoading(boolean loading) {
        FragmentManager fragmentManager = getFragmentManager();
        if (loading) {
            if (fragmentManager != null) {
                DialogFragment dialog = (ProgressDialogFragment) fragmentManager.findFragmentByTag("ProgressDialogFragmentTag");
                if (dialog != null) {
                    // dismissAllowingStateLoss lets the replacement go ahead even after state has
                    // been saved; the hide path uses plain dismiss.
                    dialog.dismissAllowingStateLoss();
                    AppUtils.z(fragmentManager);
                }
                new ProgressDialogFragment().show(fragmentManager, "ProgressDialogFragmentTag");
                AppUtils.z(fragmentManager);
                return;
            }
            return;
        }
        if (fragmentManager != null) {
            DialogFragment dialog = (ProgressDialogFragment) fragmentManager.findFragmentByTag("ProgressDialogFragmentTag");
            if (dialog != null) {
                dialog.dismiss();
                AppUtils.z(fragmentManager);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Bundle arguments;
        String string;
        Flight load;
        try {
            super.onCreate(bundle);
            if (bundle == null) {
                arguments = getArguments();
                if (arguments != null) {
                    // The argument holds the key of the flight to edit.
                    string = arguments.getString("argFightKey");
                } else {
                    string = null;
                }
                this.editedKey = string;
                if (this.editedKey != null) {
                    // A key with no matching row leaves number and date null, so the form starts
                    // empty while still carrying the key.
                    load = DbHelper.getFlightDao().load(this.editedKey);
                    if (load != null) {
                        // The stored departure string is parsed with the same format that
                        // submitFlight writes.
                        this.selectedDate = DateUtils.getTripDateFormat().parse(load.getDepartureDatetime());
                        this.flightNumber = load.getNumber();
                    }
                }
            } else {
                this.selectedDate = (Date) bundle.getSerializable("STATE_DATE");
                this.flightNumber = bundle.getString("STATE_NUMBER");
                this.editedKey = bundle.getString("STATE_EDITED_KEY");
            }
        } catch (ParseException e) {
            // A stored date that fails to parse is rethrown as is, without a checked declaration
            throw sneakyThrow(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_add_flight, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppUtils.f0(this);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "outState");
        super.onSaveInstanceState(bundle);
        bundle.putSerializable("STATE_DATE", this.selectedDate);
        bundle.putString("STATE_NUMBER", this.flightNumber);
        bundle.putString("STATE_EDITED_KEY", this.editedKey);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object mapper;
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.flight_options_toolbar);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.flight_options_toolbar)");
        this.toolbarView = (CustomToolbar) findViewById;
        findViewById = view.findViewById(R.id.flight_options_number_edit);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.flight_options_number_edit)");
        this.flightNumberView = (EditText) findViewById;
        findViewById = view.findViewById(R.id.flight_options_when_value);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.flight_options_when_value)");
        this.flightDateView = (TextView) findViewById;
        findViewById = view.findViewById(R.id.flights_ok_btn);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.flights_ok_btn)");
        this.applyView = (TextView) findViewById;
        ((LinearLayout) view.findViewById(R.id.flight_options_number_row)).setOnClickListener(new ClickListener(0, this));
        ((LinearLayout) view.findViewById(R.id.flight_options_date_row)).setOnClickListener(new ClickListener(1, this));
        // The apply button shares ClickListener with the rows; type 2 runs submitFlight.
        ClickListener clickListener = new ClickListener(2, this);
        ((TextView) view.findViewById(R.id.flights_ok_btn)).setOnClickListener(clickListener);
        // Action for the toolbar's back icon: it forwards to the activity's back handling and does
        // nothing when detached.
        final class BackAction extends Lambda implements Function0 {
            BackAction() {
                super(0);
            }

            @Override
            public final Unit invoke() {
                ComponentActivity activity = AddFlightFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
        }

        BackAction backAction = new BackAction();
        // Each nested null check guards a field bound above; on failure an
        // UninitializedPropertyAccessException names that field.
        CustomToolbar customToolbar = this.toolbarView;
        if (customToolbar != null) {
            customToolbar.setLeftIconRes(R.drawable.icon_action_backward, backAction);
            EditText editText = this.flightNumberView;
            if (editText != null) {
                editText.setText(this.flightNumber);
                TextView textView = this.flightDateView;
                if (textView != null) {
                    String dateText;
                    // Prefills the form from state loaded in onCreate; a null date leaves the date
                    // text empty.
                    if (this.selectedDate != null) {
                        dateText = this.dateFormat.format(this.selectedDate);
                    } else {
                        dateText = null;
                    }
                    textView.setText(dateText);
                    editText = this.flightNumberView;
                    if (editText != null) {
                        AppUtils.e1(this, editText);
                        editText = this.flightNumberView;
                        if (editText != null) {
                            // Each text change is mapped to a String; doOnNext updates the apply
                            // button, then the subscriber stores the value in flightNumber.
                            Observable textObservable = RxTextView.textChanges(editText);
                            CharSequenceToString function = CharSequenceToString.INSTANCE;
                            mapper = function;
                            // The function reference is wrapped in FunctionAdapter so it fits the
                            // Func1 that map expects.
                            if (function != null) {
                                mapper = new FunctionAdapter(function);
                            }
                            textObservable.map((Func1) mapper).doOnNext(new Action1() {
                                @Override
                                public void call(Object o) {
                                    AddFlightFragment addFlightFragment = AddFlightFragment.this;
                                    TextView applyView = addFlightFragment.applyView;
                                    if (applyView != null) {
                                        EditText numberView = addFlightFragment.flightNumberView;
                                        if (numberView == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("flightNumberView");
                                            throw null;
                                        }
                                        CharSequence text = numberView.getText();
                                        Intrinsics.checkExpressionValueIsNotNull(text, "flightNumberView.text");
                                        // Apply is enabled only while the field holds at least one
                                        // character; whitespace-only text still counts, and
                                        // submitFlight trims it to empty.
                                        applyView.setEnabled(text.length() > 0);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("applyView");
                                        throw null;
                                    }
                                }
                            }).subscribe(new Action1() {
                                @Override
                                public void call(Object o) {
                                    // flightNumber mirrors the field, so submitFlight and
                                    // onSaveInstanceState read the latest text.
                                    AddFlightFragment.this.flightNumber = (String) o;
                                }
                            });
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("flightNumberView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("flightNumberView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("flightDateView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("flightNumberView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbarView");
        throw null;
    }

    @Override
    public void showError(Throwable th) {
        if (th != null) {
            NetworkError error = AppUtils.q1(th);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                AlertDialogFragment.newErrorInstance(this.requestCode, error.buildMessage(activity, R.string.error_add_flight), this);
                return;
            }
            // With no activity to build the message from, Intrinsics raises a
            // NullPointerException.
            Intrinsics.throwNpe();
            throw null;
        }
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Throws the given Throwable unchanged; the unchecked cast lets a checked exception escape a
     * method that does not declare it, and the return type only lets callers write throw
     * sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
