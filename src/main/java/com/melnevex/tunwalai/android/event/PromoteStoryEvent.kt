package com.melnevex.tunwalai.android.event

/**
 * Carries lastPromoteTime as a String, with no parsing or checks here.
 */
class PromoteStoryEvent(val lastPromoteTime: String)
