/*
 * Parcelable item record, so instances can travel inside Android Bundles or Intents.
 */
package com.melnevex.shared.models.writer_challenge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FragmentItem(var title: String?, var itemSkuId: Long, var imageUrl: String, var amount: Int) : Parcelable
