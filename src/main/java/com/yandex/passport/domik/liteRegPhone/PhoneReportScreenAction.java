/*
 * Function0 callback given to LiteRegLifecycleHelper that reports the fragment's screen,
 * LITE_REG_PHONE, to the fragment's stateful reporter.
 */
package com.yandex.passport.domik.liteRegPhone;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PhoneReportScreenAction extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final LiteRegPhoneFragment fragment;

    public final void execute() {
        DomikStatefulReporter statefulreporter;
        // The reporter is fetched at call time through the fragment's accessor rather than stored
        // here.
        statefulreporter = LiteRegPhoneFragment.access$getStatefulReporter$p(fragment);
        statefulreporter.reportScreen(fragment.getScreen());
    }

    public PhoneReportScreenAction(LiteRegPhoneFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
