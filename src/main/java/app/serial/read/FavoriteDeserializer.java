/*
 * Turns one favorite JSON object into a Favorite with route ids, travel dates, passenger counts,
 * class of service, variant count and minimum price. The nested passengers and min_price objects
 * are fetched from root, and the Kotlin Intrinsics checks turn a missing one into an
 * IllegalStateException instead of a later NullPointerException.
 */
package app.serial.read;

import java.lang.reflect.Type;

import app.util.DateUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

import ru.yandex.mobile.avia.kotlin.models.ClassOfService;
import ru.yandex.mobile.avia.persistence.Favorite;

/**
 * {@link Favorite} JSON deserializer.
 */
public final class FavoriteDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(
    JsonElement json, Type typeOfT,
        JsonDeserializationContext context) {

        Intrinsics.checkParameterIsNotNull(json, "json");
        Intrinsics.checkParameterIsNotNull(typeOfT, "typeOfT");
        Intrinsics.checkParameterIsNotNull(context, "context");

        Favorite model = new Favorite();

        JsonObject root = json.getAsJsonObject();

        Intrinsics.checkExpressionValueIsNotNull(root, "root");

        model.setFavoriteKey(AppUtils.
            requireString(root, "key"));

        model.setFromId(AppUtils.
            requireString(root, "point_from"));

        model.setToId(AppUtils.
            requireString(root, "point_to"));

        // The forward date is parsed whether or not date_forward exists, while the backward date
        // below is set only when its field is present, so a one-way favorite keeps the backward
        // date a new Favorite starts with.
        model.setForwardDate(AppUtils.
            parseDate(DateUtils.getDefaultDateFormat(),
                AppUtils.optString(root, "date_forward")));

        if (AppUtils.hasField(root, "date_backward")) {
            model.setBackwardDate(AppUtils.
                parseDate(DateUtils.getDefaultDateFormat(),
                    AppUtils.optString(root, "date_backward")));
        }

        // getAsJsonObject returns null for an absent member, which the next check rejects; a
        // member that is not an object fails with a ClassCastException.
        JsonObject passengers = root.getAsJsonObject("passengers");

        Intrinsics.checkExpressionValueIsNotNull(passengers, "passengers");
        model.setAdultsCount(AppUtils.optInt(passengers, "adults"));
        model.setChildrenCount(AppUtils.optInt(passengers, "children"));
        model.setInfantsCount(AppUtils.optInt(passengers, "infants"));

        ClassOfService serviceClass =
            ClassOfService.
                Companion.fromCode(AppUtils.
                    requireString(root, "service"));

        // A service code that fromCode maps to null falls back to ECONOMIC, so the model never
        // holds a null class of service.
        model.setClassOfService(serviceClass != null ? serviceClass : ClassOfService.ECONOMIC);
        model.setVariantsCounter(AppUtils.optInt(root, "variants"));

        JsonElement priceElement = root.
            get("min_price");

        Intrinsics.checkExpressionValueIsNotNull(priceElement, "root.get(\"min_price\")");

        JsonObject price = priceElement.getAsJsonObject();

        Intrinsics.checkExpressionValueIsNotNull(price, "tariff");
        model.setPriceCurrency(AppUtils.
            requireString(price, "currency"));

        // Both checks always pass: price was checked just above and the field name is a literal.
        Intrinsics.checkParameterIsNotNull(price, "$this$getFieldAsDouble");
        Intrinsics.checkParameterIsNotNull("value", "field");

        JsonElement priceValue = price.
            get("value");

        Intrinsics.checkExpressionValueIsNotNull(priceValue, "get(field)");
        // getAsDouble also accepts a numeric string such as "1250.5", giving 1250.5.
        model.setPriceValue(priceValue.getAsDouble());
        return model;
    }
}
