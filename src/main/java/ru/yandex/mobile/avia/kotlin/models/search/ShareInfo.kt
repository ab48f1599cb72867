package ru.yandex.mobile.avia.kotlin.models.search

/**
 * What the results page hands the app to share: the page's address and its title.
 */
data class ShareInfo(
        var url: String?,
        var title: String?
)
