/*
 * Fragment base that owns one presenter, created in onCreate by the subclass's createPresenter and
 * driven by the fragment's lifecycle. Resume starts it, pause marks it inactive, view destruction
 * stops it, and state saving and destruction are passed on to it. Every callback after onCreate
 * expects the presenter to exist. If createPresenter returned null, these callbacks throw an
 * uninitialized-property exception.
 */
package app.ui;

import app.flights.presenter.BasePresenter;
import app.ui.view.BaseView;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public abstract class BasePresenterFragment<V extends BaseView, P extends BasePresenter<? extends V>> extends BaseFragment {
    public P presenter;

    public abstract P createPresenter(Bundle savedInstanceState);

    public final P getPresenter() {
        P p = this.presenter;
        if (p != null) {
            return p;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /** The presenter as the type the caller names. */
    @SuppressWarnings("unchecked")
    public final <T> T presenter() {
        // The cast is unchecked here. A wrong target type fails with ClassCastException where the
        // result is used.
        return (T) getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any of the lifecycle callbacks below, since each of them reads the
        // field.
        this.presenter = createPresenter(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        P p = this.presenter;
        if (p != null) {
            // Sticky events are dropped only when the presenter has not saved its state.
            if (!p.stateSaved) {
                p.clearStickyEvents();
            }
            super.onDestroy();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void onDestroyView() {
        P p = this.presenter;
        if (p != null) {
            // The presenter is stopped before super tears down the view.
            p.onStop();
            super.onDestroyView();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void onPause() {
        P p = this.presenter;
        if (p != null) {
            p.active = false;
            app.util.AppUtils.w1(p);
            super.onPause();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void onResume() {
        // Super runs first, so paused is already false when the presenter starts.
        super.onResume();
        P p = this.presenter;
        if (p != null) {
            p.onStart();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkParameterIsNotNull(outState, "outState");
        // The fragment's own state is written to the bundle before the presenter adds its state.
        super.onSaveInstanceState(outState);
        P p = this.presenter;
        if (p != null) {
            p.onSaveInstanceState(outState);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void onStop() {
        P p = this.presenter;
        if (p != null) {
            p.getClass();
            super.onStop();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }
}
