/*
 * Obtains, caches and uses the API session. getSession chains the startup identifiers, the session
 * request, saving of side data, conversion to ApiSession and caching in sCurrentSession.
 * getApiSession serves the cached session while it is unexpired. requestWithSession runs a request
 * block with that session, and on a 403 SessionErrorHandler resets the cache and reruns the block
 * once. wrapException maps HTTP failures to the app's exception types.
 */
package app.api;

import app.data.tasks.StartupIdentifiersTask;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import ru.yandex.mobile.avia.AviaApplication;
import ru.yandex.mobile.avia.kotlin.web.ApiContract;
import ru.yandex.mobile.avia.kotlin.web.response.AddFlightsData;
import ru.yandex.mobile.avia.kotlin.web.response.ApiResponse;
import ru.yandex.mobile.avia.persistence.Flight;

import app.net.error.BadFlightsValueException;
import app.net.error.ForbiddenException;
import app.net.error.HttpErrorException;
import app.net.error.NoInternetException;
import app.net.error.ServerErrorException;
import app.net.error.UnknownFlightsException;
import app.net.helper.InternetHelper;
import app.serial.GsonProvider;

import rx.Observable;

/**
 * Менеджер логики работы с сессией. Создаёт её, хранит, позволяет получить
 * Singleton.
 */
public final class SessionManager {

    public static final SessionManager INSTANCE = new SessionManager();

    /**
     * The application instance is read once at class load; other classes in this package use it
     * for private file access.
     */
    public static final AviaApplication context = AviaApplication.instance;

    /**
     * Volatile so a session stored by SessionStoreSetter on one thread is seen by getApiSession on
     * another. It starts as ApiSession.EMPTY and clearSession resets it to that value.
     */
    public static volatile ApiSession sCurrentSession = ApiSession.EMPTY;

    public static final HttpClients sessionStore = new HttpClients();

    /** The backend's base URL: the one the setting "avia.api.baseUrl" names, or the code's own host. */
    public static final String BASE_URL = System.getProperty("avia.api.baseUrl", "https://backend.example/v1.0/");

    /**
     * Built from the shared HTTP client store, the base URL, a test URL and SessionResetAction;
     * getApiContract picks its test or production service.
     */
    public static final ApiServiceFactory<ApiContract> contractProvider =
            new ApiServiceFactory<>(sessionStore, ApiContract.class,
                    BASE_URL, "https://backend-test.example/v1.0/",
                    SessionResetAction.INSTANCE);


    //Получение 3-х параметров, необходимых для получения сессии

    /**
     * Собирает необходимые для получения сесси данные, и получает её.
     */
    public final Observable<ApiSession> getSession(
            final String currency, final String country, final String language) {
        // Order matters: SessionSaver must see the full GetSessionData before SessionMapper
        // reduces it to an id and a lifetime, and SessionStoreSetter caches only the mapped
        // ApiSession.
        return StartupIdentifiersTask.Companion
                .getIdentifiers(context)
                .flatMap(new SessionFetcher(currency, country, language))
                .flatMap(ApiResponseMapper.INSTANCE)
                .doOnNext(SessionSaver.INSTANCE)
                .map(SessionMapper.INSTANCE)
                .doOnCompleted(StartupCacheClearCallback.INSTANCE)
                .doOnNext(SessionStoreSetter.INSTANCE);
    }

    /*
     * Создания сессии
     */

    public final Observable<ApiSession> getApiSession(final boolean forceUpdate) {
        // Without connectivity the call fails with NoInternetException before any cache lookup or
        // request.
        if (!InternetHelper.hasInternet(false)) {
            return Observable.error(new NoInternetException());
        }

        // concat subscribes to the fetch only if the cached session was filtered out as expired,
        // and first stops after one unexpired session. If the fresh session were also expired,
        // first would signal NoSuchElementException.
        if (!forceUpdate) {
            //если токен еще живой, то возвращаем его
            return Observable.concat(Observable.just(sCurrentSession), getSessionWithDefaults())
                    .filter(session -> !session.isExpired())
                    .first();
        }

        // forceUpdate true skips the cache and always requests a new session.
        return getSessionWithDefaults();
    }

    /**
     * Возвращает API основного или тестового сервера.
     */
    public static ApiContract getApiContract() {
        Object service;
        // тестовый сервис используется, только если он включён и создан
        if (!contractProvider.isTestEnvironment.invoke()
                || (service = contractProvider.testService) == null) {
            service = contractProvider.prodService;
        }
        return (ApiContract) service;
    }

    /**
     * Сбрасываем сессию
     */
    public static void clearSession() {
        // The next getApiSession(false) starts from this empty session instead of the rejected
        // one.
        sCurrentSession = ApiSession.EMPTY;
    }

    /**
     * Request to add flights
     *
     * @param models flights to add
     */
    public final Observable<AddFlightsData> addFlights(final List<? extends Flight> models) {
        // The list is serialized once, so a rerun after a 403 sends the same JSON.
        final String jsonModels = GsonProvider.Companion.getGson().toJson(models);
        return requestWithSession(new AddFlightsRequest(jsonModels));
    }

    /*
     * Выполняет запрос с актуальной сессией
     */
    public final <D> Observable<D> requestWithSession(
            final Function1 block) {

        // The raw block is used twice: FlatMapSessionFunc runs it for the first attempt and
        // SessionErrorHandler reruns it after a 403. The connectivity check on completion sits
        // before onErrorResumeNext, so its failure is handled there too. ApiResponseMapper comes
        // last so it applies to both the first and the rerun response.
        return StartupIdentifiersTask.Companion
                .getIdentifiers(context)
                //Получаем сессию
                .flatMap(ReloadSessionMapper.INSTANCE)
                //Модифицируем запрос, передавая в него сессию
                .flatMap(new FlatMapSessionFunc<>(block))
                .doOnCompleted(SessionCacheClearCallback.INSTANCE)
                //Обрабатываем ошибку запроса
                .onErrorResumeNext(new SessionErrorHandler<>(block))
                .flatMap(ApiResponseMapper.INSTANCE);
    }

    /**
     * Приводит ошибку HTTP к исключению приложения
     */
    public final Throwable wrapException(final Throwable error) {
        // Worked cases: a non-HTTP error comes back unchanged, 404 gives HttpErrorException(404),
        // 503 gives ServerErrorException and 403 gives ForbiddenException.
        if (!(error instanceof HttpException)) {
            return error;
        }
        final HttpException httpException = (HttpException) error;
        final int code = httpException.code();
        RuntimeException result = new HttpErrorException(code);
        if (500 <= code && code <= 599) {
            result = new ServerErrorException(code);
        }
        if (code == 403) {
            result = new ForbiddenException();
        }
        if (code == 400) {
            // errorBody.string() consumes the body, and an IOException from it is rethrown
            // unwrapped from wrapException itself.
            final ResponseBody errorBody = httpException.response().errorBody();
            final String body;
            try {
                body = errorBody != null ? errorBody.string() : null;
            } catch (IOException e) {
                throw SessionManager.<RuntimeException>sneakyThrow(e);
            }
            final JsonObject json = (JsonObject) new JsonParser().parse(body);
            // A 400 without a data object stays HttpErrorException(400).
            if (json.has("data")) {
                final JsonObject data = json.getAsJsonObject("data");
                // сервер отклонил список рейсов: ["flights", "Bad value", ...]
                boolean badFlightsValue = false;
                if (data.has("description")) {
                    final JsonObject description = data.getAsJsonObject("description");
                    if (description.has("errors")) {
                        final JsonArray errors = description.getAsJsonArray("errors");
                        if (errors.size() > 0) {
                            final JsonObject firstError = errors.get(0).getAsJsonObject();
                            if (firstError.has("error")) {
                                final JsonArray errorFields = firstError.getAsJsonArray("error");
                                // The size check guards get(1), so a single-element error array
                                // leaves the flag false.
                                if (errorFields.size() > 1
                                        && "flights".equals(errorFields.get(0).getAsString())
                                        && "Bad value".equals(errorFields.get(1).getAsString())) {
                                    badFlightsValue = true;
                                }
                            }
                        }
                    }
                }
                if (badFlightsValue) {
                    result = new BadFlightsValueException();
                }
                // This is checked after the bad-value test, so a body with both conditions yields
                // UnknownFlightsException.
                if (data.has("unknown_flights")) {
                    result = new UnknownFlightsException();
                }
            }
        }
        return result;
    }

    /**
     * Создание сессии с параметрами по умолчанию
     */
    public final Observable<ApiSession> getSessionWithDefaults() {
        // All three parameters are null, so SessionFetcher passes nulls to SessionArgProvider.
        return getSession(null, null, null);
    }

    // пробрасывает исключение без обёртки
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked IOException leaves wrapException without being
        // declared or wrapped.
        throw (T) thrown;
    }
}
