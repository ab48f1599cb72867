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
    /**
     * Builds a Flight from flat fields plus optional nested aeroexpress_to and company objects.
     * Skipped optional parts leave the Flight's own defaults in place.
     */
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

        model.setKey(AppUtils.S(root, "key"));

        model.setVoyageKey(AppUtils.
            f(root, "voyage_key"));
        model.setArrival(AppUtils.S(root, "arrival"));
        model.setNumber(AppUtils.S(root, "number"));

        model.setArrivalDatetime(AppUtils.
            S(root, "arrival_datetime"));

        model.setDepartureDatetime(AppUtils.
            S(root, "departure_datetime"));

        // The ternary's type is Integer, so when AppUtils.A is false the minutes are set to null rather
        // than 0.
        model.setPathMinutes(
        AppUtils.A(root, "path_minutes") ?

            root.
                get("path_minutes").getAsInt()
        : null);

        model.setDeparture(AppUtils.S(root, "departure"));

        // All three aeroexpress fields come from one object; without it none of them is set.
        if (AppUtils.A(root, "aeroexpress_to")) {

            JsonObject aeroexpressJson = root.
                getAsJsonObject("aeroexpress_to");

            Intrinsics.checkExpressionValueIsNotNull(aeroexpressJson, "aeroexpressJson");

            model.setAirExpressDepartureTime(AppUtils.
                S(aeroexpressJson, "local_departure_datetime"));

            model.setAirExpressArrivalTime(AppUtils.
                S(aeroexpressJson, "local_arrival_datetime"));

            model.setAirExpressStationTitle(AppUtils.
                S(aeroexpressJson, "title"));
        }

        // Without a company object none of the five company fields is set. FlightSerializer writes
        // the id back flat as company_id.
        if (AppUtils.A(root, "company")) {

            JsonObject companyJson = root.
                getAsJsonObject("company");

            Intrinsics.checkExpressionValueIsNotNull(companyJson, "companyJson");

            model.setCompanyId(AppUtils.
                S(companyJson, "id"));

            model.setCompanyPngLogo(AppUtils.
                f(companyJson, "png_logo"));

            model.setCompanyIata(AppUtils.
                f(companyJson, "iata"));

            model.setCompanySvgLogo(AppUtils.
                f(companyJson, "svg_logo"));

            model.setCompanyTitle(AppUtils.
                f(companyJson, "title"));
        }

        model.setIsBackward(AppUtils.
            e(root, "backward"));

        model.setGate(AppUtils.
            f(root, "gate"));

        model.setIsCanceled(AppUtils.
            e(root, "canceled"));

        model.setIsDelayed(AppUtils.
            e(root, "delayed"));

        model.setIsCheckInStarted(AppUtils.
            e(root, "checkin_started"));

        return model;
    }
}
