package com.melnevex.shared.models.profile

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.DisplayContentType

/**
 * One section of a member's store front (profile page): its kind (type, see StoreFrontType), its
 * title, and the stories, ebooks or tunlists it shows. Every field has a default, so a divider
 * row can be built with just a type.
 */
data class StoreFrontResponseModel(
    @SerializedName("id")
    val itemId: Long = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subTitle")
    val subTitle: String? = null,
    @SerializedName("introduction")
    val introduction: String? = null,
    @SerializedName("sortedBy")
    val sortedBy: StorySortedBy? = null,
    @SerializedName("stories")
    val stories: List<StoreFrontStoryItem>? = null,
    @SerializedName("ebooks")
    val ebooks: List<StoreFrontEbookItem>? = null,
    @SerializedName("tunlists")
    val tunlists: List<StoreFrontTunlistItem>? = null,
) {

    val storeFrontTypeId: Int
        get() = storeFrontType.id

    /**
     * An unknown type reads as TypeUnknown, which the profile shows as nothing.
     */
    val storeFrontType: StoreFrontType
        get() = StoreFrontType.getType(type)

    /**
     * The kinds of store front sections. id is the type the server sends (TypeDivider is added
     * by the app between sections); contentType is the content the section lists, if one kind.
     */
    enum class StoreFrontType(val id: Int, val contentType: DisplayContentType?) {
        TypeUnknown(0, null),
        TypeRecommendStory(1, DisplayContentType.Novel),
        TypeRecommendEbook(2, DisplayContentType.Ebook),
        TypeRecommendComic(3, DisplayContentType.Comic),
        TypeRecommendTunlist(4, null),
        TypeDiscountNovel(5, DisplayContentType.Novel),
        TypeDiscountEbook(6, DisplayContentType.Ebook),
        TypeDiscountComic(7, DisplayContentType.Comic),
        TypeGroupNovel(8, DisplayContentType.Novel),
        TypeGroupEbook(9, DisplayContentType.Ebook),
        TypeGroupComic(10, DisplayContentType.Comic),
        TypeGroupTunlist(11, null),
        TypeRankNovel(12, DisplayContentType.Novel),
        TypeRankEbook(13, DisplayContentType.Ebook),
        TypeRankComic(14, DisplayContentType.Comic),
        TypeDivider(-1, null);

        companion object {
            fun getType(id: Int): StoreFrontType = values().firstOrNull { it.id == id } ?: TypeUnknown
        }
    }

    /**
     * What a ranked section is ordered by, which also picks the counter it shows.
     */
    enum class StorySortedBy {
        @SerializedName("viewCount")
        ViewCount,
        @SerializedName("likeCount")
        LikeCount,
    }
}
