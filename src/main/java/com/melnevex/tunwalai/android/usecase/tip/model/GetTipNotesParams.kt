/*
 * Holds mutable query settings for listing tip notes: a required id and sortBy, plus an optional
 * cursor, filters, sort type and a take count. Equality, hashing and text form are written by hand
 * over all seven fields, so two instances with the same values compare equal and hash alike.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

/**
 * equals, hashCode and toString read the lateinit melnevexNumericId and sortBy, so calling any of
 * them before both are set throws UninitializedPropertyAccessException.
 */
public class GetTipNotesParams {

    public lateinit var melnevexNumericId: String

    public var cursor: String? = null

    /**
     * take starts at 0 unless the caller assigns it.
     */
    public var take: Int = 0

    public var awaitingReply: Boolean? = null

    public var storyId: String? = null

    public var sortType: String? = null

    public lateinit var sortBy: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetTipNotesParams) return false
        if (melnevexNumericId != other.melnevexNumericId) return false
        if (cursor != other.cursor) return false
        if (take != other.take) return false
        // Nullable fields compare with !=, so two nulls match and null never equals true or false.
        if (awaitingReply != other.awaitingReply) return false
        if (storyId != other.storyId) return false
        if (sortType != other.sortType) return false
        if (sortBy != other.sortBy) return false
        return true
    }

    /**
     * Each step folds in one field as 31 * result + hash, with null fields adding 0. Every field
     * is a var, so changing one while the object sits in a hash-based set or map changes its hash.
     */
    override fun hashCode(): Int {
        var result = melnevexNumericId.hashCode()
        result = 31 * result + (cursor?.hashCode() ?: 0)
        result = 31 * result + take.hashCode()
        result = 31 * result + (awaitingReply?.hashCode() ?: 0)
        result = 31 * result + (storyId?.hashCode() ?: 0)
        result = 31 * result + (sortType?.hashCode() ?: 0)
        result = 31 * result + sortBy.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetTipNotesParams(melnevexNumericId=$melnevexNumericId, cursor=$cursor, take=$take, awaitingReply=$awaitingReply, storyId=$storyId, sortType=$sortType, sortBy=$sortBy)"
    }


}
