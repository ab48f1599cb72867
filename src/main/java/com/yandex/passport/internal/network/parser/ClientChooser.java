/*
 * Looks up, per Environment, the backend client that talks to the sign-in server and the frontend
 * client that builds its web addresses. Both maps are given whole at construction and are only
 * read here. getUrlBuilder is a second route to the same frontend client.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.Environment;

import java.util.Map;

/**
 * Hands out the backend and frontend client of each environment.
 */
public final class ClientChooser {
    public final Map<Environment, BackendClient> backendClients;
    public final Map<Environment, FrontendClient> frontendClients;

    public ClientChooser(Map<Environment, BackendClient> backendClients, Map<Environment, FrontendClient> frontendClients) {
        this.backendClients = backendClients;
        this.frontendClients = frontendClients;
    }

    /**
     * Throws IllegalStateException for an environment with no client.
     */
    public BackendClient getBackendClient(Environment environment) {
        BackendClient client = backendClients.get(environment);
        // Map.get gives null for an environment absent from the map, so callers get an exception
        // here rather than a null client they would fail on later.
        if (client == null) {
            throw new IllegalStateException("No backend client for " + environment);
        }
        return client;
    }

    /**
     * Throws IllegalStateException for an environment with no client.
     */
    public FrontendClient getFrontendClient(Environment environment) {
        FrontendClient client = frontendClients.get(environment);
        if (client == null) {
            throw new IllegalStateException("No frontend client for " + environment);
        }
        return client;
    }

    /**
     * The sign-in site of the environment, which builds the address of its sign-in page.
     */
    public FrontendClient getUrlBuilder(Environment environment) {
        // Returns the very client that getFrontendClient does, so an environment without one
        // throws the same IllegalStateException.
        return getFrontendClient(environment);
    }
}
