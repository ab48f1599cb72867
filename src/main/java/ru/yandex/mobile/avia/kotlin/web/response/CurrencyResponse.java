/*
 * Holds a map from string keys to Currency values, set once in the constructor and handed out as
 * is by getData.
 */
package ru.yandex.mobile.avia.kotlin.web.response;

import java.util.Map;

import ru.yandex.mobile.avia.kotlin.models.Currency;

public final class CurrencyResponse {
    private final Map<String, Currency> data;

    public CurrencyResponse(final Map<String, Currency> map) {
        super();
        this.data = map;
    }

    public final Map<String, Currency> getData() {
        return this.data;
    }
}
