/*
 * Constants only, never instantiated. AccountDetails.getAccount pairs each account name with
 * ACCOUNT_TYPE, so a change to it changes the Account object every stored account maps to.
 */
package com.yandex.passport.internal;

/**
 * The account type the library's accounts are kept under in the system account store, and the
 * names of the values kept with each account.
 */
public final class AccountConstants {

    /**
     * Equal in value to PassportApiImpl.REPORTER_API_KEY, though the two are separate constants.
     */
    public static final String ACCOUNT_TYPE = "com.yandex.passport";

    public static final String KEY_UID = "uid";
    public static final String KEY_USER_INFO_BODY = "user_info_body";
    public static final String KEY_USER_INFO_META = "user_info_meta";
    public static final String KEY_STASH = "stash";
    public static final String KEY_ACCOUNT_TYPE = "account_type";
    public static final String KEY_AFFINITY = "affinity";
    public static final String KEY_EXTRA_DATA = "extra_data";

    private AccountConstants() {
    }
}
