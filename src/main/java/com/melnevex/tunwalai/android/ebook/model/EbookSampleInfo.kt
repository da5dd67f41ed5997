/*
 * Holds a tocPath and a prefixUrl string, passable between Android components as a Parcelable.
 */
package com.melnevex.tunwalai.android.ebook.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class EbookSampleInfo(val tocPath: String, val prefixUrl: String) : Parcelable
