package com.melnevex.tunwalai.android.event

/**
 * Posted when a month row of the novel writer report is picked; pos is the row, counted in months
 * back from the current one (0 is this month).
 */
class PostMonthChangeEvent(val pos: Int)
