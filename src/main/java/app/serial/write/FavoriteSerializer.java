package app.serial.write;

import java.lang.reflect.Type;

import app.DateFormats;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import kotlin.jvm.internal.Intrinsics;

import m.f.a.e.b.b;

import ru.yandex.mobile.avia.persistence.Favorite;

/**
 * {@link Favorite} JSON serializer.
 */
public final class FavoriteSerializer implements JsonSerializer {
    /**
     * Writes members straight into the members map, and the output keeps this order.
     * createJsonElement turns null values into JsonNull, so every key is present.
     */
    @Override
    public
    JsonElement serialize(
    Object src,
        Type typeOfSrc,
        JsonSerializationContext context) {

        Favorite model = (Favorite) src;
        Intrinsics.checkParameterIsNotNull(model, "model");

        Intrinsics.checkParameterIsNotNull(typeOfSrc, "typeOfSrc");
        Intrinsics.checkParameterIsNotNull(context, "context");

        JsonObject root = new JsonObject();
        root.members.put("point_from", root.createJsonElement(model.getFromId()));
        root.members.put("point_to", root.createJsonElement(model.getToId()));

        root.members.put("date_forward", root.createJsonElement(b.
            E(DateFormats.getDefaultDateFormat(), model.getForwardDate())));

        root.members.put("date_backward", root.createJsonElement(b.
            E(DateFormats.getDefaultDateFormat(), model.getBackwardDate())));

        JsonObject passengers = new JsonObject();
        passengers.members.put("adults", passengers.createJsonElement(model.getAdultsCount()));
        passengers.members.put("children", passengers.createJsonElement(model.getChildrenCount()));
        passengers.members.put("infants", passengers.createJsonElement(model.getInfantsCount()));
        root.members.put("passengers", passengers);

        // Assumes a non-null class of service; FavoriteDeserializer guarantees that by defaulting
        // to ECONOMIC.
        root.members.put("service", root.createJsonElement(
            model.getClassOfService().getCode()));

        root.members.put("variants", root.createJsonElement(model.getVariantsCounter()));

        // Nested like the min_price object FavoriteDeserializer reads, with currency and a numeric
        // value.
        JsonObject price = new JsonObject();
        price.members.put("currency", price.createJsonElement(model.getPriceCurrency()));
        price.members.put("value", price.createJsonElement(model.getPriceValue()));
        root.members.put("min_price", price);

        return root;
    }
}
