/*
 * Looks up the fragment's saved ReadedInfo under keyOfData, or builds a fresh record starting at 0
 * percent.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ReadedInfo

class HorizontalReadInfoLoader(
    private val fragment: ComicReaderFragment
) {
    fun readInfo(): ReadedInfo {
        return fragment.run {
            val readedInfo = mListReadedInfo?.get(keyOfData)
            if (readedInfo != null) {
                return@run readedInfo
            }
            // Covers both a null map and a missing key; absent story or chapter ids fall back to
            // empty strings.
            ReadedInfo(mStoryDetailModel?.id ?: "", mCurrentChapterModel?.id ?: "")
                .also { it.scrollPercent = 0.0 }
        }
    }
}
