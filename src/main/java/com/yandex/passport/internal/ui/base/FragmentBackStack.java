/*
 * A list of screen entries with the top at the end. push and pop change the list and notify
 * listeners. getNext prepares the top entry for display, saving the state of covered fragments
 * that are still added and swapping them for fresh instances. save writes the list as five
 * parallel lists of tag, class, arguments, saved state and mode, and restore rebuilds entries from
 * them by reflection. Entries from push create their fragment lazily from the event. Restored
 * entries carry the fragment and no event.
 */
package com.yandex.passport.internal.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.yandex.passport.a.t.dialogs.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens of a host activity, the one shown on top. Each entry keeps its fragment and, once
 * another screen covered it, the fragment's saved state, so that going back shows it as it was.
 */
public final class FragmentBackStack {

    /**
     * Keys of the parallel lists in the saved bundle. Index i of every list describes the same
     * entry.
     */
    private static final String KEY_TAGS = "passport-back-stack-tags";
    private static final String KEY_CLASSES = "passport-back-stack-classes";
    private static final String KEY_ARGUMENTS = "passport-back-stack-arguments";
    private static final String KEY_STATES = "passport-back-stack-states";
    private static final String KEY_MODES = "passport-back-stack-modes";

    /**
     * Told of every change of the stack.
     */
    public interface Listener {
        void onStackChanged(FragmentBackStack backStack);
    }

    /**
     * One screen on the stack: the fragment, or the event to build it from, plus the fragment
     * state saved while it was covered.
     */
    public static final class Entry {
        @Nullable
        public final String tag;
        @NonNull
        public final FragmentEvent.Mode mode;
        @Nullable
        private final FragmentEvent event;
        @Nullable
        private Fragment fragment;
        @Nullable
        private Fragment.SavedState savedState;

        /**
         * Either event or fragment must be non-null. push passes only the event and restore passes
         * only the fragment, so getFragment always has a source.
         */
        Entry(@Nullable String tag, @NonNull FragmentEvent.Mode mode, @Nullable FragmentEvent event, @Nullable Fragment fragment) {
            this.tag = tag;
            this.mode = mode;
            this.event = event;
            this.fragment = fragment;
        }

        @NonNull
        public Fragment getFragment() {
            // The fragment is created once from the event and then reused, so later calls return
            // the same instance.
            if (fragment == null) {
                fragment = event.createFragment();
            }
            return fragment;
        }

        @Nullable
        public String getTag() {
            return tag;
        }

        /**
         * The enter and exit animations of the screen.
         */
        @NonNull
        public int[] getAnimations() {
            return new int[]{mode.enterAnimation, mode.exitAnimation};
        }
    }

    /**
     * Ordered bottom to top. The last element is the shown screen.
     */
    private final List<Entry> entries = new ArrayList<>();

    private final List<Listener> listeners = new ArrayList<>();

    /**
     * A pop event takes the top screen off; any other shows its screen on top, after its own
     * back stack action. A screen that does not keep the one below replaces it.
     */
    public void push(@NonNull FragmentEvent event) {
        // A pop event removes the top entry instead of adding one.
        if (event.isPopBack()) {
            pop();
            return;
        }
        // The two removals can both apply. Example: stack [A, B] with event C whose
        // backStackAction pops and whose addToBackStack is false: B is removed, then A, leaving
        // [C].
        if (event.backStackAction != null && event.backStackAction.isPopBack() && !entries.isEmpty()) {
            entries.remove(entries.size() - 1);
        }
        // An event that is not added to the back stack replaces the current top instead of
        // covering it.
        if (!event.addToBackStack && !entries.isEmpty()) {
            entries.remove(entries.size() - 1);
        }
        // Listeners are notified once, after all removals and the add.
        entries.add(new Entry(event.tag, event.mode, event, null));
        notifyListeners();
    }

    public void pop() {
        if (!entries.isEmpty()) {
            entries.remove(entries.size() - 1);
            notifyListeners();
        }
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    public int size() {
        return entries.size();
    }

    /**
     * A null tag never matches, even when entries have null tags.
     */
    public boolean contains(@Nullable String tag) {
        for (final Entry entry : entries) {
            if (tag != null && tag.equals(entry.tag)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public Entry peek() {
        return entries.isEmpty() ? null : entries.get(entries.size() - 1);
    }

    /**
     * The top entry, ready to be shown: the state of every screen below that is still shown is
     * kept first. Null for an empty stack.
     */
    @Nullable
    public Entry getNext(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
        // Every entry other than the top whose fragment is still added gets its state saved. It
        // then holds a fresh, unattached instance of the same class, so the covered screen can be
        // shown again later.
        for (final Entry entry : entries) {
            final Fragment shown = entry.fragment;
            // peek is compared by reference, so only the top entry object is skipped.
            if (shown != null && shown.isAdded() && entry != peek()) {
                entry.savedState = fragmentManager.saveFragmentInstanceState(shown);
                entry.fragment = recreate(context, shown);
            }
        }
        final Entry top = peek();
        // The saved state is applied only to a top fragment that is not yet added, and is then
        // cleared so it is not applied a second time.
        if (top != null && top.fragment != null && !top.fragment.isAdded() && top.savedState != null) {
            top.fragment.setInitialSavedState(top.savedState);
            top.savedState = null;
        }
        return top;
    }

    public void addListener(@NonNull Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(@NonNull Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Writes all entries. Runs before onSaveInstanceState returns and needs a fragment class that
     * can be rebuilt by name.
     */
    public void save(@NonNull Bundle outState) {
        final ArrayList<String> tags = new ArrayList<>();
        final ArrayList<String> classes = new ArrayList<>();
        final ArrayList<Bundle> arguments = new ArrayList<>();
        final ArrayList<Parcelable> states = new ArrayList<>();
        final ArrayList<String> modes = new ArrayList<>();
        for (final Entry entry : entries) {
            // getFragment creates the fragment of an entry that has none yet, so every entry can
            // supply a class name and arguments.
            final Fragment fragment = entry.getFragment();
            tags.add(entry.tag);
            classes.add(fragment.getClass().getName());
            arguments.add(fragment.getArguments());
            states.add(entry.savedState);
            modes.add(entry.mode.name());
        }
        outState.putStringArrayList(KEY_TAGS, tags);
        outState.putStringArrayList(KEY_CLASSES, classes);
        outState.putParcelableArrayList(KEY_ARGUMENTS, arguments);
        outState.putParcelableArrayList(KEY_STATES, states);
        outState.putStringArrayList(KEY_MODES, modes);
    }

    /**
     * Replaces the stack with the saved entries and does not notify listeners.
     */
    public void restore(@NonNull Bundle savedState) {
        final ArrayList<String> tags = savedState.getStringArrayList(KEY_TAGS);
        final ArrayList<String> classes = savedState.getStringArrayList(KEY_CLASSES);
        final ArrayList<Bundle> arguments = savedState.getParcelableArrayList(KEY_ARGUMENTS);
        final ArrayList<Parcelable> states = savedState.getParcelableArrayList(KEY_STATES);
        final ArrayList<String> modes = savedState.getStringArrayList(KEY_MODES);
        // If any list is missing, the current entries are kept unchanged.
        if (tags == null || classes == null || arguments == null || states == null || modes == null) {
            return;
        }
        entries.clear();
        for (int i = 0; i < tags.size(); i++) {
            try {
                // Each class must have a public no-argument constructor. A failure to find or
                // build it becomes an IllegalStateException naming the class.
                final Fragment fragment = (Fragment) Class.forName(classes.get(i)).newInstance();
                fragment.setArguments(arguments.get(i));
                // valueOf throws IllegalArgumentException for a mode name that is not a constant
                // of FragmentEvent.Mode, and that exception is not caught here.
                final Entry entry = new Entry(tags.get(i), FragmentEvent.Mode.valueOf(modes.get(i)), null, fragment);
                entry.savedState = (Fragment.SavedState) states.get(i);
                entries.add(entry);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot restore fragment " + classes.get(i), e);
            }
        }
    }

    /**
     * A covered fragment is shown again as a new instance of its class, with its arguments and
     * its saved state.
     */
    @NonNull
    private static Fragment recreate(@NonNull Context context, @NonNull Fragment fragment) {
        // Fragment.instantiate builds the fragment by class name and sets the given arguments.
        // getNext applies the saved state separately.
        final Fragment copy = Fragment.instantiate(context, fragment.getClass().getName(), fragment.getArguments());
        return copy;
    }

    private void notifyListeners() {
        // The copy lets a listener add or remove listeners during the callback without breaking
        // the loop.
        for (final Listener listener : new ArrayList<>(listeners)) {
            listener.onStackChanged(this);
        }
    }
}
