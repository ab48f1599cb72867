/*
 * Formats the place and date fields of a search form. bindPlace fills a value view from a place
 * id, with a fallback text or a hint string when there is none. formatDate turns a date into a
 * two-part styled text: a large day number and a smaller upper-cased month and weekday. Both build
 * styled text through AppUtils.concatMainText with the same large and medium size resources.
 */
package app.search.history.view;

import android.content.res.Resources;
import android.text.Spannable;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import app.net.helper.PlaceSuggestRepository;
import app.util.AppUtils;

import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.persistence.PlaceSuggest;

public final class SearchDateFormatter {
    public final DateFormat dateFormat;

    public SearchDateFormatter() {
        // Uses the default locale for both the pattern's month and day names and for the calendar,
        // so output follows the device language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d MMMM, EE", Locale.getDefault());
        simpleDateFormat.setCalendar(Calendar.getInstance(Locale.getDefault()));
        this.dateFormat = simpleDateFormat;
    }

    public final void bindPlace(String placeId, String fallbackText, boolean warning, int hintRes, TextView hintView, TextView valueView) {
        // A null or empty id both mean no place is chosen.
        boolean hasPlace = !(placeId == null || placeId.length() == 0);
        AppUtils.setVisible(hintView, hasPlace);
        // The value stays enabled if there is either a place or a caller-supplied fallback. It is
        // disabled when only the hint string would show.
        valueView.setEnabled(hasPlace || fallbackText != null);
        if (!hasPlace) {
            // Without a fallback, the hint resource fills the value view, so it never stays blank
            // here.
            if (fallbackText == null) {
                Resources resources = hintView.getResources();
                fallbackText = resources.getString(hintRes);
            }
            valueView.setText(fallbackText);
            return;
        }
        PlaceSuggest suggest = PlaceSuggestRepository.getSuggest(placeId);
        if (suggest != null) {
            // The warning flag only switches the colour of the name and code.
            int colorRes = warning ? R.color.warning_text_color : R.color.main_text_color;
            Resources hintResources = hintView.getResources();
            String name = suggest.getName();
            String code = suggest.getCode();
            valueView.setText(AppUtils.concatMainText(hintResources, colorRes, name, code, R.dimen.search_options_large_text_size, R.dimen.search_options_medium_text_size));
            return;
        }
        // An id that resolves to no suggestion shows the fallback, which may be null.
        valueView.setText(fallbackText);
    }

    public final CharSequence formatDate(Resources resources, Date date) {
        if (date == null) {
            return "";
        }
        String formatted = this.dateFormat.format(date);
        // Commas from the pattern are stripped, so "5 March, Tue" in an English locale becomes "5
        // March Tue".
        Pattern pattern = Pattern.compile(",");
        String withoutCommas = pattern.matcher(formatted).replaceAll("");
        // Day number stays as is, the rest of the date is upper-cased in the smaller style
        int spaceIndex = withoutCommas.indexOf(" ");
        // With no space, the text cannot be split, so it is returned unstyled.
        if (spaceIndex == -1) {
            return withoutCommas;
        }
        String day = withoutCommas.substring(0, spaceIndex);
        String rest = withoutCommas.substring(spaceIndex + 1);
        // Continuing the example, the day is "5" and the rest becomes "MARCH TUE", drawn in the
        // medium size.
        String upperCase = rest.toUpperCase();
        Spannable spannable = AppUtils.concatMainText(resources, R.color.main_text_color, day, upperCase, R.dimen.search_options_large_text_size, R.dimen.search_options_medium_text_size);
        return spannable;
    }
}
