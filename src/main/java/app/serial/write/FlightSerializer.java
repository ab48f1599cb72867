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

    /**
     * Only src is null-checked; typeOfSrc and context are unused. Null getters become JsonNull, so
     * all thirteen keys are always written. The layout differs from FlightDeserializer input:
     * company_id is flat instead of company.id, and search_id is written but not read there.
     */
    @Override
    public JsonElement serialize(
    Object src, Type typeOfSrc,
        JsonSerializationContext context) {
        Flight model = (Flight) src;

        Intrinsics.checkParameterIsNotNull(model, "src");

        JsonObject root = new JsonObject();
        root.members.put("number", root.createJsonElement(model.getNumber()));
        root.members.put("arrival", root.createJsonElement(model.getArrival()));
        root.members.put("departure", root.createJsonElement(model.getDeparture()));
        root.members.put("departure_datetime", root.createJsonElement(model.getDepartureDatetime()));
        root.members.put("arrival_datetime", root.createJsonElement(model.getArrivalDatetime()));

        root.members.put("path_minutes", root.createJsonElement(model.getPathMinutes()));
        root.members.put("backward", root.createJsonElement(model.getIsBackward()));
        root.members.put("delayed", root.createJsonElement(model.getIsDelayed()));
        root.members.put("company_id", root.createJsonElement(model.getCompanyId()));
        root.members.put("gate", root.createJsonElement(model.getGate()));
        root.members.put("canceled", root.createJsonElement(model.getIsCanceled()));
        root.members.put("search_id", root.createJsonElement(model.getSearchId()));
        root.members.put("checkin_started", root.createJsonElement(model.getIsCheckInStarted()));
        return root;
    }
}
