/*
 * Sends product analytics to Amplitude through a single entry point, trackEvent, which takes an
 * event name and an optional JSON object of properties. The enums and ChapterStatus turn app
 * values into the exact strings sent for properties such as event_source, recommend, content_type
 * and a chapter's before and after status. The data classes hold one event's properties each. The
 * key sent for a property is its @SerializedName, not the Kotlin name, and the two often differ:
 * isCoinPrice goes out as is_flash_sale, baht as price, and episodeNumber as story_id. Any change
 * to a sent key or enum string changes the recorded data.
 */
package com.melnevex.tunwalai.android.tracking

import com.amplitude.api.Amplitude
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.PublishStatus
import java.io.Serializable
import org.json.JSONObject

/**
 * Product analytics events for Amplitude. An event is logged by name with its properties; the
 * classes below are the properties of the app's events, turned into JSON with toJSONObject()
 * (utils), which names each property by its @SerializedName.
 */
object AmplitudeTrackingController {

    /**
     * Logs [eventName] with [jsonObject] as its event properties. A null or blank name logs
     * nothing.
     */
    fun trackEvent(eventName: String?, jsonObject: JSONObject? = null) {
        // A name of only spaces counts as blank, so "  " logs nothing, just like null or "".
        if (eventName.isNullOrBlank()) return
        // With the default null properties, the event is logged by name alone.
        Amplitude.getInstance().logEvent(eventName, jsonObject)
    }

    /**
     * Where the reader came from to the content of an event; [source] is the value sent.
     */
    enum class EventSource(val source: String) : Serializable {
        /**
         * Each source string is sent exactly as written. Java serialization writes an enum by its
         * constant name, so renaming a constant breaks reading back a value serialized under the
         * old name, even though the sent string stays the same.
         */
        HOME("home"),
        SECTION("section"),
        USER_PROFILE("user_profile"),
        READ_HISTORY("read_history"),
        LIBRARY("library"),
        RANKING("ranking"),
        EXCLUSIVE_ONLYAT("exclusive_onlyat"),
        NOVEL_DETAIL("novel_detail"),
        EXCLUSIVE_LEADTIME("exclusive_leadtime"),
        CATEGORY_LIST("category_list"),
        TUNLIST_LANDING("tunlist_landing"),
        SEARCH("search"),
        EBOOK_DETAIL("ebook_detail"),
        COMIC_DETAIL("comic_detail"),
        TUN_WRAP("tun_wrap"),
        TUNLIST_SEEMORE("tunlist_seemore"),
        INBOX("inbox"),
        VIDEO_TAB_GRID("video_tab_grid"),
        VIDEO_TAB_BANNER("video_tab_banner"),
        TUNLIST_USER_LIST("tunlist_user_list"),
        TUNLIST_RECOMMEND("tunlist_recommend"),
        NOTIFICATION("notification"),
        EXTERNAL("external")
    }

    /**
     * Which recommendation led to the content; [value] is the value sent.
     */
    enum class Recommend(val value: String) : Serializable {
        /**
         * The sent strings are lower case with no separators. Like EventSource, this enum is
         * Serializable and is serialized by constant name.
         */
        JUSTFORYOU("justforyou"),
        POPUP("popup"),
        RELATEDEBOOK("relatedebook"),
        SAMEWRITER("samewriter"),
        SIMILARSTORY("similarstory")
    }

    /**
     * The kind of content of an event; [type] is the value sent.
     */
    enum class ContentType(val type: String) {
        /**
         * VIDEO is never returned by getContentType below, so a video's type has to be given
         * directly as VIDEO.type.
         */
        NOVEL("novel"),
        CHAT("chat"),
        COMIC("comic"),
        VIDEO("video");

        /**
         * This returns the sent string, not the enum constant.
         */
        companion object {
            /**
             * The type of a story from its flags; a story that is none of them counts as a novel.
             */
            fun getContentType(isNovel: Boolean?, isChat: Boolean?, isComic: Boolean?): String {
                // The flags are checked in a fixed order, comic first and then chat, and the first
                // true flag wins. For example, isComic = true with isChat = true gives "comic",
                // and isChat = true with isNovel = true gives "chat". A null flag counts as not
                // set, so three nulls give "novel".
                return when {
                    isComic == true -> COMIC.type
                    isChat == true -> CHAT.type
                    isNovel == true -> NOVEL.type
                    else -> NOVEL.type
                }
            }
        }
    }

    /**
     * A chapter's publish status (PublishStatus value) as sent: its name in lower case, "new" for
     * a chapter that has none yet.
     */
    object ChapterStatus {
        /**
         * The result is what a chapter's before_status and after_status carry.
         */
        fun getValue(status: Int?): String {
            // A null status gives "new".
            if (status == null) return "new"
            // The first PublishStatus whose value equals the status gives its constant name in
            // lower case. Kotlin's lowercase() ignores the device locale, so the result does not
            // change with the phone's language. A number that matches no entry is sent as its
            // digits, so a status of 99 with no matching entry gives "99".
            return PublishStatus.values().firstOrNull { it.value == status }?.name?.lowercase() ?: status.toString()
        }
    }

    /**
     * The constant's string is fixed here, so every use of it spells the name the same way.
     */
    object LiveChatConstants {
        const val CREATOR_PROGRAM_DELETE_CHATBOT = "creator_program_delete_chatbot"
    }

    /** Opening a chatbot's detail page. */
    data class AmplitudeViewChatbotDetail(
        @SerializedName("chatbot_id") val chatbotId: String?,
        @SerializedName("chatbot_name") val chatbotName: String?,
        @SerializedName("writer_user_id") val writerUserId: String?,
        @SerializedName("chatbot_category") val chatbotCategory: List<String>?,
        @SerializedName("event_source") val type: String?,
    )

    /** A tunlist added to the library. */
    data class AmplitudeAddTunlistToLibrary(
        @SerializedName("tunlist_id") val tunlistId: String,
        @SerializedName("tunlist_owner_melnevex_id") val tunlistOwnerMelnevexId: String,
        @SerializedName("tunlist_pinned_sequence") val tunlistPinnedSequence: Int,
        @SerializedName("event_source") val eventSource: String?,
        @SerializedName("section_sequence") val storyDetailSectionSequence: Int? = null,
    )

    /** Opening a tunlist's detail page. */
    data class AmplitudeViewTunlistDetail(
        @SerializedName("tunlist_id") val tunlistId: String,
        @SerializedName("tunlist_owner_melnevex_id") val tunlistOwnerMelnevexId: String,
        @SerializedName("tunlist_pinned_sequence") val tunlistPinnedSequence: Int,
        @SerializedName("event_source") val eventSource: String?,
        @SerializedName("profile_section_type") val profileSectionTypeId: Any? = null,
    )

    /** A package of chapters bought. */
    data class AmplitudePurchasePackage(
        @SerializedName("credit_spend") val creditSpend: Number?,
        @SerializedName("raw_price") val rawPrice: Number?,
        @SerializedName("currency") val currency: String?,
        @SerializedName("full_price") val fullPrice: Number?,
        @SerializedName("discount_percentage") val discountPercentage: Number?,
        @SerializedName("story_id") val storyId: String?,
        @SerializedName("writer_id") val writerId: String?,
        @SerializedName("category") val category: Any?,
        @SerializedName("total_chapter") val totalChapter: Number?,
        @SerializedName("is_comic") val isComic: Boolean,
    )

    /** A chapter unlocked with coins or keys. */
    data class AmplitudePurchaseChapterEvent(
        @SerializedName("payment_method") val paymentMethod: String?,
        @SerializedName("chapter_id") val chapterId: String?,
        @SerializedName("chapter_number") val chapterNumber: Int?,
        @SerializedName("coins_spend") val coinsSpend: Number?,
        @SerializedName("raw_price") val rawPrice: Number?,
        @SerializedName("currency") val currency: String?,
        @SerializedName("story_id") val storyId: String?,
        @SerializedName("writer_id") val writerId: String?,
        @SerializedName("content_type") val contentType: String?,
        @SerializedName("category") val category: Any?,
        @SerializedName("is_book_completed") val isBookCompleted: Boolean?,
        @SerializedName("is_coin_only") val isCoinOnly: Boolean?,
        @SerializedName("is_early_access") val isEarlyAccess: Boolean?,
        @SerializedName("is_auto_unlock") val isAutoUnlock: Boolean?,
        @SerializedName("is_flash_sale") val isCoinPrice: Boolean?,
    )

    /** Opening the Pinto (ebook) offer of a story. */
    data class AmplitudeViewPinto(
        @SerializedName("story_id") val storyId: String?,
        @SerializedName("writer_id") val writerId: String?,
        @SerializedName("content_type") val contentType: String?,
        @SerializedName("category") val groupId: Any?,
    )

    /** Opening a story's detail page. */
    data class AmplitudeViewStoryDetail(
        @SerializedName("content_id") val contentId: String?,
        @SerializedName("author_id") val authorId: String?,
        @SerializedName("content_type") val contentType: String?,
        @SerializedName("category") val category: Any?,
        @SerializedName("total_chapter") val totalChapter: Any?,
        @SerializedName("has_paid_chapter") val hasPaidChapter: Boolean?,
        @SerializedName("is_end") val isEnd: Boolean?,
        @SerializedName("event_source") val eventSource: String?,
        @SerializedName("recommend") val recommend: String?,
        @SerializedName("profile_section_type") val profileSectionType: Any? = null,
        @SerializedName("is_flash_sale") val isFlashSale: Boolean? = null,
    )

    /** A story added to the library. */
    data class AmplitudeAddBookToLibrary(
        @SerializedName("content_id") val contentId: String?,
        @SerializedName("author_id") val authorId: String?,
        @SerializedName("content_type") val contentType: String?,
        @SerializedName("category") val category: Any?,
        @SerializedName("total_chapter") val totalChapter: Any?,
        @SerializedName("has_paid_chapter") val hasPaidChapter: Boolean?,
        @SerializedName("is_end") val isEnd: Boolean?,
        @SerializedName("event_source") val eventSource: String?,
        @SerializedName("recommend") val recommend: String? = null,
        @SerializedName("is_flash_sale") val isFlashSale: Boolean? = null,
    )

    /** A chatbot deleted by its creator. */
    data class AmplitudeCreatorProgramDeleteChatbot(
        @SerializedName("chatbot_id") val chatbotId: String?,
    )

    /** A chatbot created or edited. */
    data class AmplitudeCreateOrEditChatbot(
        @SerializedName("chatbot_id") val chatbotId: String?,
        @SerializedName("chatbot_name") val chatbotName: String?,
        @SerializedName("owner_id") val ownerId: String?,
        @SerializedName("item_category") val itemCategory: List<String>?,
    )

    /** A search. */
    data class AmplitudeSearch(
        @SerializedName("keyword") val keyword: String?,
    )

    /** Coins spent on a chatbot conversation. */
    data class AmplitudePurchaseChatbot(
        @SerializedName("chatbot_id") val characterId: String?,
        @SerializedName("chatbot_name") val characterName: String?,
        @SerializedName("coin") val coin: Number?,
        @SerializedName("price") val baht: Number?,
        @SerializedName("currency") val currency: String?,
        @SerializedName("creator_id") val creatorId: String?,
        @SerializedName("category") val category: Any?,
    )

    /** A free trial conversation with a chatbot. */
    data class AmplitudePurchaseTrialChatbot(
        @SerializedName("chatbot_id") val characterId: String?,
        @SerializedName("chatbot_name") val characterName: String?,
        @SerializedName("creator_id") val creatorId: String?,
        @SerializedName("category") val category: Any?,
    )

    /** Opening a video's detail page. */
    data class AmplitudeViewVideoDetail(
        @SerializedName("video_id") val videoId: String?,
        @SerializedName("writer_id") val writerId: String?,
        @SerializedName("content_type") val videoType: String?,
        @SerializedName("category") val categoryName: Any?,
        @SerializedName("episode_count") val episodeCount: Int?,
        @SerializedName("is_paid") val isPaid: Boolean?,
        @SerializedName("is_end") val isEnd: Boolean?,
        @SerializedName("event_source") val eventSource: String?,
        @SerializedName("recommend") val exclusiveSource: String?,
        @SerializedName("profile_section_type") val sectionId: Any?,
    )

    /** An episode played. */
    data class AmplitudePlayVideo(
        @SerializedName("episode_id") val episodeId: String?,
        @SerializedName("episode_order") val episodeOrder: Int?,
        @SerializedName("content_id") val contentId: String?,
        @SerializedName("writer_id") val writerId: String?,
        @SerializedName("content_type") val contentType: String?,
        @SerializedName("category") val categoryId: Any?,
        @SerializedName("is_last_episode") val isLastEpisode: Boolean?,
        @SerializedName("is_paid") val isReadWithPoint: Boolean?,
    )

    /** An episode unlocked with a ticket. */
    data class AmplitudePurchaseVideo(
        @SerializedName("payment_method") val paymentMethod: String?,
        @SerializedName("episode_id") val episodeId: String?,
        @SerializedName("episode_order") val episodeOrder: Int?,
        @SerializedName("price") val price: Number?,
        @SerializedName("currency") val currency: String?,
        @SerializedName("content_id") val contentId: String?,
        @SerializedName("writer_id") val writerId: String?,
        @SerializedName("content_type") val contentType: String?,
        @SerializedName("category") val categoryId: Any?,
        @SerializedName("is_last_episode") val isLastEpisode: Boolean?,
        @SerializedName("is_early_access") val isEarlyAccess: Boolean?,
        @SerializedName("is_auto_unlock") val isAutoUnlock: Boolean?,
        @SerializedName("is_flash_sale") val isFlashSale: Boolean?,
    )

    /** Opening an ebook's detail page. */
    data class AmplitudeViewEbookDetail(
        @SerializedName("ebook_id") val ebookId: String?,
        @SerializedName("author_id") val authorId: String?,
        @SerializedName("content_type") val contentType: String?,
        @SerializedName("category") val category: Any?,
        @SerializedName("model_segment") val modelSegment: String?,
        @SerializedName("event_source") val eventSource: String?,
        @SerializedName("recommend") val recommend: String?,
        @SerializedName("story_id") val storyId: String?,
        @SerializedName("profile_section_type") val profileSectionType: Any? = null,
        @SerializedName("is_flash_sale") val isFlashSale: Boolean? = null,
    )

    /** An ebook added to the wish list. */
    data class AmplitudeAddEbookToWishList(
        @SerializedName("ebook_id") val ebookId: String?,
        @SerializedName("author_id") val authorId: String?,
        @SerializedName("content_type") val contentType: String?,
        @SerializedName("category") val category: Any?,
        @SerializedName("model_segment") val modelSegment: String?,
        @SerializedName("event_source") val eventSource: String?,
        @SerializedName("story_id") val storyId: String?,
    )

    /** A story created by a writer. */
    data class AmplitudeCreateStory(
        @SerializedName("story_id") val storyId: Any?,
        @SerializedName("melnevex_id") val melnevexId: String?,
        @SerializedName("category") val communityId: Any?,
    )

    /** A chapter's publish status changed by its writer. */
    data class AmplitudePublishChapter(
        @SerializedName("chapter_id") val chapterId: Any?,
        @SerializedName("chapter_seq") val chapterSeq: Int?,
        @SerializedName("before_status") val beforeStatus: String?,
        @SerializedName("after_status") val afterStatus: String?,
        @SerializedName("is_premier") val isPremier: Boolean?,
        @SerializedName("coin_cost") val coinCost: Number?,
        @SerializedName("story_id") val storyId: Any?,
        @SerializedName("account_id") val accountId: String?,
        @SerializedName("content_type") val contentFormat: String?,
        @SerializedName("category") val groupId: Any?,
        @SerializedName("is_coin_only") val isCoinOnly: Boolean?,
    )

    /** An ebook opened in the reader. */
    data class AmplitudeReadEbook(
        @SerializedName("ebook_id") val ebookId: Any?,
        @SerializedName("author_id") val authorId: Any?,
        @SerializedName("content_type") val contentType: String?,
        @SerializedName("category") val categoryId: Any?,
        @SerializedName("model_segment") val ebookType: String?,
        @SerializedName("story_id") val ebookNovelId: String?,
    )

    /** An ebook published by its writer. */
    data class AmplitudePublishEbook(
        @SerializedName("ebook_id") val eBookId: String?,
        @SerializedName("melnevex_id") val melnevexId: String?,
        @SerializedName("category") val groupId: Any?,
        @SerializedName("content_type") val contentType: String?,
        @SerializedName("story_id") val bookId: String?,
        @SerializedName("price") val price: Number?,
        @SerializedName("page_count") val pageCount: Int?,
        @SerializedName("model_segment") val modelSegment: String?,
    )

    /** An ebook bought. */
    data class AmplitudePurchaseEbook(
        @SerializedName("net_price") val netPrice: Number?,
        @SerializedName("price") val price: Number?,
        @SerializedName("currency") val currency: String?,
        @SerializedName("origin_price") val originPrice: Number?,
        @SerializedName("discount_percent") val discountPercent: Number?,
        @SerializedName("ebook_id") val ebookId: Any?,
        @SerializedName("author_id") val authorId: Any?,
        @SerializedName("content_type") val ebookFormat: String?,
        @SerializedName("category") val ebookSeriesId: Any?,
        @SerializedName("story_id") val episodeNumber: Any?,
        @SerializedName("is_flash_sale") val duringPromotionPrice: Boolean?,
    )

    /** A daily check-in. */
    data class AmplitudeDailyCheckIn(
        @SerializedName("check_in_stack") val checkInStack: Int?,
        @SerializedName("is_main") val isMain: Boolean?,
    )

    /** An ebook's sample opened in the reader. */
    data class AmplitudeReadEbookSample(
        @SerializedName("ebook_id") val contentId: Any?,
        @SerializedName("author_id") val writerId: Any?,
        @SerializedName("content_type") val contentType: String?,
        @SerializedName("category") val spaceId: Any?,
        @SerializedName("model_segment") val spaceType: String?,
        @SerializedName("story_id") val storyId: String?,
    )
}
