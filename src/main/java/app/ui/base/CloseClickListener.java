/*
 * Click listener that finishes the WelcomeActivity it was built with whenever its view is clicked,
 * closing that screen regardless of which view was tapped.
 */
package app.ui.base;

import android.view.View;

import androidx.annotation.NonNull;

import ru.yandex.mobile.avia.ui.activity.WelcomeActivity;

public final class CloseClickListener implements View.OnClickListener {

    @NonNull
    public final WelcomeActivity welcomeActivity;

    public CloseClickListener(@NonNull final WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public void onClick(final View v) {
        welcomeActivity.finish();
    }
}
