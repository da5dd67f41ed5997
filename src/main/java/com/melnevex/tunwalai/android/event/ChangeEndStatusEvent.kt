/*
 * Immutable holder of one Boolean flag, isEnd, set at construction.
 */
package com.melnevex.tunwalai.android.event

class ChangeEndStatusEvent(val isEnd: Boolean)
