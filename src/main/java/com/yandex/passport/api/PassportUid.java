package com.yandex.passport.api;

import com.yandex.passport.internal.Uid;

/**
 * Identifier of a Passport Account, made of an environment and a value.
 */
public interface PassportUid {

    /**
     * gets Uid environment
     * @return environment
     */
    public PassportEnvironment getEnvironment();

    /**
     * gets Uid value
     * @return uid value
     */
    public long getValue();

    class Factory {

        /**
         * creates new Uid from long value
         * @param uid uid value
         * @return new Uid
         */
        public static PassportUid from(long uid) {
            // Only the numeric value is passed; Uid.Companion.from decides the environment.
            return Uid.Companion.from(uid);
        }
    }
}
