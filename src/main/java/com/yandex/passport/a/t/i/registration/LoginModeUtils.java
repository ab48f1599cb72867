/*
 * Static checks that decide how a login flow treats a given account, plus a count of visible
 * back-stack entries. isSmsAuthRequired combines two exclusion checks: a social account left out
 * by the login filter or by the social-auth experiment, or a lite account left out by the filter.
 * isAutoLoginAllowed returns that same answer, and isRegistrationFirst reads the phonish
 * preference from the visual properties. Every check reads only its arguments, so INSTANCE holds
 * no state.
 */
package com.yandex.passport.a.t.i.registration;

import android.app.Activity;

import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.a.t.dialogs.BackStackActivity;
import com.yandex.passport.internal.ui.base.FragmentBackStack;
import com.yandex.passport.accountselector.AccountSelectorFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LoginModeUtils {
    public static final LoginModeUtils INSTANCE = new LoginModeUtils();

    public static final boolean isSmsAuthRequired(LoginProperties loginProperties, ExperimentsSchema experimentsSchema, MasterAccount masterAccount) {
        Intrinsics.checkNotNullParameter(loginProperties, "loginProperties");
        Intrinsics.checkNotNullParameter(experimentsSchema, "experimentsSchema");
        Intrinsics.checkNotNullParameter(masterAccount, "masterAccount");
        // Short-circuit: the lite check runs only when the social check is false. Both checks
        // compare the same account type, so at most one can be true for an account. For example,
        // type 6 with excludeSocial false but social auth disabled gives true.
        return isSocialExcluded(loginProperties, experimentsSchema, masterAccount) || isLiteExcluded(loginProperties, masterAccount);
    }

    /**
     * The names the login router asks by: an account the filter leaves out must complete itself
     * before the flow ends, and a flow that prefers phone registration starts with it.
     */
    public static final boolean isAutoLoginAllowed(LoginProperties loginProperties, ExperimentsSchema experimentsSchema, MasterAccount masterAccount) {
        return isSmsAuthRequired(loginProperties, experimentsSchema, masterAccount);
    }

    public static final boolean isRegistrationFirst(LoginProperties loginProperties) {
        return isPreferPhonishAuth(loginProperties);
    }

    public static final boolean isPreferPhonishAuth(LoginProperties loginProperties) {
        Intrinsics.checkNotNullParameter(loginProperties, "loginProperties");
        return loginProperties.getVisualProperties().isPreferPhonishAuth();
    }

    public static final boolean isLiteExcluded(LoginProperties loginProperties, MasterAccount masterAccount) {
        Intrinsics.checkNotNullParameter(loginProperties, "loginProperties");
        Intrinsics.checkNotNullParameter(masterAccount, "masterAccount");
        // Type 5 is what this code treats as lite; any other type makes the result false, whatever
        // the filter says.
        boolean isLite = masterAccount.getAccountType() == 5;
        boolean excludeLite = loginProperties.getFilter().getExcludeLite();
        return isLite && excludeLite;
    }

    public static final boolean isSocialExcluded(LoginProperties loginProperties, ExperimentsSchema experimentsSchema, MasterAccount masterAccount) {
        Intrinsics.checkNotNullParameter(loginProperties, "loginProperties");
        Intrinsics.checkNotNullParameter(experimentsSchema, "experimentsSchema");
        Intrinsics.checkNotNullParameter(masterAccount, "masterAccount");
        boolean isSocial = masterAccount.getAccountType() == 6;
        boolean excludeSocial = loginProperties.getFilter().getExcludeSocial();
        boolean socialAuthDisabled = experimentsSchema.isSocialAuthDisabled();
        // The parentheses matter: the account must be type 6, and then either the filter or the
        // experiment is enough. Type 6 with both flags false gives false.
        return isSocial && (excludeSocial || socialAuthDisabled);
    }

    // The account selector on the back stack is not counted.
    public static final int getVisibleStackDepth(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The cast throws ClassCastException for an activity that is not a BackStackActivity, so
        // callers must pass one.
        FragmentBackStack backStack = ((BackStackActivity) activity).getBackStack();
        Intrinsics.checkNotNullExpressionValue(backStack, "(activity as BaseBackSta…tivity).fragmentBackStack");
        // contains is a yes/no test, so at most one entry is subtracted. A stack of 3 that holds
        // the selector gives 2, and an empty stack gives 0.
        int selectorCount = backStack.contains(AccountSelectorFragment.TAG) ? 1 : 0;
        return backStack.size() - selectorCount;
    }
}
