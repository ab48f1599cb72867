/*
 * Writes a Favorite as JSON with route ids, formatted dates, a nested passengers object, service
 * code, variant count and a nested min_price object. The shape follows what FavoriteDeserializer
 * reads, except that no key member is written.
 */
package app.serial.write;

import java.lang.reflect.Type;

import app.util.DateUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

import ru.yandex.mobile.avia.persistence.Favorite;

/**
 * {@link Favorite} JSON serializer.
 */
public final class FavoriteSerializer implements JsonSerializer {
    /**
     * Adds the members in this order, and the output keeps it.
     * addProperty turns null values into JsonNull, so every key is present.
     */
    @Override
    public
    JsonElement serialize(
    Object src,
        Type typeOfSrc,
        JsonSerializationContext context) {

        // A src that is not a Favorite fails on this cast with a ClassCastException before the
        // null check runs.
        Favorite model = (Favorite) src;
        Intrinsics.checkParameterIsNotNull(model, "model");

        Intrinsics.checkParameterIsNotNull(typeOfSrc, "typeOfSrc");
        Intrinsics.checkParameterIsNotNull(context, "context");

        JsonObject root = new JsonObject();
        root.addProperty("point_from", model.getFromId());
        root.addProperty("point_to", model.getToId());

        root.addProperty("date_forward", AppUtils.
            E(DateUtils.getDefaultDateFormat(), model.getForwardDate()));

        // date_backward is added for every favorite, one-way ones included.
        root.addProperty("date_backward", AppUtils.
            E(DateUtils.getDefaultDateFormat(), model.getBackwardDate()));

        JsonObject passengers = new JsonObject();
        passengers.addProperty("adults", model.getAdultsCount());
        passengers.addProperty("children", model.getChildrenCount());
        passengers.addProperty("infants", model.getInfantsCount());
        root.add("passengers", passengers);

        // getCode is called on the class of service directly, so a Favorite must have one;
        // FavoriteDeserializer always sets it, falling back to ECONOMIC.
        root.addProperty("service",
            model.getClassOfService().getCode());

        root.addProperty("variants", model.getVariantsCounter());

        JsonObject price = new JsonObject();
        price.addProperty("currency", model.getPriceCurrency());
        // The value is written as a JSON number, which the reader takes back with getAsDouble.
        price.addProperty("value", model.getPriceValue());
        root.add("min_price", price);

        return root;
    }
}
