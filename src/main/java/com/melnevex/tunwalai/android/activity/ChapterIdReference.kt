/*
 * Exposes a reusable property reference to ChapterModel's id.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ChapterModel

internal val chapterIdReference = ChapterModel::id
