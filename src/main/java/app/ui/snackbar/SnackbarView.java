/*
 * Builds a custom snackbar that inflates its own layout and slides its content in or out of a
 * parent ViewGroup. show checks any snackbar already in the parent by toastTag and toastLevel,
 * then replaces it, skips itself or appears alongside it, adding itself when its in animation
 * starts and posting a hide after getToastDuration. hide runs the out animation once, removes the
 * view when it ends and then runs the end callbacks. Callbacks from repeated hide calls are queued
 * until that first animation finishes. The hiding flag is shared by hide and SnackbarAutoHide.
 */
package app.ui.snackbar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.animation.AnimatorListenerAdapter;
import ru.yandex.mobile.avia.R;

public class SnackbarView extends FrameLayout {

    public static long getToastDuration() {
        return 3800L;
    }

    @NonNull
    public final ViewGroup parent;

    @Nullable
    public final View content;

    public TextView title;

    /**
     * A toastTag of -1 marks an untagged snackbar that is never skipped as a duplicate; toastLevel
     * decides whether a snackbar already shown is hidden first.
     */
    public Integer toastTag = -1;
    public Integer toastLevel = 0;
    public boolean hiding = false;
    public Runnable autoHideTask;
    /**
     * Chains the callbacks from hide calls made while an out animation runs, in call order.
     */
    private Runnable queuedEndCallback;

    public SnackbarView(ViewGroup parentView) {
        super(parentView.getContext());
        this.autoHideTask = new SnackbarAutoHide(this);
        this.parent = parentView;

        inflate(parentView.getContext(), R.layout.view_custom_snackbar, this);
        this.content = findViewById(R.id.custom_snackbar);
        this.title = findViewById(R.id.toast_title);

        parentView.getContext().getResources();

        // show looks up this id in the parent to find the snackbar currently displayed.
        setId(R.id.custom_snackbar_container);
    }

    public void hide(Runnable endCallback){
        // Example: after hide(a), calls to hide(b) and hide(c) during the animation queue b then
        // c, so at the end a runs, then b, then c.
        if (hiding) {
            if (endCallback != null) {
                final Runnable previous = queuedEndCallback;
                queuedEndCallback = previous == null ? endCallback : () -> {
                    previous.run();
                    endCallback.run();
                };
            }
            return;
        }

        hiding = true;
        // Cancels any pending post of autoHideTask so it cannot start a second hide.
        removeCallbacks(autoHideTask);
        animate(true, this, () -> {
            if (endCallback != null) {
                endCallback.run();
            }
            Runnable queued = queuedEndCallback;
            queuedEndCallback = null;
            if (queued != null) {
                queued.run();
            }
        });
    }

    public final void animate(boolean out, SnackbarView toast, Runnable endCallback) {
        float start = toast.content.getTranslationY();
        // Out animates the content's translationY from its current value to 0; in animates it to
        // minus the content's layout height.
        float end = out ? 0 : -toast.content.getLayoutParams().height;
        ObjectAnimator animator = ObjectAnimator.ofFloat(toast.content, "translationY", start, end);
        animator.setDuration(300);
        animator.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // The view is added to the parent only when an in animation starts, and bottom
                // alignment applies only to RelativeLayout parents.
                if (!out) {
                    parent.addView(toast);
                    if (parent instanceof RelativeLayout) {
                        ((RelativeLayout.LayoutParams) toast.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        parent.requestLayout();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel goes through the end handling, so removal and the callback also happen
                // when the animation is cancelled.
                onAnimationEnd(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (out) {
                    parent.removeView(toast);
                }
                if (endCallback != null) {
                    endCallback.run();
                }
            }
        });

        animator.addUpdateListener(new SnackbarUpdateListener(this));
        animator.start();
    }

    public void show(){
        SnackbarView currentlyShown = (SnackbarView)parent.findViewById(R.id.custom_snackbar_container);
        // Nothing happens when a snackbar with the same tag is already shown, unless the tag is
        // -1.
        if (currentlyShown == null || !currentlyShown.toastTag.equals(toastTag) || toastTag.equals(-1)) {
            if (currentlyShown != null) {
                // At the same level, the shown snackbar is hidden first and show runs again from
                // its end callback, once it has left the parent. At a different level, the new one
                // slides in while the old one stays.
                if (currentlyShown.toastLevel.equals(toastLevel)) {
                    currentlyShown.hide(this::show);
                    return;
                }
            }
            animate(false, this, null);
            // Schedules the automatic hide 3800 ms after the in animation begins.
            postDelayed(new SnackbarDelayedHide(this), getToastDuration());
        }
    }
}
