/*
 * Runs Robolectric tests of SessionManager against BackendServer. They cover getting and keeping
 * an API session, renewing one that expired, retrying a forbidden call, importing and updating the
 * place dictionary, and mapping HTTP errors to app exceptions. Because the code under test keeps
 * its state in statics, freshProcess resets each of them before every test. The dictionary tests
 * run the app's tasks and services in the order the app uses and wait on their results with await.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static ru.yandex.mobile.avia.SearchTest.await;

import android.content.Intent;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.HttpException;
import retrofit2.Response;
import sun.misc.Unsafe;

import app.cache.MemoryCache;
import app.core.AppPreferences;
import app.data.tasks.DictionaryInitTask;
import app.data.tasks.DictionaryLoadTask;
import app.data.tasks.UnitCache;
import app.data.tasks.UnitTaskResult;
import app.dictionary.DictionaryDbHelper;
import app.flights.presenter.RefreshApiSessionResult;
import app.net.error.BadFlightsValueException;
import app.net.error.ForbiddenException;
import app.net.error.HttpErrorException;
import app.net.error.ServerErrorException;
import app.net.error.UnknownFlightsException;
import app.net.helper.PlaceSuggestRepository;
import app.task.TaskManager;
import backend.BackendServer;
import ru.yandex.mobile.avia.AviaApplication;
import ru.yandex.mobile.avia.SearchTest;
import ru.yandex.mobile.avia.kotlin.service.DictionaryUpdateService;
import ru.yandex.mobile.avia.kotlin.web.response.GetFlightsData;
import ru.yandex.mobile.avia.persistence.PlaceSuggest;

/** The API session and the place dictionary against the backend stand-in, on a Russian device. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru")
public class SessionManagerTest {
    /**
     * Started and reset before each test; the tests read its counters and change what it serves.
     */
    private BackendServer server;

    /**
     * Each test is a new process of the app, on a device with internet: what it keeps in statics
     * starts again.
     */
    @Before
    public void freshProcess() throws Exception {
        AppPreferences.staticInstance = null;
        SearchTest.online(true);
        server = BackendServer.start();
        server.reset();
        // Drops any session an earlier test left, so session counts start from none.
        SessionManager.clearSession();
        // SessionManager keeps the application it was loaded with in a final static
        Field context = SessionManager.class.getField("context");
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        unsafe.putObject(unsafe.staticFieldBase(context), unsafe.staticFieldOffset(context), AviaApplication.instance);
        // Db helpers opened for an earlier test's application are dropped, so new ones open on
        // this one.
        DictionaryDbHelper.instances.clear();
        // Each repository cache is emptied in place, so a place loaded by an earlier test cannot
        // answer getSuggest.
        for (MemoryCache<String, PlaceSuggest> cache : PlaceSuggestRepository.cache.values()) {
            cache.values.clear();
        }
        // Without this, a sticky event from an earlier test would let the await on
        // RefreshApiSessionResult pass at once.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The next test's application reads its own device. */
    @After
    public void forgetThePreferences() {
        AppPreferences.staticInstance = null;
    }

    private static ApiSession session() {
        // Blocks until the Observable emits its first session; toBlocking().first() throws if the
        // Observable errors or completes empty.
        return SessionManager.INSTANCE.getApiSession(false).toBlocking().first();
    }

    @Test
    public void sessionComesFromTheBackendAndIsKept() {
        ApiSession session = session();
        // One server session for two calls shows that the second call was served from the kept
        // session.
        assertEquals(session, session());
        assertEquals(1, server.sessionCount());
    }

    @Test
    public void expiredSessionIsRenewed() throws Exception {
        // A zero TTL plus a 1.1 s wait makes the first session expired by the second call, which
        // must then fetch a different id.
        server.setTtlSeconds(0);
        ApiSession first = session();
        Thread.sleep(1100);
        assertNotEquals(first.sessionId, session().sessionId);
    }

    @Test
    public void forbiddenIsRetriedOnceWithANewSession() {
        ApiSession first = session();
        server.dropSessions();
        // The kept session is no longer known to the server, so the call through FlightsFetcher
        // must get a new session and repeat. The assertions check that data still comes back, that
        // the current session was replaced and that the server counted one session.
        GetFlightsData data = (GetFlightsData) SessionManager.INSTANCE.requestWithSession(FlightsFetcher.INSTANCE)
                .toBlocking().first();
        assertTrue(data.getFlights().isEmpty());
        assertNotEquals(first, SessionManager.sCurrentSession);
        assertEquals(1, server.sessionCount());
    }

    @Test
    public void dictionaryIsImportedAtStartAndUpdatedFromTheBackend() throws Exception {
        // Runs the start-up import and waits until no UnitTaskResult task is running before
        // reading suggestions.
        TaskManager.run(new DictionaryInitTask(new UnitTaskResult(true)));
        await(() -> !TaskManager.isInProgress(UnitTaskResult.class));
        PlaceSuggest city = PlaceSuggestRepository.getSuggest("c213");
        assertEquals("Москва", city.getName());
        assertTrue(city.isCity());
        // s100 is absent at this point, so finding it later proves the update brought it.
        assertEquals(null, PlaceSuggestRepository.getSuggest("s100"));

        // The server gains an airport that has no code of its own and is tied to city c213.
        server.addPlace("ru", "airports", "s100", "Внуково", null, "c213");
        // Robolectric creates the service, and its work runs directly on the test thread.
        Robolectric.buildService(DictionaryUpdateService.class).create().get().onHandleWork(new Intent());
        // The sticky RefreshApiSessionResult is taken as the sign that the update has finished.
        await(() -> EventBus.getDefault().getStickyEvent(RefreshApiSessionResult.class) != null);
        // what MainPresenter runs once the session is refreshed
        TaskManager.run(new DictionaryLoadTask(new UnitCache(false)));
        await(() -> !TaskManager.isInProgress(UnitCache.class));
        PlaceSuggest airport = PlaceSuggestRepository.getSuggest("s100");
        assertEquals("Внуково", airport.getName());
        // an airport without a code of its own has its city's
        assertEquals("MOW", airport.getCode());
    }

    @Test
    public void aDictionaryNotModifiedSinceTheLastUpdateKeepsTheDownloadedOne() throws Exception {
        TaskManager.run(new DictionaryInitTask(new UnitTaskResult(true)));
        await(() -> !TaskManager.isInProgress(UnitTaskResult.class));
        server.addPlace("ru", "airports", "s100", "Внуково", null, "c213");
        Robolectric.buildService(DictionaryUpdateService.class).create().get().onHandleWork(new Intent());
        // a second update before the import: the backend answers 304 Not Modified
        Robolectric.buildService(DictionaryUpdateService.class).create().get().onHandleWork(new Intent());
        await(() -> EventBus.getDefault().getStickyEvent(RefreshApiSessionResult.class) != null);
        TaskManager.run(new DictionaryLoadTask(new UnitCache(false)));
        await(() -> !TaskManager.isInProgress(UnitCache.class));
        // The first update's download stays in use after the 304.
        assertEquals("Внуково", PlaceSuggestRepository.getSuggest("s100").getName());
    }

    /**
     * Builds a retrofit HttpException from the status and a JSON error body, and returns what
     * wrapException makes of it.
     */
    private static Throwable wrap(int code, String body) {
        ResponseBody errorBody = ResponseBody.create(MediaType.get("application/json"), body);
        return SessionManager.INSTANCE.wrapException(new HttpException(Response.error(code, errorBody)));
    }

    @Test
    public void wrapExceptionMapsHttpErrors() {
        IOException io = new IOException();
        // A Throwable that is not an HTTP error comes back as the same object.
        assertSame(io, SessionManager.INSTANCE.wrapException(io));
        // For 503, 403 and 404 the status alone picks the type.
        assertEquals(ServerErrorException.class, wrap(503, "").getClass());
        assertEquals(ForbiddenException.class, wrap(403, "").getClass());
        assertEquals(HttpErrorException.class, wrap(404, "").getClass());
        String badFlights = "{\"data\":{\"description\":{\"errors\":[{\"error\":[\"flights\",\"Bad value\"]}]}}}";
        // For a 400 the body picks the type. A field error on flights gives
        // BadFlightsValueException, while the same body naming date falls back to
        // HttpErrorException. An unknown_flights list gives UnknownFlightsException, and any other
        // body falls back as well.
        assertEquals(BadFlightsValueException.class, wrap(400, badFlights).getClass());
        assertEquals(HttpErrorException.class, wrap(400, badFlights.replace("flights", "date")).getClass());
        assertEquals(UnknownFlightsException.class, wrap(400, "{\"data\":{\"unknown_flights\":[\"XX 1\"]}}").getClass());
        assertEquals(HttpErrorException.class, wrap(400, "{\"message\":\"?\"}").getClass());
    }
}
