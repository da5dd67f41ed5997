/*
 * Holds a lateinit melnevexNumericId and an optional storyId. equals, hashCode and toString throw
 * until the id is set, while a null storyId is allowed.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

public class GetWriterTipItemsParams {

    public lateinit var melnevexNumericId: String

    public var storyId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetWriterTipItemsParams) return false
        if (melnevexNumericId != other.melnevexNumericId) return false
        if (storyId != other.storyId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = melnevexNumericId.hashCode()
        // A null storyId adds 0, so the hash is then 31 times the id's hash.
        result = 31 * result + (storyId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetWriterTipItemsParams(melnevexNumericId=$melnevexNumericId, storyId=$storyId)"
    }


}
