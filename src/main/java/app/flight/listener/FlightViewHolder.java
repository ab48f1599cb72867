/*
 * Holds one flight row's views, each looked up once by id, and offers the formatting helpers the
 * adapter calls while binding: durations in day, hour and minute units, airport labels from place
 * suggestions, and dates and times from two lazily obtained formatters. The adapter stores the
 * bound flight in the flight field. The delete and edit buttons pass that flight to the listener
 * and then close the swipe layout, while the menu button opens it. Strings, colors and resources
 * all come from the item view's context.
 */
package app.flight.listener;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.core.GlideHelper;
import app.net.helper.PlaceSuggestRepository;
import app.ui.list.BaseViewHolder;
import app.util.AppUtils;

import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.persistence.Flight;
import ru.yandex.mobile.avia.persistence.PlaceSuggest;

public final class FlightViewHolder extends BaseViewHolder {
    public final GlideHelper glideHelper;
    public final FlightChangeListener callback;

    public final SwipeLayout swipeLayout;
    public final ImageView companyIcon;
    public final TextView companyTitle;
    public final ImageView flightDirection;
    public final TextView departureDate;
    public final TextView departureTime;
    public final TextView arrivalDate;
    public final TextView arrivalTime;
    public final TextView duration;
    public final TextView departureAirport;
    public final TextView arrivalAirport;
    public final TextView durationComment;

    public final TextView notificationMessage;
    public final View notificationDivider;

    public final View airExpressDateContainer;
    public final View airExpressTimeContainer;
    public final TextView airExpressDepartureDate;
    public final TextView airExpressDepartureTime;
    public final TextView airExpressArrivalDate;
    public final TextView airExpressArrivalTime;
    public final TextView airExpressMessage;
    public final View airExpressMessageContainer;
    public final View airExpressDivider;

    /**
     * Unit sizes used to subtract whole days and hours from the remaining minutes in
     * formatDuration; 24 × 60 gives 1440 minutes per day.
     */
    public final long minutesPerHour = 60l;
    public final long minutesPerDay = minutesPerHour * 24l;

    /**
     * Null until the adapter binds a row; the click handlers check it, so a tap on an unbound row
     * only closes the swipe layout.
     */
    @Nullable public Flight flight;

    /**
     * getDateFormat and getTimeFormat read these holders and cast the value to SimpleDateFormat,
     * which matches what DateFormatProvider.invoke returns for kinds 0 and 1.
     */
    public final kotlin.Lazy dateFormatLazy = AppUtils.lazy(DateFormatProvider.dayMonthProvider);
    public final kotlin.Lazy timeFormatLazy = AppUtils.lazy(DateFormatProvider.timeProvider);

    public FlightViewHolder(View view, GlideHelper glideHelper, FlightChangeListener callback) {
        super(view);
        this.glideHelper = glideHelper;
        this.callback = callback;

        this.swipeLayout = view.findViewById(R.id.swipe_layout);

        this.companyIcon = view.findViewById(R.id.vh_flights_item_company_icon);
        this.companyTitle = view.findViewById(R.id.vh_flights_item_company_title);
        this.flightDirection = view.findViewById(R.id.vh_flights_item_flight_direction);
        this.departureDate = view.findViewById(R.id.vh_flights_item_departure_date);
        this.departureTime = view.findViewById(R.id.vh_flights_item_departure_time);
        this.arrivalDate = view.findViewById(R.id.vh_flights_item_arrival_date);
        this.arrivalTime = view.findViewById(R.id.vh_flights_item_arrival_time);
        this.duration = view.findViewById(R.id.vh_flights_item_duration);
        this.departureAirport = view.findViewById(R.id.vh_flights_item_departure_airport);
        this.arrivalAirport = view.findViewById(R.id.vh_flights_item_arrival_airport);
        this.durationComment = view.findViewById(R.id.vh_flights_item_duration_comment);

        this.notificationMessage = view.findViewById(R.id.vh_flights_item_notification_message);
        this.notificationDivider = view.findViewById(R.id.vh_flights_item_notification_divider);

        this.airExpressDateContainer = view.findViewById(R.id.vh_flights_item_airexpress_date_container);
        this.airExpressTimeContainer = view.findViewById(R.id.vh_flights_item_airexpress_time_container);
        this.airExpressDepartureDate = view.findViewById(R.id.vh_flights_item_airexpress_departure_date);
        this.airExpressDepartureTime = view.findViewById(R.id.vh_flights_item_airexpress_departure_time);
        this.airExpressArrivalDate = view.findViewById(R.id.vh_flights_item_airexpress_arrival_date);
        this.airExpressArrivalTime = view.findViewById(R.id.vh_flights_item_airexpress_arrival_time);
        this.airExpressMessage = view.findViewById(R.id.vh_flights_item_airexpress_message);
        this.airExpressMessageContainer = view.findViewById(R.id.vh_flights_item_airexpress_message_container);
        this.airExpressDivider = view.findViewById(R.id.vh_flights_item_airexpress_divider);

        final ImageView deleteButton = view.findViewById(R.id.vh_flights_item_delete);
        final ImageView editButton = view.findViewById(R.id.vh_flights_item_edit);
        final ImageView menuButton = view.findViewById(R.id.vh_flights_item_menu);
        final LinearLayout surfaceLayout = view.findViewById(R.id.vh_flights_item_surface);

        // Delete reports through onFlightSelected, which the adapter forwards to its listener's
        // onFlightDeleted; the swipe layout closes whether or not a flight is bound.
        deleteButton.setOnClickListener(v -> {
            if (flight != null) {
                callback.onFlightSelected(flight);
            }
            swipeLayout.close(true, true);
        });

        // Edit reports through onFlightChanged, which the adapter forwards as onFlightInserted,
        // then closes the swipe layout the same way.
        editButton.setOnClickListener(v -> {
            if (flight != null) {
                callback.onFlightChanged(flight);
            }
            swipeLayout.close(true, true);
        });

        menuButton.setOnClickListener(v -> {
            AppUtils.openSwipe(swipeLayout);
        });

        // Tapping the row surface closes the swipe layout only while the holder sits at a valid
        // adapter position.
        surfaceLayout.setOnClickListener(v -> {
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                swipeLayout.close(true, true);
            }
        });
    }

    /**
     * Splits the minutes into whole days, then whole hours, then leftover minutes, with truncating
     * TimeUnit conversions. For 1505: 1 day with 65 left, then 1 hour with 5 left, and the 5
     * minutes are dropped because days is positive, giving "1 <day> 1 <hour>". For 135: "2 <hour>
     * 15 <minute>". Zero or negative input yields an empty string.
     */
    public final String formatDuration(int minutes) {
        long minutesRemaining = minutes;

        long days = 0;
        if (minutesRemaining > 0) {
            days = TimeUnit.DAYS.convert(minutesRemaining, TimeUnit.MINUTES);
            minutesRemaining -= days * minutesPerDay;
        }

        long hours = 0;
        if (minutesRemaining > 0) {
            hours = TimeUnit.HOURS.convert(minutesRemaining, TimeUnit.MINUTES);
            minutesRemaining -= hours * minutesPerHour;
        }

        StringBuilder result = new StringBuilder();
                if (days > 0) {
            result.append(days);
            result.append(" ");
            result.append(getContext().getString(R.string.day_short));
        }

        if (hours > 0) {
            // A space goes in only when a day part comes first, so 120 minutes gives "2 <hour>"
            // with no leading space.
            if (result.length() > 0) {
                result.append(" ");
            }
            result.append(hours);
            result.append(" ");
            result.append(getContext().getString(R.string.hour_short));
        }

        // minutes are shown only for durations shorter than a day
        if (days <= 0 && minutesRemaining > 0) {
            if (result.length() > 0) {
                result.append(" ");
            }
            result.append(minutesRemaining);
            result.append(" ");
            result.append(getContext().getString(R.string.minute_short));
        }

        return result.toString();
    }

    /**
     * Returns null when the repository has no suggestion for the code, which leaves the TextView
     * empty. Otherwise it passes the suggestion's name and code, one color and two dimension
     * resources to AppUtils.n.
     */
    @Nullable public final CharSequence buildAirportLabel(String code) {
        PlaceSuggest suggest = PlaceSuggestRepository.getSuggest(code);
        if (suggest == null) {
            return null;
        }
        Resources resources = getContext().getResources();
        Spannable label = AppUtils.n(resources,
                R.color.main_text_color,
                suggest.getName(),
                suggest.getCode(),
                R.dimen.default_medium_text_size,
                R.dimen.trip_little_text_size);
        return label;
    }

    // returns null when both dates fall on the same day
    public final String formatDateRange(Date date1, Date date2) {
        // Both dates are compared by year and day of year in the default time zone, so 23:50 and
        // 00:10 on the next day count as different days. When the days differ, only the first date
        // is formatted, with the day-month pattern.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(date1.getTime());
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(date2.getTime());
        if (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)) {
            return null;
        }
        return getDateFormat().format(date1);
    }

    public final SimpleDateFormat getDateFormat() {
        return (SimpleDateFormat) dateFormatLazy.getValue();
    }

    public final SimpleDateFormat getTimeFormat() {
        return (SimpleDateFormat) timeFormatLazy.getValue();
    }

    /** Shows the date's time of day in the row's time format. */
    public final void bindTime(Date date, TextView view) {
        view.setText(getTimeFormat().format(date));
    }

    @ColorInt
    public final int getColor(@ColorRes int color) {
        return getContext().getColor(color);
    }

    public final Context getContext() {
        return itemView.getContext();
    }
}
