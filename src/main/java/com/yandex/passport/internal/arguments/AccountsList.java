/*
 * Holds a suggestion result from the server and moves it between screens as a Parcelable. Server
 * strings become enum constants through the nested FlowCompanion lookups. The parcel instead
 * stores constant names such as "NEO_PHONISH" and reads them back with valueOf, so the two string
 * forms differ and must not be mixed. SuggestedAccount is parceled inside the outer list through
 * writeTypedList. Its getters work out what can be done with a suggestion: whether the account is
 * social, which sign-in flows it allows, and its social network.
 */
package com.yandex.passport.internal.arguments;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The existing accounts the sign-in server suggests for a name and phone, and the kinds of
 * registration it still allows.
 */
public final class AccountsList implements Parcelable {
    /**
     * Must not be null, because writeTypedList and the reading side expect a list.
     */
    public final List<SuggestedAccount> accounts;
    /**
     * Must not be null, because writeToParcel iterates over it.
     */
    public final List<RegistrationFlow> allowedRegistrationFlows;

    public AccountsList(List<SuggestedAccount> accounts, List<RegistrationFlow> allowedRegistrationFlows) {
        this.accounts = accounts;
        this.allowedRegistrationFlows = allowedRegistrationFlows;
    }

    public final List<SuggestedAccount> getAccounts() {
        return accounts;
    }

    public final List<RegistrationFlow> getAllowedRegistrationFlows() {
        return allowedRegistrationFlows;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Accounts are written first and flows second, and createFromParcel reads them in that
        // same order.
        parcel.writeTypedList(accounts);
        ArrayList<String> flows = new ArrayList<>();
        for (RegistrationFlow flow : allowedRegistrationFlows) {
            flows.add(flow.name());
        }
        parcel.writeStringList(flows);
    }

    public static final Creator<AccountsList> CREATOR = new Creator<AccountsList>() {
        @Override
        public AccountsList createFromParcel(Parcel parcel) {
            ArrayList<SuggestedAccount> accounts = parcel.createTypedArrayList(SuggestedAccount.CREATOR);
            ArrayList<RegistrationFlow> flows = new ArrayList<>();
            // Each stored name must be a current RegistrationFlow constant, because valueOf throws
            // IllegalArgumentException for any other string.
            for (String flow : parcel.createStringArrayList()) {
                flows.add(RegistrationFlow.valueOf(flow));
            }
            return new AccountsList(accounts, flows);
        }

        @Override
        public AccountsList[] newArray(int size) {
            return new AccountsList[size];
        }
    };

    /**
     * How a suggested account may sign in: at once, or with its full sign-in.
     */
    public enum AuthFlow {
        INSTANT("instant"),
        FULL("full");

        public static final FlowCompanion Companion = new FlowCompanion(null);

        public final String value;

        AuthFlow(String value) {
            this.value = value;
        }

        public static final class FlowCompanion {
            public FlowCompanion(DefaultConstructorMarker marker) {
            }

            /**
             * Null for a value this SDK does not know.
             */
            public final AuthFlow from(String value) {
                // flow.value.equals(value) accepts a null argument, which gives null just as an
                // unknown value does; "instant" gives INSTANT, while "INSTANT" gives null.
                for (AuthFlow flow : values()) {
                    if (flow.value.equals(value)) {
                        return flow;
                    }
                }
                return null;
            }
        }
    }

    /**
     * A kind of registration: a full account, or a neo-phonish one on the phone alone.
     */
    public enum RegistrationFlow {
        PORTAL("portal"),
        NEO_PHONISH("neo_phonish");

        public static final FlowCompanion Companion = new FlowCompanion(null);

        public final String value;

        RegistrationFlow(String value) {
            this.value = value;
        }

        public static final class FlowCompanion {
            public FlowCompanion(DefaultConstructorMarker marker) {
            }

            /**
             * Null for a value this SDK does not know.
             */
            public final RegistrationFlow from(String value) {
                // Matches the server text exactly: "neo_phonish" gives NEO_PHONISH, while the
                // constant name "NEO_PHONISH" gives null.
                for (RegistrationFlow flow : values()) {
                    if (flow.value.equals(value)) {
                        return flow;
                    }
                }
                return null;
            }
        }
    }

    /**
     * An existing account: its uid, login, avatar, display name, masked phone number (null when it
     * has none), the ways it may sign in, its primary alias type and, for a social account, the
     * code of its provider.
     */
    public static final class SuggestedAccount implements Parcelable {
        public final String uid;
        public final String login;
        public final String avatarUrl;
        public final String displayName;
        public final String secondaryName;
        /**
         * Must not be null, because isInstantAuth, isFullAuthAllowed and writeToParcel use it
         * directly.
         */
        public final List<AuthFlow> allowedAuthFlows;
        public final int primaryAliasType;
        public final String socialProvider;

        public SuggestedAccount(String uid, String login, String avatarUrl, String displayName, String secondaryName, List<AuthFlow> allowedAuthFlows, int primaryAliasType, String socialProvider) {
            this.uid = uid;
            this.login = login;
            this.avatarUrl = avatarUrl;
            this.displayName = displayName;
            this.secondaryName = secondaryName;
            this.allowedAuthFlows = allowedAuthFlows;
            this.primaryAliasType = primaryAliasType;
            this.socialProvider = socialProvider;
        }

        public final String getUid() {
            return uid;
        }

        public final String getLogin() {
            return login;
        }

        public final String getAvatarUrl() {
            return avatarUrl;
        }

        public final String getDisplayName() {
            return displayName;
        }

        public final String getSecondaryName() {
            return secondaryName;
        }

        public final int getPrimaryAliasType() {
            return primaryAliasType;
        }

        public final String getSocialProvider() {
            return socialProvider;
        }

        public final boolean isSocial() {
            // An account counts as social only when it has a provider code; primaryAliasType is
            // not checked here.
            return socialProvider != null;
        }

        public final boolean isInstantAuth() {
            return allowedAuthFlows.contains(AuthFlow.INSTANT);
        }

        public final boolean isFullAuthAllowed() {
            return allowedAuthFlows.contains(AuthFlow.FULL);
        }

        /**
         * Whether the account may be signed in to from the suggestions at all.
         */
        public final boolean canAuthorize() {
            // Flows [FULL] give true, and an empty list gives false.
            return isInstantAuth() || isFullAuthAllowed();
        }

        /**
         * The network a social account signs in with, or null.
         */
        public final com.yandex.passport.api.PassportSocialConfiguration getSocialConfiguration() {
            // Looks up the provider code in SocialConfiguration's map keyed by code; for a
            // non-social account the lookup never runs.
            return socialProvider == null ? null : com.yandex.passport.internal.SocialConfiguration.configurationsByCode.get(socialProvider);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(uid);
            parcel.writeString(login);
            parcel.writeString(avatarUrl);
            parcel.writeString(displayName);
            parcel.writeString(secondaryName);
            // Flows are stored by constant name, not by their server value.
            ArrayList<String> flows = new ArrayList<>();
            for (AuthFlow flow : allowedAuthFlows) {
                flows.add(flow.name());
            }
            parcel.writeStringList(flows);
            // primaryAliasType and socialProvider come after the flow list, and the reader takes
            // them from the same positions.
            parcel.writeInt(primaryAliasType);
            parcel.writeString(socialProvider);
        }

        public static final Creator<SuggestedAccount> CREATOR = new Creator<SuggestedAccount>() {
            @Override
            public SuggestedAccount createFromParcel(Parcel parcel) {
                String uid = parcel.readString();
                String login = parcel.readString();
                String avatarUrl = parcel.readString();
                String displayName = parcel.readString();
                String secondaryName = parcel.readString();
                ArrayList<AuthFlow> flows = new ArrayList<>();
                for (String flow : parcel.createStringArrayList()) {
                    flows.add(AuthFlow.valueOf(flow));
                }
                // readInt and then readString run in argument order, after the flow list has been
                // read, which matches the order of writing.
                return new SuggestedAccount(uid, login, avatarUrl, displayName, secondaryName, flows, parcel.readInt(), parcel.readString());
            }

            @Override
            public SuggestedAccount[] newArray(int size) {
                return new SuggestedAccount[size];
            }
        };
    }
}
