/*
 * Holds the state of a lite, magic link flow as a Parcelable value that screens pass along. Each
 * withX method calls copy(), sets its fields only on the object copy() returns, and hands that
 * object back. The parcel constructor must read its fields in exactly the order writeToParcel
 * writes them, after BaseTrack's own. The Companion starts a track from an AuthTrack and prefers
 * the magic link e-mail over the entered login.
 */
package com.yandex.passport.domik.router;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.arguments.NecessityField;
import com.yandex.passport.internal.arguments.NecessityInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The track of signing in, or registering a lite account, by a link sent to an e-mail: the
 * address (the login), how often to ask whether the link was followed and for how long, and what
 * the new account still needs (phone, name, password).
 */
public final class LiteTrack extends BaseTrack {

    public static final Companion Companion = new Companion(null);

    /**
     * A second name for the very same Companion instance.
     */
    public static final Companion MagicLinkTrackFactory = Companion;

    /**
     * Both 0 until withPolling sets them together; they carry whatever units the caller's values
     * have.
     */
    public long pollingInterval;

    public long expiresIn;

    @Nullable
    public String firstName;

    @Nullable
    public String lastName;

    @NonNull
    public MailingStatus unsubscribeMailing = MailingStatus.NOT_SHOWED;

    /**
     * Never null: it has a default here, withNecessityInfo maps null to DEFAULT, and the parcel
     * constructor always builds a new instance.
     */
    @NonNull
    public NecessityInfo necessityInfo = NecessityInfo.DEFAULT;

    /**
     * Set together with the height through withViewportSize; both stay 0 until then.
     */
    public int viewportWidth;

    public int viewportHeight;

    /**
     * Whether the intro screen was opened for a new account.
     */
    public boolean flag;

    /**
     * isRegistration reads this. It changes only through withAccountRegistrationStarted or the
     * parcel.
     */
    public boolean accountRegistrationStarted;

    public LiteTrack(@NonNull LoginProperties properties) {
        super(properties);
    }

    /**
     * The read order is: base fields, the two longs, the names, the mailing status, three
     * necessity fields, the viewport size, then the two booleans. Any change of order on one side
     * must be mirrored in writeToParcel.
     */
    private LiteTrack(@NonNull Parcel parcel) {
        super(parcel);
        pollingInterval = parcel.readLong();
        expiresIn = parcel.readLong();
        firstName = parcel.readString();
        lastName = parcel.readString();
        unsubscribeMailing = (MailingStatus) parcel.readSerializable();
        // NecessityInfo is not parcelled whole. It is rebuilt from its phone, name and password
        // fields, in the same order writeToParcel writes them.
        necessityInfo = new NecessityInfo((NecessityField) parcel.readSerializable(),
                (NecessityField) parcel.readSerializable(), (NecessityField) parcel.readSerializable());
        viewportWidth = parcel.readInt();
        viewportHeight = parcel.readInt();
        // Booleans travel as ints, 1 for true and 0 for false, and any nonzero int reads back as
        // true.
        flag = parcel.readInt() != 0;
        accountRegistrationStarted = parcel.readInt() != 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeLong(pollingInterval);
        parcel.writeLong(expiresIn);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeSerializable(unsubscribeMailing);
        parcel.writeSerializable(necessityInfo.getPhoneNumber());
        parcel.writeSerializable(necessityInfo.getName());
        parcel.writeSerializable(necessityInfo.getPassword());
        parcel.writeInt(viewportWidth);
        parcel.writeInt(viewportHeight);
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeInt(accountRegistrationStarted ? 1 : 0);
    }

    public static final Creator<LiteTrack> CREATOR = new Creator<LiteTrack>() {
        @Override
        public LiteTrack createFromParcel(Parcel parcel) {
            return new LiteTrack(parcel);
        }

        @Override
        public LiteTrack[] newArray(int size) {
            return new LiteTrack[size];
        }
    };

    public long getPollingInterval() {
        return pollingInterval;
    }

    public long getExpiresIn() {
        return expiresIn;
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
    public MailingStatus getUnsubscribeMailing() {
        return unsubscribeMailing;
    }

    @NonNull
    public NecessityInfo getNecessityInfo() {
        return necessityInfo;
    }

    public int getViewportWidth() {
        return viewportWidth;
    }

    public int getViewportHeight() {
        return viewportHeight;
    }

    public boolean getFlag() {
        return flag;
    }

    public boolean isAccountRegistrationStarted() {
        return accountRegistrationStarted;
    }

    /** The login the link goes to. */
    @Nullable
    public String getPrimaryLogin() {
        return login;
    }

    /** The link was sent to register the account, not to sign it in. */
    public boolean isRegistration() {
        return accountRegistrationStarted;
    }

    /**
     * The account may register without the phone it is asked for.
     */
    public boolean isSkippable() {
        // Only OPTIONAL counts: any other phone necessity makes this false.
        return necessityInfo.getPhoneNumber() == NecessityField.OPTIONAL;
    }

    /**
     * A new lite account still needs its phone, name or password.
     */
    public boolean requiresRegistration() {
        // True when any one of the three is not NOT_REQUIRED. For example, a phone that is
        // OPTIONAL, with name and password NOT_REQUIRED, still gives true, since OPTIONAL differs
        // from NOT_REQUIRED.
        return necessityInfo.getPhoneNumber() != NecessityField.NOT_REQUIRED
                || necessityInfo.getName() != NecessityField.NOT_REQUIRED
                || necessityInfo.getPassword() != NecessityField.NOT_REQUIRED;
    }

    @NonNull
    public LiteTrack withTrackId(@Nullable String trackId) {
        // Every with method follows this shape: it assigns only to the object copy() returns,
        // never to this.
        final LiteTrack track = copy();
        track.trackId = trackId;
        return track;
    }

    @NonNull
    public LiteTrack withLogin(@Nullable String login) {
        final LiteTrack track = copy();
        track.login = login;
        return track;
    }

    @NonNull
    public LiteTrack withPolling(long pollingInterval, long expiresIn) {
        final LiteTrack track = copy();
        track.pollingInterval = pollingInterval;
        track.expiresIn = expiresIn;
        return track;
    }

    @NonNull
    public LiteTrack withNames(@Nullable String firstName, @Nullable String lastName) {
        final LiteTrack track = copy();
        track.firstName = firstName;
        track.lastName = lastName;
        return track;
    }

    @NonNull
    public LiteTrack withPassword(@Nullable String password) {
        final LiteTrack track = copy();
        track.password = password;
        return track;
    }

    @NonNull
    public LiteTrack withPhoneNumber(@Nullable String phoneNumber) {
        final LiteTrack track = copy();
        track.phoneNumber = phoneNumber;
        return track;
    }

    @NonNull
    public LiteTrack withMailingStatus(@NonNull MailingStatus unsubscribeMailing) {
        final LiteTrack track = copy();
        track.unsubscribeMailing = unsubscribeMailing;
        return track;
    }

    @NonNull
    public LiteTrack withNecessityInfo(@Nullable NecessityInfo necessityInfo) {
        final LiteTrack track = copy();
        // Null becomes DEFAULT, so getNecessityInfo, isSkippable and requiresRegistration can use
        // the value without a null check.
        track.necessityInfo = necessityInfo != null ? necessityInfo : NecessityInfo.DEFAULT;
        return track;
    }

    @NonNull
    public LiteTrack withViewportSize(int width, int height) {
        final LiteTrack track = copy();
        track.viewportWidth = width;
        track.viewportHeight = height;
        return track;
    }

    @NonNull
    public LiteTrack withFlag(boolean flag) {
        final LiteTrack track = copy();
        track.flag = flag;
        return track;
    }

    @NonNull
    public LiteTrack withAccountRegistrationStarted(boolean accountRegistrationStarted) {
        final LiteTrack track = copy();
        track.accountRegistrationStarted = accountRegistrationStarted;
        return track;
    }

    @NonNull
    public LiteTrack withEnvironment(@Nullable Environment environment) {
        final LiteTrack track = copy();
        track.environment = environment;
        return track;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * The link goes to the e-mail the server named for the sign-in, else to its login.
         */
        @NonNull
        public LiteTrack create(@NonNull AuthTrack authTrack) {
            // Only the properties, track id, login, language and environment come from the
            // AuthTrack. Polling, names, necessity and viewport keep their defaults until a with
            // method sets them.
            final LiteTrack track = new LiteTrack(authTrack.getProperties());
            track.trackId = authTrack.getTrackId();
            // For example, a sign-in whose track carries a magic link e-mail gets that e-mail as
            // the login. With no such e-mail, the login entered in the sign-in is kept.
            track.login = authTrack.getMagicLinkEmail() != null ? authTrack.getMagicLinkEmail() : authTrack.getLogin();
            track.language = authTrack.getLanguage();
            track.environment = authTrack.environment;
            return track;
        }

        @NonNull
        public LiteTrack fromAuthTrack(@NonNull AuthTrack authTrack) {
            // Another name for create.
            return create(authTrack);
        }
    }
}
