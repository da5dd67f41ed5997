package com.melnevex.tunwalai.android.event

/**
 * Posted by a chapter editor after it saved its work, so the story's edit screen refreshes the
 * kind of content named by itemType.
 */
class RefreshContentEvent(val itemType: ITEM) {
    enum class ITEM {
        /** A draft chapter was saved or created. */
        REFRESH_DRAFT_CHAPTER,
    }
}
