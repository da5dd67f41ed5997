/*
 * Holds one library entry that Gson fills from JSON by field name, or by the SerializedName key
 * where one is given.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType

class EbookLibraryInfo{
    val updateDate: String? = ""
    val purchaseDate : String? = ""
    val title : String? = ""
    val tag : String? = ""
    val coverImageUrl : String? = ""
    val authorId : Int? = 0
    val authorName : String? = ""
    val authorImageUrl : String? = ""
    val novelId : Int? = 0

    @SerializedName("isImageAiGenerated")
    var isImageAiGenerated: Boolean = false
        private set

    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive

    /**
     * id and isImageAiGenerated have private setters, so outside code can read but not change
     * them.
     */
    var id: Int = 0
        private set
}
