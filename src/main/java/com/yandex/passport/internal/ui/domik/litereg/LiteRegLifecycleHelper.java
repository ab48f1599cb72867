/*
 * The fragments' menu and view callbacks delegate here. The menu shows Skip only when canSkip
 * allows it, selecting Skip runs skip, and the screen is reported only when its view is created
 * fresh.
 */
package com.yandex.passport.internal.ui.domik.litereg;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.yandex.passport.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What the phone and SMS steps of a lite registration share: a Skip action while the phone is
 * optional (it registers the account without one) and the report of the screen once it shows.
 */
public final class LiteRegLifecycleHelper {
    public final Function0<Unit> skip;
    public final Function0<Boolean> canSkip;
    public final Function0<Unit> reportScreen;

    public LiteRegLifecycleHelper(Function0<Unit> skip, Function0<Boolean> canSkip, Function0<Unit> reportScreen) {
        this.skip = skip;
        this.canSkip = canSkip;
        this.reportScreen = reportScreen;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.passport_social_reg, menu);
        // canSkip is asked each time the menu is built, so the item's visibility reflects the
        // answer at that moment.
        menu.findItem(R.id.action_skip).setVisible(canSkip.invoke());
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_skip) {
            // Returning false leaves other items to the fragment's own handling.
            return false;
        }
        skip.invoke();
        return true;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A saved state means this screen was already reported, so recreating it, on rotation for
        // example, reports nothing more.
        if (savedInstanceState == null) {
            reportScreen.invoke();
        }
    }
}
