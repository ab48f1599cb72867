package app.serial.read;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import m.f.a.e.b.b;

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

        model.setKey(b.S(root, "key"));

        model.setVoyageKey(b.
            f(root, "voyage_key"));
        model.setArrival(b.S(root, "arrival"));
        model.setNumber(b.S(root, "number"));

        model.setArrivalDatetime(b.
            S(root, "arrival_datetime"));

        model.setDepartureDatetime(b.
            S(root, "departure_datetime"));

        // The ternary's type is Integer, so when b.A is false the minutes are set to null rather
        // than 0.
        model.setPathMinutes(
        b.A(root, "path_minutes") ?

            root.
                get("path_minutes").getAsInt()
        : null);

        model.setDeparture(b.S(root, "departure"));

        // All three aeroexpress fields come from one object; without it none of them is set.
        if (b.A(root, "aeroexpress_to")) {

            JsonObject aeroexpressJson = root.
                getAsJsonObject("aeroexpress_to");

            Intrinsics.checkExpressionValueIsNotNull(aeroexpressJson, "aeroexpressJson");

            model.setAirExpressDepartureTime(b.
                S(aeroexpressJson, "local_departure_datetime"));

            model.setAirExpressArrivalTime(b.
                S(aeroexpressJson, "local_arrival_datetime"));

            model.setAirExpressStationTitle(b.
                S(aeroexpressJson, "title"));
        }

        // Without a company object none of the five company fields is set. FlightSerializer writes
        // the id back flat as company_id.
        if (b.A(root, "company")) {

            JsonObject companyJson = root.
                getAsJsonObject("company");

            Intrinsics.checkExpressionValueIsNotNull(companyJson, "companyJson");

            model.setCompanyId(b.
                S(companyJson, "id"));

            model.setCompanyPngLogo(b.
                f(companyJson, "png_logo"));

            model.setCompanyIata(b.
                f(companyJson, "iata"));

            model.setCompanySvgLogo(b.
                f(companyJson, "svg_logo"));

            model.setCompanyTitle(b.
                f(companyJson, "title"));
        }

        model.setIsBackward(b.
            e(root, "backward"));

        model.setGate(b.
            f(root, "gate"));

        model.setIsCanceled(b.
            e(root, "canceled"));

        model.setIsDelayed(b.
            e(root, "delayed"));

        model.setIsCheckInStarted(b.
            e(root, "checkin_started"));

        return model;
    }
}
