/*
 * Describes how to sign in through a social network or a mail provider: which provider, which of
 * three auth types, the OAuth scope, whether a browser must be used and which extra query
 * parameters to send. It also carries that description across Android parcels. Companion factories
 * build each known provider's preset through Builder. They start either from a
 * PassportSocialConfiguration value (create) or from a stored account's type and provider code
 * (createFromAccount). The static maps filled in the class initializer link providers to short
 * codes, icons and titles, and getProviderCode and getConfigurationByCode read them. writeToParcel
 * and ParcelCreator must keep the same field order.
 */
package com.yandex.passport.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.internal.social.VkNativeSocialAuthActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Настройки для авторизации через соц. сеть или почтовый сервис.
 */
public final class SocialConfiguration implements Parcelable {
    public static final Companion Companion = new Companion(null);
    /**
     * Second name for the same Companion instance created on the line above, not a separate
     * object.
     */
    public static final Companion companion = Companion;
    /**
     * Short provider code for every configuration handled by create, mail ones included; codes are
     * not unique, e.g. both SOCIAL_GOOGLE and MAILISH_GOOGLE map to "gg".
     */
    public static final Map<PassportSocialConfiguration, String> socialCodes;
    /**
     * Reverse lookup built only from the six SOCIAL_ entries, so "gg" or "mr" resolve to the
     * social configuration, never to the MAILISH_ one.
     */
    public static final Map<String, PassportSocialConfiguration> configurationsByCode;
    /**
     * Drawable ids for the six social providers only; mail configurations have no entry, so a
     * lookup for them gives null.
     */
    public static final Map<PassportSocialConfiguration, Integer> iconResIds;
    /**
     * String resource ids for the same six social providers; mail configurations have no title
     * entry here.
     */
    public static final Map<PassportSocialConfiguration, Integer> titleResIds;
    /**
     * Parcelable factory, assigned at the very end of the static initializer.
     */
    public static final Creator CREATOR;
    public final PassportSocialConfiguration id;
    /**
     * Chooses between social login, OAuth access to a mailbox and password login to a mailbox.
     */
    public final AuthType type;
    /**
     * OAuth scope; null whenever the preset never calls setScope, as for the social and
     * password-based presets.
     */
    public final String scope;
    public final boolean browserRequired;
    /**
     * Extra parameters for the auth request; keys never carry a null value because
     * putExtraQueryParam removes the key instead.
     */
    public final Map<String, String> extraQueryParams;

    public SocialConfiguration(PassportSocialConfiguration id, AuthType authType, String scope, boolean browserRequired, Map<String, String> extraQueryParams) {
        this.id = id;
        this.type = authType;
        this.scope = scope;
        this.browserRequired = browserRequired;
        this.extraQueryParams = extraQueryParams;
    }

    /**
     * Builds the preset with a null login hint, so the MAILISH_OUTLOOK, MAILISH_MAILRU and
     * MAILISH_YAHOO presets come out without a login_hint parameter.
     */
    public static final SocialConfiguration ofConfiguration(PassportSocialConfiguration configuration) {
        return Companion.create(configuration, null);
    }

    public final PassportSocialConfiguration getId() {
        return this.id;
    }

    /**
     * Looks up id in socialCodes; checkNotNull throws when the id has no entry, so a caller never
     * receives null.
     */
    public final String getProviderCode() {
        String str = socialCodes.get(this.id);
        Intrinsics.checkNotNull(str);
        return str;
    }

    public final String getScope() {
        return this.scope;
    }

    public final AuthType getType() {
        return this.type;
    }

    public final Map<String, String> getExtraQueryParams() {
        return this.extraQueryParams;
    }

    public final boolean isBrowserRequired() {
        return this.browserRequired;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SocialConfiguration(id=");
        sb.append(this.id);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", scope=");
        sb.append(this.scope);
        sb.append(", isBrowserRequired=");
        sb.append(this.browserRequired);
        sb.append(", extraQueryParams=");
        sb.append(this.extraQueryParams);
        sb.append(")");
        return sb.toString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Layout: id name, type name, scope, browser flag as 1 or 0, entry count, then key and value
     * for each entry; ParcelCreator.createFromParcel reads in exactly this order, so both must
     * change together.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Enums travel by name and are turned back with Enum.valueOf, so the constant names are
        // part of the parcel format.
        parcel.writeString(this.id.name());
        parcel.writeString(this.type.name());
        parcel.writeString(this.scope);
        parcel.writeInt(this.browserRequired ? 1 : 0);
        Map<String, String> map = this.extraQueryParams;
        // The count goes first so the reader knows how many key/value pairs follow.
        parcel.writeInt(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            parcel.writeString((String) entry.getKey());
            parcel.writeString((String) entry.getValue());
        }
    }

    /**
     * Compares all five fields; extraQueryParams is compared by Map equality, so entry order does
     * not matter.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SocialConfiguration)) {
            return false;
        }
        SocialConfiguration socialConfiguration = (SocialConfiguration) obj;
        return Intrinsics.areEqual(this.id, socialConfiguration.id) && Intrinsics.areEqual(this.type, socialConfiguration.type) && Intrinsics.areEqual(this.scope, socialConfiguration.scope) && this.browserRequired == socialConfiguration.browserRequired && Intrinsics.areEqual(this.extraQueryParams, socialConfiguration.extraQueryParams);
    }

    /**
     * 31-multiplier combination over the same five fields as equals, with null fields counting as
     * 0 and the boolean as 1 or 0; e.g. with everything else equal, browserRequired true adds 1 *
     * 31 = 31 before the map hash is added.
     */
    public int hashCode() {
        PassportSocialConfiguration passportSocialConfiguration = this.id;
        int i = 0;
        int hashCode = (passportSocialConfiguration != null ? passportSocialConfiguration.hashCode() : 0) * 31;
        AuthType authType = this.type;
        int hashCode2 = (hashCode + (authType != null ? authType.hashCode() : 0)) * 31;
        String str = this.scope;
        int hashCode3 = (hashCode2 + (str != null ? str.hashCode() : 0)) * 31;
        boolean z = this.browserRequired;
        int i2 = 0;
        if (z) {
            i2 = 1;
        }
        int i3 = (hashCode3 + i2) * 31;
        Map<String, String> map = this.extraQueryParams;
        if (map != null) {
            i = map.hashCode();
        }
        return i3 + i;
    }

    /**
     * Rebuilds a SocialConfiguration from the layout written by writeToParcel.
     */
    public static final class ParcelCreator implements Creator {
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            boolean z = true;
            // Enum.valueOf throws IllegalArgumentException for an unknown name and
            // NullPointerException if the string read is null.
            PassportSocialConfiguration valueOf = Enum.valueOf(PassportSocialConfiguration.class, parcel.readString());
            AuthType valueOf2 = Enum.valueOf(AuthType.class, parcel.readString());
            String readString = parcel.readString();
            // Any nonzero int counts as true, matching the 1 written for true.
            if (parcel.readInt() == 0) {
                z = false;
            }
            // Pre-sizes the map and reads exactly readInt key/value pairs; LinkedHashMap keeps
            // them in the order they were written.
            int readInt = parcel.readInt();
            Map<String, String> linkedHashMap = new LinkedHashMap<>(readInt);
            while (readInt != 0) {
                linkedHashMap.put(parcel.readString(), parcel.readString());
                readInt--;
            }
            return new SocialConfiguration(valueOf, valueOf2, readString, z, linkedHashMap);
        }

        public final Object[] newArray(int i) {
            return new SocialConfiguration[i];
        }
    }

    /**
     * Mutable collector used by the Companion presets; only id is fixed at construction, and type
     * must be set before build.
     */
    public static final class Builder {
        public boolean browserRequired;
        public final androidx.collection.ArrayMap<String, String> extraQueryParams = new androidx.collection.ArrayMap<>();
        public final PassportSocialConfiguration id;
        public String scope;
        public AuthType type;

        public Builder(PassportSocialConfiguration passportSocialConfiguration) {
            Intrinsics.checkNotNullParameter(passportSocialConfiguration, "id");
            this.id = passportSocialConfiguration;
        }

        public final Builder setType(AuthType authType) {
            Intrinsics.checkNotNullParameter(authType, "type");
            this.type = authType;
            return this;
        }

        /**
         * Takes no argument and only ever sets true; the flag stays false when this is never
         * called.
         */
        public final Builder setBrowserRequired() {
            this.browserRequired = true;
            return this;
        }

        public final Builder setScope(String str) {
            Intrinsics.checkNotNullParameter(str, "scope");
            this.scope = str;
            return this;
        }

        /**
         * A null value removes any existing entry for the key instead of storing null, e.g.
         * putExtraQueryParam("login_hint", null) leaves no login_hint in the map.
         */
        public final Builder putExtraQueryParam(String str, String str2) {
            Intrinsics.checkNotNullParameter(str, "key");
            if (str2 == null) {
                this.extraQueryParams.remove(str);
            } else {
                this.extraQueryParams.put(str, str2);
            }
            return this;
        }

        /**
         * checkNotNull throws when setType was never called; scope may still be null here.
         */
        public final SocialConfiguration build() {
            PassportSocialConfiguration passportSocialConfiguration = this.id;
            AuthType authType = this.type;
            Intrinsics.checkNotNull(authType);
            return new SocialConfiguration(passportSocialConfiguration, authType, this.scope, this.browserRequired, this.extraQueryParams);
        }
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker fVar) {
        }

        public final Map<PassportSocialConfiguration, Integer> getIconResIds() {
            return SocialConfiguration.iconResIds;
        }

        public final Map<PassportSocialConfiguration, Integer> getTitleResIds() {
            return SocialConfiguration.titleResIds;
        }

        /**
         * Only the six social codes resolve; an unknown code or a mail-only one such as "ms"
         * returns null.
         */
        public final PassportSocialConfiguration getConfigurationByCode(String str) {
            Intrinsics.checkNotNullParameter(str, "code");
            return (PassportSocialConfiguration) SocialConfiguration.configurationsByCode.get(str);
        }

        /**
         * Bit 2 of the mask leaves the login hint out.
         */
        public static SocialConfiguration create$default(Companion companion, PassportSocialConfiguration passportSocialConfiguration, String str, int mask, Object marker) {
            return companion.create(passportSocialConfiguration, (mask & 2) != 0 ? null : str);
        }

        /**
         * Maps each provider value to its preset; str is a login hint used only by the
         * MAILISH_OUTLOOK, MAILISH_MAILRU and MAILISH_YAHOO presets, and the others ignore it.
         */
        public final SocialConfiguration create(PassportSocialConfiguration passportSocialConfiguration, String str) {
            Intrinsics.checkNotNullParameter(passportSocialConfiguration, "passportSocialConfiguration");
            switch (passportSocialConfiguration) {
                case SOCIAL_VKONTAKTE:
                    return createVk();
                case SOCIAL_FACEBOOK:
                    return createFacebook();
                case SOCIAL_TWITTER:
                    return createTwitter();
                case SOCIAL_ODNOKLASSNIKI:
                    return createOdnoklassniki();
                case SOCIAL_MAILRU:
                    return createMailRu();
                case SOCIAL_GOOGLE:
                    return createGoogle();
                case MAILISH_GOOGLE:
                    return createMailGoogle();
                case MAILISH_OUTLOOK:
                    return createMailOutlook(str);
                case MAILISH_MAILRU:
                    return createMailMailRu(str);
                case MAILISH_YAHOO:
                    return createMailYahoo(str);
                case MAILISH_RAMBLER:
                    return createMailRambler();
                case MAILISH_OTHER:
                    return createMailOther();
                // Reached only for an enum value that has no case above.
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        }

        /**
         * Returns null for a null account, a null provider code, any account type other than 6 or
         * 12, or a code not listed for that type.
         */
        public final SocialConfiguration createFromAccount(MasterAccount masterAccount) {
            if (masterAccount != null && masterAccount.getSocialProviderCode() != null) {
                // 6 — аккаунт соц. сети, 12 — почтовый аккаунт
                int accountType = masterAccount.getAccountType();
                if (accountType == 6) {
                    String socialProviderCode = masterAccount.getSocialProviderCode();
                    if (socialProviderCode != null) {
                        // Switches on String.hashCode and then confirms with equals, since
                        // different strings can share a hash; e.g. "fb" hashes to 102 * 31 + 98 =
                        // 3260 and "gg" to 103 * 31 + 103 = 3296.
                        switch (socialProviderCode.hashCode()) {
                            case 3260:
                                if (socialProviderCode.equals("fb")) {
                                    return createFacebook();
                                }
                                break;
                            case 3296:
                                if (socialProviderCode.equals("gg")) {
                                    return createGoogle();
                                }
                                break;
                            case 3493:
                                if (socialProviderCode.equals("mr")) {
                                    return createMailRu();
                                }
                                break;
                            case 3548:
                                if (socialProviderCode.equals("ok")) {
                                    return createOdnoklassniki();
                                }
                                break;
                            case 3715:
                                if (socialProviderCode.equals("tw")) {
                                    return createTwitter();
                                }
                                break;
                            case 3765:
                                if (socialProviderCode.equals("vk")) {
                                    return createVk();
                                }
                                break;
                        }
                    }
                } else if (accountType == 12) {
                    // Mail codes differ from the social set: "ms", "ra", "yh" and "other" appear
                    // only here, "gg" and "mr" give mail presets, and the display name becomes the
                    // login hint for the three presets that take one.
                    String socialProviderCode2 = masterAccount.getSocialProviderCode();
                    if (socialProviderCode2 != null) {
                        switch (socialProviderCode2.hashCode()) {
                            case 3296:
                                if (socialProviderCode2.equals("gg")) {
                                    return createMailGoogle();
                                }
                                break;
                            case 3493:
                                if (socialProviderCode2.equals("mr")) {
                                    return createMailMailRu(masterAccount.getPrimaryDisplayName());
                                }
                                break;
                            case 3494:
                                if (socialProviderCode2.equals("ms")) {
                                    return createMailOutlook(masterAccount.getPrimaryDisplayName());
                                }
                                break;
                            case 3631:
                                if (socialProviderCode2.equals("ra")) {
                                    return createMailRambler();
                                }
                                break;
                            case 3855:
                                if (socialProviderCode2.equals("yh")) {
                                    return createMailYahoo(masterAccount.getPrimaryDisplayName());
                                }
                                break;
                            case 106069776:
                                if (socialProviderCode2.equals("other")) {
                                    return createMailOther();
                                }
                                break;
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Returns the app's client id at the provider: SOCIAL_FACEBOOK reads manifest meta-data,
         * SOCIAL_GOOGLE a string resource, SOCIAL_VKONTAKTE VkNativeSocialAuthActivity.getAppId;
         * any other value gives null.
         */
        public final String getAppId(PassportSocialConfiguration passportSocialConfiguration, Context context) {
            try {
                Intrinsics.checkNotNullParameter(passportSocialConfiguration, "id");
                Intrinsics.checkNotNullParameter(context, "context");
                switch (passportSocialConfiguration) {
                    case SOCIAL_FACEBOOK: {
                        // 128 is PackageManager.GET_META_DATA, without which metaData is not
                        // filled in; getApplicationInfo throws the checked NameNotFoundException
                        // when the package is unknown.
                        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
                        Intrinsics.checkNotNullExpressionValue(applicationInfo, "context.packageManager\n …ageManager.GET_META_DATA)");
                        return applicationInfo.metaData.getString("com.facebook.sdk.ApplicationId");
                    }
                    case SOCIAL_GOOGLE:
                        return context.getResources().getString(R.string.passport_default_google_client_id);
                    case SOCIAL_VKONTAKTE: {
                        Integer appId = VkNativeSocialAuthActivity.getAppId(context);
                        // A missing id stays null rather than becoming a string.
                        return appId != null ? String.valueOf(appId.intValue()) : null;
                    }
                    default:
                        return null;
                }
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // Пробрасывает проверяемое исключение, не объявляя его в сигнатуре
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
            throw (E) throwable;
        }

        /**
         * Every social preset has the same shape: SOCIAL type, browser required, no scope and no
         * extra parameters.
         */
        public final SocialConfiguration createVk() {
            return new Builder(PassportSocialConfiguration.SOCIAL_VKONTAKTE).setType(AuthType.SOCIAL).setBrowserRequired().build();
        }

        public final SocialConfiguration createFacebook() {
            return new Builder(PassportSocialConfiguration.SOCIAL_FACEBOOK).setType(AuthType.SOCIAL).setBrowserRequired().build();
        }

        public final SocialConfiguration createGoogle() {
            return new Builder(PassportSocialConfiguration.SOCIAL_GOOGLE).setType(AuthType.SOCIAL).setBrowserRequired().build();
        }

        public final SocialConfiguration createMailRu() {
            return new Builder(PassportSocialConfiguration.SOCIAL_MAILRU).setType(AuthType.SOCIAL).setBrowserRequired().build();
        }

        public final SocialConfiguration createTwitter() {
            return new Builder(PassportSocialConfiguration.SOCIAL_TWITTER).setType(AuthType.SOCIAL).setBrowserRequired().build();
        }

        public final SocialConfiguration createOdnoklassniki() {
            return new Builder(PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI).setType(AuthType.SOCIAL).setBrowserRequired().build();
        }

        /**
         * Mail OAuth preset with a fixed scope and application parameter; a null str leaves
         * login_hint out of the map.
         */
        public final SocialConfiguration createMailMailRu(String str) {
            return new Builder(PassportSocialConfiguration.MAILISH_MAILRU).setType(AuthType.MAIL_OAUTH).setScope("userinfo mail.imap").putExtraQueryParam("application", "mailru-o2-mail").putExtraQueryParam("login_hint", str).build();
        }

        public final SocialConfiguration createMailOutlook(String str) {
            return new Builder(PassportSocialConfiguration.MAILISH_OUTLOOK).setType(AuthType.MAIL_OAUTH).setScope("wl.imap wl.offline_access").putExtraQueryParam("application", "microsoft").putExtraQueryParam("login_hint", str).build();
        }

        public final SocialConfiguration createMailYahoo(String str) {
            return new Builder(PassportSocialConfiguration.MAILISH_YAHOO).setType(AuthType.MAIL_OAUTH).setScope("").putExtraQueryParam("application", "yahoo-mail-ru").putExtraQueryParam("login_hint", str).build();
        }

        /**
         * Password-based mail presets set only the type: no scope, no browser flag and no
         * parameters.
         */
        public final SocialConfiguration createMailRambler() {
            return new Builder(PassportSocialConfiguration.MAILISH_RAMBLER).setType(AuthType.MAIL_PASSWORD).build();
        }

        public final SocialConfiguration createMailGoogle() {
            // Unlike the other MAIL_OAUTH presets it requires a browser and takes no login hint,
            // sending force_prompt instead.
            return new Builder(PassportSocialConfiguration.MAILISH_GOOGLE).setType(AuthType.MAIL_OAUTH).setBrowserRequired().setScope("https://mail.google.com/").putExtraQueryParam("force_prompt", "1").build();
        }

        public final SocialConfiguration createMailOther() {
            return new Builder(PassportSocialConfiguration.MAILISH_OTHER).setType(AuthType.MAIL_PASSWORD).build();
        }
    }

    /**
     * Written to parcels by name, so renaming a constant changes the parcel format.
     */
    public enum AuthType {
        SOCIAL,
        MAIL_OAUTH,
        MAIL_PASSWORD
    }

    static {
        // Fills the lookup maps from local aliases so each social constant is named once; CREATOR
        // is assigned last.
        PassportSocialConfiguration vkontakte = PassportSocialConfiguration.SOCIAL_VKONTAKTE;
        PassportSocialConfiguration facebook = PassportSocialConfiguration.SOCIAL_FACEBOOK;
        PassportSocialConfiguration twitter = PassportSocialConfiguration.SOCIAL_TWITTER;
        PassportSocialConfiguration odnoklassniki = PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI;
        PassportSocialConfiguration google = PassportSocialConfiguration.SOCIAL_GOOGLE;
        PassportSocialConfiguration mailru = PassportSocialConfiguration.SOCIAL_MAILRU;
        // Twelve pairs, one per value handled by create; the keys are distinct enum values, so no
        // entry overwrites another.
        Pair[] eVarArr = new Pair[12];
        eVarArr[0] = new Pair<>(vkontakte, "vk");
        eVarArr[1] = new Pair<>(facebook, "fb");
        eVarArr[2] = new Pair<>(twitter, "tw");
        eVarArr[3] = new Pair<>(odnoklassniki, "ok");
        eVarArr[4] = new Pair<>(google, "gg");
        eVarArr[5] = new Pair<>(mailru, "mr");
        eVarArr[6] = new Pair<>(PassportSocialConfiguration.MAILISH_GOOGLE, "gg");
        eVarArr[7] = new Pair<>(PassportSocialConfiguration.MAILISH_OUTLOOK, "ms");
        eVarArr[8] = new Pair<>(PassportSocialConfiguration.MAILISH_MAILRU, "mr");
        eVarArr[9] = new Pair<>(PassportSocialConfiguration.MAILISH_YAHOO, "yh");
        eVarArr[10] = new Pair<>(PassportSocialConfiguration.MAILISH_RAMBLER, "ra");
        eVarArr[11] = new Pair<>(PassportSocialConfiguration.MAILISH_OTHER, "other");
        socialCodes = MapsKt.mapOf(eVarArr);
        // Uses only the social half of the pairs, so each code maps to exactly one configuration.
        configurationsByCode = MapsKt.mapOf(new Pair<>("vk", vkontakte), new Pair<>("fb", facebook), new Pair<>("tw", twitter),
                new Pair<>("ok", odnoklassniki), new Pair<>("gg", google), new Pair<>("mr", mailru));
        Pair[] icons = new Pair[6];
        icons[0] = new Pair<>(facebook, R.drawable.passport_mini_fb);
        icons[1] = new Pair<>(google, R.drawable.passport_mini_google);
        icons[2] = new Pair<>(mailru, R.drawable.passport_mini_mail);
        icons[3] = new Pair<>(odnoklassniki, R.drawable.passport_mini_ok);
        icons[4] = new Pair<>(twitter, R.drawable.passport_mini_tw);
        icons[5] = new Pair<>(vkontakte, R.drawable.passport_mini_vk);
        iconResIds = MapsKt.mapOf(icons);
        Pair[] titles = new Pair[6];
        titles[0] = new Pair<>(facebook, R.string.passport_am_social_fb);
        titles[1] = new Pair<>(google, R.string.passport_am_social_google);
        titles[2] = new Pair<>(mailru, R.string.passport_am_social_mailru);
        titles[3] = new Pair<>(odnoklassniki, R.string.passport_am_social_ok);
        titles[4] = new Pair<>(twitter, R.string.passport_am_social_twitter);
        titles[5] = new Pair<>(vkontakte, R.string.passport_am_social_vk);
        titleResIds = MapsKt.mapOf(titles);
        CREATOR = new ParcelCreator();
    }
}
