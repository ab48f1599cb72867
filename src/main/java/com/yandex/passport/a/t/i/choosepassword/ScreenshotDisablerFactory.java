/*
 * Lazy initializer for the fragment's screenshot disabler. When first invoked, it wraps the
 * password field the fragment holds at that moment. The Lazy keeps the first successful result, so
 * later changes to the field do not reach the disabler.
 */
package com.yandex.passport.a.t.i.choosepassword;

import com.yandex.passport.internal.ui.util.ScreenshotDisabler;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ScreenshotDisablerFactory extends Lambda<ScreenshotDisabler> implements kotlin.jvm.functions.Function0<ScreenshotDisabler> {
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
