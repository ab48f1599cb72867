package com.yandex.passport.internal.ui.domik.base;

import com.yandex.passport.a.t.dialogs.BaseViewModel;
import com.yandex.passport.domik.router.CarouselCallbacks;

public abstract class BaseDomikViewModel extends BaseViewModel {
    public final CarouselCallbacks errorMapper;

    /**
     * The same mapper, under the name some view models use.
     */
    public final CarouselCallbacks errors;

    public BaseDomikViewModel() {
        // Set in the constructor, so subclass constructors can already use getErrorMapper.
        errorMapper = new CarouselCallbacks();
        errors = errorMapper;
    }

    /**
     * @return error mapper to find error messages and types by error code
     */
    public CarouselCallbacks getErrorMapper() {
        return errorMapper;
    }
}
