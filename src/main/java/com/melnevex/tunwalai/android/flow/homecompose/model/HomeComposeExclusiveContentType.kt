package com.melnevex.tunwalai.android.flow.homecompose.model

/**
 * Kind of story an exclusive item opens: a novel, a comic or an ebook.
 */
enum class HomeComposeExclusiveContentType {
    Novel,
    Comic,
    Ebook,
}
