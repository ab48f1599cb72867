/*
 * Builds seven stored accounts that differ in environment and in the alias type number given to
 * UserInfo. It then checks which of them AccountFilter.filter keeps under different flag
 * combinations. The primary environment is always PRODUCTION, and a secondary environment adds its
 * own accounts. Phonish accounts are left out unless they are included or asked for alone, and
 * social, mailish and lite accounts can each be excluded. The last test checks that the copying
 * Builder keeps the source filter's settings before applying its own steps. The expected lists
 * keep the input order.
 */
package com.yandex.passport.internal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Which stored accounts a filter keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFilterTest {
    /**
     * The JSON is empty, and the uid serves both as the id and as the login suffix. The master
     * token "x" + uid only has to differ from account to account.
     */
    static MasterAccount account(Environment environment, long uid, int type) {
        UserInfo userInfo = new UserInfo("{}", null, 0, uid, "login" + uid, null, type, null, null, null, null);
        return AccountDetails.factory.from(environment, MasterToken.Companion.from("x" + uid), userInfo, Stash.factory.empty());
    }

    /**
     * The third argument is the alias type. As the field names and the expectations below show, 1
     * is the plain account, 5 lite, 6 social, 10 phonish and 12 mailish.
     */
    private final MasterAccount portal = account(Environment.PRODUCTION, 1, 1);
    private final MasterAccount lite = account(Environment.PRODUCTION, 2, 5);
    private final MasterAccount social = account(Environment.PRODUCTION, 3, 6);
    private final MasterAccount phonish = account(Environment.PRODUCTION, 4, 10);
    private final MasterAccount mailish = account(Environment.PRODUCTION, 5, 12);
    private final MasterAccount testing = account(Environment.TESTING, 6, 1);
    private final MasterAccount team = account(Environment.TEAM_PRODUCTION, 7, 1);
    private final List<MasterAccount> all = Arrays.asList(portal, lite, social, phonish, mailish, testing, team);

    /**
     * The parameters follow the AccountFilter constructor after the fixed PRODUCTION primary
     * environment.
     */
    private static AccountFilter filter(Environment secondary, boolean onlyPhonish, boolean includePhonish,
                                        boolean excludeSocial, boolean excludeLite) {
        return new AccountFilter(Environment.PRODUCTION, secondary, onlyPhonish, includePhonish, excludeSocial, excludeLite);
    }

    @Test
    public void keepsThePrimaryEnvironmentWithoutPhonishByDefault() {
        // With no flags set, the filter drops only the phonish account and the accounts outside
        // PRODUCTION.
        assertEquals(Arrays.asList(portal, lite, social, mailish), filter(null, false, false, false, false).filter(all));
    }

    @Test
    public void addsTheSecondaryTeamEnvironment() {
        // Excluding social accounts also drops the mailish one. team comes last because the filter
        // keeps the input order.
        assertEquals(Arrays.asList(portal, team), filter(Environment.TEAM_PRODUCTION, false, false, true, true).filter(all));
    }

    @Test
    public void leavesOutSocialMailishAndLiteAccounts() {
        // excludeSocial removes both the social and the mailish account. excludeLite removes only
        // the lite one.
        assertEquals(Arrays.asList(portal, lite), filter(null, false, false, true, false).filter(all));
        assertEquals(Arrays.asList(portal, social, mailish), filter(null, false, false, false, true).filter(all));
    }

    @Test
    public void phonishAccountsPassOnlyWhenAskedFor() {
        assertEquals(Arrays.asList(portal, lite, social, phonish, mailish), filter(null, false, true, false, false).filter(all));
        // onlyPhonish keeps the phonish account alone, even though includePhonish is false.
        assertEquals(Arrays.asList(phonish), filter(null, true, false, false, false).filter(all));
    }

    @Test
    public void buildersKeepWhatTheCopyHadAndApplyTheirSteps() {
        AccountFilter built = new AccountFilter.AccountFilterBuilder().setPrimaryEnvironmentValue(Environment.PRODUCTION)
                .excludeSocialAccounts().buildAccountFilter();
        // The copy starts from built, which excludes social accounts. applySocialAuthorization
        // lets them back in, and applyExcludeLite then drops the lite account, leaving portal,
        // social and mailish.
        AccountFilter social = new AccountFilter.Builder(built).applySocialAuthorization().applyExcludeLite().build();
        assertEquals(Arrays.asList(portal, lite), built.filter(all));
        // this. tells the social field apart from the local filter of the same name.
        assertEquals(Arrays.asList(this.portal, this.social, this.mailish), social.filter(all));
    }
}
