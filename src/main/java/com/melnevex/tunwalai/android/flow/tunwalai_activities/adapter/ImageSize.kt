package com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter

/**
 * How large the reward images of an event row are drawn; each size has its own image and amount
 * views in the reward item layout.
 */
enum class ImageSize {
    SMALL,
    MEDIUM,
    BIG,
}
