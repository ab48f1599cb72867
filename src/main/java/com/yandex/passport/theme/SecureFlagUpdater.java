package com.yandex.passport.theme;

import android.text.method.TransformationMethod;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.yandex.passport.internal.ui.util.ScreenshotDisabler;

public final class SecureFlagUpdater implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ScreenshotDisabler disabler;

    public SecureFlagUpdater(ScreenshotDisabler screenshotDisabler) {
        this.disabler = screenshotDisabler;
    }

    @Override
    public final void onGlobalLayout() {
        TransformationMethod transformationMethod = ScreenshotDisabler.getEditText(this.disabler).getTransformationMethod();
        // Set FLAG_SECURE (8192) while the text has no transformation method, clear it otherwise
        int flags = transformationMethod == null ? 8192 : 0;
        Window window = ScreenshotDisabler.getWindow(this.disabler);
        // Setting the flags lays the window out again, so they are set only when they change.
        if (window != null && (window.getAttributes().flags & 8192) != flags) {
            window.setFlags(flags, 8192);
        }
    }
}
