package app.serial.read;

import java.lang.reflect.Type;

import app.DateFormats;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import m.f.a.e.b.b;

import ru.yandex.mobile.avia.kotlin.models.ClassOfService;
import ru.yandex.mobile.avia.persistence.Favorite;

/**
 * {@link Favorite} JSON deserializer.
 */
public final class FavoriteDeserializer implements JsonDeserializer {

    /**
     * A missing passengers or min_price object throws at its null check rather than leaving those
     * fields unset.
     */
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

        model.setFavoriteKey(b.
            S(root, "key"));

        model.setFromId(b.
            S(root, "point_from"));

        model.setToId(b.
            S(root, "point_to"));

        model.setForwardDate(b.
            L0(DateFormats.getDefaultDateFormat(),
                b.f(root, "date_forward")));

        // date_backward is optional; without it the backward date keeps the Favorite default.
        if (b.A(root, "date_backward")) {
            model.setBackwardDate(b.
                L0(DateFormats.getDefaultDateFormat(),
                    b.f(root, "date_backward")));
        }

        JsonObject passengers = root.getAsJsonObject("passengers");

        Intrinsics.checkExpressionValueIsNotNull(passengers, "passengers");
        model.setAdultsCount(b.R(passengers, "adults"));
        model.setChildrenCount(b.R(passengers, "children"));
        model.setInfantsCount(b.R(passengers, "infants"));

        ClassOfService serviceClass =
            ClassOfService.
                Companion.fromCode(b.
                    S(root, "service"));

        // Codes that fromCode cannot map (null result) fall back to ECONOMIC, so
        // FavoriteSerializer can always call getCode().
        model.setClassOfService(serviceClass != null ? serviceClass : ClassOfService.ECONOMIC);
        model.setVariantsCounter(b.R(root, "variants"));

        JsonElement priceElement = root.
            get("min_price");

        Intrinsics.checkExpressionValueIsNotNull(priceElement, "root.get(\"min_price\")");

        JsonObject price = priceElement.getAsJsonObject();

        Intrinsics.checkExpressionValueIsNotNull(price, "tariff");
        model.setPriceCurrency(b.
            S(price, "currency"));

        Intrinsics.checkParameterIsNotNull(price, "$this$getFieldAsDouble");
        Intrinsics.checkParameterIsNotNull("value", "field");

        JsonElement priceValue = price.
            get("value");

        Intrinsics.checkExpressionValueIsNotNull(priceValue, "get(field)");
        // A missing value fails the check above; a JSON null or non-numeric value makes
        // getAsDouble throw.
        model.setPriceValue(priceValue.getAsDouble());
        return model;
    }
}
