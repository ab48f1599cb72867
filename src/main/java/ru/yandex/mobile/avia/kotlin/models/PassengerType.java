/*
 * Three passenger age groups, declared as adults, children, infants.
 */
package ru.yandex.mobile.avia.kotlin.models;

public enum PassengerType {
    ADULTS,
    CHILDREN,
    INFANTS
}
