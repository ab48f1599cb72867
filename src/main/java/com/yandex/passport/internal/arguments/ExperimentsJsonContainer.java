/*
 * Holds the experiments JSON object and the server date string as given, with a companion factory
 * that only calls the constructor.
 */
package com.yandex.passport.internal.arguments;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

/**
 * The experiments the sign-in server sent for this device, and the server's date in seconds
 * (null when its answer had no usable Date header).
 */
public final class ExperimentsJsonContainer {
    public static final Companion Companion = new Companion(null);

    public final JSONObject experiments;
    /**
     * Stored as text; no parsing or range check is done here.
     */
    public final String serverDate;

    public ExperimentsJsonContainer(JSONObject experiments, String serverDate) {
        this.experiments = experiments;
        this.serverDate = serverDate;
    }

    public final JSONObject getExperiments() {
        return experiments;
    }

    public final String getServerDate() {
        return serverDate;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Same as the constructor. The JSON object is kept by reference, so later changes to it
         * show in the container.
         */
        public final ExperimentsJsonContainer from(JSONObject experiments, String serverDate) {
            return new ExperimentsJsonContainer(experiments, serverDate);
        }
    }
}
