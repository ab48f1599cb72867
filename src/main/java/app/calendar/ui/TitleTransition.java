package app.calendar.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base of the toolbar title animations; title views are kept in a small pool for reuse.
 */
public abstract class TitleTransition {

    public final ViewGroup rootView;
    public final TextView toolbarTitleView;
    public final l.h.i.d<TextView> viewPool = new l.h.i.d<>(3);

    /**
     * A full transition takes 500 ms; halfDuration is 250 ms, for the two halves of a title swap.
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
     * Called once the outgoing title view has been detached, from ViewRemovalListener's end or
     * cancel path.
     */
    public abstract void finishTransition();

}
