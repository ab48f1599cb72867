/*
 * Callback interface that receives a date range as a pair of dates.
 */
package app.calendar.ui;

import java.util.Date;

public interface DateRangeListener {

    void onRangeSelected(Date date, Date date2);
}
