/*
 * Base activity that shows fragments in R.id.main_container and names each back stack entry after
 * its fragment tag, so back presses can find the top fragment again. replaceFragment pushes
 * entries; onBackPressed looks up the top entry's fragment by that name, lets a FragmentCallbacks
 * fragment consume the press, and otherwise pops or finishes. The paused flag is set in onPause
 * and cleared in onResume, and while it is set handleBackPress ignores presses.
 */
package app.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.locale.LocalizedContext;
import app.util.ActivityTracker;
import app.util.FragmentCallbacks;
import app.webview.FragmentListener;

import ru.yandex.mobile.avia.R;

public abstract class BaseActivity extends androidx.appcompat.app.AppCompatActivity implements FragmentListener {

    public boolean paused;

    @NonNull
    public BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
        }
    };

    public boolean hasBackHandler(final Fragment fragment) {
        return false;
    }

    public void replaceFragment(@NonNull final Fragment fragment,
                                final boolean clearBackStack,
                                @NonNull final String fragmentTag,
                                final boolean animated) {
        // Both null and empty tags are rejected, since the same tag names the back stack entry and the fragment.
        if (TextUtils.isEmpty(fragmentTag)) {
            throw new NullPointerException("fragment tag should not be null");
        }
        ActivityTracker.track(this);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Clearing first makes the new fragment the stack's only entry, so a back press on it
        // reaches the single-entry branch of onBackPressed.
        if (clearBackStack) {
            // pops the whole back stack
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        final FragmentTransaction t = fragmentManager.beginTransaction();
        if (animated) {
            // Only enter and pop-exit are animated; the fragment being replaced and the one
            // revealed on pop switch instantly.
            t.setCustomAnimations(R.anim.fragment_enter, 0, 0, R.anim.fragment_exit);
        } else {
            t.setCustomAnimations(0, 0, 0, 0);
        }
        // The entry name equals the fragment tag, and onBackPressed and MenuSyncListener look
        // fragments up by it.
        t.addToBackStack(fragmentTag);
        t.replace(R.id.main_container, fragment, fragmentTag);
        t.commit();
    }

    @Override
    public void onFragmentResult(@NonNull final Fragment targetFragment, final boolean clearBackStack, @NonNull final String fragmentTag) {
        replaceFragment(targetFragment, clearBackStack, fragmentTag, true);
    }

    @Override
    public void attachBaseContext(@NonNull final Context newBase) {
        super.attachBaseContext(new LocalizedContext(newBase));
    }

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Example: with entries A then B, B is asked first, and if it declines, handleBackPress
        // pops B. With only A, and A declining, the activity finishes unless hasBackHandler(A) is
        // true. With no entries the framework default runs.
        final int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        ActivityTracker.track(this);
        if (backStackEntryCount > 0) {
            final Fragment fragment = fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(backStackEntryCount - 1).getName());
            // A null lookup, or a fragment that is not a FragmentCallbacks, counts as declining
            // because instanceof is false for both.
            boolean fragmentBackPressed = fragment instanceof FragmentCallbacks && ((FragmentCallbacks) fragment).onBackPressed();
            if (!fragmentBackPressed) {
                if (backStackEntryCount > 1) {
                    handleBackPress();
                } else {
                    if (!hasBackHandler(fragment)) {
                        // The last entry is never popped, so main_container is not left empty; the
                        // activity finishes after any return transition.
                        supportFinishAfterTransition();
                    }
                }
            }
        } else {
            handleBackPress();
        }
    }

    public void handleBackPress() {
        if (paused) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.track(this);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, new IntentFilter("yandex.avia.recreate.activity.action"));
    }

    @Override
    public void onDestroy() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onPause() {
        paused = true;
        app.analytics.Analytics.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        app.analytics.Analytics.onResume(this);
        paused = false;
    }
}
