package com.melnevex.tunwalai.android.event

/**
 * Posted by the novel writer report after it has taken a picked month (PostMonthChangeEvent), so
 * the chart pages reload for it; pos counts months back from the current one (0 is this month).
 */
class PostMonthChangeListEvent(val pos: Int)
