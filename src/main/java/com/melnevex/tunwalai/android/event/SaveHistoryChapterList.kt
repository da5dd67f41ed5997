package com.melnevex.tunwalai.android.event

/**
 * Posted after the chapter reading history is written; isSave tells whether the write succeeded.
 */
class SaveHistoryChapterList(val isSave: Boolean)
