/*
 * Turns a Date into a date-only string using the DateUtils default date format, and parses such
 * strings back into a Date. The Object overloads cast and forward to the typed pair, so an
 * argument of the wrong type throws ClassCastException.
 */
package ru.yandex.mobile.avia.persistence.converter;

import app.util.DateUtils;

import java.text.ParseException;
import java.util.Date;

/**
 * Конвертер Даты и ее строкового представления (без времени)
 */
public class DateToDateStringConverter {
    public Object convertToDatabaseValue(Object value) {
        return this.convertToDatabaseValue((Date)value);
    }

    public Object convertToEntityProperty(Object value) {
        return this.convertToEntityProperty((String)value);
    }
    public String convertToDatabaseValue(Date entityProperty) {
        // A null date is stored as null.
        return entityProperty == null ? null : DateUtils.getDefaultDateFormat().format(entityProperty);
    }

    public Date convertToEntityProperty(String databaseValue) {
        // A string that the format cannot parse gives null after its stack trace is printed, so
        // callers must check for null rather than catch an exception.
        try {
            return DateUtils.getDefaultDateFormat().parse(databaseValue);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
