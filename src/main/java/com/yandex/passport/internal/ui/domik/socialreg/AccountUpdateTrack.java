/*
 * Parcelable state of the flow that completes an already signed-in account, built on the base
 * track's login, password, phone, language and track id. The screens never change a track in
 * place: each with method sets one field on the object copy() returns and hands that back, so
 * every step of the flow holds its own track. The server's state string decides the flow, since
 * "complete_neophonish" marks the account neophonish and makes it not skippable. When the flow
 * ends, the account goes out as a DomikResult with the track's login action.
 */
package com.yandex.passport.internal.ui.domik.socialreg;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.MailingStatus;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.MasterToken;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The track of completing an account that is signed in already (a social, lite or neo-phonish
 * one): the account, how it signed in, the state the server gave its completion track, and what
 * the user adds (names, login, password, phone, consent to the terms).
 */
public final class AccountUpdateTrack extends BaseTrack implements com.yandex.passport.a.t.i.chooselogin.BaseLoginFragment.LoginTrack,
        com.yandex.passport.ui.domik.login.BaseLoginFragment.LoginSuggestionsProvider {

    public static final Companion Companion = new Companion(null);

    @NonNull
    public final MasterAccount masterAccount;

    @NonNull
    public final PassportLoginAction loginAction;

    /**
     * State the server gave the completion track; it is also what getRegistrationOrigin returns.
     */
    @Nullable
    public String state;

    @Nullable
    public String firstName;

    @Nullable
    public String lastName;

    @Nullable
    public String country;

    /**
     * Logins the server suggests; may be null, and both getters then hand out a new empty list.
     */
    @Nullable
    public List<String> alternativeLogins;

    public boolean termsAccepted;

    /**
     * Starts as NOT_SHOWED until withMailingStatus sets another value.
     */
    @NonNull
    public MailingStatus unsubscribeMailing = MailingStatus.NOT_SHOWED;

    public AccountUpdateTrack(@NonNull LoginProperties properties, @NonNull MasterAccount masterAccount,
                              @NonNull PassportLoginAction loginAction) {
        super(properties);
        this.masterAccount = masterAccount;
        this.loginAction = loginAction;
        // The environment comes from the account's uid, not from the login properties.
        this.environment = masterAccount.getUid().getEnvironment();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, after the base track's own
     * fields; any change to one side must be made to the other too.
     */
    private AccountUpdateTrack(@NonNull Parcel parcel) {
        super(parcel);
        masterAccount = readAccount(parcel);
        // The action travels by name; valueOf throws IllegalArgumentException for a name the enum
        // lacks.
        loginAction = PassportLoginAction.valueOf(parcel.readString());
        state = parcel.readString();
        firstName = parcel.readString();
        lastName = parcel.readString();
        country = parcel.readString();
        alternativeLogins = parcel.createStringArrayList();
        // The flag travels as an int: 1 for true, 0 for false.
        termsAccepted = parcel.readInt() != 0;
        unsubscribeMailing = (MailingStatus) parcel.readSerializable();
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        writeAccount(parcel, masterAccount, flags);
        parcel.writeString(loginAction.name());
        parcel.writeString(state);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(country);
        parcel.writeStringList(alternativeLogins);
        parcel.writeInt(termsAccepted ? 1 : 0);
        parcel.writeSerializable(unsubscribeMailing);
    }

    /**
     * Required by Parcelable; rebuilds a track through the private parcel constructor.
     */
    public static final Creator<AccountUpdateTrack> CREATOR = new Creator<AccountUpdateTrack>() {
        @Override
        public AccountUpdateTrack createFromParcel(Parcel parcel) {
            return new AccountUpdateTrack(parcel);
        }

        @Override
        public AccountUpdateTrack[] newArray(int size) {
            return new AccountUpdateTrack[size];
        }
    };

    @NonNull
    public MasterAccount getAccount() {
        return masterAccount;
    }

    /**
     * The account, under the name the registration screens finish with.
     */
    @NonNull
    public MasterAccount getUid() {
        return masterAccount;
    }

    @NonNull
    public MasterToken getMasterToken() {
        return masterAccount.getMasterToken();
    }

    @NonNull
    public PassportLoginAction getLoginAction() {
        return loginAction;
    }

    /**
     * The flow ends with the account as it is.
     */
    @NonNull
    public DomikResult getDomikResult() {
        return DomikResult.Companion.create(masterAccount, null, loginAction);
    }

    @Nullable
    public String getRegistrationOrigin() {
        return state;
    }

    /** The logins the server offers for the account. */
    @NonNull
    public List<String> getSuggestions() {
        // A null list gives a fresh empty list on each call, so anything added to the returned
        // list is not kept.
        return alternativeLogins != null ? alternativeLogins : new java.util.ArrayList<>();
    }

    /** The account already has its login; only a password is asked for. */
    public boolean hasPresetLogin() {
        // Tests the login field of the base track, which withLogin sets.
        return login != null;
    }

    /** A social account may go on as it is; a neophonish one must finish its registration. */
    public boolean isSkippable() {
        return !isNeophonish();
    }

    public boolean isSkipAllowed() {
        return isSkippable();
    }

    @NonNull
    public String requireLogin() {
        // Throws NullPointerException when no login has been set yet.
        return java.util.Objects.requireNonNull(login);
    }

    @NonNull
    public String requirePassword() {
        return java.util.Objects.requireNonNull(password);
    }

    @Nullable
    public String getLocale() {
        return language;
    }

    /**
     * Same as withPhoneNumber.
     */
    @NonNull
    public AccountUpdateTrack withPhone(@Nullable String phoneNumber) {
        return withPhoneNumber(phoneNumber);
    }

    /** The account completes a neophonish registration (it has no login to choose). */
    public boolean isNeophonish() {
        // Comparing the literal with equals keeps a null state false.
        return "complete_neophonish".equals(state);
    }

    @Nullable
    public String getState() {
        return state;
    }

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    @Nullable
    public String getLastName() {
        return lastName;
    }

    @Nullable
    public String getCountry() {
        return country;
    }

    @NonNull
    public List<String> getAlternativeLogins() {
        return alternativeLogins != null ? alternativeLogins : new ArrayList<>();
    }

    public boolean getTermsAccepted() {
        return termsAccepted;
    }

    @NonNull
    public MailingStatus getUnsubscribeMailing() {
        return unsubscribeMailing;
    }

    @NonNull
    public AccountUpdateTrack withTrackId(@Nullable String trackId) {
        // Like every with method below, it changes only the object that copy() returns and returns
        // that object.
        final AccountUpdateTrack track = copy();
        track.trackId = trackId;
        return track;
    }

    @NonNull
    public AccountUpdateTrack withState(@Nullable String state) {
        final AccountUpdateTrack track = copy();
        track.state = state;
        return track;
    }

    @NonNull
    public AccountUpdateTrack withLogin(@Nullable String login) {
        final AccountUpdateTrack track = copy();
        track.login = login;
        return track;
    }

    @NonNull
    public AccountUpdateTrack withPassword(@Nullable String password) {
        final AccountUpdateTrack track = copy();
        track.password = password;
        return track;
    }

    @NonNull
    public AccountUpdateTrack withNames(@Nullable String firstName, @Nullable String lastName) {
        final AccountUpdateTrack track = copy();
        track.firstName = firstName;
        track.lastName = lastName;
        return track;
    }

    @NonNull
    public AccountUpdateTrack withPhoneNumber(@Nullable String phoneNumber) {
        final AccountUpdateTrack track = copy();
        track.phoneNumber = phoneNumber;
        return track;
    }

    @NonNull
    public AccountUpdateTrack withCountry(@Nullable String country) {
        final AccountUpdateTrack track = copy();
        track.country = country;
        return track;
    }

    @NonNull
    public AccountUpdateTrack withLanguage(@Nullable String language) {
        final AccountUpdateTrack track = copy();
        track.language = language;
        return track;
    }

    @NonNull
    public AccountUpdateTrack withAlternativeLogins(@Nullable List<String> alternativeLogins) {
        final AccountUpdateTrack track = copy();
        track.alternativeLogins = alternativeLogins;
        return track;
    }

    @NonNull
    public AccountUpdateTrack withTermsAccepted(boolean termsAccepted) {
        final AccountUpdateTrack track = copy();
        track.termsAccepted = termsAccepted;
        return track;
    }

    @NonNull
    public AccountUpdateTrack withMailingStatus(@NonNull MailingStatus unsubscribeMailing) {
        final AccountUpdateTrack track = copy();
        track.unsubscribeMailing = unsubscribeMailing;
        return track;
    }

    /**
     * The constructor's marker argument is ignored, so null is enough; create only calls the
     * public constructor.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        @NonNull
        public AccountUpdateTrack create(@NonNull LoginProperties loginProperties, @NonNull MasterAccount masterAccount,
                                         @NonNull PassportLoginAction loginAction) {
            return new AccountUpdateTrack(loginProperties, masterAccount, loginAction);
        }
    }
}
