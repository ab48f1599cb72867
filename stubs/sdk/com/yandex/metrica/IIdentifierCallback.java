// Stand-in for the analytics SDK's callback for the device's startup identifiers
// (com.yandex.metrica).
package com.yandex.metrica;

import java.util.Map;

public interface IIdentifierCallback {
    enum Reason {
        UNKNOWN, NETWORK, INVALID_RESPONSE
    }

    void onReceive(Map<String, String> identifiers);

    void onRequestError(Reason reason);
}
