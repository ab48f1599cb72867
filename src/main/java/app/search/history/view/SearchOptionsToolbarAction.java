/*
 * Kotlin Function0 callbacks for the toolbar icons of SearchOptionsFragment. The constructor index
 * picks one action: open search history (0), toggle the side menu (1) or go back (2). Each action
 * returns Unit.INSTANCE.
 */
package app.search.history.view;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.search.history.adapter.SearchHistoryFragment;
import app.ui.menu.CanToggleSideMenu;
import app.util.AppUtils;

/**
 * toolbar icon actions
 **/
public final class SearchOptionsToolbarAction extends Lambda implements Function0 {

    public final int index;
    public final Object owner;

    public SearchOptionsToolbarAction(int index, Object owner) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 0:
                return openSearchHistory((SearchOptionsFragment) owner);
            case 1:
                return toggleSideMenu((SearchOptionsFragment) owner);
            case 2:
                return goBack((SearchOptionsFragment) owner);
            default:
        }
        // Any other index throws null, which raises a NullPointerException.
        throw null;
    }

    private Unit openSearchHistory(SearchOptionsFragment owner) {
        /**start search history*/
        final Fragment searchHistory = new SearchHistoryFragment();
        // The owner is the target with request code 1. It implements OnItemClickListener, and
        // onItemClick loads the chosen entry.
        searchHistory.setTargetFragment(owner, 1);
        AppUtils.showFragment(owner, searchHistory, false, "SearchHistoryFragmentTag");
        return Unit.INSTANCE;
    }

    private Unit toggleSideMenu(SearchOptionsFragment owner) {
        final Fragment fragment = owner;
        /**toggle side menu*/
        final FragmentActivity activity = fragment.getActivity();
        // The hosting activity must implement CanToggleSideMenu. A null activity also fails this
        // check and throws.
        if (!(activity instanceof CanToggleSideMenu)) {
            throw new IllegalStateException("activity should implement CanToggleSideMenu");
        }
        ((CanToggleSideMenu) activity).toggleSideMenu();
        return Unit.INSTANCE;
    }

    private Unit goBack(SearchOptionsFragment owner) {
        /**back button*/
        final ComponentActivity activity = owner.getActivity();
        // When the fragment has no activity, the back action does nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
        return Unit.INSTANCE;
    }
}
