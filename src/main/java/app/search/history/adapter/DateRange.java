/*
 * Buckets for how long ago a search was made, from today through eleven months, then a year or
 * more, listed from newest to oldest.
 */
package app.search.history.adapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The history adapter picks each header string by ordinal, so reordering or inserting constants
 * changes the label every later bucket shows.
 */
public enum DateRange {
    TODAY,
    YESTERDAY,
    TWO_DAYS,
    THREE_DAYS,
    FOUR_DAYS,
    FIVE_DAYS,
    SIX_DAYS,
    WEEK,
    TWO_WEEKS,
    THREE_WEEKS,
    MONTH,
    TWO_MONTHS,
    THREE_MONTHS,
    FOUR_MONTHS,
    FIVE_MONTHS,
    SIX_MONTHS,
    SEVEN_MONTHS,
    EIGHT_MONTHS,
    NINE_MONTHS,
    TEN_MONTHS,
    ELEVEN_MONTHS,
    YEAR_AGO_AND_EARLIER;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
