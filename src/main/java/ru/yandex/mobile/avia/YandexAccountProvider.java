/*
 * Declares no members, so all of its behaviour comes from AccountProvider.
 */
package ru.yandex.mobile.avia;

import com.yandex.auth.sync.AccountProvider;

public class YandexAccountProvider extends AccountProvider {
}
