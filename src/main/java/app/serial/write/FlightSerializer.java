/*
 * Writes a Flight as a flat JSON object of its number, airports, times, flags, gate, company id
 * and search id. Unlike the JSON FlightDeserializer reads, the company appears only as a flat
 * company_id, and key, voyage_key and the aeroexpress fields are not written.
 */
package app.serial.write;

import java.lang.reflect.Type;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import kotlin.jvm.internal.Intrinsics;

import ru.yandex.mobile.avia.persistence.Flight;

/**
 * {@link Flight} JSON serializer.
 */
public final class FlightSerializer implements JsonSerializer {

    @Override
    public JsonElement serialize(
    Object src, Type typeOfSrc,
        JsonSerializationContext context) {
        // A src of another type fails here with a ClassCastException before the null check runs.
        Flight model = (Flight) src;

        Intrinsics.checkParameterIsNotNull(model, "src");

        JsonObject root = new JsonObject();
        root.addProperty("number", model.getNumber());
        root.addProperty("arrival", model.getArrival());
        root.addProperty("departure", model.getDeparture());
        root.addProperty("departure_datetime", model.getDepartureDatetime());
        root.addProperty("arrival_datetime", model.getArrivalDatetime());

        // A null path_minutes, as set when the reader found no such field, is written as JsonNull.
        root.addProperty("path_minutes", model.getPathMinutes());
        root.addProperty("backward", model.getIsBackward());
        root.addProperty("delayed", model.getIsDelayed());
        root.addProperty("company_id", model.getCompanyId());
        root.addProperty("gate", model.getGate());
        root.addProperty("canceled", model.getIsCanceled());
        root.addProperty("search_id", model.getSearchId());
        root.addProperty("checkin_started", model.getIsCheckInStarted());
        return root;
    }
}
