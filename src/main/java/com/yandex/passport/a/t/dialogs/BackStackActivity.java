/*
 * Activity that shows one fragment at a time in its container, driven by a FragmentBackStack.
 * Pushing or popping changes the stack, and showCurrentFragment then puts the stack's next entry
 * into the container. The activity finishes once nothing is left. The stack is written into the
 * saved state and read back when the activity is recreated.
 */
package com.yandex.passport.a.t.dialogs;

import android.os.Bundle;

import com.yandex.passport.R;
import com.yandex.passport.internal.ui.BaseActivity;
import com.yandex.passport.internal.ui.base.FragmentBackStack;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class BackStackActivity extends BaseActivity {

    public final FragmentBackStack backStack = new FragmentBackStack();

    public void pushFragment(FragmentEvent event) {
        getBackStack().push(event);

        // The activity finishes if the stack is empty after the push.
        if (getBackStack().isEmpty()) {
            finish();
        } else {
            showCurrentFragment();
        }
    }

    private void showCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // This is checked before the replace. If the container already holds a fragment, the
        // change is animated and added to the fragment manager's back stack; the first fragment is
        // shown with neither.
        boolean wasVisible = fragmentManager.findFragmentById(R.id.container) != null;

        FragmentBackStack.Entry entry = backStack.getNext(this, getSupportFragmentManager());
        if (entry == null) {
            finish();
            return;
        }

        if (wasVisible) {
            int[] animations = entry.getAnimations();
            // The entry supplies the enter and exit animations; the pop animations are 0, meaning
            // none.
            ft.setCustomAnimations(animations[0], animations[1], 0, 0);
            ft.addToBackStack(null);
        }
        ft.replace(R.id.container,
                entry.getFragment(), entry.getTag());
        ft.commit();
    }

    public FragmentBackStack getBackStack() {
        return backStack;
    }

    @Override
    public void onBackPressed() {
        getBackStack().pop();
        if (getBackStack().isEmpty()) {
            finish();
        } else {
            showCurrentFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The stack is restored before super.onCreate, so it already holds its saved entries while
        // the base activity is created.
        if (savedInstanceState != null) {
            getBackStack().restore(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getBackStack().save(outState);
    }
}
