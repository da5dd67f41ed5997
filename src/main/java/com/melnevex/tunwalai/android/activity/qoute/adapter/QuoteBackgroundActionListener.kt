/*
 * Defines the three actions a quote background row can report: pick a photo, choose a bundled
 * drawable by resource id, or choose the story photo by URL.
 */
package com.melnevex.tunwalai.android.activity.qoute.adapter

import androidx.annotation.DrawableRes

sealed class QuoteBackgroundActionListener {
    object OnPickPhoto : QuoteBackgroundActionListener()
    class OnBackgroundSelected(@DrawableRes val backgroundRes: Int) : QuoteBackgroundActionListener()
    class OnStoryPhotoSelected(val imageUrl: String) : QuoteBackgroundActionListener()
}
