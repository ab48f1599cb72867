/*
 * Parses a place-suggestion response shaped as a JSON array whose first element is the query
 * string and whose second is an array of suggestions. Each suggestion is itself an array of type
 * code, display name and a params object holding id, country, region and code, and becomes one
 * ServerPlaceSuggest in input order. Input of the wrong outer shape yields null instead of an
 * exception, but a malformed suggestion inside a valid outer array throws.
 */
package app.serial.read;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

import ru.yandex.mobile.avia.kotlin.models.suggests.ServerPlaceSuggest;
import ru.yandex.mobile.avia.kotlin.models.suggests.ServerPlaceSuggests;
import ru.yandex.mobile.avia.kotlin.models.suggests.SuggestType;

/**
 * {@link ServerPlaceSuggests} JSON deserializer.
 */
public final class ServerPlaceSuggestsDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(
    JsonElement json, Type typeOfT,
        JsonDeserializationContext context) {

        Intrinsics.checkParameterIsNotNull(json, "json");
        Intrinsics.checkParameterIsNotNull(typeOfT, "typeOfT");
        Intrinsics.checkParameterIsNotNull(context, "context");

        // A JsonNull or JsonObject input takes this branch, so callers get a null
        // ServerPlaceSuggests.
        if (!(json instanceof JsonArray)) {

            return null;
        }

        JsonArray root = json.
            getAsJsonArray();

        // An array holding only the query, such as ["mos"], has no suggestion list and also yields
        // null; elements after index 1 are ignored.
        if (root.size() < 2) {
            return null;
        }

        JsonElement queryElement = root.get(0);

        Intrinsics.checkExpressionValueIsNotNull(queryElement, "root.get(0)");
        String query = queryElement.getAsString();

        JsonElement suggestsElement = root.
            get(1);

        Intrinsics.checkExpressionValueIsNotNull(suggestsElement, "root.get(1)");

        JsonArray jsonSuggests = suggestsElement.
            getAsJsonArray();

        Intrinsics.checkExpressionValueIsNotNull(jsonSuggests, "jsonSuggests");
        // JsonArray is an Iterable but not a Collection, so collectionSizeOrDefault falls back to
        // an initial capacity of 10.
        ArrayList<ServerPlaceSuggest> serverSuggests = new ArrayList<>(kotlin.collections.CollectionsKt.
            collectionSizeOrDefault(jsonSuggests, 10));

        Iterator<JsonElement> suggestIterator = jsonSuggests.iterator();

        while (suggestIterator.hasNext()) {
            JsonElement jsonSuggest = suggestIterator.next();

            Intrinsics.checkExpressionValueIsNotNull(jsonSuggest, "jsonSuggest");

            JsonArray params = jsonSuggest.
                getAsJsonArray();

            // params must have at least three elements; JsonArray.get throws
            // IndexOutOfBoundsException otherwise.
            JsonElement paramsObjectElement = params.get(2);
            Intrinsics.checkExpressionValueIsNotNull(paramsObjectElement, "params.get(2)");

            JsonObject paramsObject = paramsObjectElement.
                getAsJsonObject();

            Intrinsics.checkExpressionValueIsNotNull(paramsObject, "paramsObject");
            Intrinsics.checkParameterIsNotNull(paramsObject, "jsonObject");
            Intrinsics.checkParameterIsNotNull("id", "memberName");

            JsonElement idElement = paramsObject.
                get("id");

            Intrinsics.checkExpressionValueIsNotNull(idElement, "jsonObject.get(memberName)");
            // id comes from the params object, not the suggestion array: for ["c", "Town", {"id":
            // "c1", "code": "TWN"}] the id is "c1", the type code "c" and the name "Town".
            String id = idElement.getAsString();
            Intrinsics.checkExpressionValueIsNotNull(id, "jsonObject.get(memberName).asString");

            SuggestType.Companion companion = SuggestType.Companion;

            JsonElement typeCodeElement = params.get(0);

            Intrinsics.checkExpressionValueIsNotNull(typeCodeElement, "params.get(0)");
            String typeCode = typeCodeElement.getAsString();

            Intrinsics.checkExpressionValueIsNotNull(typeCode, "params.get(0).asString");
            SuggestType type = companion.get(typeCode);

            JsonElement nameElement = params.get(1);
            Intrinsics.checkExpressionValueIsNotNull(nameElement, "params.get(1)");
            String name = nameElement.getAsString();
            String country = AppUtils.
                optString(paramsObject, "country");
            String region = AppUtils.
                optString(paramsObject, "region");

            String code = AppUtils.
                optString(paramsObject, "code");

            Intrinsics.checkExpressionValueIsNotNull(name, "name");

            // country and region may be null, but a missing code aborts the whole parse with a
            // NullPointerException instead of skipping this one suggestion.
            if (code == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // Arguments go in the order region, country, id, type, name, code, with the trailing
            // value left null.
            ServerPlaceSuggest element =
                new ServerPlaceSuggest(region,
                    country, id, type, name, code, null);

            serverSuggests.add(element);
        }


        Intrinsics.checkExpressionValueIsNotNull(query, "query");
        return new ServerPlaceSuggests
            (query, serverSuggests);
    }
}
