/*
 * Keeps MainActivity's selected menu item in step with the fragment back stack. On each stack
 * change it reads the top entry's name, which replaceFragment sets equal to the fragment tag, and
 * maps each group of known tags to one menu item.
 */
package app.ui.base;

import androidx.annotation.NonNull;

import androidx.fragment.app.FragmentManager;

import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.ui.activity.MainActivity;

public final class MenuSyncListener implements FragmentManager.OnBackStackChangedListener {

    @NonNull
    public final MainActivity activity;

    public MenuSyncListener(@NonNull final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Without a manager there is nothing to read, so the listener returns and the current
        // selection stays.
        if (fragmentManager == null) {
            return;
        }
        final int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            final String tag = fragmentManager.getBackStackEntryAt(backStackEntryCount - 1).getName();
            // Tags not listed here, and an empty stack, leave the selection unchanged. Example:
            // after popping back to an entry named AboutFragmentTag, the settings item becomes
            // selected.
            switch (tag) {
                case "WebSearchFragment":
                case "SearchOptionFragment": {
                    activity.setSelectedMenuItem(R.id.menu_item_search);
                    break;
                }
                case "FlightsFragmentTag":
                case "AddFlightFragmentTag": {
                    activity.setSelectedMenuItem(R.id.menu_item_flights);
                    break;
                }
                case "SettingsFragmentTag":
                case "AboutFragmentTag": {
                    activity.setSelectedMenuItem(R.id.menu_item_settings);
                    break;
                }
                case "FavoritesFragmentTag": {
                    activity.setSelectedMenuItem(R.id.menu_item_favorites);
                    break;
                }
            }
        }
    }
}
