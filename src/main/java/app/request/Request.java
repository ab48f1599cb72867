/*
 * Sends a payload to a URL through a Network and turns the Response into an ApiResult. When a
 * RetryPolicy is present, execute sets its value to 1 for the single call and restores the
 * previous value afterwards.
 */
package app.request;

import java.io.IOException;

import app.util2.ApiResult;
import app.util2.RetryPolicy;
import app.network.Network;
import app.network.Response;

import app.util.AppUtils;

public final class Request {

    public final String url;
    public final Network network;

    public final String payload;

    public final RetryPolicy retryPolicy;

    public Request(String url, String payload, Network network, RetryPolicy retryPolicy) {
        this.url = url;
        this.payload = payload;
        this.network = network;
        this.retryPolicy = retryPolicy;
    }

    private final ApiResult doRequest() throws IOException {
        ApiResult result;

        Response resp = this.network.send(this.url, this.payload);

        // An error that is not a Throwable is ignored, and the result is built from the HTTP code
        // alone.
        if (resp.error != null && resp.error instanceof Throwable) {
            result = AppUtils.failureResult((Throwable) resp.error);
        } else {
            result = new ApiResult(resp.httpCode);
        }

        return result;
    }

    public final ApiResult execute() throws IOException {
        RetryPolicy retryPolicy = this.retryPolicy;
        if (retryPolicy == null) {
            return this.doRequest();
        }

        // Starting at 1 means that if getValue throws, the finally block restores nothing.
        int initTimeout = 1;

        try {
            initTimeout = retryPolicy.getValue();
            if (initTimeout != 1) {
                this.retryPolicy.setValue(1);
            }
            return this.doRequest();
        } finally {
            // restore the previous value
            if (initTimeout != 1) {
                // This runs whether doRequest returns or throws, so the policy never keeps the
                // temporary value.
                this.retryPolicy.setValue(initTimeout);
            }
        }
    }
}
