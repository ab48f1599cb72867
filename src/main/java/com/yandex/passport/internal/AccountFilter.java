/*
 * Decides which MasterAccount objects a caller may see: accepts checks the account's uid
 * environment against the primary and optional secondary environment, then its account type
 * against the four flags, and filter applies that test to a list. Instances are immutable and are
 * made through Builder (or its subclass AccountFilterBuilder), which requires a primary
 * environment, or rebuilt from a Parcel. writeToParcel and CREATOR share one field order, and
 * AutoLoginProperties relies on that order when it writes a filter inline. Companion.from turns
 * the public PassportFilter back into this class by a cast.
 */
package com.yandex.passport.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportEnvironment;
import com.yandex.passport.api.PassportFilter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Which stored accounts a login, an auto-login or an account list may use: accounts of the
 * primary environment (and of the secondary team environment, when one is set), minus the kinds
 * of accounts the flags leave out.
 */
public final class AccountFilter implements PassportFilter, Parcelable {

    /**
     * Kotlin-style companion that holds the cast from the public interface; its constructor
     * ignores the marker argument, so null is passed.
     */
    public static final Companion COMPANION = new Companion(null);

    @NonNull
    public final Environment primaryEnvironment;

    /**
     * Null means only the primary environment matches; in a parcel it is written as 0.
     */
    @Nullable
    public final Environment secondaryTeamEnvironment;

    /**
     * accepts checks this after the type 10 test, so it rejects every other type before the social
     * and lite flags are looked at.
     */
    public final boolean onlyPhonish;

    public final boolean includePhonish;

    public final boolean excludeSocial;

    public final boolean excludeLite;

    /**
     * Only primaryEnvironment is checked for null. The flags need not agree with each other, since
     * accepts gives onlyPhonish priority: with both phonish flags set, the filter acts as if only
     * onlyPhonish were set.
     */
    public AccountFilter(@NonNull final Environment primaryEnvironment,
                         @Nullable final Environment secondaryTeamEnvironment,
                         final boolean onlyPhonish,
                         final boolean includePhonish,
                         final boolean excludeSocial,
                         final boolean excludeLite) {
        Intrinsics.checkNotNullParameter(primaryEnvironment, "primaryEnvironment");
        this.primaryEnvironment = primaryEnvironment;
        this.secondaryTeamEnvironment = secondaryTeamEnvironment;
        this.onlyPhonish = onlyPhonish;
        this.includePhonish = includePhonish;
        this.excludeSocial = excludeSocial;
        this.excludeLite = excludeLite;
    }

    @Override
    @NonNull
    public Environment getPrimaryEnvironment() {
        return primaryEnvironment;
    }

    /**
     * Returns the same field as getPrimaryEnvironment, under a name that is not part of the
     * PassportFilter interface.
     */
    @NonNull
    public Environment getInternalPrimaryEnvironment() {
        return primaryEnvironment;
    }

    @Override
    @Nullable
    public Environment getSecondaryTeamEnvironment() {
        return secondaryTeamEnvironment;
    }

    public boolean getOnlyPhonish() {
        return onlyPhonish;
    }

    public boolean getIncludePhonish() {
        return includePhonish;
    }

    public boolean getExcludeSocial() {
        return excludeSocial;
    }

    public boolean getExcludeLite() {
        return excludeLite;
    }

    /**
     * The inverse of excludeLite: true unless type 5 accounts are to be dropped.
     */
    public boolean isLiteAllowed() {
        return !excludeLite;
    }

    /**
     * Keeps the accounts of the filter's environments in their given order. Phonish accounts (type
     * 10) pass only with includePhonish or onlyPhonish, and onlyPhonish leaves nothing else;
     * social (6) and mailish (12) accounts are left out with excludeSocial, lite ones (5) with
     * excludeLite.
     */
    @NonNull
    public List<MasterAccount> filter(@NonNull final List<? extends MasterAccount> masterAccounts) {
        // A fresh list on each call, so the input is never changed; an empty input gives an empty
        // list.
        final List<MasterAccount> result = new ArrayList<>();
        for (final MasterAccount masterAccount : masterAccounts) {
            if (accepts(masterAccount)) {
                result.add(masterAccount);
            }
        }
        return result;
    }

    /**
     * The order of the tests matters. The environment comes first, so an account outside both
     * environments fails whatever its type. Type 10 is tested before onlyPhonish, so with
     * onlyPhonish set a type 10 account passes and every other type fails. Example: with
     * onlyPhonish false and excludeSocial true, a type 12 account in the primary environment
     * passes the first two tests and is rejected at the social test.
     */
    private boolean accepts(@NonNull final MasterAccount masterAccount) {
        final Environment environment = masterAccount.getUid().getEnvironment();
        // Environments are compared by reference. With secondaryTeamEnvironment null, the second
        // comparison is true for any non-null environment, so only the primary environment
        // matches.
        if (environment != primaryEnvironment && environment != secondaryTeamEnvironment) {
            return false;
        }
        final int accountType = masterAccount.getAccountType();
        if (accountType == 10) {
            return onlyPhonish || includePhonish;
        }
        if (onlyPhonish) {
            return false;
        }
        if (accountType == 6 || accountType == 12) {
            return !excludeSocial;
        }
        if (accountType == 5) {
            return !excludeLite;
        }
        // Any other type passes once its environment matched and onlyPhonish is off.
        return true;
    }

    @Override
    public boolean equals(final Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof AccountFilter)) {
            return false;
        }
        final AccountFilter filter = (AccountFilter) that;
        // Environments are compared by reference, as in accepts, and all four flags must agree.
        return primaryEnvironment == filter.primaryEnvironment
                && secondaryTeamEnvironment == filter.secondaryTeamEnvironment
                && onlyPhonish == filter.onlyPhonish && includePhonish == filter.includePhonish
                && excludeSocial == filter.excludeSocial && excludeLite == filter.excludeLite;
    }

    @Override
    public int hashCode() {
        // Folds the six fields with the multiplier 31, counting false and a null secondary
        // environment as 0. Example: a primary hash h, no secondary and only excludeLite set give
        // h*31^5 + 1, that is h*28629151 + 1, with int arithmetic wrapping on overflow.
        int result = primaryEnvironment.hashCode();
        result = 31 * result + (secondaryTeamEnvironment != null ? secondaryTeamEnvironment.hashCode() : 0);
        result = 31 * result + (onlyPhonish ? 1 : 0);
        result = 31 * result + (includePhonish ? 1 : 0);
        result = 31 * result + (excludeSocial ? 1 : 0);
        return 31 * result + (excludeLite ? 1 : 0);
    }

    @Override
    public String toString() {
        return "AccountFilter(primaryEnvironment=" + primaryEnvironment
                + ", secondaryTeamEnvironment=" + secondaryTeamEnvironment
                + ", onlyPhonish=" + onlyPhonish + ", includePhonish=" + includePhonish
                + ", excludeSocial=" + excludeSocial + ", excludeLite=" + excludeLite + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int flags) {
        // Writes six ints in a fixed order that CREATOR reads back in the same order: the primary
        // environment, the secondary environment or 0 when absent, then onlyPhonish,
        // includePhonish, excludeSocial and excludeLite as 1 or 0.
        parcel.writeInt(primaryEnvironment.getInteger());
        parcel.writeInt(secondaryTeamEnvironment != null ? secondaryTeamEnvironment.getInteger() : 0);
        parcel.writeInt(onlyPhonish ? 1 : 0);
        parcel.writeInt(includePhonish ? 1 : 0);
        parcel.writeInt(excludeSocial ? 1 : 0);
        parcel.writeInt(excludeLite ? 1 : 0);
    }

    public static final Creator<AccountFilter> CREATOR = new Creator<AccountFilter>() {
        @Override
        public AccountFilter createFromParcel(@NonNull final Parcel parcel) {
            final Environment primaryEnvironment = Environment.from(parcel.readInt());
            // A 0 here stands for no secondary environment and becomes null instead of going
            // through Environment.from.
            final int secondary = parcel.readInt();
            // Java evaluates arguments left to right, so the four flag reads happen in the order
            // writeToParcel wrote them.
            return new AccountFilter(primaryEnvironment,
                    secondary != 0 ? Environment.from(secondary) : null,
                    parcel.readInt() != 0, parcel.readInt() != 0,
                    parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public AccountFilter[] newArray(final int size) {
            return new AccountFilter[size];
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * The public filter is always one this library built, so it is taken as it is.
         */
        @NonNull
        public AccountFilter from(@NonNull final PassportFilter passportFilter) {
            Intrinsics.checkNotNullParameter(passportFilter, "passportFilter");
            // Any other PassportFilter implementation makes this cast throw ClassCastException.
            return (AccountFilter) passportFilter;
        }
    }

    /**
     * Starts with nothing left out, or from a copy of another filter. The primary environment
     * must be set before building.
     */
    public static class Builder implements PassportFilter.Builder {
        /**
         * The no-argument constructor leaves this null, and buildAccountFilter refuses to build
         * while it is null.
         */
        @Nullable
        public Environment primaryEnvironment;

        @Nullable
        public Environment secondaryTeamEnvironment;

        /**
         * The two type 10 flags have no setter and default to false; they change only by assigning
         * these public fields or by copying a source filter.
         */
        public boolean onlyPhonish;

        public boolean includePhonish;

        public boolean excludeSocial;

        public boolean excludeLite;

        public Builder() {
        }

        /**
         * Copies all six fields, so a filter can be changed in one respect and rebuilt while the
         * source stays as it was.
         */
        public Builder(@NonNull final AccountFilter source) {
            primaryEnvironment = source.primaryEnvironment;
            secondaryTeamEnvironment = source.secondaryTeamEnvironment;
            onlyPhonish = source.onlyPhonish;
            includePhonish = source.includePhonish;
            excludeSocial = source.excludeSocial;
            excludeLite = source.excludeLite;
        }

        @Override
        @NonNull
        public Builder setPrimaryEnvironment(@NonNull final PassportEnvironment primaryEnvironment) {
            // Converts the public environment with Environment.from and stores it through the same
            // path as the internal setter.
            return setPrimaryEnvironmentValue(Environment.from(primaryEnvironment));
        }

        @NonNull
        public Builder setPrimaryEnvironmentValue(@NonNull final Environment primaryEnvironment) {
            this.primaryEnvironment = primaryEnvironment;
            return this;
        }

        @Override
        @NonNull
        public Builder setSecondaryTeamEnvironment(@Nullable final PassportEnvironment secondaryTeamEnvironment) {
            // A null argument clears any secondary environment set earlier or copied from a source
            // filter.
            this.secondaryTeamEnvironment = secondaryTeamEnvironment == null ? null
                    : Environment.from(secondaryTeamEnvironment);
            return this;
        }

        @NonNull
        public Builder excludeSocialAccounts() {
            excludeSocial = true;
            return this;
        }

        /**
         * Social accounts may be chosen when social sign-in is shown.
         */
        @NonNull
        public Builder applySocialAuthorization() {
            // Undoes excludeSocialAccounts; whichever of the two is called last decides.
            excludeSocial = false;
            return this;
        }

        @NonNull
        public Builder applyExcludeLite() {
            // No builder call sets excludeLite back to false; only assigning the field does.
            excludeLite = true;
            return this;
        }

        @Override
        @NonNull
        public AccountFilter build() {
            // Same result as buildAccountFilter; this method satisfies the public interface.
            return buildAccountFilter();
        }

        @NonNull
        public AccountFilter buildAccountFilter() {
            // Checked at build time rather than in the setters, so the setters may be called in
            // any order.
            if (primaryEnvironment == null) {
                throw new IllegalStateException("You must set primary environment");
            }
            return new AccountFilter(primaryEnvironment, secondaryTeamEnvironment, onlyPhonish, includePhonish, excludeSocial, excludeLite);
        }
    }

    /**
     * The name the library's own code builds filters under.
     */
    public static final class AccountFilterBuilder extends Builder {
        public AccountFilterBuilder() {
        }

        /**
         * Adds nothing to Builder; both constructors only pass on to it.
         */
        public AccountFilterBuilder(@NonNull final AccountFilter source) {
            super(source);
        }
    }
}
