package com.melnevex.tunwalai.android.event

/**
 * Immutable holder of one Int position, pos, set at construction.
 */
class PostMonthChangeEbookEvent(val pos: Int)
