/*
 * Gson fills an ebook purchase record through reflection on its fields. The class declares no
 * constructor, so property initializers supply the defaults. Private fields are still filled,
 * though only the public ones can be read outside the class.
 */
package com.melnevex.tunwalai.android.api.data.purchasedhistory

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType

class PurchasedItemEbookModel {
    @SerializedName("authorId") private var authorId: Int = 0
    @SerializedName("id") var id: Int = 0
    /**
     * Reading a lateinit field whose key was absent throws UninitializedPropertyAccessException.
     */
    @SerializedName("authorName") lateinit var authorName: String
    @SerializedName("coverImageUrl") lateinit var coverImageUrl: String
    @SerializedName("authorImageUrl") private lateinit var authorImageUrl: String
    @SerializedName("title") lateinit var title: String
    @SerializedName("description") private lateinit var description: String
    @SerializedName("tag") private lateinit var tag: String
    @SerializedName("purchaseDate") private lateinit var purchaseDate: String
    @SerializedName("groupId") private var groupId: Int = 0
    @SerializedName("groupSubject") private lateinit var groupSubject: String

    @SerializedName("exclusiveType")
    var exclusiveType: ExclusiveType? = null

    @SerializedName("isAuthorDeleted")
    var isAuthorDeleted: Boolean = false

    @SerializedName("isPublish")
    var isPublish: Boolean = false

    /**
     * Gson accepts any one of the three key spellings. If more than one is present, the last one
     * read wins.
     */
    @SerializedName(value = "isImageAiGenerated", alternate = ["isImageAIGenerated", "is_image_ai_generated"])
    var isImageAiGenerated: Boolean = false
}
