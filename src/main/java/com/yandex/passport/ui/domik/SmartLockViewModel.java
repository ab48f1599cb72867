/*
 * Empty subclass that gives the credential fragment its own view model type.
 */
package com.yandex.passport.ui.domik;

import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

public class SmartLockViewModel extends BaseDomikViewModel {
}
