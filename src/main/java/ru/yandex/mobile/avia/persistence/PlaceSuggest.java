/*
 * Holds one place as mutable fields filled through setters: an id, a SuggestType, a name, a code
 * and a city id; isAirport and isCity read only the type.
 */
package ru.yandex.mobile.avia.persistence;

import ru.yandex.mobile.avia.kotlin.models.suggests.SuggestType;

/**
 * A place (city or airport) of the dictionary, one row of its PlaceSuggest table.
 */
public class PlaceSuggest {
    private String id;
    private SuggestType type;
    private String name;
    private String code;
    private String cityId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SuggestType getType() {
        return type;
    }

    public void setType(SuggestType type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Compares the enum by identity; with no type set, both isAirport and isCity return false.
     */
    public boolean isAirport() {
        return type == SuggestType.AIRPORT;
    }

    public boolean isCity() {
        return type == SuggestType.CITY;
    }
}
