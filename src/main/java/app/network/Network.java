/*
 * Sends a payload to a URL and returns the answer as a Response in a single call.
 */
package app.network;

import java.io.IOException;

public interface Network {
    /**
     * Any IOException thrown here propagates out of Request.execute.
     */
    Response send(String url, String payload) throws IOException;
}
