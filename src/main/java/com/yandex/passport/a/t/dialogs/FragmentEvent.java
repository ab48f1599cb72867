/*
 * Describes one navigation step: a lazy fragment factory, a tag, a back-stack flag and an
 * animation Mode, all fixed at construction, plus a backStackAction that can be set later. A null
 * factory is what makes an event a pop, which popBackStack builds with Mode.NONE.
 * setBackStackAction chains another event onto this one and returns this, so calls can be chained.
 */
package com.yandex.passport.a.t.dialogs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.concurrent.Callable;

/**
 * A screen a router asks its host to show: how to make its fragment, its tag, whether the screen
 * below stays on the back stack, and how it comes in. A pop event (no fragment) takes the top
 * screen off instead; an event that carries one is shown in place of the top screen.
 */
public final class FragmentEvent {

    /**
     * How a screen comes in: sliding, as a dialog (fading), or at once.
     */
    public enum Mode {
        SLIDE(android.R.anim.slide_in_left, android.R.anim.slide_out_right),
        DIALOG(android.R.anim.fade_in, android.R.anim.fade_out),
        /**
         * Zero animation ids mean no animation when passed to a fragment transaction's custom
         * animations.
         */
        NONE(0, 0);

        public final int enterAnimation;
        public final int exitAnimation;

        Mode(int enterAnimation, int exitAnimation) {
            this.enterAnimation = enterAnimation;
            this.exitAnimation = exitAnimation;
        }
    }

    @Nullable
    public final Callable<? extends Fragment> fragmentCreator;

    @Nullable
    public final String tag;

    public final boolean addToBackStack;

    @NonNull
    public final Mode mode;

    @Nullable
    public FragmentEvent backStackAction;

    public FragmentEvent(@Nullable Callable<? extends Fragment> fragmentCreator, @Nullable String tag,
                         boolean addToBackStack, @NonNull Mode mode) {
        this.fragmentCreator = fragmentCreator;
        this.tag = tag;
        this.addToBackStack = addToBackStack;
        this.mode = mode;
    }

    public FragmentEvent(@Nullable Callable<? extends Fragment> fragmentCreator, @Nullable String tag,
                         boolean addToBackStack) {
        // Without a mode, the event slides in.
        this(fragmentCreator, tag, addToBackStack, Mode.SLIDE);
    }

    /**
     * The event that takes the top screen off the back stack.
     */
    @NonNull
    public static FragmentEvent popBackStack() {
        return new FragmentEvent(null, null, false, Mode.NONE);
    }

    @NonNull
    public static FragmentEvent newPopBack() {
        return popBackStack();
    }

    public boolean isPopBack() {
        // Decided by the factory alone: an event built with a null factory and SLIDE is still a
        // pop, whatever its tag.
        return fragmentCreator == null;
    }

    /**
     * The action run on the back stack before this screen is shown (a pop replaces the top
     * screen). Returns this event.
     */
    @NonNull
    public FragmentEvent setBackStackAction(@Nullable FragmentEvent action) {
        backStackAction = action;
        return this;
    }

    @NonNull
    public FragmentEvent setParent(@Nullable FragmentEvent action) {
        return setBackStackAction(action);
    }

    @NonNull
    public Fragment createFragment() {
        // Callable.call may throw any checked exception, so every failure is wrapped together with
        // the tag. On a pop event the null factory's NullPointerException is wrapped too, which
        // gives "Cannot create fragment null".
        try {
            return fragmentCreator.call();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create fragment " + tag, e);
        }
    }
}
