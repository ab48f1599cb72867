/*
 * An immutable, parcelable value that carries every setting a sign-in flow starts with: the
 * account filter, theme, a preselected account, behaviour flags, nested social, visual and
 * bind-phone properties, analytics parameters and turbo-auth parameters. Instances come from three
 * places. LoginPropertiesEditor assembles them and refuses to build without a filter.
 * LoginPropertiesBuilder.fromLoginProperties converts the public interface form. A Bundle or
 * Parcel restores them, with toBundle, fromBundle and containsProperties sharing one key.
 * writeToParcel and ParcelableCreator.createFromParcel must handle the fields in exactly the same
 * order, with an int marker of 1 or 0 before each nullable nested object or enum. The static
 * getters ending in 2 let the editor's copy constructor read the fields of an existing instance.
 */
package com.yandex.passport.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportAnimationTheme;
import com.yandex.passport.api.PassportBindPhoneProperties;
import com.yandex.passport.api.PassportFilter;
import com.yandex.passport.api.PassportLoginProperties;
import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.api.PassportSocialRegistrationProperties;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.api.PassportTurboAuthParams;
import com.yandex.passport.api.PassportUid;
import com.yandex.passport.api.PassportVisualProperties;
import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.api.internal.PassportLoginPropertiesInternal;
import com.yandex.passport.internal.authbyqr.TurboAuthParams;
import com.yandex.passport.utils.AppIconLoader;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The login properties used to set additional auth parameters.
 */
public final class LoginProperties implements PassportLoginPropertiesInternal, Parcelable {
    /**
     * Never null in practice. Both the editor and fromLoginProperties supply a filter, and
     * writeToParcel dereferences it without a check.
     */
    @NonNull
    public final AccountFilter filter;
    @NonNull
    public final PassportTheme theme;

    @Nullable
    public final AnimationThemeWrapper animationTheme;
    @Nullable
    public final Uid selectedUid;
    @Nullable
    public final String selectedAccountName;
    @Nullable
    public final String applicationPackageName;
    /**
     * Set to true only through the editor's requireAdditionOnly or its public field, and false
     * otherwise. It is written to the parcel as an int, 1 or 0.
     */
    public final boolean additionOnlyRequired;
    public final boolean registrationOnlyRequired;
    @Nullable
    public final PassportSocialConfiguration socialConfiguration;
    @Nullable
    public final String loginHint;
    /**
     * Not part of the public properties interface. fromLoginProperties always sets it to false, so
     * only an editor (markFromAuthSdk or configure) or a parcel can make it true.
     */
    public final boolean fromAuthSdk;
    @Nullable
    public final UserCredentials userCredentials;
    /**
     * Non-null. The editor defaults it to an empty SocialRegistrationProperties built by its
     * Builder, and writeToParcel writes it without a null marker.
     */
    @NonNull
    public final SocialRegistrationProperties socialRegistrationProperties;
    /**
     * Non-null. When the editor has no explicit value, it builds one lazily from its
     * VisualProperties.Builder at build time.
     */
    @NonNull
    public final VisualProperties visualProperties;
    @Nullable
    public final BindPhoneProperties bindPhoneProperties;
    @Nullable
    public final String applicationVersion;
    @Nullable
    public final String source;
    /**
     * The constructor stores the map reference it receives. On parcelling, the entries are written
     * in iteration order and read back into a LinkedHashMap, so their order survives a round trip.
     */
    @NonNull
    public final Map<String, String> analyticsParams;
    @Nullable
    public final TurboAuthParams turboAuthParams;

    /**
     * Constructs {@link LoginProperties} manually.
     */
    public LoginProperties(@Nullable String applicationPackageName,
                    @Nullable String applicationVersion,
                    @NonNull AccountFilter filter,
                    @NonNull PassportTheme theme,
                    @Nullable AnimationThemeWrapper animationTheme,
                    @Nullable Uid selectedUid,
                    @Nullable String selectedAccountName,
                    boolean additionOnlyRequired,
                    boolean registrationOnlyRequired,
                    @Nullable PassportSocialConfiguration socialConfiguration,
                    @Nullable String loginHint,
                    boolean fromAuthSdk,
                    @Nullable UserCredentials userCredentials,
                    @NonNull SocialRegistrationProperties socialRegistrationProperties,
                    @NonNull VisualProperties visualProperties,
                    @Nullable BindPhoneProperties bindPhoneProperties,
                    @Nullable String source,
                    @NonNull Map<String, String> analyticsParams,
                    @Nullable TurboAuthParams turboAuthParams) {
        // The constructor only assigns fields and validates nothing. The @NonNull parameters
        // (filter, theme, socialRegistrationProperties, visualProperties, analyticsParams) must be
        // non-null because writeToParcel dereferences each one directly.
        this.applicationPackageName = applicationPackageName;
        this.applicationVersion = applicationVersion;
        this.filter = filter;
        this.theme = theme;
        this.animationTheme = animationTheme;
        this.selectedUid = selectedUid;
        this.selectedAccountName = selectedAccountName;
        this.additionOnlyRequired = additionOnlyRequired;
        this.registrationOnlyRequired = registrationOnlyRequired;
        this.socialConfiguration = socialConfiguration;
        this.loginHint = loginHint;
        this.fromAuthSdk = fromAuthSdk;
        this.userCredentials = userCredentials;
        this.socialRegistrationProperties = socialRegistrationProperties;
        this.visualProperties = visualProperties;
        this.bindPhoneProperties = bindPhoneProperties;
        this.source = source;
        this.analyticsParams = analyticsParams;
        this.turboAuthParams = turboAuthParams;
    }

    /**
     * A single stateless helper for bundle restore and conversion. Companion is the same object
     * under a second name, so both references behave identically.
     */
    @NonNull
    public static final LoginPropertiesBuilder COMPANION = new LoginPropertiesBuilder(null);
    public static final LoginPropertiesBuilder Companion = COMPANION;

    @Override
    @Nullable
    public String getApplicationPackageName() {
        return this.applicationPackageName;
    }

    /**
     * Not exposed through the properties interface. fromLoginProperties always passes null for it,
     * so only the editor's setApplicationVersion or a parcel gives it a value.
     */
    @Nullable
    public final String getApplicationVersion() {
        return applicationVersion;
    }

    @NonNull
    @Override
    public AccountFilter getFilter() {
        return filter;
    }

    @NonNull
    public PassportTheme getTheme() {
        return theme;
    }

    @Override
    @Nullable
    public PassportAnimationTheme getAnimationTheme() {
        // Returns the internal wrapper typed as the public PassportAnimationTheme.
        return animationTheme;
    }

    @Override
    @Nullable
    public Uid getSelectedUid() {
        return selectedUid;
    }

    @Override
    @Nullable
    public String getSelectedAccountName() {
        return selectedAccountName;
    }

    @Override
    public boolean isAdditionOnlyRequired() {
        return additionOnlyRequired;
    }

    @Override
    public boolean isRegistrationOnlyRequired() {
        return registrationOnlyRequired;
    }

    @Override
    @Nullable
    public PassportSocialConfiguration getSocialConfiguration() {
        return socialConfiguration;
    }

    @Override
    @Nullable
    public String getLoginHint() {
        return loginHint;
    }

    @Override
    @NonNull
    public SocialRegistrationProperties getSocialRegistrationProperties() {
        return socialRegistrationProperties;
    }

    @Override
    @NonNull
    public VisualProperties getVisualProperties() {
        return visualProperties;
    }

    @Nullable
    public TurboAuthParams getTurboAuthParams() {
        return turboAuthParams;
    }

    @Nullable
    @Override
    public BindPhoneProperties getBindPhoneProperties() {
        return bindPhoneProperties;
    }

    @Override
    @Nullable
    public String getSource() {
        return source;
    }

    @Override
    @NonNull
    public Map<String, String> getAnalyticsParams() {
        return analyticsParams;
    }

    /**
     * A sign-in track the properties would start the login screens on; the library's properties
     * carry none, so the screens start from the identifier.
     */
    @Nullable
    public final com.yandex.passport.domik.router.AuthTrack getAuthTrack() {
        return null;
    }

    @Nullable
    public final UserCredentials getUserCredentials() {
        // Carried only by editor-built or parcelled instances. fromLoginProperties always leaves
        // it null.
        return userCredentials;
    }

    public final boolean isFromAuthSdk() {
        return fromAuthSdk;
    }

    /**
     * Puts properties into {@link Bundle}.
     *
     * @return bundle with object inside
     */
    @NonNull
    public final Bundle toBundle() {
        // Stores this object as the single entry under "passport-login-properties". fromBundle and
        // containsProperties read the same key, so a change here must be made in all three places.
        final Bundle bundle = new Bundle();
        bundle.putParcelable("passport-login-properties", this);
        return bundle;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order below is a contract with ParcelableCreator.createFromParcel: any field
        // added, removed or reordered here must be changed there too. For example, a null
        // animationTheme writes only the int 0, and the reader sees 0 and yields null without
        // consuming anything more.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.applicationPackageName);
        parcel.writeString(this.applicationVersion);
        this.filter.writeToParcel(parcel, 0);
        // The theme is written by its enum constant name and restored with Enum.valueOf. A renamed
        // or removed constant therefore makes reading fail with IllegalArgumentException.
        parcel.writeString(this.theme.name());
        AnimationThemeWrapper animationThemeWrapper = this.animationTheme;
        if (animationThemeWrapper != null) {
            parcel.writeInt(1);
            animationThemeWrapper.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        Uid uid = this.selectedUid;
        if (uid != null) {
            parcel.writeInt(1);
            uid.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.selectedAccountName);
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(this.additionOnlyRequired ? 1 : 0);
        parcel.writeInt(this.registrationOnlyRequired ? 1 : 0);
        PassportSocialConfiguration passportSocialConfiguration = this.socialConfiguration;
        if (passportSocialConfiguration != null) {
            parcel.writeInt(1);
            // The social configuration enum is written by name, but only after a presence marker,
            // because this field may be null.
            parcel.writeString(passportSocialConfiguration.name());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.loginHint);
        parcel.writeInt(this.fromAuthSdk ? 1 : 0);
        UserCredentials userCredentials = this.userCredentials;
        if (userCredentials != null) {
            parcel.writeInt(1);
            userCredentials.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // Both objects below are written without a presence marker, because they are non-null by
        // contract.
        this.socialRegistrationProperties.writeToParcel(parcel, 0);
        this.visualProperties.writeToParcel(parcel, 0);
        BindPhoneProperties bindPhoneProperties = this.bindPhoneProperties;
        if (bindPhoneProperties != null) {
            parcel.writeInt(1);
            bindPhoneProperties.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.source);
        // The map is written as its size followed by alternating keys and values. For example,
        // {"a"="1", "b"="2"} becomes 2, "a", "1", "b", "2". The reader loops exactly size times.
        Map<String, String> m = this.analyticsParams;
        parcel.writeInt(m.size());
        for (Map.Entry<String, String> next : m.entrySet()) {
            parcel.writeString(next.getKey());
            parcel.writeString(next.getValue());
        }
        // The turbo-auth parameters must stay last, because the reader reads them last, as the
        // final constructor argument.
        TurboAuthParams turboAuthParams = this.turboAuthParams;
        if (turboAuthParams != null) {
            parcel.writeInt(1);
            turboAuthParams.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances, including those restored
     * through Bundle.getParcelable in fromBundle.
     */
    public static final Creator CREATOR = new ParcelableCreator();

    /**
     * Two instances are equal when all 19 fields match. Intrinsics.areEqual is null-safe, and the
     * analytics maps compare by content under Map.equals, so identical entries inserted in a
     * different order still count as equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LoginProperties) {
                LoginProperties loginProperties = (LoginProperties) other;
                if (Intrinsics.areEqual(this.getApplicationPackageName(), loginProperties.getApplicationPackageName()) && Intrinsics.areEqual(this.applicationVersion, loginProperties.applicationVersion) && Intrinsics.areEqual(this.filter, loginProperties.filter) && Intrinsics.areEqual(this.theme, loginProperties.theme) && Intrinsics.areEqual(this.animationTheme, loginProperties.animationTheme) && Intrinsics.areEqual(this.selectedUid, loginProperties.selectedUid) && Intrinsics.areEqual(this.selectedAccountName, loginProperties.selectedAccountName) && this.additionOnlyRequired == loginProperties.additionOnlyRequired && this.registrationOnlyRequired == loginProperties.registrationOnlyRequired && Intrinsics.areEqual(this.socialConfiguration, loginProperties.socialConfiguration) && Intrinsics.areEqual(this.loginHint, loginProperties.loginHint) && this.fromAuthSdk == loginProperties.fromAuthSdk && Intrinsics.areEqual(this.userCredentials, loginProperties.userCredentials) && Intrinsics.areEqual(this.socialRegistrationProperties, loginProperties.socialRegistrationProperties) && Intrinsics.areEqual(this.visualProperties, loginProperties.visualProperties) && Intrinsics.areEqual(this.bindPhoneProperties, loginProperties.bindPhoneProperties) && Intrinsics.areEqual(this.source, loginProperties.source) && Intrinsics.areEqual(this.analyticsParams, loginProperties.analyticsParams) && Intrinsics.areEqual(this.turboAuthParams, loginProperties.turboAuthParams)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Builds the usual 31-multiplier chain over the same fields, in the same order, that
        // equals compares. A null field contributes 0, a boolean contributes 1 or 0, and int
        // overflow simply wraps. Any field added to equals must also be added here.
        int hashCode = (getApplicationPackageName() != null ? getApplicationPackageName().hashCode() : 0) * 31;
        String str = this.applicationVersion;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        AccountFilter accountFilter = this.filter;
        int hashCode3 = (hashCode2 + (accountFilter != null ? accountFilter.hashCode() : 0)) * 31;
        PassportTheme passportTheme = this.theme;
        int hashCode4 = (hashCode3 + (passportTheme != null ? passportTheme.hashCode() : 0)) * 31;
        AnimationThemeWrapper animationThemeWrapper = this.animationTheme;
        int hashCode5 = (hashCode4 + (animationThemeWrapper != null ? animationThemeWrapper.hashCode() : 0)) * 31;
        Uid uid = this.selectedUid;
        int hashCode6 = (hashCode5 + (uid != null ? uid.hashCode() : 0)) * 31;
        String str2 = this.selectedAccountName;
        int hashCode7 = (hashCode6 + (str2 != null ? str2.hashCode() : 0)) * 31;
        boolean z = this.additionOnlyRequired;
        int i = 1;
        int i2 = z ? 1 : 0;
        int i4 = (hashCode7 + i2) * 31;
        boolean z2 = this.registrationOnlyRequired;
        int i5 = z2 ? 1 : 0;
        int hashCode8 = (i4 + i5) * 31;
        PassportSocialConfiguration passportSocialConfiguration = this.socialConfiguration;
        int hashCode9 = (hashCode8 + (passportSocialConfiguration != null ? passportSocialConfiguration.hashCode() : 0)) * 31;
        String str3 = this.loginHint;
        int hashCode10 = (hashCode9 + (str3 != null ? str3.hashCode() : 0)) * 31;
        boolean z3 = this.fromAuthSdk;
        if (!z3) {
            i = z3 ? 1 : 0;
        }
        int i7 = (hashCode10 + i) * 31;
        UserCredentials userCredentials = this.userCredentials;
        int hashCode11 = (i7 + (userCredentials != null ? userCredentials.hashCode() : 0)) * 31;
        SocialRegistrationProperties socialRegistrationProperties = this.socialRegistrationProperties;
        int hashCode12 = (hashCode11 + (socialRegistrationProperties != null ? socialRegistrationProperties.hashCode() : 0)) * 31;
        VisualProperties visualProperties = this.visualProperties;
        int hashCode13 = (hashCode12 + (visualProperties != null ? visualProperties.hashCode() : 0)) * 31;
        BindPhoneProperties bindPhoneProperties = this.bindPhoneProperties;
        int hashCode14 = (hashCode13 + (bindPhoneProperties != null ? bindPhoneProperties.hashCode() : 0)) * 31;
        String str4 = this.source;
        int hashCode15 = (hashCode14 + (str4 != null ? str4.hashCode() : 0)) * 31;
        Map<String, String> map = this.analyticsParams;
        int hashCode16 = (hashCode15 + (map != null ? map.hashCode() : 0)) * 31;
        TurboAuthParams turboAuthParams = this.turboAuthParams;
        return hashCode16 + (turboAuthParams != null ? turboAuthParams.hashCode() : 0);
    }

    public String toString() {
        // Lists every field as name=value in declaration order, with the boolean flags shown under
        // their is-prefixed names.
        StringBuilder g = new StringBuilder("LoginProperties(applicationPackageName=");
        g.append(this.getApplicationPackageName());
        g.append(", applicationVersion=");
        g.append(this.applicationVersion);
        g.append(", filter=");
        g.append(this.filter);
        g.append(", theme=");
        g.append(this.theme);
        g.append(", animationTheme=");
        g.append(this.animationTheme);
        g.append(", selectedUid=");
        g.append(this.selectedUid);
        g.append(", selectedAccountName=");
        g.append(this.selectedAccountName);
        g.append(", isAdditionOnlyRequired=");
        g.append(this.additionOnlyRequired);
        g.append(", isRegistrationOnlyRequired=");
        g.append(this.registrationOnlyRequired);
        g.append(", socialConfiguration=");
        g.append(this.socialConfiguration);
        g.append(", loginHint=");
        g.append(this.loginHint);
        g.append(", isFromAuthSdk=");
        g.append(this.fromAuthSdk);
        g.append(", userCredentials=");
        g.append(this.userCredentials);
        g.append(", socialRegistrationProperties=");
        g.append(this.socialRegistrationProperties);
        g.append(", visualProperties=");
        g.append(this.visualProperties);
        g.append(", bindPhoneProperties=");
        g.append(this.bindPhoneProperties);
        g.append(", source=");
        g.append(this.source);
        g.append(", analyticsParams=");
        g.append(this.analyticsParams);
        g.append(", turboAuthParams=");
        g.append(this.turboAuthParams);
        g.append(")");
        return g.toString();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nullable nested value is
     * read only when the preceding marker int is non-zero.
     */
    public static final class ParcelableCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            AccountFilter accountFilter = (AccountFilter) AccountFilter.CREATOR.createFromParcel(parcel);
            // Enum.valueOf throws NullPointerException for a null name and
            // IllegalArgumentException for an unknown one, so a malformed parcel fails here.
            PassportTheme valueOf = Enum.valueOf(PassportTheme.class, parcel.readString());
            // Pre-set to null so that the marker check further down only has to assign it when the
            // marker is non-zero.
            UserCredentials userCredentials = null;
            AnimationThemeWrapper animationThemeWrapper2 = parcel.readInt() != 0 ? (AnimationThemeWrapper) AnimationThemeWrapper.CREATOR.createFromParcel(parcel) : null;
            Uid uid = parcel.readInt() != 0 ? (Uid) Uid.CREATOR.createFromParcel(parcel) : null;
            String readString3 = parcel.readString();
            boolean z = parcel.readInt() != 0;
            boolean z2 = parcel.readInt() != 0;
            PassportSocialConfiguration socialConfiguration = parcel.readInt() != 0 ? Enum.valueOf(PassportSocialConfiguration.class, parcel.readString()) : null;
            String readString4 = parcel.readString();
            boolean z4 = parcel.readInt() != 0;
            if (parcel.readInt() != 0) {
                userCredentials = (UserCredentials) UserCredentials.CREATOR.createFromParcel(parcel);
            }
            SocialRegistrationProperties socialRegistrationProperties = (SocialRegistrationProperties) SocialRegistrationProperties.CREATOR.createFromParcel(parcel);
            VisualProperties visualProperties = (VisualProperties) VisualProperties.CREATOR.createFromParcel(parcel);
            BindPhoneProperties bindPhoneProperties = parcel.readInt() != 0 ? (BindPhoneProperties) BindPhoneProperties.CREATOR.createFromParcel(parcel) : null;
            String readString5 = parcel.readString();
            // The entry count comes first. It sizes the LinkedHashMap and drives the loop, which
            // decrements to zero. A count of 0 gives an empty map, and a negative count makes the
            // LinkedHashMap constructor throw IllegalArgumentException.
            int readInt = parcel.readInt();
            LinkedHashMap linkedHashMap = new LinkedHashMap(readInt);
            while (readInt != 0) {
                linkedHashMap.put(parcel.readString(), parcel.readString());
                readInt--;
            }
            // Java evaluates arguments from left to right, so the turbo-auth marker and its data
            // are read here, after the map, which matches the write order.
            return new LoginProperties(readString, readString2, accountFilter, valueOf, animationThemeWrapper2, uid, readString3, z, z2, socialConfiguration, readString4, z4, userCredentials, socialRegistrationProperties, visualProperties, bindPhoneProperties, readString5, linkedHashMap, parcel.readInt() != 0 ? (TurboAuthParams) TurboAuthParams.CREATOR.createFromParcel(parcel) : null);
        }

        @Override
        public final Object[] newArray(int i) {
            // Parcelable requires this method for typed array creation. It returns an array of
            // nulls of the requested size.
            return new LoginProperties[i];
        }
    }

    /**
     * A stateless helper exposed through COMPANION. Its constructor ignores its marker argument,
     * which is passed as null.
     */
    public static final class LoginPropertiesBuilder {
        public LoginPropertiesBuilder(DefaultConstructorMarker marker) {
        }

        /**
         * Recovers {@link LoginProperties} from {@link Bundle}.
         *
         * @param bundle bundle with properties
         * @return recovered properties
         * @throws IllegalStateException if {@link Bundle} doesn't contain valid {@link LoginProperties}
         */
        @NonNull
        public final LoginProperties createFromBundle(@NonNull Bundle bundle) {
            return fromBundle(bundle);
        }

        @NonNull
        public final LoginProperties fromBundle(@NonNull Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader has to be set before getParcelable so that the bundle can
            // instantiate LoginProperties and its nested parcelables. The loader comes from
            // AppIconLoader.getClassLoader().
            bundle.setClassLoader(AppIconLoader.getClassLoader());
            LoginProperties loginProperties = bundle.getParcelable("passport-login-properties");
            // getParcelable returns null when the key is absent. That case becomes an
            // IllegalStateException whose message reads "Bundle has no LoginProperties".
            if (loginProperties != null) {
                return loginProperties;
            }
            StringBuilder g = new StringBuilder("Bundle has no ");
            g.append(LoginProperties.class.getSimpleName());
            throw new IllegalStateException(g.toString());
        }

        /**
         * Converts official {@link PassportLoginProperties} to internal representation.
         *
         * @param passportLoginProperties official properties
         * @return converted properties
         */
        @NonNull
        public final LoginProperties fromLoginProperties(@NonNull PassportLoginProperties passportLoginProperties) {
            // The bind-phone and animation values are read through the public interface. The
            // argument is then cast to PassportLoginPropertiesInternal, so an object that does not
            // implement it fails with ClassCastException. Nested public values are converted
            // through their own from methods, and the nullable ones are converted only when
            // present.
            Intrinsics.checkNotNullParameter(passportLoginProperties, "passportLoginProperties");
            PassportBindPhoneProperties bindPhoneProperties = passportLoginProperties.getBindPhoneProperties();
            PassportAnimationTheme animationTheme = passportLoginProperties.getAnimationTheme();
            PassportLoginPropertiesInternal passportLoginPropertiesInternal = (PassportLoginPropertiesInternal) passportLoginProperties;
            String applicationPackageName = passportLoginPropertiesInternal.getApplicationPackageName();
            AccountFilter.Companion companion = AccountFilter.COMPANION;
            PassportFilter filter = passportLoginPropertiesInternal.getFilter();
            // Fails fast with a NullPointerException when the source reports a null filter. The
            // theme, social registration, visual and analytics checks below do the same.
            Intrinsics.checkNotNullExpressionValue(filter, "passportLoginProperties.filter");
            AccountFilter from = companion.from(filter);
            PassportTheme theme = passportLoginPropertiesInternal.getTheme();
            Intrinsics.checkNotNullExpressionValue(theme, "passportLoginProperties.theme");
            AnimationThemeWrapper wrap = animationTheme == null ? null : AnimationThemeWrapper.COMPANION.wrap(animationTheme);
            PassportUid selectedUid = passportLoginPropertiesInternal.getSelectedUid();
            Uid fromPassportUid = selectedUid == null ? null : Uid.factory.fromPassportUid(selectedUid);
            String selectedAccountName = passportLoginPropertiesInternal.getSelectedAccountName();
            boolean isAdditionOnlyRequired = passportLoginPropertiesInternal.isAdditionOnlyRequired();
            boolean isRegistrationOnlyRequired = passportLoginPropertiesInternal.isRegistrationOnlyRequired();
            PassportSocialConfiguration socialConfiguration = passportLoginPropertiesInternal.getSocialConfiguration();
            String loginHint = passportLoginPropertiesInternal.getLoginHint();
            SocialRegistrationProperties.Companion companion2 = SocialRegistrationProperties.companion;
            PassportSocialRegistrationProperties socialRegistrationProperties = passportLoginPropertiesInternal.getSocialRegistrationProperties();
            Intrinsics.checkNotNullExpressionValue(socialRegistrationProperties, "passportLoginProperties.\u2026ialRegistrationProperties");
            SocialRegistrationProperties from2 = companion2.from(socialRegistrationProperties);
            VisualProperties.Companion companion3 = VisualProperties.COMPANION;
            PassportVisualProperties visualProperties = passportLoginPropertiesInternal.getVisualProperties();
            Intrinsics.checkNotNullExpressionValue(visualProperties, "passportLoginProperties.visualProperties");
            VisualProperties from3 = companion3.from(visualProperties);
            BindPhoneProperties bindPhoneProperties2 = bindPhoneProperties == null ? null : BindPhoneProperties.COMPANION.from(bindPhoneProperties);
            String source = passportLoginPropertiesInternal.getSource();
            Map<String, String> analyticsParams = passportLoginPropertiesInternal.getAnalyticsParams();
            Intrinsics.checkNotNullExpressionValue(analyticsParams, "passportLoginProperties.analyticsParams");
            PassportTurboAuthParams passportTurboAuthParams = passportLoginPropertiesInternal.getTurboAuthParams();
            // The values that the public form does not carry are filled in here:
            // applicationVersion becomes null, fromAuthSdk false and userCredentials null. The
            // turbo-auth parameters are wrapped in a new TurboAuthParams only when present.
            return new LoginProperties(applicationPackageName, null, from, theme, wrap, fromPassportUid, selectedAccountName, isAdditionOnlyRequired, isRegistrationOnlyRequired, socialConfiguration, loginHint, false, null, from2, from3, bindPhoneProperties2, source, analyticsParams, passportTurboAuthParams != null ? new TurboAuthParams(passportTurboAuthParams) : null);
        }

        public final boolean containsProperties(@NonNull Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Checks only that the key exists, not that it holds a LoginProperties. fromBundle can
            // still throw when the stored value is null or of another type.
            return bundle.containsKey("passport-login-properties");
        }
    }

    /**
     * A mutable builder with public fields and chaining setters that return this. The
     * PassportLoginProperties.Builder overrides (setTheme, setFilter, selectAccount with a uid,
     * setVisualProperties) delegate to the *Value and ByUid variants. A filter must be supplied
     * before buildLoginProperties, and the theme defaults to LIGHT.
     */
    public static final class LoginPropertiesEditor implements PassportLoginProperties.Builder {
        @Nullable
        public String applicationPackageName;
        @Nullable
        public String applicationVersion;
        /**
         * Null until applyDefaults, setAccountFilter, setFilter or the copy constructor sets it.
         * While it is null, buildLoginProperties throws.
         */
        public AccountFilter filter;
        @NonNull
        public PassportTheme theme;
        @Nullable
        public AnimationThemeWrapper animationTheme;
        @Nullable
        public Uid selectedUid;
        @Nullable
        public String selectedAccountName;
        public boolean additionOnlyRequired;
        public boolean registrationOnlyRequired;
        @Nullable
        public PassportSocialConfiguration socialConfiguration;
        @Nullable
        public String loginHint;
        public boolean fromAuthSdk;
        @Nullable
        public UserCredentials userCredentials;
        @NonNull
        public SocialRegistrationProperties socialRegistrationProperties;
        /**
         * Used only when visualProperties is still null at build time.
         */
        @NonNull
        public final VisualProperties.Builder visualPropertiesBuilder;
        /**
         * An explicit value set through setVisualPropertiesValue or the copy constructor takes
         * precedence over visualPropertiesBuilder.
         */
        public VisualProperties visualProperties;
        @Nullable
        public BindPhoneProperties bindPhoneProperties;
        @Nullable
        public String source;
        /**
         * Starts empty. The copy constructor fills it with putAll, and build hands this same map
         * to the new LoginProperties.
         */
        @NonNull
        public final Map<String, String> analyticsParams;
        @Nullable
        public TurboAuthParams turboAuthParams;

        /**
         * Creates new builder manually.
         */
        public LoginPropertiesEditor() {
            // Defaults that make every @NonNull field except the filter valid before any setter
            // runs.
            this.theme = PassportTheme.LIGHT;
            this.socialRegistrationProperties = new SocialRegistrationProperties
                    .Builder()
                    .build();
            this.visualPropertiesBuilder = new VisualProperties.Builder();
            this.analyticsParams = new LinkedHashMap();
        }

        /**
         * Starts from what an application that names nothing signs in to: the production accounts.
         */
        @NonNull
        public final LoginPropertiesEditor applyDefaults() {
            // Replaces any filter set earlier with one whose primary environment is production.
            this.filter = new AccountFilter.Builder().setPrimaryEnvironment(Environment.PRODUCTION).build();
            return this;
        }

        @NonNull
        public final LoginPropertiesEditor selectUid(@Nullable Uid uid) {
            // Takes an internal Uid as it is. selectAccountByUid converts from the public
            // PassportUid instead.
            this.selectedUid = uid;
            return this;
        }

        /**
         * Marks the properties as those of a sign-in the consent for another application asked for.
         */
        @NonNull
        public final LoginPropertiesEditor configure() {
            return markFromAuthSdk();
        }

        @NonNull
        public final LoginPropertiesEditor markFromAuthSdk() {
            this.fromAuthSdk = true;
            return this;
        }

        @NonNull
        public final LoginPropertiesEditor setThemeValue(@NonNull PassportTheme value) {
            Intrinsics.checkNotNullParameter(value, "theme");
            this.theme = value;
            return this;
        }

        @NonNull
        public final LoginPropertiesEditor setAccountFilter(@NonNull PassportFilter filter) {
            Intrinsics.checkNotNullParameter(filter, "filter");
            // The public filter is converted into the internal AccountFilter at the moment it is
            // set, not at build time.
            this.filter = AccountFilter.COMPANION.from(filter);
            return this;
        }

        @NonNull
        public final LoginPropertiesEditor selectAccountByUid(@Nullable PassportUid selectedAccountUid) {
            // A null argument clears any previous selection. Otherwise the public uid is converted
            // with Uid.factory.fromPassportUid.
            this.selectedUid = selectedAccountUid == null ? null : Uid.factory.fromPassportUid(selectedAccountUid);
            return this;
        }

        @NonNull
        public LoginPropertiesEditor selectAccount(@Nullable String accountName) {
            this.selectedAccountName = accountName;
            return this;
        }

        @NonNull
        public LoginPropertiesEditor requireAdditionOnly() {
            // There is no matching setter to turn this back off. Only the public field can reset
            // it.
            this.additionOnlyRequired = true;
            return this;
        }

        @NonNull
        public LoginPropertiesEditor setSocialConfiguration(@Nullable PassportSocialConfiguration socialConfiguration) {
            this.socialConfiguration = socialConfiguration;
            return this;
        }

        @NonNull
        public LoginPropertiesEditor requireRegistrationWithPhone() {
            return this;
        }

        @NonNull
        public LoginPropertiesEditor setLoginHint(@Nullable String loginHint) {
            this.loginHint = loginHint;
            return this;
        }

        @NonNull
        public LoginPropertiesEditor setSource(@Nullable String source) {
            this.source = source;
            return this;
        }

        @NonNull
        public LoginPropertiesEditor setSocialRegistrationProperties(@NonNull PassportSocialRegistrationProperties socialRegistrationProperties) {
            Intrinsics.checkNotNullParameter(socialRegistrationProperties, "socialRegistrationProperties");
            // Converted into the internal form right away. Until this runs, the default empty
            // properties from the constructor stay in place.
            this.socialRegistrationProperties = SocialRegistrationProperties.companion.from(socialRegistrationProperties);
            return this;
        }

        @NonNull
        public final LoginPropertiesEditor setVisualPropertiesValue(@NonNull PassportVisualProperties visualProperties) {
            Intrinsics.checkNotNullParameter(visualProperties, "visualProperties");
            // Once this is set, build no longer consults visualPropertiesBuilder.
            this.visualProperties = VisualProperties.COMPANION.from(visualProperties);
            return this;
        }

        @NonNull
        public LoginPropertiesEditor setBindPhoneProperties(@NonNull PassportBindPhoneProperties bindPhoneProperties) {
            Intrinsics.checkNotNullParameter(bindPhoneProperties, "passportBindPhoneProperties");
            // Converted into the internal form. Without this call, bindPhoneProperties stays null,
            // or keeps the value copied from a source.
            this.bindPhoneProperties = BindPhoneProperties.COMPANION.from(bindPhoneProperties);
            return this;
        }

        @Override
        @NonNull
        public LoginPropertiesEditor setApplicationPackageName(@Nullable String applicationPackageName) {
            this.applicationPackageName = applicationPackageName;
            return this;
        }

        @NonNull
        public final LoginPropertiesEditor setApplicationVersion(@NonNull String applicationVersion) {
            // Rejects null, unlike setApplicationPackageName, which accepts it.
            Intrinsics.checkNotNullParameter(applicationVersion, "applicationVersion");
            this.applicationVersion = applicationVersion;
            return this;
        }

        @NonNull
        public final LoginPropertiesEditor setUserCredentials(@Nullable UserCredentials userCredentials) {
            this.userCredentials = userCredentials;
            return this;
        }

        @Override
        @NonNull
        public LoginProperties build() {
            return buildLoginProperties();
        }

        @Override
        @NonNull
        public PassportLoginProperties.Builder setTheme(@NonNull PassportTheme theme) {
            return setThemeValue(theme);
        }

        @Override
        @NonNull
        public PassportLoginProperties.Builder setFilter(@NonNull PassportFilter filter) {
            return setAccountFilter(filter);
        }

        @Override
        @NonNull
        public PassportLoginProperties.Builder selectAccount(@Nullable PassportUid selectedAccountUid) {
            return selectAccountByUid(selectedAccountUid);
        }

        @Override
        @NonNull
        public PassportLoginProperties.Builder setVisualProperties(@NonNull PassportVisualProperties visualProperties) {
            return setVisualPropertiesValue(visualProperties);
        }

        @NonNull
        public LoginProperties buildLoginProperties() {
            // Throws IllegalStateException("You must set filter") when no filter is set. Otherwise
            // each call creates a new LoginProperties from the current field values. Visual
            // properties built from the builder are stored back into the field, so later builds
            // reuse that same object.
            if (this.filter != null) {
                if (this.visualProperties == null) {
                    this.visualProperties = this.visualPropertiesBuilder.buildVisualProperties();
                }
                String str = this.applicationPackageName;
                String str2 = this.applicationVersion;
                AccountFilter accountFilter = this.filter;
                Intrinsics.checkNotNull(accountFilter);
                LoginProperties loginProperties = new LoginProperties(str, str2, accountFilter, this.theme, this.animationTheme, this.selectedUid, this.selectedAccountName, this.additionOnlyRequired, this.registrationOnlyRequired, this.socialConfiguration, this.loginHint, this.fromAuthSdk, this.userCredentials, this.socialRegistrationProperties, this.visualProperties, this.bindPhoneProperties, this.source, this.analyticsParams, this.turboAuthParams);
                return loginProperties;
            }
            throw new IllegalStateException("You must set filter");
        }

        /**
         * Applies the same defaults as the no-arg constructor, then overwrites every field from
         * source. The analytics entries are copied into this editor's own map, so edits here leave
         * the source's map untouched.
         */
        public LoginPropertiesEditor(@NonNull LoginProperties source) {
            Intrinsics.checkNotNullParameter(source, "source");
            this.theme = PassportTheme.LIGHT;
            this.socialRegistrationProperties = new SocialRegistrationProperties
                    .Builder()
                    .build();
            this.visualPropertiesBuilder = new VisualProperties.Builder();
            this.analyticsParams = new LinkedHashMap();
            this.applicationPackageName = source.getApplicationPackageName();
            this.applicationVersion = source.getApplicationVersion();
            this.filter = getFilter2(source);
            this.theme = getTheme2(source);
            this.animationTheme = getAnimationTheme2(source);
            this.selectedUid = getSelectedUid2(source);
            this.selectedAccountName = getSelectedAccountName2(source);
            this.additionOnlyRequired = isAdditionOnlyRequired2(source);
            this.registrationOnlyRequired = isRegistrationOnlyRequired2(source);
            this.socialConfiguration = getSocialConfiguration2(source);
            this.loginHint = getLoginHint2(source);
            this.fromAuthSdk = source.isFromAuthSdk();
            this.userCredentials = source.getUserCredentials();
            this.socialRegistrationProperties = getSocialRegistrationProperties2(source);
            // The source's visual properties are copied directly, so visualPropertiesBuilder goes
            // unused unless the field is cleared.
            this.visualProperties = getVisualProperties2(source);
            this.bindPhoneProperties = getBindPhoneProperties2(source);
            this.source = source.getSource();
            this.analyticsParams.putAll(getAnalyticsParams2(source));
            this.turboAuthParams = getTurboAuthParams2(source);
        }
    }

    /**
     * The copy constructor uses these static accessors to read an existing instance's fields. Each
     * one returns the field as stored.
     */
    public static final Map getAnalyticsParams2(LoginProperties $this) {
        return $this.analyticsParams;
    }

    public static final AnimationThemeWrapper getAnimationTheme2(LoginProperties $this) {
        return $this.animationTheme;
    }

    public static final BindPhoneProperties getBindPhoneProperties2(LoginProperties $this) {
        return $this.bindPhoneProperties;
    }

    public static final AccountFilter getFilter2(LoginProperties $this) {
        return $this.filter;
    }

    public static final String getLoginHint2(LoginProperties $this) {
        return $this.loginHint;
    }

    public static final String getSelectedAccountName2(LoginProperties $this) {
        return $this.selectedAccountName;
    }

    public static final Uid getSelectedUid2(LoginProperties $this) {
        return $this.selectedUid;
    }

    public static final PassportSocialConfiguration getSocialConfiguration2(LoginProperties $this) {
        return $this.socialConfiguration;
    }

    public static final SocialRegistrationProperties getSocialRegistrationProperties2(LoginProperties $this) {
        return $this.socialRegistrationProperties;
    }

    public static final PassportTheme getTheme2(LoginProperties $this) {
        return $this.theme;
    }

    public static final TurboAuthParams getTurboAuthParams2(LoginProperties $this) {
        return $this.turboAuthParams;
    }

    public static final VisualProperties getVisualProperties2(LoginProperties $this) {
        return $this.visualProperties;
    }

    public static final boolean isAdditionOnlyRequired2(LoginProperties $this) {
        return $this.additionOnlyRequired;
    }

    public static final boolean isRegistrationOnlyRequired2(LoginProperties $this) {
        return $this.registrationOnlyRequired;
    }
}
