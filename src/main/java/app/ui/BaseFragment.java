/*
 * Base fragment that records two lifecycle flags and gives subclasses the shared app preferences.
 * The flags track whether the fragment is resumed and whether its view exists. Subclasses read
 * viewCreated to decide whether view fields may be touched.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.core.AppPreferences;
import app.util.FragmentCallbacks;

import kotlin.jvm.internal.Intrinsics;

public class BaseFragment extends Fragment implements FragmentCallbacks {
    /**
     * Starts true, so a fragment that has not yet resumed counts as paused.
     */
    public boolean paused = true;
    public boolean viewCreated;

    /** The same flag as a getter, which Kotlin reads as isViewCreated. */
    public final boolean isViewCreated() {
        return viewCreated;
    }

    public final AppPreferences getConfig() {
        AppPreferences config = AppPreferences.get();
        Intrinsics.checkExpressionValueIsNotNull(config, "Configuration.get()");
        return config;
    }

    /** The same settings under the name the Kotlin screens read (appConfig). */
    public final AppPreferences getAppConfig() {
        return getConfig();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super runs, so code reached during view teardown already sees no view.
        this.viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        this.paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        this.paused = false;
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Set only after super returns. A subclass that calls super first sees it true for the
        // rest of its onViewCreated.
        this.viewCreated = true;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
