/*
 * Drives the favorite flights screen. Adding and deleting a favorite each run as a task through
 * TaskManager, carrying an event object. The outcome comes back on the event bus as a sticky event
 * that one of three main-thread handlers turns into view calls. Each request turns the view's
 * loading state on, and the matching handler turns it off before it shows a list, an error or the
 * empty state, or hides the progress. Every handler passes its event to postEvent before touching
 * the view.
 */
package app.flights.presenter;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.data.tasks.AddFavoriteTask;
import app.data.tasks.DeleteFavoriteTask;
import app.task.TaskManager;
import app.task.TaskResult;
import app.ui.view.FavoriteFlightsView;
import ru.yandex.mobile.avia.persistence.Favorite;
import ru.yandex.mobile.avia.persistence.FavoriteDao;
import ru.yandex.mobile.avia.persistence.db.DbHelper;

/**
 * Presenter for favorite flights. Add, delete and load results come back as sticky main-thread
 * events.
 */
public final class FavoriteFlightsPresenter extends BasePresenter<FavoriteFlightsView> {
    /**
     * Unsubscribed in onStop whenever it is set.
     */
    public rx.Subscription disposable;

    @Override
    public List<Class<? extends TaskResult<?, ?>>> getSubscribedEvents() {
        // Only these three types reach the handlers below. SessionUpdatedEvent carries add results
        // and NavigationEvent carries delete results.
        return (List) java.util.Arrays.asList(new Class[]{SessionUpdatedEvent.class, FavoritesUpdatedEvent.class, NavigationEvent.class});
    }

    @Override
    public void onStop() {
        // A null disposable, meaning nothing was subscribed, is skipped.
        rx.Subscription subscription = disposable;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onStart() {
        // The loading state is set from hasStickyEvent on every start, both on and off.
        super.onStart();
        FavoriteFlightsView view = getView();
        if (view != null) {
            view.setLoading(hasStickyEvent());
        }
    }

    public final void addFavorite(Favorite favorite) {
        Intrinsics.checkParameterIsNotNull(favorite, "favorite");
        FavoriteFlightsView view = getView();
        if (view != null) {
            // Loading is shown before the task starts, and the result handler clears it. With no
            // view attached, the task still runs.
            view.setLoading(true);
        }
        // The add outcome returns as a SessionUpdatedEvent, handled by onAddFavoriteError.
        TaskManager.run(new AddFavoriteTask(favorite, new SessionUpdatedEvent()));
    }

    public final Favorite findFavorite(Favorite favorite) {
        // Reads the favorites table directly, on the calling thread.
        FavoriteDao dao = DbHelper.getFavoriteDao();
        Intrinsics.checkExpressionValueIsNotNull(dao, "DbHelper.getFavoriteDao()");
        List<Favorite> find = app.util.AppUtils.findMatchingFavorites(dao, favorite);
        // No match yields null. With several matches, the first one is used.
        return find.isEmpty() ? null : find.get(0);
    }

    /** Deletes the favorite by its key, or the stored one matching the favorite given. */
    public final void deleteFavorite(Favorite favorite, String key) {
        // Mask 0 keeps both arguments exactly as given.
        deleteFavorite(this, favorite, key, 0);
    }

    // Bits of mask mark the arguments left at their defaults (null).
    public static void deleteFavorite(FavoriteFlightsPresenter favoriteFlightsPresenter, Favorite favorite, String key, int mask) {
        // Example: mask 3 drops both arguments, so no key is found and no task runs.
        if ((mask & 1) != 0) {
            favorite = null;
        }
        if ((mask & 2) != 0) {
            key = null;
        }
        Favorite favorite2;
        // Without a key, it is taken from the stored favorite matching the one given. With
        // neither, or no match, nothing is deleted.
        if (key == null && favorite != null && (favorite2 = favoriteFlightsPresenter.findFavorite(favorite)) != null) {
            // Example: with key null and a favorite matching a stored row whose key is "k", "k" is
            // deleted. A key that is given is used as is, even when a favorite is passed too.
            key = favorite2.getFavoriteKey();
        }
        if (key != null) {
            FavoriteFlightsView view = favoriteFlightsPresenter.getView();
            if (view != null) {
                // Loading is shown only when a delete actually starts. With no key, nothing
                // changes on screen.
                view.setLoading(true);
            }
            // The delete outcome returns as a NavigationEvent, handled by onDeleteFavoriteResult.
            TaskManager.run(new DeleteFavoriteTask(key, new NavigationEvent()));
        }
    }

    /**
     * Shows the loaded list, or the error together with that list. Both paths need a non-null
     * input, otherwise the handler ends in an exception.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onAddFlightsError(FavoritesUpdatedEvent favoritesUpdatedEvent) {
        // ThreadMode.MAIN delivers on the main thread, so the view calls below need no posting.
        // Sticky delivery also hands over an event posted before this presenter registered.
        Intrinsics.checkParameterIsNotNull(favoritesUpdatedEvent, "result");
        // This runs before the view check, so it happens even with no view attached.
        postEvent(favoritesUpdatedEvent);
        FavoriteFlightsView view = getView();
        if (view != null) {
            // Cleared before the branch, so loading ends off on both the error path and the list
            // path.
            view.setLoading(false);
            // The early return keeps the list from also being shown on error.
            if (favoritesUpdatedEvent.hasError()) {
                Throwable th = favoritesUpdatedEvent.getError();
                if (th == null) {
                    Intrinsics.throwNpe();
                    // throwNpe always throws, so this throw null is never reached. An errored
                    // result without a throwable ends in NullPointerException.
                    throw null;
                }
                // input is cast to List without a type check.
                Object obj = favoritesUpdatedEvent.input;
                if (obj != null) {
                    view.showFavoritesError(th, (List) obj);
                    return;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            Object obj2 = favoritesUpdatedEvent.input;
            if (obj2 != null) {
                view.showFlights((List) obj2);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onDeleteFavoriteResult(NavigationEvent navigationEvent) {
        Intrinsics.checkParameterIsNotNull(navigationEvent, "result");
        postEvent(navigationEvent);
        FavoriteFlightsView view = getView();
        if (view != null) {
            // Loading ends off whether or not the delete succeeded.
            view.setLoading(false);
            // An error needs both the throwable and the String input. Success only hides the
            // progress.
            if (navigationEvent.hasError()) {
                Throwable th = navigationEvent.getError();
                if(th != null) {
                    if (navigationEvent.input != null) {
                        view.showFlightError(th, navigationEvent.input);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                // Unlike the add path, a successful delete only hides the progress and does not
                // show the empty state.
                view.hideProgress();
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onAddFavoriteError(SessionUpdatedEvent sessionUpdatedEvent) {
        Intrinsics.checkParameterIsNotNull(sessionUpdatedEvent, "result");
        postEvent(sessionUpdatedEvent);
        FavoriteFlightsView view = getView();
        if (view != null) {
            view.setLoading(false);
            // An error shows the Favorite that failed. Success shows the empty state.
            if (sessionUpdatedEvent.hasError()) {
                Throwable th = sessionUpdatedEvent.getError();
                if (th == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Object obj = sessionUpdatedEvent.input;
                if (obj != null) {
                    // input is cast to Favorite without a type check.
                    view.showFavoriteError(th, (Favorite) obj);
                    return;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            view.showEmpty();
        }
    }

    public FavoriteFlightsPresenter(Bundle bundle, FavoriteFlightsView view) {
        super(bundle, view);
    }
}
