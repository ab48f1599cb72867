/*
 * Animates a picked date flying from its calendar cell into the toolbar title. animateDate takes a
 * TextView from the pool, or makes one styled like the title. It computes start and end points in
 * rootView's coordinates and plays movement, scaling and fading together. A ViewRemovalListener
 * attaches the view to rootView when the set starts. When the set ends, the listener puts the view
 * back in the pool, removes it and calls the subclass's finishTransition.
 */
package app.calendar.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base of the toolbar title animations; title views are kept in a small pool for reuse.
 */
public abstract class TitleTransition {

    public final ViewGroup rootView;
    public final TextView toolbarTitleView;
    /**
     * Keeps at most three spare views; a view released into a full pool is not kept.
     */
    public final androidx.core.util.Pools.SimplePool<TextView> viewPool = new androidx.core.util.Pools.SimplePool<>(3);

    /**
     * The whole flight is 500 ms; the fade runs over its second half, 250 ms to 500 ms, so it ends
     * with the movement.
     */
    public final long duration = 500L;
    public final long halfDuration = duration / 2;

    public final Context context;

    public TitleTransition(ViewGroup rootView, TextView toolbarTitleView) {
        Intrinsics.checkParameterIsNotNull(rootView, "rootView");
        Intrinsics.checkParameterIsNotNull(toolbarTitleView, "toolbarTitleView");
        this.rootView = rootView;
        this.toolbarTitleView = toolbarTitleView;
        context = rootView.getContext();
    }

    /**
     * Called by ViewRemovalListener once per finished flight, after the flying view has been
     * removed.
     */
    public abstract void finishTransition();

    /**
     * Flies the picked date from its cell to the toolbar title: to the title's middle in one-way
     * mode, else to its left part for a start date and its right part for an end date. The flying
     * view grows a little on the way, fades out in the second half, and is then detached.
     */
    public void animateDate(View calendarView, Rect rectInView, String text, boolean onlyThere,
                            boolean updatedStart) {
        // Null when the pool is empty. The new view then copies the title's pixel text size and
        // current colour; pooled views keep the style they were made with.
        TextView view = viewPool.acquire();
        if (view == null) {
            view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, toolbarTitleView.getTextSize());
            view.setTextColor(toolbarTitleView.getCurrentTextColor());
        }
        view.setText(text);
        // Reset because a reused view finished its previous run faded to 0.
        view.setAlpha(1f);
        // Measured without constraints to get its natural size, which centres it on both ends of
        // the path.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int width = view.getMeasuredWidth();
        final int height = view.getMeasuredHeight();

        // Both rectangles are moved into rootView's coordinates, the space in which the
        // translations below position the view once it is added to rootView.
        Rect from = new Rect(rectInView);
        rootView.offsetDescendantRectToMyCoords(calendarView, from);
        Rect to = new Rect();
        toolbarTitleView.getDrawingRect(to);
        rootView.offsetDescendantRectToMyCoords(toolbarTitleView, to);

        final float startX = from.centerX() - width / 2f;
        final float startY = from.centerY() - height / 2f;
        // In one-way mode the view centres on the title. Otherwise a start date puts its right
        // edge at the title's centre and an end date puts its left edge there. With title centre
        // 300 and width 80, that gives 260, 220 or 300.
        final float endX = onlyThere ? to.centerX() - width / 2f
                : updatedStart ? to.centerX() - width : to.centerX();
        final float endY = to.centerY() - height / 2f;

        final TextView flyingView = view;
        flyingView.setTranslationX(startX);
        flyingView.setTranslationY(startY);
        // A single 0 to 1 fraction drives both axes, so x and y move in step along a straight
        // line.
        ValueAnimator offsetAnimator = ValueAnimator.ofFloat(0f, 1f);
        offsetAnimator.setDuration(duration);
        offsetAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            flyingView.setTranslationX(startX + (endX - startX) * fraction);
            flyingView.setTranslationY(startY + (endY - startY) * fraction);
        });
        // Grows to 1.2 times its size at mid-flight and returns to normal size by the end.
        ObjectAnimator overshootAnimator = ObjectAnimator.ofPropertyValuesHolder(flyingView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f, 1f));
        overshootAnimator.setDuration(duration);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(flyingView, View.ALPHA, 1f, 0f);
        alphaAnimator.setStartDelay(halfDuration);
        alphaAnimator.setDuration(halfDuration);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(offsetAnimator, overshootAnimator, alphaAnimator);
        set.addListener(new ViewRemovalListener(this, offsetAnimator, overshootAnimator, alphaAnimator, flyingView));
        set.start();
    }

}
