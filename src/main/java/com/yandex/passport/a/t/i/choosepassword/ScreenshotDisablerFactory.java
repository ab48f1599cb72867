package com.yandex.passport.a.t.i.choosepassword;

import com.yandex.passport.internal.ui.util.ScreenshotDisabler;

import q.n.b.j_2;

/**
 * Reads passwordEdit at the moment invoke runs, so it must run after onViewCreated has assigned
 * it.
 */
public final class ScreenshotDisablerFactory extends j_2 implements q.n.a.a_2<ScreenshotDisabler> {
    public final BasePasswordFragment fragment;

    public ScreenshotDisablerFactory(BasePasswordFragment basePasswordFragment) {
        super(0);
        this.fragment = basePasswordFragment;
    }

    @Override
    public final ScreenshotDisabler invoke() {
        return new ScreenshotDisabler(BasePasswordFragment.getPasswordEditText(this.fragment));
    }
}
