/*
 * Keeps several SwipeRefreshLayouts in step: the constructor gives each the same refresh listener
 * and arrow color, and setRefreshing applies one state to all of them.
 */
package app.ui.list;

import kotlin.jvm.internal.Intrinsics;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Iterator;
import java.util.List;

import ru.yandex.mobile.avia.R;

public final class SwipeRefreshController {

    public final List<SwipeRefreshLayout> layouts;

    public SwipeRefreshController(List<? extends SwipeRefreshLayout> list,
            SwipeRefreshLayout.OnRefreshListener listener) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // The caller's list is kept rather than copied, so later changes to it affect which
        // layouts setRefreshing reaches; layouts added later get no listener.
        this.layouts = (List<SwipeRefreshLayout>) list;
        for (SwipeRefreshLayout layout : list) {
            layout.setOnRefreshListener(listener);
            layout.setColorSchemeResources(R.color.swipe_to_refresh_arrow);
        }
    }

    public final void setRefreshing(boolean isRefreshing) {
        Iterator iterator = this.layouts.iterator();
        while (iterator.hasNext()) {
            ((SwipeRefreshLayout) iterator.next()).setRefreshing(isRefreshing);
        }
    }

}
