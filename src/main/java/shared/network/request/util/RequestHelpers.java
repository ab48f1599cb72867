/*
 * Builds an OkHttp Request by wrapping the client and the params function in a ComposedRequest and
 * passing it, with baseUrl, to NetworkRequests.createForm.
 */
package shared.network.request.util;

import com.yandex.passport.network.NetworkRequests;
import com.yandex.passport.network2.AccountApiClient;
import com.yandex.passport.network2.ComposedRequest;

import kotlin.jvm.functions.Function1;

import okhttp3.Request;

/**
 * Builds AccountApiClient's form requests: a POST to baseUrl whose path and fields come from
 * params, with the client's device id added first.
 */
public final class RequestHelpers {
    private RequestHelpers() {
    }

    /**
     * params is a raw Function1, and its type is not checked here.
     */
    public static Request createRequest(AccountApiClient client, Function1 params, String baseUrl) {
        return NetworkRequests.createForm(baseUrl, new ComposedRequest(client, params));
    }
}
