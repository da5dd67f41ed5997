package com.melnevex.tunwalai.android.flow.homecompose.model

/**
 * Card size of a book list section, mapped to the matching TunCardBookListSize.
 */
enum class HomeComposeBookListCardSize {
    Small,
    Medium,
}
