/*
 * Full-screen, non-cancelable progress dialog with a rotating indicator. onCreate picks a
 * translucent theme without a title bar. onActivityCreated makes the window transparent, removes
 * the dimming and colours the status bar, and onStart stretches the window over the whole screen.
 * onViewCreated shows the spinner after a 300 ms delay. The spinner animator is cancelled when
 * either the view or the fragment is destroyed.
 */
package app.ui.progress;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.flights.mobile.core.presentation.ui.screens.BaseDialogFragment;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import ru.yandex.mobile.avia.R;

public final class ProgressDialogFragment extends BaseDialogFragment {

    /**
     * Stays null until the delayed start runs, so the cancel calls below check for null first.
     */
    public ObjectAnimator spinnerAnimator;
    public ImageView progressIndicator;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        // With no dialog or no window, for example when not shown as a dialog, the window styling
        // is skipped.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Sets the style used for the window's enter and exit animations.
        window.getAttributes().windowAnimations = R.style.ProgressDialogAnimation;
        // setStatusBarColor only takes effect while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        Context activity = getActivity();
        if (activity == null) {
            // Throws when the fragment is not attached to an activity.
            Intrinsics.throwNpe();
            throw null;
        }
        window.setStatusBarColor(activity.getColor(R.color.status_bar_color));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.layout_progress_container, container, false);
    }

    @Override
    public void onDestroy() {
        // Cancelled in both onDestroyView and onDestroy. Cancelling an animator that is not
        // running does nothing, so the second call is harmless.
        ObjectAnimator objectAnimator = spinnerAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        ObjectAnimator objectAnimator = spinnerAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // -1 is MATCH_PARENT for both width and height, so the dialog covers the screen.
            window.setLayout(-1, -1);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View findViewById = view.findViewById(R.id.progress_indicator);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.progress_indicator)");
        progressIndicator = (ImageView) findViewById;
        // Back and outside touches cannot dismiss it; only the code that showed it can.
        setCancelable(false);
        // Stops a spinner left over from an earlier view of the same fragment before a new one is
        // scheduled.
        ObjectAnimator objectAnimator = spinnerAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        ImageView imageView = progressIndicator;
        if (imageView != null) {
            // The runnable checks viewCreated first, so a view destroyed within the 300 ms never
            // gets a spinner.
            imageView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ProgressDialogFragment fragment = ProgressDialogFragment.this;
                    if (fragment.viewCreated) {
                        ProgressDialogFragment fragment2 = ProgressDialogFragment.this;
                        ImageView imageView = fragment2.progressIndicator;
                        if (imageView != null) {
                            fragment2.spinnerAnimator = AppUtils.startRotation(imageView, 0L, 1);
                            ImageView imageView2 = ProgressDialogFragment.this.progressIndicator;
                            if (imageView2 != null) {
                                // The indicator becomes visible only after its animator has
                                // started, so it first appears already turning.
                                imageView2.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("progressIndicator");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("progressIndicator");
                            throw null;
                        }
                    }
                }
            }, 300L);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("progressIndicator");
            throw null;
        }
    }
}
