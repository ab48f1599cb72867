/*
 * Filters a track's offered sign-in methods down to those the experiments and account type allow,
 * keeping their order, and answers questions about that filtered list. The constructor runs
 * isValid over the raw list once and stores the result and its size. size, isEmpty, contains and
 * firstEnabled read only this stored list. firstEnabled picks the first social method and also
 * backs getSocialConfiguration.
 */
package com.yandex.passport.domik.router;

import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.internal.arguments.AccountType;
import com.yandex.passport.internal.arguments.AuthMethod;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public final class ValidAuthMethods {
    public final AuthTrack currentTrack;
    public final ExperimentsSchema experimentsSchema;

    public final List<AuthMethod> validMethods;
    public final int validCount;

    public ValidAuthMethods(AuthTrack currentTrack, ExperimentsSchema experimentsSchema) {
        // Both fields are assigned before the loop because isValid, which the loop calls, reads
        // them.
        this.currentTrack = currentTrack;
        this.experimentsSchema = experimentsSchema;
        Iterable<AuthMethod> iterable = currentTrack.getAuthMethods();
        List<AuthMethod> filtered = null;
        if (iterable != null) {
            filtered = new ArrayList<>();
            Iterator<AuthMethod> it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                AuthMethod method = it.next();
                if (isValid(method)) {
                    filtered.add(method);
                }
            }
        }
        // A null method list from the track becomes an empty list, so size returns 0 and isEmpty
        // returns true.
        this.validMethods = filtered != null ? filtered : EmptyList.INSTANCE;
        this.validCount = this.validMethods.size();
    }

    /**
     * Количество валидных способов авторизации
     */
    public final int size() {
        return validCount;
    }

    public final boolean isValid(AuthMethod method) {
        switch (method) {
            case MAGIC_LINK:
                return isLiteAllowed();
            case SMS_CODE: {
                List<AuthMethod> methods = currentTrack.getAuthMethods();
                // The single-method test counts the raw track list: [SMS_CODE] alone stays valid
                // with the experiment off, while [PASSWORD, SMS_CODE] drops SMS.
                return experimentsSchema.isSmsCodeAuthEnabled() || (methods != null && methods.size() == 1);
            }
            default:
                // Every other method, including PASSWORD, OTP and social ones, is always kept.
                return true;
        }
    }

    /**
     * True, если из функции {@link AuthTrack#getAuthMethods()} не пришло ни одного валидного
     * способа авторизации
     */
    public final boolean isEmpty() {
        return validMethods.isEmpty();
    }

    /**
     * True, если (включен эксперимент или тип аккаунта — лайт) и {@link AuthTrack#canUseMagicLink()}
     */
    public final boolean isLiteAllowed() {
        return (experimentsSchema.isMagicLinkEnabled() || currentTrack.getAccountType() == AccountType.LITE) &&
                currentTrack.canUseMagicLink();
    }

    public final boolean contains(AuthMethod element) {
        return validMethods.contains(element);
    }

    public final boolean has(AuthMethod method) {
        // Plain alias of contains, asking the same question of the filtered list.
        return contains(method);
    }

    /**
     * The social network of the first social way the track may sign in by, or null when there is
     * none.
     */
    public final com.yandex.passport.internal.SocialConfiguration getSocialConfiguration() {
        final AuthMethod method = firstEnabled();
        return method != null ? method.getSocialConfiguration() : null;
    }

    /**
     * Returns the first social method in filtered order, or null when the loop runs out:
     * [PASSWORD, s1, s2] yields s1, and [PASSWORD] yields null.
     */
    public final AuthMethod firstEnabled() {
        AuthMethod authMethod;
        Iterator<AuthMethod> it = validMethods.iterator();
        while (true) {
            if (!it.hasNext()) {
                authMethod = null;
                break;
            }
            authMethod = it.next();
            if (authMethod.isSocial()) {
                break;
            }
        }
        return authMethod;
    }

}
