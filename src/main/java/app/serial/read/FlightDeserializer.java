/*
 * Builds a Flight from one flight JSON object. Scalar fields come straight from root, while the
 * aeroexpress_to and company objects are optional; when either is missing its setters are skipped,
 * leaving those Flight fields as a new Flight has them. Within a present block each field is read
 * with requireString or optString.
 */
package app.serial.read;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

import ru.yandex.mobile.avia.persistence.Flight;

/**
 * {@link Flight} JSON deserializer.
 */
public final class FlightDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(
    JsonElement json, Type typeOfT,
        JsonDeserializationContext context) {

        Intrinsics.checkParameterIsNotNull(json, "json");

        Intrinsics.checkParameterIsNotNull(typeOfT, "typeOfT");

        Intrinsics.checkParameterIsNotNull(context, "context");

        Flight model = new Flight();

        JsonObject root = json.getAsJsonObject();

        Intrinsics.checkExpressionValueIsNotNull(root, "root");

        // FlightSerializer writes neither key nor voyage_key, so JSON it produces lacks both
        // members read here.
        model.setKey(AppUtils.requireString(root, "key"));

        // voyage_key and gate are the only top-level strings read with optString; the other
        // top-level strings use requireString.
        model.setVoyageKey(AppUtils.
            optString(root, "voyage_key"));
        model.setArrival(AppUtils.requireString(root, "arrival"));
        model.setNumber(AppUtils.requireString(root, "number"));

        model.setArrivalDatetime(AppUtils.
            requireString(root, "arrival_datetime"));

        model.setDepartureDatetime(AppUtils.
            requireString(root, "departure_datetime"));

        // The ternary's type is Integer, so when AppUtils.hasField is false the minutes are set to null rather
        // than 0.
        model.setPathMinutes(
        AppUtils.hasField(root, "path_minutes") ?

            root.
                get("path_minutes").getAsInt()
        : null);

        model.setDeparture(AppUtils.requireString(root, "departure"));

        // When aeroexpress_to is present, all three of its fields go through requireString, unlike
        // company below, where only id does.
        if (AppUtils.hasField(root, "aeroexpress_to")) {

            // A non-object aeroexpress_to value fails here with a ClassCastException.
            JsonObject aeroexpressJson = root.
                getAsJsonObject("aeroexpress_to");

            Intrinsics.checkExpressionValueIsNotNull(aeroexpressJson, "aeroexpressJson");

            model.setAirExpressDepartureTime(AppUtils.
                requireString(aeroexpressJson, "local_departure_datetime"));

            model.setAirExpressArrivalTime(AppUtils.
                requireString(aeroexpressJson, "local_arrival_datetime"));

            model.setAirExpressStationTitle(AppUtils.
                requireString(aeroexpressJson, "title"));
        }

        // company nests its data; only id is read with requireString, and the logos, IATA code and
        // title with optString.
        if (AppUtils.hasField(root, "company")) {

            JsonObject companyJson = root.
                getAsJsonObject("company");

            Intrinsics.checkExpressionValueIsNotNull(companyJson, "companyJson");

            model.setCompanyId(AppUtils.
                requireString(companyJson, "id"));

            model.setCompanyPngLogo(AppUtils.
                optString(companyJson, "png_logo"));

            model.setCompanyIata(AppUtils.
                optString(companyJson, "iata"));

            model.setCompanySvgLogo(AppUtils.
                optString(companyJson, "svg_logo"));

            model.setCompanyTitle(AppUtils.
                optString(companyJson, "title"));
        }

        // FlightSerializer writes these flags back under the same keys, but writes company_id flat
        // instead of nesting it under company.
        model.setIsBackward(AppUtils.
            optBoolean(root, "backward"));

        model.setGate(AppUtils.
            optString(root, "gate"));

        model.setIsCanceled(AppUtils.
            optBoolean(root, "canceled"));

        model.setIsDelayed(AppUtils.
            optBoolean(root, "delayed"));

        model.setIsCheckInStarted(AppUtils.
            optBoolean(root, "checkin_started"));

        return model;
    }
}
