/*
 * Captures two look-related experiment flags once, by calling from() on an ExperimentsSchema. It
 * then carries them between screens with toBundle() and fromBundle(), so every screen reads the
 * same pair. toMap() gives the same two values keyed by experiment name for analytics. The three
 * remaining flag methods are fixed to false.
 */
package com.yandex.passport.internal.experiments;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * The experiments that change how the login screens look, read once when they start, so that a
 * run of the screens does not change look halfway. The host activity passes them on in bundles.
 */
public final class FrozenExperiments {

    /**
     * These bundle keys are distinct from the experiment names used in from() and toMap();
     * fromBundle reads only these.
     */
    private static final String KEY_PASSPORT_LOGO = "frozen_experiment_passport_logo";
    private static final String KEY_REDESIGN = "frozen_experiment_redesign";

    public final boolean passportLogoEnabled;

    public final boolean redesignEnabled;

    public FrozenExperiments(boolean passportLogoEnabled, boolean redesignEnabled) {
        this.passportLogoEnabled = passportLogoEnabled;
        this.redesignEnabled = redesignEnabled;
    }

    @NonNull
    public static FrozenExperiments from(@NonNull ExperimentsSchema experimentsSchema) {
        // Both flags default to off, so with no local or server value the screens keep their usual
        // look.
        return new FrozenExperiments(experimentsSchema.isEnabled("passport_logo", false),
                experimentsSchema.isEnabled("domik_redesign", false));
    }

    @NonNull
    public static FrozenExperiments fromBundle(@NonNull Bundle bundle) {
        // A bundle lacking a key yields false for it, the same as the defaults in from().
        return new FrozenExperiments(bundle.getBoolean(KEY_PASSPORT_LOGO), bundle.getBoolean(KEY_REDESIGN));
    }

    public boolean isPassportLogoEnabled() {
        return passportLogoEnabled;
    }

    public boolean isRedesignEnabled() {
        return redesignEnabled;
    }

    /**
     * Screens keep their buttons usable while a request runs.
     */
    public boolean isAuthOnly() {
        return false;
    }

    /**
     * Screens show their own progress.
     */
    public boolean isProgressHidden() {
        return false;
    }

    /**
     * Screens keep their options menus.
     */
    public boolean isOptionsMenuDisabled() {
        return false;
    }

    /**
     * No experiment changes the look of the screens.
     */
    public boolean isEmpty() {
        // True exactly when both flags are off, whether they came from from() or from a bundle.
        return !passportLogoEnabled && !redesignEnabled;
    }

    @NonNull
    public Bundle toBundle() {
        final Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_PASSPORT_LOGO, passportLogoEnabled);
        bundle.putBoolean(KEY_REDESIGN, redesignEnabled);
        return bundle;
    }

    /**
     * The values as analytics events carry them.
     */
    @NonNull
    public Map<String, String> toMap() {
        final Map<String, String> map = new HashMap<>();
        // Values are written as "true" or "false", keyed by the experiment names rather than the
        // bundle keys.
        map.put("passport_logo", String.valueOf(passportLogoEnabled));
        map.put("domik_redesign", String.valueOf(redesignEnabled));
        return map;
    }
}
