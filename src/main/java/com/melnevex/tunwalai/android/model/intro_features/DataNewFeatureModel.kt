/*
 * Holds a version number, a list of ItemFeatureModel entries and linklURL, filled by Gson from the
 * keys in the annotations; setters are private, so code outside the class can only read them.
 */
package com.melnevex.tunwalai.android.model.intro_features

import com.google.gson.annotations.SerializedName

class DataNewFeatureModel {

    @SerializedName("version")
    var version: Int = 0
        private set

    @SerializedName("items")
    lateinit var items: List<ItemFeatureModel>
        private set

    @SerializedName("linklURL")
    lateinit var linklURL: String
        private set

    /**
     * Compares all three fields, items by list equality; like hashCode and toString, it throws if
     * a lateinit field was never set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataNewFeatureModel) return false

        if (version != other.version) return false
        if (items != other.items) return false
        if (linklURL != other.linklURL) return false

        return true
    }

    override fun hashCode(): Int {
        var result = version.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + linklURL.hashCode()
        return result
    }

    override fun toString(): String {
        return "DataNewFeatureModel(version=$version, items=$items, linklURL=$linklURL)"
    }


}
