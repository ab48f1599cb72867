/*
 * Holds no fields: writeToParcel writes nothing and CREATOR reads nothing back, so every parcelled
 * instance comes back as a new, empty wrapper. Companion.wrap returns its argument when that is
 * already a wrapper and otherwise a new wrapper, so nothing of another PassportAnimationTheme is
 * carried over.
 */
package com.yandex.passport.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.yandex.passport.api.PassportAnimationTheme;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The parcelable form of the login activity's animation theme that login properties carry.
 */
public final class AnimationThemeWrapper implements PassportAnimationTheme, Parcelable {

    public static final Companion COMPANION = new Companion(null);

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, which is why createFromParcel reads no bytes; anything added here would have
     * to be read there in the same order.
     */
    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int flags) {
    }

    public static final Creator<AnimationThemeWrapper> CREATOR = new Creator<AnimationThemeWrapper>() {
        @Override
        public AnimationThemeWrapper createFromParcel(@NonNull final Parcel parcel) {
            return new AnimationThemeWrapper();
        }

        @Override
        public AnimationThemeWrapper[] newArray(final int size) {
            return new AnimationThemeWrapper[size];
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        @NonNull
        public AnimationThemeWrapper wrap(@NonNull final PassportAnimationTheme animationTheme) {
            Intrinsics.checkNotNullParameter(animationTheme, "animationTheme");
            return animationTheme instanceof AnimationThemeWrapper
                    ? (AnimationThemeWrapper) animationTheme : new AnimationThemeWrapper();
        }
    }
}
