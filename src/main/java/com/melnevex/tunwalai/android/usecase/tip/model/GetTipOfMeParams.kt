/*
 * Holds two lateinit ids set after construction. equals, hashCode and toString read both, so each
 * throws UninitializedPropertyAccessException until both are assigned.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

public class GetTipOfMeParams {

    public lateinit var melnevexNumericId: String

    public lateinit var targetId: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetTipOfMeParams) return false
        if (melnevexNumericId != other.melnevexNumericId) return false
        if (targetId != other.targetId) return false
        return true
    }

    /**
     * Combines as 31 * hash(melnevexNumericId) + hash(targetId), so swapping the two values
     * usually gives a different hash.
     */
    override fun hashCode(): Int {
        var result = melnevexNumericId.hashCode()
        result = 31 * result + targetId.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetTipOfMeParams(melnevexNumericId=$melnevexNumericId, targetId=$targetId)"
    }


}
