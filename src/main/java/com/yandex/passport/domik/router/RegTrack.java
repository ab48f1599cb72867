/*
 * Holds the state of a registration or account completion as a Parcelable value that screens pass
 * from one to the next. Each withX method calls copy(), sets fields only on the object that call
 * returns, and hands it back. The parcel constructor reads fields in the order writeToParcel
 * writes them, after BaseTrack's own. The require methods throw IllegalStateException where a
 * name, phone or password is missing, and the Companion continues from a sign-in's AuthTrack,
 * keeping a reference to it.
 */
package com.yandex.passport.domik.router;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.authbyqr.SmsMethod;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The track of making a new account or completing one: why it was started (its origin), the
 * phone and whether it was confirmed, the names, login and password chosen, and the account of
 * the sign-in it started from.
 */
public final class RegTrack extends BaseTrack implements com.yandex.passport.a.t.i.chooselogin.BaseLoginFragment.LoginTrack,
        com.yandex.passport.ui.domik.login.BaseLoginFragment.LoginSuggestionsProvider {

    /**
     * Why registration was started; the value is reported with every event of the flow.
     */
    public enum RegOrigin {
        REGISTRATION("registration"),
        LOGIN("login"),
        RELOGIN("relogin"),
        INCOMPLETE_LOGIN("incomplete_login"),
        CONNECT("connect"),
        BIND_PHONE("bind_phone"),
        PLUS("plus"),
        LOGIN_RESTORE("login_restore"),
        /**
         * This origin and REGISTRATION are the only two that isRegistration accepts.
         */
        REGISTRATION_ACCOUNT_NOT_FOUND("registration_account_not_found"),
        NEOPHONISH_RESTORE("neophonish_restore"),
        /**
         * The two neophonish restore origins are the only ones isNeoPhonishFlow accepts, and the
         * track's isNeoPhonish reports exactly that.
         */
        NEOPHONISH_RESTORE_PASSWORD("neophonish_restore_password"),
        TURBO_AUTH_AUTH("turbo_auth_auth"),
        TURBO_AUTH_REG("turbo_auth_reg");

        /**
         * The lowercase string getValue returns. The parcel stores the enum constant itself by
         * serialization, not this string.
         */
        private final String value;

        RegOrigin(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public boolean isRegistration() {
            return this == REGISTRATION || this == REGISTRATION_ACCOUNT_NOT_FOUND;
        }

        public boolean isNeoPhonishFlow() {
            return this == NEOPHONISH_RESTORE || this == NEOPHONISH_RESTORE_PASSWORD;
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * The same instance as Companion under a second name. The nested class of that name is a
     * separate type.
     */
    public static final Companion RegistrationTrackFactory = Companion;

    /**
     * This class never assigns null here. isNeoPhonish reads it without a null check, so a null
     * origin would throw there.
     */
    @NonNull
    public RegOrigin regOrigin;

    @Nullable
    public String firstName;

    @Nullable
    public String lastName;

    @Nullable
    public Uid uid;

    /**
     * False until withPhone or withPhoneConfirmed sets it; it is parcelled as an int.
     */
    public boolean phoneConfirmed;

    @NonNull
    public MailingStatus unsubscribeMailing = MailingStatus.NOT_SHOWED;

    @Nullable
    public SmsMethod smsMethod;

    /**
     * May be null. getLoginSuggestions turns null into an empty list, so readers never see null.
     */
    @Nullable
    public List<String> loginSuggestions;

    /**
     * The sign-in this registration continued from, if any. getSuggestedLogin reads the suggestion
     * through it.
     */
    @Nullable
    public AuthTrack authTrack;

    @Nullable
    public String sessionHash;

    @Nullable
    public MasterAccount masterAccount;

    @Nullable
    public String country;

    public RegTrack(@NonNull LoginProperties properties, @NonNull RegOrigin regOrigin) {
        super(properties);
        this.regOrigin = regOrigin;
    }

    /**
     * The order must match writeToParcel exactly: origin, names, uid, phone flag, mailing status,
     * SMS method, suggestions, auth track, session hash, account, then country.
     */
    private RegTrack(@NonNull Parcel parcel) {
        super(parcel);
        regOrigin = (RegOrigin) parcel.readSerializable();
        firstName = parcel.readString();
        lastName = parcel.readString();
        uid = parcel.readParcelable(Uid.class.getClassLoader());
        phoneConfirmed = parcel.readInt() != 0;
        unsubscribeMailing = (MailingStatus) parcel.readSerializable();
        smsMethod = (SmsMethod) parcel.readSerializable();
        // createStringArrayList returns null for a list written as null, so a track without
        // suggestions stays without them.
        loginSuggestions = parcel.createStringArrayList();
        authTrack = parcel.readParcelable(AuthTrack.class.getClassLoader());
        sessionHash = parcel.readString();
        // The account goes through the readAccount and writeAccount pair rather than
        // writeParcelable, and the two must stay matched.
        masterAccount = readAccount(parcel);
        country = parcel.readString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeSerializable(regOrigin);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeParcelable(uid, flags);
        parcel.writeInt(phoneConfirmed ? 1 : 0);
        parcel.writeSerializable(unsubscribeMailing);
        parcel.writeSerializable(smsMethod);
        parcel.writeStringList(loginSuggestions);
        parcel.writeParcelable(authTrack, flags);
        parcel.writeString(sessionHash);
        writeAccount(parcel, masterAccount, flags);
        parcel.writeString(country);
    }

    public static final Creator<RegTrack> CREATOR = new Creator<RegTrack>() {
        @Override
        public RegTrack createFromParcel(Parcel parcel) {
            return new RegTrack(parcel);
        }

        @Override
        public RegTrack[] newArray(int size) {
            return new RegTrack[size];
        }
    };

    @NonNull
    public RegOrigin getRegOrigin() {
        return regOrigin;
    }

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    @Nullable
    public String getLastName() {
        return lastName;
    }

    @NonNull
    public String requireFirstName() {
        // These fail at once with IllegalStateException instead of passing null on, so a missing
        // value shows up at the point of use.
        if (firstName == null) {
            throw new IllegalStateException("first name is not set");
        }
        return firstName;
    }

    @NonNull
    public String requireLastName() {
        if (lastName == null) {
            throw new IllegalStateException("last name is not set");
        }
        return lastName;
    }

    @NonNull
    public String requirePhoneNumber() {
        if (phoneNumber == null) {
            throw new IllegalStateException("phone number is not set");
        }
        return phoneNumber;
    }

    @NonNull
    public String requirePassword() {
        if (password == null) {
            throw new IllegalStateException("password is not set");
        }
        return password;
    }

    @Nullable
    public Uid getUid() {
        return uid;
    }

    public boolean isPhoneConfirmed() {
        return phoneConfirmed;
    }

    @NonNull
    public MailingStatus getUnsubscribeMailing() {
        return unsubscribeMailing;
    }

    /**
     * Another name for getUnsubscribeMailing.
     */
    @NonNull
    public MailingStatus getMailingStatus() {
        return unsubscribeMailing;
    }

    /** The registration may end in a phonish account instead. */
    public boolean isSkippable() {
        // Depends only on the filter of the properties, so no with method changes the result.
        return properties.getFilter().getIncludePhonish();
    }

    /**
     * The terms were shown on the screen that offered the mailing choice already.
     */
    public boolean isLegalHidden() {
        // For example, SUBSCRIBED or UNSUBSCRIBED give true, and NOT_SHOWED gives false.
        return unsubscribeMailing != MailingStatus.NOT_SHOWED;
    }

    @Nullable
    public SmsMethod getSmsMethod() {
        return smsMethod;
    }

    @NonNull
    public List<String> getLoginSuggestions() {
        // A null list gives a new empty ArrayList on each call. A stored list is returned itself,
        // not copied, so changing it changes the track.
        return loginSuggestions != null ? loginSuggestions : new ArrayList<>();
    }

    @NonNull
    public List<String> getSuggestions() {
        // Serves the suggestions provider interface with the same list, null case included.
        return getLoginSuggestions();
    }

    @Nullable
    public AuthTrack getAuthTrack() {
        return authTrack;
    }

    /**
     * Returns the same properties the track was built with.
     */
    @NonNull
    public LoginProperties getAuthProperties() {
        return properties;
    }

    @Nullable
    public String getSessionHash() {
        return sessionHash;
    }

    @Nullable
    public MasterAccount getMasterAccount() {
        return masterAccount;
    }

    @Nullable
    public String getCountry() {
        return country;
    }

    /**
     * This comes from the filter of the properties, while isNeoPhonish comes from the origin;
     * neither one depends on the other.
     */
    public boolean isPhonish() {
        return properties.getFilter().getOnlyPhonish();
    }

    public boolean isNeoPhonish() {
        return regOrigin.isNeoPhonishFlow();
    }

    @Override
    @Nullable
    public String getSuggestedLogin() {
        // Null when the registration did not start from a sign-in track.
        return authTrack != null ? authTrack.getSuggestedLogin() : null;
    }

    @NonNull
    public RegTrack withLogin(@Nullable String login) {
        final RegTrack track = copy();
        track.login = login;
        return track;
    }

    @NonNull
    public RegTrack withPassword(@Nullable String password) {
        final RegTrack track = copy();
        track.password = password;
        return track;
    }

    @NonNull
    public RegTrack withTrackId(@Nullable String trackId) {
        final RegTrack track = copy();
        track.trackId = trackId;
        return track;
    }

    @NonNull
    public RegTrack withPhoneNumber(@Nullable String phoneNumber) {
        final RegTrack track = copy();
        track.phoneNumber = phoneNumber;
        return track;
    }

    /**
     * The phone number entered and whether the server had it confirmed already.
     */
    @NonNull
    public RegTrack withPhone(@Nullable String phoneNumber, boolean phoneConfirmed) {
        // Builds on the copy from withPhoneNumber and sets the flag on it, so one copy carries
        // both values.
        final RegTrack track = withPhoneNumber(phoneNumber);
        track.phoneConfirmed = phoneConfirmed;
        return track;
    }

    @NonNull
    public RegTrack withPhoneConfirmed(boolean phoneConfirmed) {
        final RegTrack track = copy();
        track.phoneConfirmed = phoneConfirmed;
        return track;
    }

    @NonNull
    public RegTrack withNames(@Nullable String firstName, @Nullable String lastName) {
        final RegTrack track = copy();
        track.firstName = firstName;
        track.lastName = lastName;
        return track;
    }

    @NonNull
    public RegTrack copyWithNames(@Nullable String firstName, @Nullable String lastName) {
        return withNames(firstName, lastName);
    }

    @NonNull
    public RegTrack withSelectedUid(@Nullable String uid) {
        final RegTrack track = copy();
        // The string is parsed with Long.parseLong, so a non-numeric uid throws
        // NumberFormatException. For example, "42" becomes a Uid of 42 in this track's
        // environment.
        track.uid = uid == null ? null : Uid.factory.create(getEnvironment(), Long.parseLong(uid));
        return track;
    }

    @NonNull
    public RegTrack withUid(@Nullable Uid uid) {
        final RegTrack track = copy();
        track.uid = uid;
        return track;
    }

    @NonNull
    public RegTrack withMailingStatus(@NonNull MailingStatus unsubscribeMailing) {
        final RegTrack track = copy();
        track.unsubscribeMailing = unsubscribeMailing;
        return track;
    }

    @NonNull
    public RegTrack withSmsMethod(@Nullable SmsMethod smsMethod) {
        final RegTrack track = copy();
        track.smsMethod = smsMethod;
        return track;
    }

    @NonNull
    public RegTrack withLoginSuggestions(@Nullable List<String> loginSuggestions) {
        final RegTrack track = copy();
        track.loginSuggestions = loginSuggestions;
        return track;
    }

    @NonNull
    public RegTrack withSessionHash(@Nullable String sessionHash) {
        final RegTrack track = copy();
        track.sessionHash = sessionHash;
        return track;
    }

    @NonNull
    public RegTrack withMasterAccount(@Nullable MasterAccount masterAccount) {
        final RegTrack track = copy();
        track.masterAccount = masterAccount;
        return track;
    }

    @NonNull
    public RegTrack withLanguage(@Nullable String language) {
        final RegTrack track = copy();
        track.language = language;
        return track;
    }

    @NonNull
    public RegTrack withCountry(@Nullable String country) {
        final RegTrack track = copy();
        track.country = country;
        return track;
    }

    @NonNull
    public RegTrack withRegOrigin(@NonNull RegOrigin regOrigin) {
        final RegTrack track = copy();
        track.regOrigin = regOrigin;
        return track;
    }

    /**
     * The registration tracks the identifier screen starts.
     */
    public static final class RegistrationTrackFactory {
        /**
         * The constructor is private, so only the static create is used.
         */
        private RegistrationTrackFactory() {
        }

        @NonNull
        public static RegTrack create(@NonNull AuthTrack authTrack, @NonNull RegOrigin regOrigin) {
            // Delegates to the shared Companion instance.
            return Companion.create(authTrack, regOrigin);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Registration that goes on from a sign-in: it keeps the sign-in's track id, login, phone
         * and environment.
         */
        @NonNull
        public RegTrack create(@NonNull AuthTrack authTrack, @NonNull RegOrigin regOrigin) {
            // Besides the values named above, the language and uid are copied as well. Names,
            // password, phone confirmation and mailing status start at their defaults.
            final RegTrack track = new RegTrack(authTrack.getProperties(), regOrigin);
            track.trackId = authTrack.getTrackId();
            track.login = authTrack.getLogin();
            track.phoneNumber = authTrack.getPhoneNumber();
            track.language = authTrack.getLanguage();
            track.environment = authTrack.environment;
            track.uid = authTrack.getUid();
            // The whole AuthTrack is kept, so getSuggestedLogin can read its suggestion later; it
            // also travels in the parcel.
            track.authTrack = authTrack;
            return track;
        }

        @NonNull
        public RegTrack fromAuthTrack(@NonNull AuthTrack authTrack, @NonNull RegOrigin regOrigin) {
            // Another name for create.
            return create(authTrack, regOrigin);
        }

        @NonNull
        public RegTrack createFromProperties(@NonNull LoginProperties properties, @NonNull RegOrigin regOrigin) {
            // Built from the properties and origin alone, with no AuthTrack, so getSuggestedLogin
            // returns null for such a track.
            return new RegTrack(properties, regOrigin);
        }
    }
}
