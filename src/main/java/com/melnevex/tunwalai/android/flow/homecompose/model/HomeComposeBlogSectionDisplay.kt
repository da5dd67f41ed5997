package com.melnevex.tunwalai.android.flow.homecompose.model

/**
 * How a blog section lays out its cards.
 */
enum class HomeComposeBlogSectionDisplay {
    Grid,
    List,
}
