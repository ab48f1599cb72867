/*
 * Gives the library's activities a fixed light theme and an up arrow that acts like the back
 * button.
 */
package com.yandex.passport.internal.ui;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.passport.api.PassportTheme;

/**
 * The base of the library's activities: the theme they are shown in.
 */
public class BaseActivity extends AppCompatActivity {

    @NonNull
    public PassportTheme getPassportTheme() {
        return PassportTheme.LIGHT;
    }

    /**
     * The action bar shows the "up" arrow, which closes the screen.
     */
    public void displayHomeAsUp() {
        final ActionBar actionBar = getSupportActionBar();
        // A theme without an action bar gives null here, and the call is then skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returning true tells the framework the up press was handled once back navigation has
        // run.
        return true;
    }
}
