/*
 * Forwards every click on the view it is set on to the owner's onMenuClick. The clicked view is
 * ignored.
 */
package app.search.history;

import android.view.View;

public final class MenuClickListener implements View.OnClickListener {
    public final SearchFormBase owner;

    public MenuClickListener(SearchFormBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onMenuClick();
    }
}
