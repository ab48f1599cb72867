package app.api;

import kotlin.jvm.internal.Intrinsics;

import ru.yandex.mobile.avia.kotlin.web.response.ApiResponse;

public final class ApiResponseMapper<T, R> implements w.t.e {
    public static final ApiResponseMapper INSTANCE = new ApiResponseMapper();

    /**
     * Success with data returns it wrapped in w.u.e.i. Success with null data throws. Failure
     * returns w.g.i with the server message in the exception.
     */
    @Override
    public Object d(Object o) {
        ApiResponse apiResponse = (ApiResponse) o;
        if (apiResponse.isSuccess()) {
            Object data = apiResponse.getData();
            if (data != null) {
                return new w.u.e.i<>(data);
            }
            Intrinsics.throwNpe();
            throw null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Api request. response message: ");
        sb.append(apiResponse.getMessage());
        RuntimeException runtimeException = new RuntimeException(sb.toString());
        return w.g.i(runtimeException);
    }
}
