package com.melnevex.tunwalai.android.offline

import com.melnevex.shared.models.ChapterModel
import java.io.Serializable

/**
 * Serializable, so every ChapterModel in both lists must also be serializable.
 */
class ListChapterDisplay(val listChapter: List<ChapterModel>, val listAllChapter : List<ChapterModel>) : Serializable
