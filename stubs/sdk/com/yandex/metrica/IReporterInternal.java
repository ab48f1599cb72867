package com.yandex.metrica;

import java.util.Map;

/**
 * Stand-in for the analytics SDK's reporter interface (the SDK itself is the maker's and is not
 * used here): a reporter that events and errors are sent to under one API key.
 */
public interface IReporterInternal {
    void reportEvent(String eventName, Map<String, Object> attributes);

    void reportError(String message, Throwable error);
}
