/*
 * Holds the state an error banner needs for showing and hiding: the anchor it sits under, whether
 * it is shown, a vertical padding in pixels, and a list of actions to run once shown. The fields
 * are private and reached through the static accessors.
 */
package com.yandex.passport.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An error banner that is laid out below an anchor view and slides in from above it; actions
 * queued for the moment it is shown run once its show animation ends.
 */
public class ErrorView extends FrameLayout {

    /** What the banner's owner is told when the user closes the error. */
    public interface Callback {
        void onErrorClosed();

        static void call(@NonNull Callback callback) {
            callback.onErrorClosed();
        }
    }

    @Nullable
    private View anchor;
    private boolean shown;
    private final int verticalPadding;
    private final List<Function0<Unit>> onShownActions = new ArrayList<>();

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Converts 16 density-independent pixels to device pixels and rounds them: 32 at density
        // 2.0, 42 at 2.625.
        verticalPadding = Math.round(16 * context.getResources().getDisplayMetrics().density);
    }

    public static void setShown(@NonNull ErrorView view, boolean shown) {
        view.shown = shown;
    }

    public static List<Function0<Unit>> getOnShownActions(@NonNull ErrorView view) {
        // Returns the live list, not a copy, so callers add and clear actions on the view's own
        // queue.
        return view.onShownActions;
    }

    @Nullable
    public static View getAnchor(@NonNull ErrorView view) {
        return view.anchor;
    }

    public static View getAnchorView(@NonNull ErrorView view) {
        return view.anchor;
    }

    public static int getVerticalPadding(@NonNull ErrorView view) {
        return view.verticalPadding;
    }
}
