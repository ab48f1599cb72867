/*
 * Holds the state of one login run: its login properties, shared CommonViewModel, known accounts
 * and frozen experiments. It also builds the three routers that the factories in this package ask
 * for. The getters return the stored objects, so repeated calls yield the same instance. Each
 * create method builds a new router on every call.
 */
package com.yandex.passport.domik.di;

import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.internal.experiments.FrozenExperiments;
import com.yandex.passport.domik.router.AuthRouter;
import com.yandex.passport.domik.router.CommonViewModel;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter;
import com.yandex.passport.a.t.i.registration.SocialRegRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import java.util.List;

public final class DomikModule {

    public final LoginProperties loginProperties;

    public final CommonViewModel commonViewModel;

    public final List<MasterAccount> masterAccounts;

    public final FrozenExperiments frozenExperiments;

    public DomikModule(LoginProperties loginProperties, CommonViewModel commonViewModel, List<? extends MasterAccount> masterAccounts, FrozenExperiments frozenExperiments) {
        this.loginProperties = loginProperties;
        this.commonViewModel = commonViewModel;
        // The unchecked cast keeps the caller's list object rather than copying it, so
        // createDomikRouter passes routers that very list.
        this.masterAccounts = (List<MasterAccount>) masterAccounts;
        this.frozenExperiments = frozenExperiments;
    }

    public final CommonViewModel getCommonViewModel() {
        return commonViewModel;
    }

    public final FrozenExperiments getFrozenExperiments() {
        return frozenExperiments;
    }

    public final LoginProperties getLoginProperties() {
        return loginProperties;
    }

    /**
     * Builds a SocialRegRouter. The argument order here is view model, schema, router, unlike
     * createLoginViewModel, which takes the router before the schema.
     */
    public final SocialRegRouter createLoginViewModelFactory(CommonViewModel commonViewModel,
                                                             ExperimentsSchema experimentsSchema,
                                                             DomikRouter domikRouter) {
        return new SocialRegRouter(commonViewModel, experimentsSchema, domikRouter);
    }

    public final LiteRegRouter createLoginViewModel(CommonViewModel commonViewModel,
                                                     DomikRouter domikRouter,
                                                     ExperimentsSchema experimentsSchema) {
        return new LiteRegRouter(commonViewModel, domikRouter, experimentsSchema);
    }

    public final DomikRouter createDomikRouter(CommonViewModel commonViewModel,
                                               ExperimentsSchema experimentsSchema,
                                               LoginProperties loginProperties,
                                               DomikStatefulReporter statefulReporter,
                                               EventReporter eventReporter,
                                               AuthRouter authRouter) {
        // The account list comes from this module, not from a parameter. It goes in fifth place,
        // between the stateful reporter and the event reporter.
        return new DomikRouter(commonViewModel, experimentsSchema, loginProperties, statefulReporter, masterAccounts, eventReporter, authRouter);
    }
}
