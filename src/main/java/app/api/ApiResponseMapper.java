package app.api;

import kotlin.jvm.internal.Intrinsics;

import ru.yandex.mobile.avia.kotlin.web.response.ApiResponse;
import rx.Observable;

public final class ApiResponseMapper<T, R> implements rx.functions.Func1 {
    public static final ApiResponseMapper INSTANCE = new ApiResponseMapper();

    /**
     * Success with data returns it wrapped in Observable.just. Success with null data throws. Failure
     * returns Observable.error with the server message in the exception.
     */
    @Override
    public Object call(Object o) {
        ApiResponse apiResponse = (ApiResponse) o;
        if (apiResponse.isSuccess()) {
            Object data = apiResponse.getData();
            if (data != null) {
                return Observable.just(data);
            }
            Intrinsics.throwNpe();
            throw null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Api request. response message: ");
        sb.append(apiResponse.getMessage());
        RuntimeException runtimeException = new RuntimeException(sb.toString());
        return Observable.error(runtimeException);
    }
}
