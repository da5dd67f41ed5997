/*
 * Immutable holder of a single Int discount, set when constructed.
 */
package com.melnevex.tunwalai.android.event

class ChangeMaoMaoEvent(val discount: Int)
