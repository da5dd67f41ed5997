/*
 * A list of segments that passes each list call straight to ArrayList and adds one check that no
 * entry is a SegmentUnknown.
 */
package com.melnevex.library.writer.novel.model

class ListSegmentInfo : ArrayList<BaseSegment>() {
    override val size: Int
        get() = super.size

    override fun contains(element: BaseSegment): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: BaseSegment): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: BaseSegment): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: BaseSegment): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): BaseSegment {
        return super.removeAt(index)
    }

    /**
     * Returns false at the first SegmentUnknown found and true otherwise, including for an empty
     * list.
     */
    fun isSegmentValid(): Boolean {
        this.forEach {
            when (it) {
                is SegmentUnknown -> {
                    return false
                }
            }
        }
        return true
    }
}
