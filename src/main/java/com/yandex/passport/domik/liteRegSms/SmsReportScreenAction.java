package com.yandex.passport.domik.liteRegSms;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import q.k_2;
import q.n.a.a_2;
import q.n.b.j_2;

public final class SmsReportScreenAction extends j_2 implements a_2 {
    @Override
    public Object invoke() {
        execute();
        return k_2.a;
    }

    public final LiteRegSmsFragment fragment;

    /**
     * Reports LITE_REG_SMSCODE, the value getScreen returns, through the fragment's stateful
     * reporter.
     */
    public final void execute() {
        DomikStatefulReporter statefulreporter;
        statefulreporter = LiteRegSmsFragment.access$getStatefulReporter$p(fragment);
        statefulreporter.reportScreen(fragment.getScreen());
    }

    public SmsReportScreenAction(LiteRegSmsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
