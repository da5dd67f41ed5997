/*
 * Exposes a reusable property reference to ChapterModel's isPurchased flag.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ChapterModel

internal val chapterIsPurchasedReference = ChapterModel::isPurchased
