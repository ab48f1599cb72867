package ru.yandex.mobile.avia.kotlin.models;

import m.f.c.d0.b;

public enum PointOfTrip {
    @b("arrival") ARRIVAL,
    @b("departure") DEPARTURE
}
