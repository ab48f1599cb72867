/*
 * Stateless static helpers grouped by concern: views and keyboard, styled texts, dates, fragments,
 * the default EventBus, RxJava streams, network error kinds, Gson fields, assets, the favorites
 * table and the account screens' settings. No helper keeps state, so they can be called in any
 * order. Each short-named member passes its arguments unchanged to the longer-named one next to
 * it, so each behaviour lives in one place. The view, fragment and keyboard helpers use Android
 * view APIs and belong on the main thread. The Rx helpers run their work only when subscribed.
 */
package app.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

import com.yandex.metrica.push.YandexMetricaPush;
import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportAccountNotAuthorizedProperties;
import com.yandex.passport.api.PassportFilter;
import com.yandex.passport.api.PassportLoginProperties;
import com.yandex.passport.api.PassportUid;

import app.net.error.BadFlightsValueException;
import app.net.error.NoInternetException;
import app.net.error.ServerErrorException;
import app.net.error.UnknownFlightsException;
import app.webview.FragmentListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.kotlin.models.PassengerType;
import ru.yandex.mobile.avia.persistence.Favorite;
import ru.yandex.mobile.avia.persistence.FavoriteDao;

import rx.Observable;

/**
 * The app-wide static helpers: views and keyboard, fragments, event bus, Rx streams, JSON fields,
 * dates and assets. Some members are also known under a short name, which calls the same code.
 */
public final class AppUtils {

    private AppUtils() {
    }

    // --- views

    /** VISIBLE or GONE. */
    public static void setVisible(View view, boolean visible) {
        // GONE also frees the view's space in the layout, so its siblings move into it.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void A0(View view, boolean visible) {
        setVisible(view, visible);
    }

    /** VISIBLE or INVISIBLE: the view keeps its place in the layout. */
    public static void toggleVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static void B0(View view, boolean visible) {
        toggleVisibility(view, visible);
    }

    /** Density-independent pixels to pixels. */
    public static float dpToPx(Context context, float dp) {
        // Example: 16 dp at display density 2.0 gives 32.0. The result is a float and is not
        // rounded here.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * An endless turn of the view, started. Bit 0 of the mask stands for the default duration.
     */
    public static ObjectAnimator startRotation(View view, long duration, int mask) {
        // Example: startRotation(v, 500, 1) still turns once per 1000 ms, because the mask bit
        // replaces the duration given. Mask 0 keeps 500.
        if ((mask & 1) != 0) {
            duration = 1000L;
        }
        // A full turn from 0 to 360 degrees, repeated without end. Only cancelling the returned
        // animator stops it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        return animator;
    }

    public static void showKeyboard(Fragment fragment, View view) {
        // showSoftInput acts on the focused view, so focus is requested first.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the system service is unavailable, no keyboard is shown and no error is raised.
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void e1(Fragment fragment, View view) {
        showKeyboard(fragment, view);
    }

    public static void hideKeyboard(Fragment fragment) {
        Activity activity = fragment.getActivity();
        // The activity's focused view is preferred. Without one, the fragment's root view supplies
        // the window token.
        View focused = activity != null ? activity.getCurrentFocus() : null;
        if (focused == null) {
            focused = fragment.getView();
        }
        if (focused == null) {
            // With neither a focused view nor a fragment view, there is no window to hide the
            // keyboard from.
            return;
        }
        InputMethodManager manager = (InputMethodManager) focused.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Flags 0 requests neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS.
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    public static void f0(Fragment fragment) {
        hideKeyboard(fragment);
    }

    public static void openSwipe(SwipeLayout swipeLayout) {
        swipeLayout.open(true, true);
    }

    public static void i1(SwipeLayout swipeLayout) {
        openSwipe(swipeLayout);
    }

    public static boolean isSwipeOpened(SwipeLayout swipeLayout) {
        // Only the fully open status counts. A layout caught mid-swipe gives false.
        return swipeLayout.getOpenStatus() == SwipeLayout.Status.Open;
    }

    public static boolean o0(SwipeLayout swipeLayout) {
        return isSwipeOpened(swipeLayout);
    }

    /** Calls {@code onChange} after every change of the adapter's data. */
    public static void observeDataChanges(RecyclerView.Adapter<?> adapter, final Function0<?> onChange) {
        // The observer is anonymous and is not returned, so it stays registered for as long as the
        // adapter lives. onChange gets no positions, and it is called once for each notification
        // of any kind. The payload form of onItemRangeChanged falls through to the two-argument
        // form by default, so payload updates call it too.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                onChange.invoke();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChange.invoke();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChange.invoke();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChange.invoke();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChange.invoke();
            }
        });
    }

    public static void J0(RecyclerView.Adapter<?> adapter, Function0<?> onChange) {
        observeDataChanges(adapter, onChange);
    }

    // --- texts

    /**
     * The name in the given colour and the first size, a space, and the code in the same colour
     * and the second size.
     */
    public static Spannable concatMainText(Resources resources, int colorRes, String name, String code, int nameSizeRes, int codeSizeRes) {
        // A null theme resolves the plain resource colour. This overload of getColor needs API 23.
        int color = resources.getColor(colorRes, null);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Example: name "Paris" and code "PAR" give "Paris PAR", with both parts in the same
        // colour and each part in its own pixel size.
        appendStyled(builder, name, color, resources.getDimensionPixelSize(nameSizeRes));
        // A null or empty code adds no trailing space, only the styled name.
        if (code != null && !code.isEmpty()) {
            builder.append(' ');
            appendStyled(builder, code, color, resources.getDimensionPixelSize(codeSizeRes));
        }
        return SpannableString.valueOf(builder);
    }

    private static void appendStyled(SpannableStringBuilder builder, String text, int color, int size) {
        // A null name adds nothing, so the result can start with the space before the code, as in
        // " PAR".
        if (text == null) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        // Both spans cover exactly the text just appended. EXCLUSIVE_EXCLUSIVE keeps them from
        // spreading onto text added later, such as the space.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(size), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static Spannable concatMainTextWithCode(Resources resources, int colorRes, String name, String code, int nameSizeRes, int codeSizeRes) {
        return concatMainText(resources, colorRes, name, code, nameSizeRes, codeSizeRes);
    }

    public static Spannable n(Resources resources, int colorRes, String name, String code, int nameSizeRes, int codeSizeRes) {
        return concatMainText(resources, colorRes, name, code, nameSizeRes, codeSizeRes);
    }

    /** "1 adult", "2 children" and so on, in the plural the count needs. */
    public static String getPassengersText(PassengerType type, Resources resources, int count) {
        int pluralsRes;
        // Any type other than CHILDREN and INFANTS takes the adults plural. A null type throws
        // NullPointerException at the switch.
        switch (type) {
            case CHILDREN:
                pluralsRes = R.plurals.passengers_children;
                break;
            case INFANTS:
                pluralsRes = R.plurals.passengers_infants;
                break;
            default:
                pluralsRes = R.plurals.passengers_adults;
                break;
        }
        // count serves twice: once to pick the plural form and once as the format argument, so 2
        // children gives the children plural's form for two, with 2 in its text.
        return resources.getQuantityString(pluralsRes, count, count);
    }

    /** The date in the given pattern, or null without a date. */
    public static String formatDate(String pattern, Date date) {
        // A new SimpleDateFormat on each call, so no format object is shared between threads. The
        // default locale decides month and day names.
        return date == null ? null : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The date in the given format, or null without a date. */
    public static String formatDate(DateFormat format, Date date) {
        return E(format, date);
    }

    public static String E(DateFormat format, Date date) {
        // The given format is used as is. A shared DateFormat therefore needs outside coordination
        // if several threads format with it at once.
        return date == null ? null : format.format(date);
    }

    public static Date parseDate(DateFormat format, String text) {
        try {
            // Null text gives null. Text the format cannot parse becomes an unchecked
            // IllegalArgumentException that carries the text.
            return text == null ? null : format.parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + text, e);
        }
    }

    /** Midnight at the start of the date's day. */
    public static Date startOfDay(Date date) {
        // Uses the default time zone, so the same instant can land on a different midnight under
        // another zone setting.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    // --- fragments

    /**
     * Shows {@code fragment} in the activity of {@code owner}, which places it in its container
     * (see FragmentListener); {@code clearBackStack} pops the back stack first.
     */
    public static void showFragment(Fragment owner, Fragment fragment, boolean clearBackStack, String tag) {
        FragmentActivity activity = owner.getActivity();
        // A detached fragment has a null activity, which also fails this test, so the call is
        // skipped without error.
        if (activity instanceof FragmentListener) {
            ((FragmentListener) activity).onFragmentResult(fragment, clearBackStack, tag);
        }
    }

    public static void addFragment(Fragment owner, Fragment fragment, boolean clearBackStack, String tag) {
        // addFragment, replaceFragment and j1 all take this same path, and the activity decides
        // how the fragment is placed.
        showFragment(owner, fragment, clearBackStack, tag);
    }

    public static void replaceFragment(Fragment owner, Fragment fragment, boolean clearBackStack, String tag) {
        showFragment(owner, fragment, clearBackStack, tag);
    }

    public static void j1(Fragment owner, Fragment fragment, boolean clearBackStack, String tag) {
        showFragment(owner, fragment, clearBackStack, tag);
    }

    /** True for the first screen of the back stack, the one the side menu opened. */
    public static boolean isRootFragment(Fragment fragment) {
        FragmentManager manager = fragment.getFragmentManager();
        // Example: a back stack with no entry or one entry counts as root, and so does a fragment
        // with no manager. Two or more entries do not.
        return manager == null || manager.getBackStackEntryCount() <= 1;
    }

    public static boolean isTopLevel(Fragment fragment) {
        return isRootFragment(fragment);
    }

    public static void executePendingTransactions(FragmentManager manager) {
        // Runs the queued transactions synchronously. Calling it while the manager is already
        // executing transactions throws IllegalStateException.
        manager.executePendingTransactions();
    }

    public static void z(FragmentManager manager) {
        executePendingTransactions(manager);
    }

    /** Runs {@code action} on the main thread while the fragment has an activity. */
    public static void runOnUiThread(Fragment fragment, final Function0<?> action) {
        FragmentActivity activity = fragment.getActivity();
        // Without an activity the action is dropped. On the main thread, runOnUiThread runs it at
        // once instead of posting it.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    action.invoke();
                }
            });
        }
    }

    // --- event bus

    /** Registers the subscriber on the default bus; one without @Subscribe methods has nothing to receive. */
    public static void registerEventBus(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        // EventBus.register throws for a class with no @Subscribe method, and for an object
        // already registered. This check avoids both.
        if (!bus.isRegistered(subscriber) && hasSubscriberMethods(subscriber.getClass())) {
            bus.register(subscriber);
        }
    }

    private static boolean hasSubscriberMethods(Class<?> type) {
        // Walks the class and every superclass, since getDeclaredMethods lists only each class's
        // own methods, private ones included.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (java.lang.reflect.Method method : c.getDeclaredMethods()) {
                // Reflection runs on every registration, and the first annotated method found ends
                // the search.
                if (method.isAnnotationPresent(org.greenrobot.eventbus.Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void T0(Object subscriber) {
        registerEventBus(subscriber);
    }

    public static void unregisterEventBus(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        // An object that was never registered is skipped rather than passed to EventBus.
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void w1(Object subscriber) {
        unregisterEventBus(subscriber);
    }

    // --- Rx

    /** A cold stream of the call's one result. */
    public static <T> Observable<T> toObservable(final Function0<? extends T> call) {
        // fromCallable defers the call until subscription and runs it again for each subscriber.
        // An exception thrown by the call is delivered to onError.
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() {
                return call.invoke();
            }
        });
    }

    public static <T> Observable<T> s1(Function0<? extends T> call) {
        return toObservable(call);
    }

    public static <T> Observable<List<T>> toListObservable(Function0<? extends List<T>> call) {
        // The same stream as toObservable; only the static type names a list.
        return toObservable(call);
    }

    public static <T> Observable<T> fromCallable(Function0<? extends T> call) {
        return toObservable(call);
    }

    /** The stream, with its errors logged under the tag. */
    public static <T> Observable<T> withTag(Observable<T> observable, final String tag) {
        // doOnError only logs. The error still reaches the subscriber, which has to handle it.
        return observable.doOnError(new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                Log.e(tag, "error", error);
            }
        });
    }

    public static <T> Observable<T> x0(Observable<T> observable, String tag) {
        return withTag(observable, tag);
    }

    public static <T, R> Observable<R> reduce(Observable<T> observable, R seed, final Function2<? super R, ? super T, ? extends R> reducer) {
        // Emits a single value once the source completes. Example: values 1, 2 and 3 with seed 0
        // and addition emit 6, and an empty source emits the seed alone. A source error passes
        // through without a value.
        return observable.reduce(seed, new rx.functions.Func2<R, T, R>() {
            @Override
            public R call(R acc, T value) {
                return reducer.invoke(acc, value);
            }
        });
    }

    public static <T, R> Observable<R> D(Observable<T> observable, R seed, Function2<? super R, ? super T, ? extends R> reducer) {
        return reduce(observable, seed, reducer);
    }

    // --- collections and lazies

    public static <T> List<T> w0(T item) {
        // An immutable one-element list: set and add throw UnsupportedOperationException.
        return Collections.singletonList(item);
    }

    public static <T> List<T> singletonListOf(T item) {
        return w0(item);
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        // Kotlin's default lazy computes the value on first access, under a lock, and then reuses
        // it.
        return LazyKt.lazy(initializer);
    }

    // --- errors

    /** The kind of network error the failure stands for, whose text the screens show. */
    public static NetworkError toNetworkError(Throwable error) {
        // The checks run in order, so a subclass of one of these types maps to the first branch
        // that matches. Anything else, null included, is OTHER.
        if (error instanceof NoInternetException) {
            return NetworkError.NO_INTERNET;
        }
        if (error instanceof ServerErrorException) {
            return NetworkError.SERVER;
        }
        if (error instanceof BadFlightsValueException) {
            return NetworkError.BAD_FLIGHT_NUMBER;
        }
        if (error instanceof UnknownFlightsException) {
            return NetworkError.UNKNOWN_FLIGHT_NUMBER;
        }
        return NetworkError.OTHER;
    }

    public static NetworkError getNetworkError(Throwable error) {
        return toNetworkError(error);
    }

    public static NetworkError q1(Throwable error) {
        return toNetworkError(error);
    }

    // --- JSON fields

    private static JsonElement field(JsonObject json, String name) {
        // An absent field and an explicit JSON null are treated alike.
        JsonElement element = json.get(name);
        return element == null || element.isJsonNull() ? null : element;
    }

    /** True when the field is there and not null. */
    public static boolean hasField(JsonObject json, String name) {
        return field(json, name) != null;
    }

    /** A string field that must be there. */
    public static String requireString(JsonObject json, String name) {
        JsonElement element = field(json, name);
        if (element == null) {
            throw new IllegalStateException("no field " + name);
        }
        // A number or boolean comes back as its text. A JSON object throws
        // UnsupportedOperationException.
        return element.getAsString();
    }

    /** A string field, or null. */
    public static String optString(JsonObject json, String name) {
        JsonElement element = field(json, name);
        return element == null ? null : element.getAsString();
    }

    public static int optInt(JsonObject json, String name) {
        JsonElement element = field(json, name);
        // A missing or null field gives 0, the same as an explicit 0. A non-numeric string throws
        // NumberFormatException.
        return element == null ? 0 : element.getAsInt();
    }

    public static boolean optBoolean(JsonObject json, String name) {
        JsonElement element = field(json, name);
        // Missing or null gives false. A string value is true only for "true", in any letter case.
        return element != null && element.getAsBoolean();
    }

    // --- assets, storage, push

    /** Reads a JSON asset into the given type. */
    public static <T> T readJsonAsset(Context context, String assetName, Class<T> type) {
        // try-with-resources closes the reader, and with it the asset stream, on success and on
        // failure alike. A missing asset ends in IllegalStateException naming the asset. Malformed
        // JSON throws Gson's own unchecked exception instead.
        try (Reader reader = new InputStreamReader(context.getAssets().open(assetName), "UTF-8")) {
            return new Gson().fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException("asset " + assetName, e);
        }
    }

    /**
     * The stored favorites for the same search as {@code favorite}: the same places, dates,
     * passengers and class.
     */
    public static List<Favorite> findMatchingFavorites(FavoriteDao dao, Favorite favorite) {
        // Dates are compared as text in DateUtils' default format, so a row matches only if its
        // dates were stored in that same format.
        String forwardDate = E(DateUtils.getDefaultDateFormat(), favorite.getForwardDate());
        String backwardDate = E(DateUtils.getDefaultDateFormat(), favorite.getBackwardDate());
        // All conditions are joined with AND. A null backward date becomes isNull, because an
        // equality test never matches a NULL column.
        return dao.queryBuilder()
                .where(FavoriteDao.Properties.FromId.eq(favorite.getFromId()),
                        FavoriteDao.Properties.ToId.eq(favorite.getToId()),
                        FavoriteDao.Properties.ForwardDate.eq(forwardDate),
                        backwardDate == null ? FavoriteDao.Properties.BackwardDate.isNull()
                                : FavoriteDao.Properties.BackwardDate.eq(backwardDate),
                        FavoriteDao.Properties.AdultsCount.eq(favorite.getAdultsCount()),
                        FavoriteDao.Properties.ChildrenCount.eq(favorite.getChildrenCount()),
                        FavoriteDao.Properties.InfantsCount.eq(favorite.getInfantsCount()),
                        FavoriteDao.Properties.ClassOfService.eq(favorite.getClassOfService().getDatabaseId()))
                .list();
    }

    /** True once the push SDK has its token, which the next session request sends. */
    public static boolean hasPushToken() {
        // The push SDK is asked on every call, and null means there is no token yet.
        return YandexMetricaPush.getToken() != null;
    }

    /** The accounts the app signs in with: those of the production environment. */
    public static PassportFilter createPassportFilter() {
        // Only the primary environment is set, and it is production.
        return Passport.createPassportFilterBuilder()
                .setPrimaryEnvironment(Passport.PASSPORT_ENVIRONMENT_PRODUCTION)
                .build();
    }

    /** The login screen's properties, with the given account chosen when it is not null. */
    public static PassportLoginProperties createLoginFilter(PassportUid selectedUid) {
        // A new production filter is built on every call.
        return Passport.createPassportLoginPropertiesBuilder()
                .setFilter(createPassportFilter())
                .selectAccount(selectedUid)
                .build();
    }

    /** The relogin screen's properties for an account that lost its authorization. */
    public static PassportAccountNotAuthorizedProperties notAuthorizedProperties(PassportUid uid) {
        // Reuses createLoginFilter with the same uid, so the relogin screen preselects that
        // account.
        return PassportAccountNotAuthorizedProperties.Builder.Factory.create()
                .setUid(uid)
                .setLoginProperties(createLoginFilter(uid))
                .build();
    }

    /** A request's result for the error that its send reported. */
    public static app.util2.ApiResult failureResult(Throwable error) {
        return new app.util2.ApiResult(error);
    }
}
