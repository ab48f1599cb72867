/*
 * Fetches place suggestions for a search field as the user types and feeds them to the view. Each
 * query builds a GET request under the base URL's suggest/ path, runs it with the stored session
 * on an IO thread, maps the reply through two mappers and delivers it on the main thread to
 * SuggestsLoadedAction or SuggestsErrorAction. The single disposable field holds the current
 * subscription, which onStop cancels.
 */
package app.flights.presenter;

import android.os.Bundle;

import app.api.NonEmptySuggestsFilter;
import app.api.ServerPlaceSuggestsMapper;
import app.api.SessionCallOnSubscribe;
import app.api.SessionManager;
import app.net.helper.PlaceSuggestRepository;
import app.ui.view.SuggestsView;

import okhttp3.HttpUrl;
import okhttp3.Request;

import ru.yandex.mobile.avia.kotlin.models.PointOfTrip;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class SuggestsPresenter extends BasePresenter<SuggestsView> {
    /**
     * Null until the first query; afterwards holds the latest request's subscription.
     */
    public Subscription disposable;

    @Override
    public void onStop() {
        Subscription subscription = disposable;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Asks the backend for the places whose names start with the query, with the end of the trip
     * being chosen and the place at its other end, and shows them. A request still running for an
     * earlier query is dropped.
     */
    public final void onQueryChanged(PointOfTrip pointOfTrip, String query, String otherFieldId, String otherQuery) {
        // Cancels the earlier request first, so its late reply cannot overwrite suggestions for
        // the newer query.
        onStop();
        SuggestsView view = getView();
        if (view != null) {
            view.setLoading(true);
        }
        HttpUrl.Builder url = HttpUrl.get(SessionManager.BASE_URL).resolve("suggest/").newBuilder()
                .addQueryParameter("query", query)
                .addQueryParameter("lang", PlaceSuggestRepository.currentLanguage())
                .addQueryParameter("point", pointOfTrip.name().toLowerCase());
        // otherQuery is sent only together with otherFieldId; when the id is null both are left
        // out.
        if (otherFieldId != null) {
            url.addQueryParameter("other_id", otherFieldId).addQueryParameter("other_query", otherQuery);
        }
        Request request = new Request.Builder().url(url.build()).build();
        // The request runs on an IO thread and both callbacks run on the main thread, where the
        // view may be touched.
        disposable = Observable.create(new SessionCallOnSubscribe<>(SessionManager.sessionStore, request))
                .map(ServerPlaceSuggestsMapper.INSTANCE)
                .map(NonEmptySuggestsFilter.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuggestsLoadedAction<>(this), new SuggestsErrorAction<>(this));
    }

    public SuggestsPresenter(Bundle bundle, SuggestsView view) {
        super(bundle, view);
    }
}
