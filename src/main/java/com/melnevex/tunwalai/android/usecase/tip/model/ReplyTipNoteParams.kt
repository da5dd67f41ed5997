/*
 * Holds the three strings one reply to a tip note needs, all set after construction, with value
 * equality written by hand over them.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

/**
 * All three fields are lateinit, so equals, hashCode and toString throw until melnevexNumericId,
 * tipId and note are assigned.
 */
public class ReplyTipNoteParams {

    public lateinit var melnevexNumericId: String

    public lateinit var tipId: String

    public lateinit var note: String

    /**
     * Checks fields in declaration order and returns false at the first mismatch, so two instances
     * are equal only when all three strings match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReplyTipNoteParams) return false
        if (melnevexNumericId != other.melnevexNumericId) return false
        if (tipId != other.tipId) return false
        if (note != other.note) return false
        return true
    }

    /**
     * Hash is (h(id) * 31 + h(tipId)) * 31 + h(note). No field is nullable, so no zero fallback is
     * used.
     */
    override fun hashCode(): Int {
        var result = melnevexNumericId.hashCode()
        result = 31 * result + tipId.hashCode()
        result = 31 * result + note.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReplyTipNoteParams(melnevexNumericId=$melnevexNumericId, tipId=$tipId, note=$note)"
    }


}
