/*
 * Holds the title, description and imageName of one feature item, filled by Gson from the
 * annotated keys and read-only outside the class.
 */
package com.melnevex.tunwalai.android.model.intro_features

import com.google.gson.annotations.SerializedName

class ItemFeatureModel {

    @SerializedName("title")
    lateinit var title: String
        private set

    @SerializedName("description")
    lateinit var description: String
        private set

    @SerializedName("imageName")
    lateinit var imageName: String
        private set

    /**
     * Two items are equal only when all three strings match, which makes DataNewFeatureModel's
     * list comparison element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemFeatureModel) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (imageName != other.imageName) return false

        return true
    }

    /**
     * Combines the three string hashes with the usual 31 multiplier, over the same fields that
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + imageName.hashCode()
        return result
    }

    override fun toString(): String {
        return "ItemFeatureModel(title=$title, description=$description, imageName=$imageName)"
    }


}
