/*
 * Zero-argument function object that runs one of two actions on a SearchHistoryFragment, chosen by
 * kind. Kind 1 presses back on the fragment's activity when one is attached. Kind 0 passes flags
 * for the history list and the empty placeholder, derived from whether the adapter has items. Any
 * other kind throws a NullPointerException. The fragment is held as Object and cast on each call.
 */
package app.search.history.adapter;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HistoryAction extends Lambda implements Function0 {

    public final Object fragment;

    public final int kind;

    public HistoryAction(int kind, Object fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int actionKind = kind;
        if (actionKind != 0) {
            if (actionKind == 1) {
                FragmentActivity activity = ((SearchHistoryFragment) fragment).getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
            throw null;
        }
        // The list gets hasItems and the placeholder its negation, so with zero items only the
        // placeholder's flag is true.
        boolean hasItems = ((SearchHistoryFragment) fragment).adapter.getItemCount() > 0;
        SearchHistoryFragment searchHistoryFragment = (SearchHistoryFragment) fragment;
        RecyclerView recyclerView = searchHistoryFragment.historyList;
        app.util.AppUtils.A0(recyclerView, hasItems);
        SearchHistoryFragment searchHistoryFragment2 = (SearchHistoryFragment) fragment;
        FrameLayout frameLayout = searchHistoryFragment2.emptyPlaceholder;
        app.util.AppUtils.A0(frameLayout, !hasItems);
        return Unit.INSTANCE;
    }
}
