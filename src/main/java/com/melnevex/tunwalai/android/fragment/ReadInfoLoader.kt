/*
 * Returns the fragment's saved ReadedInfo for keyOfData, or a new record at 0 percent. Same logic
 * as HorizontalReadInfoLoader.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ReadedInfo

class ReadInfoLoader(
    private val fragment: ComicReaderFragment
) {
    fun readInfo(): ReadedInfo {
        return fragment.run {
            val readedInfo = mListReadedInfo?.get(keyOfData)
            if (readedInfo != null) {
                return@run readedInfo
            }
            // Reached when the map is null or has no entry; missing ids fall back to empty
            // strings.
            ReadedInfo(mStoryDetailModel?.id ?: "", mCurrentChapterModel?.id ?: "")
                .also { it.scrollPercent = 0.0 }
        }
    }
}
