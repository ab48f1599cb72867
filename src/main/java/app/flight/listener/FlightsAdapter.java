/*
 * Binds a list of Flight rows into FlightViewHolder items and relays row actions. The holders call
 * back into this adapter as their FlightChangeListener, and it forwards deletions and edits to the
 * FlightInsertListener given at construction. Binding parses the flight's trip date strings and
 * works out whether departure is past and which notices apply. It then fills colors, the company
 * title, the optional airport express block, the direction icon, durations and airport labels
 * before passing the holder to bindSwipeLayout. Any failure during binding is rethrown unchecked.
 */
package app.flight.listener;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

import app.core.GlideHelper;
import app.util.view.SpannableBuilder;
import app.ui.list.SwipeAdapter;
import app.util.AppUtils;
import app.util.DateUtils;

import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.persistence.Flight;

public final class FlightsAdapter extends SwipeAdapter<Flight, RecyclerView.ViewHolder> implements FlightChangeListener {
    public final GlideHelper glideHelper;
    public final FlightInsertListener callback;

    public FlightsAdapter(Context context,
                   GlideHelper glideHelper,
                   FlightInsertListener callback) {
        super(context);
        this.glideHelper = glideHelper;
        this.callback = callback;
    }

    @Override
    public void onFlightSelected(Flight item) {
        this.callback.onFlightDeleted(item);
    }

    @Override
    public void onFlightChanged(Flight item) {
        this.callback.onFlightInserted(item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // The cast holds because onCreateViewHolder only creates FlightViewHolder instances.
            FlightViewHolder _holder = (FlightViewHolder) holder;
            Flight flight = this.items.get(position);
            // A recycled holder may still be swiped open from its previous row, so it is closed
            // before new data is shown. The flight is stored so the click handlers act on this
            // row.
            _holder.swipeLayout.close(false, true);
            _holder.flight = flight;
            Date departureDateTime = DateUtils.getTripDateFormat().parse(flight.getDepartureDatetime());
            Date now = new Date();
            // A departure at or before the current instant counts as past; a flight leaving at
            // 10:00 and viewed at 10:00 is past.
            boolean isPast = !now.before(departureDateTime);
            boolean hasNotifications = flight.getIsCanceled() || flight.getIsDelayed() || flight.getAeroexpessNotification() != null;
            AppUtils.A0(_holder.notificationMessage, hasNotifications);
            AppUtils.A0(_holder.notificationDivider, hasNotifications);
            if (hasNotifications) {
                // Past flights use the main text color whatever their status. Upcoming ones use
                // the canceled color when canceled and the changed color otherwise.
                int colorRes;
                if (isPast) {
                    colorRes = R.color.main_text_color;
                } else {
                    if (flight.getIsCanceled()) {
                        colorRes = R.color.flight_notification_canceled_text_color;
                    } else {
                        colorRes = R.color.flight_notification_changed_text_color;
                    }
                }
                _holder.notificationMessage.setTextColor(_holder.getContext().getColor(colorRes));
                String str;
                // Cancellation replaces all other text. Otherwise the delay text and the express
                // notice are joined by a newline, so a delayed flight with a notice shows two
                // lines and a notice alone shows one.
                if (flight.getIsCanceled()) {
                    str = _holder.getContext().getString(R.string.flights_canceled);
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    if (flight.getIsDelayed()) {
                        stringBuilder.append(_holder.getContext().getString(R.string.flights_delayed));
                    }
                    String aeroexpessNotification = flight.getAeroexpessNotification();
                    if (aeroexpessNotification != null) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append("\n");
                        }
                        stringBuilder.append(aeroexpessNotification);
                    }
                    str = stringBuilder.toString();
                }
                _holder.notificationMessage.setText(str);
            }
            // Only the departure time gets the changed color, and only for an upcoming, delayed,
            // not canceled flight. Every other case sets the main color, which also clears a color
            // left over from a recycled row.
            boolean showTimeInRed = !isPast && !flight.getIsCanceled() && flight.getIsDelayed();
            int timeColorRes;
            if (showTimeInRed) {
                timeColorRes = R.color.flight_notification_changed_text_color;
            } else {
                timeColorRes = R.color.main_text_color;
            }
            int timeColor = _holder.getContext().getColor(timeColorRes);
            _holder.departureTime.setTextColor(timeColor);
            _holder.glideHelper.setFlightCompanyIcon(flight.getCompanySvgLogo(), _holder.companyIcon);
            SpannableBuilder title = new SpannableBuilder();
            String companyTitle = flight.getCompanyTitle();
            if (companyTitle != null) {
                title.appendStyled(companyTitle, new ForegroundColorSpan(_holder.getColor(R.color.main_text_color)));
            }
            // The space is appended even when the title or number is missing, so the two styled
            // parts never run together.
            title.append(" ");
            String number = flight.getNumber();
            if (number != null) {
                title.appendStyled(number, new ForegroundColorSpan(_holder.getColor(R.color.flight_number_text_color)));
            }
            _holder.companyTitle.setText(title);
            // The express block needs both a station title and a departure time. Arrival is
            // optional, and its date, time and divider follow the hasArrival flag.
            boolean hasAirExpress = flight.getAirExpressStationTitle() != null && flight.getAirExpressDepartureTime() != null;
            AppUtils.A0(_holder.airExpressDateContainer, hasAirExpress);
            AppUtils.A0(_holder.airExpressTimeContainer, hasAirExpress);
            AppUtils.A0(_holder.airExpressMessageContainer, hasAirExpress);
            if (hasAirExpress) {
                Date departureTime = DateUtils.getTripDateFormat().parse(flight.getAirExpressDepartureTime());
                String airExpressArrivalText = flight.getAirExpressArrivalTime();
                Date airExpressArrivalTime = null;
                if (airExpressArrivalText != null) {
                    airExpressArrivalTime = DateUtils.getTripDateFormat().parse(airExpressArrivalText);
                }
                String stationTitle = flight.getAirExpressStationTitle();
                boolean hasArrival = airExpressArrivalTime != null;
                _holder.airExpressMessage.setText(stationTitle);
                _holder.airExpressDepartureDate.setText(_holder.getDateFormat().format(departureTime));
                _holder.bindTime(departureTime, _holder.airExpressDepartureTime);
                AppUtils.B0(_holder.airExpressArrivalDate, hasArrival);
                AppUtils.B0(_holder.airExpressArrivalTime, hasArrival);
                AppUtils.B0(_holder.airExpressDivider, hasArrival);
                if (hasArrival) {
                    // The express arrival date shows only when it falls on a different day from
                    // the express departure; on the same day the text is null.
                    _holder.airExpressArrivalDate.setText(_holder.formatDateRange(airExpressArrivalTime, departureTime));
                    _holder.bindTime(airExpressArrivalTime, _holder.airExpressArrivalTime);
                }
            }
            // The forward icon is the default, and backward flights switch to the mirrored icon.
            int resId = R.drawable.icon_forward_no_transfers;
            if (flight.getIsBackward()) {
                resId = R.drawable.icon_backward_no_transfers;
            }
            _holder.flightDirection.setImageDrawable(_holder.getContext().getDrawable(resId));
            Integer pathMinutes = flight.getPathMinutes();
            // Without path minutes the duration text is set to null, not left over from a previous
            // row.
            _holder.duration.setText(pathMinutes != null ? _holder.formatDuration(pathMinutes.intValue()) : null);
            Date arrivalDateTime = DateUtils.getTripDateFormat().parse(flight.getArrivalDatetime());
            departureDateTime = DateUtils.getTripDateFormat().parse(flight.getDepartureDatetime());
            _holder.departureDate.setText(_holder.getDateFormat().format(departureDateTime));
            // The arrival date text is null when arrival falls on the departure day, so only
            // arrivals on a later calendar day show a date.
            _holder.arrivalDate.setText(_holder.formatDateRange(arrivalDateTime, departureDateTime));
            _holder.bindTime(departureDateTime, _holder.departureTime);
            _holder.bindTime(arrivalDateTime, _holder.arrivalTime);
            String departure = flight.getDeparture();
            _holder.departureAirport.setText(_holder.buildAirportLabel(departure));
            String arrival = flight.getArrival();
            _holder.arrivalAirport.setText(_holder.buildAirportLabel(arrival));
            // The same minutes feed a second label: the on-the-way string in the secondary color,
            // a space, then the formatted duration in the main color. Null minutes clear this
            // label too.
            Number pathMinutes2 = flight.getPathMinutes();
            SpannableBuilder durationText = null;
            if (pathMinutes2 != null) {
                int minutes = pathMinutes2.intValue();
                durationText = new SpannableBuilder();
                durationText.appendStyled(_holder.getContext().getString(R.string.trip_on_the_way), _holder.getColor(R.color.secondary_text_color));
                durationText.append(" ");
                durationText.appendStyled(_holder.formatDuration(minutes), new ForegroundColorSpan(_holder.getColor(R.color.main_text_color)));
            }
            _holder.durationComment.setText(durationText);
            // Called after all views are filled, handing the holder and its position to the
            // SwipeAdapter base class.
            bindSwipeLayout(_holder, position);
        } catch (Throwable thrown) {
            // date parsing errors propagate unchecked
            throw sneakyThrow(thrown);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GlideHelper glideHelper = this.glideHelper;
        LayoutInflater inflater = this.inflater;
        return new FlightViewHolder(inflater.inflate(R.layout.vh_flights_item, parent, false), glideHelper, this);
    }

    /**
     * T is erased, so the cast does no check and the original throwable leaves a method that
     * declares no checked exception. The RuntimeException return type only lets callers write
     * throw sneakyThrow(...); the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
