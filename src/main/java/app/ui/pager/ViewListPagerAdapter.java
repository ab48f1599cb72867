package app.ui.pager;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The list is stored, not copied, so later changes to it change what getCount() returns.
 */
public class ViewListPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public List<View> views;

    public ViewListPagerAdapter(final List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    /** Each page's object is its view. */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
