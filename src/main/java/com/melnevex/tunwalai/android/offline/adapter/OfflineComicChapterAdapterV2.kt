package com.melnevex.tunwalai.android.offline.adapter

/**
 * The chapter list of the offline comic detail; the rows are the same as a story's.
 */
class OfflineComicChapterAdapterV2 : OfflineChapterAdapterV2()
