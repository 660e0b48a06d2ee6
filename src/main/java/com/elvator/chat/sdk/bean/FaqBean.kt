package com.elvator.chat.sdk.bean

/**
 * One FAQ of an entry; url is its page.
 */
data class FaqBean(
    val uuid: String? = null,
    val title: String? = null,
    val url: String? = null,
)
