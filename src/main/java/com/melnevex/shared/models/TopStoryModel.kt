/*
 * Holds one top-story entry and converts it into a CategorySubWidgetModel. Every field has a
 * default, so an instance can be built from any subset of values.
 */
package com.melnevex.shared.models

/**
 * Without values, text fields stay null, numbers start at zero and flags at false.
 */
data class TopStoryModel(

        val total: Long = 0L,
        val id: String? = null,
        val name: String? = null,
        val description: String? = null,
        val imageUrl: String? = null,
        val linkUrl: String? = null,
        val groupId: Int = 0,
        val groupDesc: String? = null,
        val privateStatus: Int = 0,
        val isGoldMedalStory: Boolean = false,
        val isGoldMedalWriter: Boolean = false,
        val isMatureContent: Boolean = false,
        val isCoin: Boolean = false,
        val isEnd: Boolean = false,
        val discountAmount: Int = 0,

        val viewCount: Int? = null,
        val profileAssets: ProfileAssetsModel? = null
){

    /**
     * The widget's viewCount comes from total, not from this class's viewCount. The Int
     * discountAmount is widened to Float, so 15 becomes 15.0f.
     */
    fun toCategorySubWidgetModel(): CategorySubWidgetModel = CategorySubWidgetModel(
                id = this.id,
                groupId = this.groupId,
                groupDesc = this.groupDesc,
                name = this.name,
                description = this.description,
                imageUrl = this.imageUrl,
                linkUrl = this.linkUrl,
                privateStatus = this.privateStatus,
                isMatureContent = this.isMatureContent,
                isGoldMedalStory = this.isGoldMedalStory,
                isGoldMedalWriter = this.isGoldMedalWriter,
                isCoin = this.isCoin,
                isEnd = this.isEnd,
                discountAmount = this.discountAmount.toFloat(),
                viewCount = this.total,
            profileAssets = profileAssets
        )
}
