/*
 * Maps a ClassOfService to its integer database id and back, so it can be stored in an integer
 * column. The Object overloads cast and forward to the typed pair, so an argument of the wrong
 * type throws ClassCastException.
 */
package ru.yandex.mobile.avia.persistence.converter;

import ru.yandex.mobile.avia.kotlin.models.ClassOfService;

public class ClassOfServiceToIntConverter {
    public Object convertToDatabaseValue(Object value) {
        return this.convertToDatabaseValue((ClassOfService)value);
    }

    public Object convertToEntityProperty(Object value) {
        return this.convertToEntityProperty((Integer)value);
    }


    public Integer convertToDatabaseValue(ClassOfService entityProperty) {
        // A null entity is stored as null rather than as an id.
        return entityProperty != null ? entityProperty.getDatabaseId() : null;
    }

    public ClassOfService convertToEntityProperty(Integer databaseValue) {
        return ClassOfService.fromDatabaseId(databaseValue);
    }
}
