/*
 * Holds a push message payload whose @SerializedName keys map short JSON names onto these members
 * for Gson, and classifies the message by its event code. isFlightPush accepts four of the five
 * event constants. isAeroexpressPush and isFavoritePush also require the fields their event needs
 * to be present, while isCanceled looks at the event code alone.
 */
package ru.yandex.mobile.avia.persistence;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Push implements Serializable {
    public static final String TAG = "ru.yandex.mobile.avia.persistence.Push";
    /**
     * Event codes are compared against the e field. FAVORITE_EVENT is the only one that
     * isFlightPush does not accept.
     */
    public static final String FLIGHT_TIME_CHANGED_EVENT = "tc";
    public static final String FLIGHT_CANCELED_EVENT = "fc";
    public static final String GATE_EVENT = "ga";
    public static final String AEROEXPRESS_EVENT = "ae";
    public static final String FAVORITE_EVENT = "mp";
    @SerializedName("title") public String title;
    @SerializedName("fk") public String key;
    @SerializedName("e") private String event;
    @SerializedName("f") private String field;
    @SerializedName("v") private String value;
    @SerializedName("dd") private String aeroexpressDepartureDatetime;
    @SerializedName("ad") private String aeroexpressArrivalDatetime;

    @SerializedName("p")
    private PushTariff minPrice;

    @SerializedName("st")
    private String aeroexpressStationTitle;

    @SerializedName("departure_datetime")
    public String departureDatetime;

    @SerializedName("canceled")
    private String isCanceled;

    /**
     * An aeroexpress event also counts as a flight push here. This returns true for
     * AEROEXPRESS_EVENT even when isAeroexpressPush is false because the times or the key are
     * missing.
     */
    public boolean isFlightPush() {
        return FLIGHT_TIME_CHANGED_EVENT.equals(event) || FLIGHT_CANCELED_EVENT.equals(event) ||
                GATE_EVENT.equals(event) || AEROEXPRESS_EVENT.equals(event);
    }

    /**
     * True only when the event matches and the key and both aeroexpress datetimes are non-null. A
     * payload missing any of them is not classed as aeroexpress.
     */
    public boolean isAeroexpressPush() {
        return AEROEXPRESS_EVENT.equals(event) && aeroexpressDepartureDatetime != null &&
                aeroexpressArrivalDatetime != null && key != null;
    }

    public boolean isFavoritePush() {
        return FAVORITE_EVENT.equals(event) && key != null;
    }

    /**
     * Decided by the event code alone: true exactly when event equals FLIGHT_CANCELED_EVENT.
     */
    public boolean isCanceled() {
        return FLIGHT_CANCELED_EVENT.equals(event);
    }

    public class PushTariff implements Serializable {
        // Field names are the serialized keys.
        public String c;
        /**
         * Boxed Double, so an absent value stays null after deserialization.
         */
        public Double v;
    }
}
