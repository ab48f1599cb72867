/*
 * Holds one NecessityField per field, stored once and read back by getters.
 */
package com.yandex.passport.internal.arguments;

/**
 * Which fields a lite account must give to complete its registration: phone number, name and
 * password.
 */
public final class NecessityInfo {
    /**
     * No field is required.
     */
    public static final NecessityInfo EMPTY = new NecessityInfo(NecessityField.NOT_REQUIRED, NecessityField.NOT_REQUIRED, NecessityField.NOT_REQUIRED);
    /**
     * DEFAULT is the very same instance as EMPTY. No equals is defined, so comparing either of
     * them to another object built with three NOT_REQUIRED fields gives false.
     */
    public static final NecessityInfo DEFAULT = EMPTY;

    public final NecessityField phoneNumber;
    public final NecessityField name;
    public final NecessityField password;

    public NecessityInfo(NecessityField phoneNumber, NecessityField name, NecessityField password) {
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.password = password;
    }

    public final NecessityField getPhoneNumber() {
        return phoneNumber;
    }

    public final NecessityField getName() {
        return name;
    }

    public final NecessityField getPassword() {
        return password;
    }
}
