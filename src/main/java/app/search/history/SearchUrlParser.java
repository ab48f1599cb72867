/*
 * Converts between the query parameters of a search link and a SearchOptions object.
 * parseSearchOptions reads passenger counts, place ids and names, class of service and two dates,
 * filling defaults where parameters are absent, and buildSearchUrl writes the same parameter names
 * back. A date is tried first as yyyy-MM-dd and then as a day number followed by a month name in
 * the link's language. The date formatters are static and shared by every caller.
 */
package app.search.history;

import android.net.Uri;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.util.DateTextBinder;

import kotlin.jvm.internal.Intrinsics;

import ru.yandex.mobile.avia.kotlin.models.ClassOfService;
import ru.yandex.mobile.avia.persistence.SearchOptions;

public final class SearchUrlParser {
    public static final SearchUrlParser INSTANCE = new SearchUrlParser();
    public static final Set<String> knownHosts = kotlin.collections.SetsKt.setOf(new String[]{"booking.example", "booking-test.example"});
    public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public static final SimpleDateFormat isoDateFormatLocal = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * Missing seat parameters give 1 adult, 0 children and 0 infants. A present but non-numeric
     * count throws NumberFormatException from Integer.parseInt.
     */
    public static final SearchOptions parseSearchOptions(Uri uri) {
        Locale locale;
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        SearchOptions searchOptions = new SearchOptions();
        String adultSeats = uri.getQueryParameter("adult_seats");
        searchOptions.setAdultsCount(adultSeats != null ? Integer.parseInt(adultSeats) : 1);
        String childrenSeats = uri.getQueryParameter("children_seats");
        searchOptions.setChildrenCount(childrenSeats != null ? Integer.parseInt(childrenSeats) : 0);
        String infantSeats = uri.getQueryParameter("infant_seats");
        searchOptions.setInfantsCount(infantSeats != null ? Integer.parseInt(infantSeats) : 0);
        searchOptions.setFromId(uri.getQueryParameter("fromId"));
        searchOptions.setToId(uri.getQueryParameter("toId"));
        searchOptions.setFromName(uri.getQueryParameter("fromName"));
        searchOptions.setToName(uri.getQueryParameter("toName"));
        ClassOfService fromCode = ClassOfService.Companion.fromCode(uri.getQueryParameter("klass"));
        // When fromCode yields null, economy class is used.
        if (fromCode == null) {
            fromCode = ClassOfService.ECONOMIC;
        }
        searchOptions.setClassOfService(fromCode);
        // The fallback departure is this moment plus 24 hours. It is used only when "when" fails
        // both date formats.
        Date date = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1));
        String lang = uri.getQueryParameter("lang");
        // lang only sets the language of month names for day-month dates; without it the device
        // locale is used.
        if (lang == null) {
            locale = Locale.getDefault();
        } else {
            locale = new Locale(lang);
        }
        String when = uri.getQueryParameter("when");
        SearchUrlParser searchUrlParser = INSTANCE;
        // A yyyy-MM-dd value is taken as is, while text such as "5 March" in an English locale
        // falls through to parseDayMonth.
        Date forwardDate = searchUrlParser.parseIsoDate(when);
        if (forwardDate == null) {
            Intrinsics.checkExpressionValueIsNotNull(locale, "locale");
            forwardDate = searchUrlParser.parseDayMonth(locale, when);
        }
        if (forwardDate == null) {
            forwardDate = date;
        }
        searchOptions.setForwardDate(forwardDate);
        // The return date gets no fallback: if neither format accepts it, backwardDate is set to
        // null.
        String returnDate = uri.getQueryParameter("return_date");
        Date backwardDate = searchUrlParser.parseIsoDate(returnDate);
        if (backwardDate == null) {
            Intrinsics.checkExpressionValueIsNotNull(locale, "locale");
            backwardDate = searchUrlParser.parseDayMonth(locale, returnDate);
        }
        searchOptions.setBackwardDate(backwardDate);
        return searchOptions;
    }

    /**
     * The results page of the search on the host: its query holds what parseSearchOptions reads,
     * so parsing the address gives the search back. The names go only where the ids are missing.
     */
    public static final Uri buildSearchUrl(String host, SearchOptions options) {
        // Uri.Builder percent-encodes each query value, so names with spaces or non-Latin letters
        // survive the trip.
        Uri.Builder builder = new Uri.Builder().scheme("https").authority(host).path("search/");
        appendIfSet(builder, "fromId", options.getFromId());
        appendIfSet(builder, "toId", options.getToId());
        appendIfSet(builder, "fromName", options.getFromId() == null ? options.getFromName() : null);
        appendIfSet(builder, "toName", options.getToId() == null ? options.getToName() : null);
        // Dates are written as yyyy-MM-dd, the first format parseIsoDate tries, so they parse back
        // to the same day.
        appendIfSet(builder, "when", options.getForwardDate() == null ? null : isoDateFormat.format(options.getForwardDate()));
        appendIfSet(builder, "return_date", options.getBackwardDate() == null ? null : isoDateFormat.format(options.getBackwardDate()));
        // Counts and class are always written, so a link built here never relies on the parser's
        // defaults for them.
        return builder.appendQueryParameter("adult_seats", String.valueOf(options.getAdultsCount()))
                .appendQueryParameter("children_seats", String.valueOf(options.getChildrenCount()))
                .appendQueryParameter("infant_seats", String.valueOf(options.getInfantsCount()))
                .appendQueryParameter("klass", options.getClassOfService().getCode())
                .build();
    }

    /**
     * Null values add no parameter at all rather than an empty one, so the parser sees them as
     * absent.
     */
    private static void appendIfSet(Uri.Builder builder, String name, String value) {
        if (value != null) {
            builder.appendQueryParameter(name, value);
        }
    }

    /**
     * Returns null for null or empty text and for text neither formatter accepts. SimpleDateFormat
     * is lenient by default, so an out-of-range month or day rolls over rather than failing, and
     * text after a valid date is ignored.
     */
    public final Date parseIsoDate(String str) {
        boolean empty = true;
        if (!(str == null || str.length() == 0)) {
            empty = false;
        }
        if (empty) {
            return null;
        }
        Date date = null;
        try {
            date = isoDateFormat.parse(str);
        } catch (ParseException ignored) {
            try {
                date = isoDateFormatLocal.parse(str);
            } catch (ParseException ignoredAgain) {
            }
        }
        return date;
    }

    /**
     * Parses text like "5 March": the first space-separated part is the day number and the second
     * a full month name in the given locale. Any failure, including a missing second part or a
     * non-numeric day, is logged and yields null.
     */
    public final Date parseDayMonth(Locale locale, String str) {
        boolean empty;
        if (str == null || str.length() == 0) {
            empty = true;
        } else {
            empty = false;
        }
        if (empty) {
            return null;
        }
        try {
            // Only the month is taken from this parse; its year and day are replaced below.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM", locale);
            Calendar today = Calendar.getInstance(locale);
            Calendar dateCalendar = Calendar.getInstance(locale);
            List<String> parts = java.util.Arrays.asList(str.split(" "));
            int parseInt = Integer.parseInt(parts.get(0));
            Intrinsics.checkExpressionValueIsNotNull(dateCalendar, "dateCalendar");
            dateCalendar.setTime(simpleDateFormat.parse(parts.get(1)));
            // Calendar field 2 is MONTH (zero-based), 5 is DAY_OF_MONTH and 1 is YEAR. Example
            // with today 10 June: "5 June" has the same month and day 5 < 10, so next year; "20
            // June" and "1 July" stay in this year; "1 May" moves to next year.
            int month = dateCalendar.get(2);
            // a day that has already passed this year is taken from next year
            dateCalendar.set(today.get(2) <= month && (today.get(2) != month || today.get(5) <= parseInt) ? today.get(1) : today.get(1) + 1, month, parseInt);
            // set changes only year, month and day, so the time of day is that of the call.
            return dateCalendar.getTime();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e, DateTextBinder.y("parseDayMonth: ", str));
            return null;
        }
    }
}
