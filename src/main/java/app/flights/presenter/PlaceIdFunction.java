/*
 * Kotlin function reference to SearchOptions.calculatePlaceId. invoke casts its argument to
 * SearchOptions and returns the computed id, while getName, getOwner and getSignature report the
 * referenced method's name, declaring class and JVM signature for reflection.
 */
package app.flights.presenter;

import kotlin.jvm.internal.Reflection;

import ru.yandex.mobile.avia.persistence.SearchOptions;

public final class PlaceIdFunction extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
    public static final PlaceIdFunction INSTANCE = new PlaceIdFunction();

    public PlaceIdFunction() {
        super(1);
    }

    @Override
    public final String getName() {
        return "calculatePlaceId";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SearchOptions.class);
    }

    @Override
    public final String getSignature() {
        return "calculatePlaceId()Ljava/lang/String;";
    }

    @Override
    public Object invoke(Object o) {
        SearchOptions searchOptions = (SearchOptions) o;
        return searchOptions.calculatePlaceId();
    }
}
