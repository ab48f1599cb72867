/*
 * Session block built by SessionManager.addFlights from flights that are already serialized. Each
 * invoke sends that same JSON with the given session's id, so a rerun after a 403 in
 * SessionErrorHandler resends identical data.
 */
package app.api;

import kotlin.jvm.functions.Function1;

import ru.yandex.mobile.avia.kotlin.web.response.AddFlightsData;
import ru.yandex.mobile.avia.kotlin.web.response.ApiResponse;

import rx.Observable;

//Функция формирует запрос добавления рейсов (API)
public final class AddFlightsRequest implements Function1<ApiSession, Observable<ApiResponse<AddFlightsData>>> {
    public final String mJsonModels;

    public AddFlightsRequest(String jsonModels) {
        mJsonModels = jsonModels;
    }

    @Override
    public Observable<ApiResponse<AddFlightsData>> invoke(
            final ApiSession session) {
        return SessionManager.INSTANCE.getApiContract().addFlights(session.sessionId, mJsonModels);
    }
}
