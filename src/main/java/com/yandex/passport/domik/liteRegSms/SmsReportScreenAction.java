/*
 * Function0 callback for LiteRegLifecycleHelper that reports the fragment's screen,
 * LITE_REG_SMSCODE, to its stateful reporter.
 */
package com.yandex.passport.domik.liteRegSms;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SmsReportScreenAction extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final LiteRegSmsFragment fragment;

    public final void execute() {
        DomikStatefulReporter statefulreporter;
        // The reporter is read at call time through the fragment's accessor.
        statefulreporter = LiteRegSmsFragment.access$getStatefulReporter$p(fragment);
        statefulreporter.reportScreen(fragment.getScreen());
    }

    public SmsReportScreenAction(LiteRegSmsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
