/*
 * Builds a shared whole-number amount formatter when the class loads, and holds a public,
 * non-final map from string keys to Currency values.
 */
package app.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Map;

import ru.yandex.mobile.avia.kotlin.models.Currency;

public final class CurrencyFormats {

    public static final DecimalFormat amountFormat;

    public static Map<String, Currency> currencies;

    static {
        DecimalFormatSymbols amountFormatSymbols = new DecimalFormatSymbols();

        amountFormatSymbols.setDecimalSeparator(',');
        // A non-breaking space keeps a grouped amount such as 1 234 567 on one line.
        amountFormatSymbols.setGroupingSeparator('\u00a0');
        // The pattern keeps no fraction digits, so the comma separator never shows;
        // DecimalFormat's default half-even rounding turns 1234.6 into "1 235" and 2.5 into "2".
        amountFormat = new DecimalFormat("#,##0", amountFormatSymbols);
        kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair("ru", "RUR"), new kotlin.Pair("kz", "KZT"), new kotlin.Pair("ua", "UAH"), new kotlin.Pair("tr", "TRY"), new kotlin.Pair("de", "EUR"),
                new kotlin.Pair("gb", "GBP"), new kotlin.Pair("us", "USD")});
    }
}
