/*
 * Gson reads and writes these as "arrival" and "departure", not as constant names.
 */
package ru.yandex.mobile.avia.kotlin.models;

import com.google.gson.annotations.SerializedName;

public enum PointOfTrip {
    @SerializedName("arrival") ARRIVAL,
    @SerializedName("departure") DEPARTURE
}
