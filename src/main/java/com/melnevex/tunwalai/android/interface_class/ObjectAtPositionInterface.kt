/*
 * Contract for looking up the item at an index; the result may be null.
 */
package com.melnevex.tunwalai.android.interface_class

interface ObjectAtPositionInterface {

    fun getObjectAtPosition(position: Int) : Any?
}
