package com.melnevex.tunwalai.android.activity.qoute.data

import android.os.Parcelable

/**
 * A passage to share as a picture: its text, the story it comes from and the story's author.
 */
interface Quote : Parcelable {
    val quoteMessage: String
    val storyName: String
    val author: String
}
