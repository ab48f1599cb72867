/*
 * Maps a GetSessionArg to whatever getSession returns on the ApiContract held by SessionManager.
 * The contract is looked up again on every call rather than kept here.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import ru.yandex.mobile.avia.kotlin.web.ApiContract;
import ru.yandex.mobile.avia.kotlin.web.args.GetSessionArg;

import app.api.SessionManager;

public final class SessionRequestMapper<T, R> implements rx.functions.Func1 {
    public static final SessionRequestMapper INSTANCE = new SessionRequestMapper();

    @Override
    public Object call(Object o) {
        GetSessionArg request = (GetSessionArg) o;
        ApiContract apiContract = SessionManager.getApiContract();
        Intrinsics.checkExpressionValueIsNotNull(request, "args");
        return apiContract.getSession(request);
    }
}
