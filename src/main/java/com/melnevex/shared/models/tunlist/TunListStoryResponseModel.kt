/*
 * Carries one story entry of a tunlist as Gson maps it from JSON, with each @field:SerializedName
 * tying a JSON key to its backing field. Counts, writer and group data are required values, while
 * the promotion, categories and house are nullable. The stored display type is resolved from the
 * comic flag through the getter below.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.DataPromotionModel
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.writer.WriterStoryDetailCategoryInfo
import com.melnevex.shared.models.writer.WriterStoryDetailHouseInfo

data class TunListStoryResponseModel(

	@field:SerializedName("tunlistId")
	val tunlistId: Int,

	@field:SerializedName("storyId")
	val storyId: Int,

	@field:SerializedName("title")
	val title: String,

	@field:SerializedName("writerName")
	val writerName: String,

	@field:SerializedName("writerId")
	val writerId: Int,

	@field:SerializedName("seq")
	val seq: Int,

	@field:SerializedName("groupName")
	val groupName: String,

	@field:SerializedName("groupId")
	val groupId: Int,

	@field:SerializedName("synopsis")
	val synopsis: String,

	@field:SerializedName("isEnd")
	val isEnd: Boolean,

	@field:SerializedName("imageUrl")
	val imageUrl: String,

	@field:SerializedName("updatedAt")
	val updatedAt: String,

	@field:SerializedName("likeCount")
	val likeCount: Int,

	@field:SerializedName("viewCount")
	val viewCount: Int,

	@field:SerializedName("chapterCount")
	val chapterCount: Int,

	@field:SerializedName("commentCount")
	val commentCount: Int,

	@field:SerializedName("isAvailable")
	val isAvailable: Boolean,

	@field:SerializedName("writerMelnevexNumericId")
	val writerMelnevexNumericId: Int,

	@field:SerializedName("isComic")
	var isComic: Boolean = false,

	@field:SerializedName("exclusiveType")
	var exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive,

	var displayContentType: DisplayContentType? = DisplayContentType.Novel,

	/************ field(s) nullable below this line ***********/

	@field:SerializedName("flashSale")
	val flashSale: DataPromotionModel? = null,

	@field:SerializedName("categories")
	val categories: List<WriterStoryDetailCategoryInfo>? = null,

	@field:SerializedName("house")
	val house: WriterStoryDetailHouseInfo? = null

)
{

	// Rewrites the mutable displayContentType on every call, so it only matches isComic once this
	// has run.
	fun getTDisplayContentType(): DisplayContentType
	{
		// isComic true gives Comic and false gives Novel, replacing any value already stored,
		// including one set by the constructor or parsed input.
		displayContentType = if(isComic)  DisplayContentType.Comic else DisplayContentType.Novel
		// The property is declared nullable, so the elvis operator is needed for a non-null return
		// even though the value was just assigned.
		return displayContentType ?: DisplayContentType.Novel
	}

}
