package app.ui.pager;

import android.view.View;

import java.util.List;

/**
 * The list is stored, not copied, so later changes to it change what a() returns.
 */
public class ViewListPagerAdapter extends l.y.a.a_2 {

    public List<View> views;

    public ViewListPagerAdapter(final List<View> views) {
        this.views = views;
    }

    @Override
    public int a() {
        return views.size();
    }
}
