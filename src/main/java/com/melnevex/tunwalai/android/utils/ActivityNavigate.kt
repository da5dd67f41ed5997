/*
 * Turns navigation requests and deep-link URIs into Android intents and starts the matching
 * screens. A single ActivityNavigate instance, obtained through the companion's getInstance,
 * implements ActivityNavigateListener and offers one method per destination. Each method builds an
 * Intent, fills it with string-keyed extras that the target screen must read under exactly the
 * same keys, and then does one of three things: starts the screen directly, starts it for a result
 * (through a request code or an ActivityResultLauncher), or shows a bottom sheet on a given
 * FragmentManager. The long onOpenActivityByScheme router reads a link's query values once, tries
 * several dedicated parsers in a fixed order, then dispatches on the URI authority, mostly by
 * calling the other methods here. Online readers receive their story model through a JSON file in
 * internal storage, and routing failures are reported to Crashlytics and swallowed.
 */
package com.melnevex.tunwalai.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.OptIn
import androidx.core.app.ActivityOptionsCompat
import androidx.core.net.toUri
import androidx.fragment.app.FragmentManager
import androidx.media3.common.util.UnstableApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.EBookPaymentResult
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BlogSeeAllActivity
import com.melnevex.tunwalai.android.activity.CategoryActivity
import com.melnevex.tunwalai.android.activity.ComicCategoryActivity
import com.melnevex.tunwalai.android.activity.ComicReaderActivity
import com.melnevex.tunwalai.android.activity.CommentActivity
import com.melnevex.tunwalai.android.activity.CouponActivity
import com.melnevex.tunwalai.android.activity.EBookCategoryActivity
import com.melnevex.tunwalai.android.activity.EbookAllListActivity
import com.melnevex.tunwalai.android.activity.EbookReaderActivity
import com.melnevex.tunwalai.android.activity.GoldenWriterActivity
import com.melnevex.tunwalai.android.activity.InventoryActivity
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.MainCategoryActivity
import com.melnevex.tunwalai.android.activity.MyProfileActivity
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.activity.RecommendHomeActivity
import com.melnevex.tunwalai.android.activity.SearchAllActivity
import com.melnevex.tunwalai.android.activity.SearchAllInitialState
import com.melnevex.tunwalai.android.activity.TunWrapActivity
import com.melnevex.tunwalai.android.activity.UserFollowerActivity
import com.melnevex.tunwalai.android.activity.UserFollowingActivity
import com.melnevex.tunwalai.android.activity.WebViewActivity
import com.melnevex.tunwalai.android.activity.WriterProfileActivity
import com.melnevex.tunwalai.android.activity.WriterTopProfitActivity
import com.melnevex.tunwalai.android.activity.ebook.flashsale.EBookFlashSaleActivity
import com.melnevex.tunwalai.android.activity.event.EventDetailActivity
import com.melnevex.tunwalai.android.activity.event.TunwalaiActivitiesActivity
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.activity.payment.PaymentActivityV2
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.contract.CommentType
import com.melnevex.tunwalai.android.dialog.TopUpStoreActivity
import com.melnevex.tunwalai.android.ebook.EbookNovelTapReaderActivity
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.flow.ai_character_chat.AiCharacterChatActivity
import com.melnevex.tunwalai.android.flow.ai_character_create.AiCharacterCreateOrEditActivity
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardActivity
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardDeepLinkParser
import com.melnevex.tunwalai.android.flow.ai_character_detail.AiCharacterDetailActivity
import com.melnevex.tunwalai.android.flow.ai_character_search.AiCharacterSearchActivity
import com.melnevex.tunwalai.android.flow.blog.BlogDetailActivity
import com.melnevex.tunwalai.android.flow.category.comic.CategoryComicItemActivity
import com.melnevex.tunwalai.android.flow.comic_detail_compose.ComicDetailComposeActivity
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.EbookDetailComposeActivity
import com.melnevex.tunwalai.android.flow.expiring_promotion.ExpiringPromotionActivity
import com.melnevex.tunwalai.android.flow.explore.ExploreActivity
import com.melnevex.tunwalai.android.flow.explore.ExploreDeepLinkParser
import com.melnevex.tunwalai.android.flow.explore_list.ExploreListActivity
import com.melnevex.tunwalai.android.flow.explore_list.ExploreListDeepLinkParser
import com.melnevex.tunwalai.android.flow.fanboard.FanBoardChatActivity
import com.melnevex.tunwalai.android.flow.profile.ProfileDeepLinkPageMapper
import com.melnevex.tunwalai.android.flow.profile.ProfilePage
import com.melnevex.tunwalai.android.flow.review.AllReviewEBookActivity
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.reply.ReplyReviewDialog
import com.melnevex.tunwalai.android.flow.search.SearchDeepLinkContentType
import com.melnevex.tunwalai.android.flow.search.SearchDeepLinkParser
import com.melnevex.tunwalai.android.flow.search_compose.SearchComposeActivity
import com.melnevex.tunwalai.android.flow.section.SectionSeeAllActivity
import com.melnevex.tunwalai.android.flow.see_all_ranking.SeeAllRankingActivity
import com.melnevex.tunwalai.android.flow.see_all_ranking.SeeAllRankingDeepLinkParser
import com.melnevex.tunwalai.android.flow.story_detail_compose.StoryDetailComposeActivity
import com.melnevex.tunwalai.android.flow.tip_of_me.TipOfMeActivity
import com.melnevex.tunwalai.android.flow.tunlist.TunlistLandingActivity
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailActivity
import com.melnevex.tunwalai.android.flow.tunlist.seemore.TunListSeeMoreActivity
import com.melnevex.tunwalai.android.flow.video.VideoDetailActivity
import com.melnevex.tunwalai.android.flow.video.player.VideoPlayerActivity
import com.melnevex.tunwalai.android.fragment.CreateChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.listener.ActivityNavigateListener
import com.melnevex.tunwalai.android.offline.ui.OfflineComicDetailV2Activity
import com.melnevex.tunwalai.android.offline.ui.OfflineComicReaderActivity
import com.melnevex.tunwalai.android.offline.ui.OfflineReaderActivity
import com.melnevex.tunwalai.android.offline.ui.OfflineStoryDetailV2Activity
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import model.NovelMode
import org.apache.commons.io.FileUtils

/**
 * Apart from its singleton slot the class holds no state. Every method reads only its arguments
 * and global stores such as UserStorage, AppConfig and shared preferences, so the methods can be
 * called in any order. The constructor is private; callers go through getInstance.
 */
class ActivityNavigate private constructor() : ActivityNavigateListener {
    /**
     * Passes the caller's SearchType straight to SearchComposeActivity.createIntent, with no
     * initial state, and starts the result without waiting for one.
     */
    override fun onOpenSearchAllActivity(context: Context, searchType: SearchAllActivity.SearchType) {
        context.startActivity(SearchComposeActivity.createIntent(context, searchType))
    }

    /**
     * Same destination as the overload above. The keyword is wrapped in a SearchAllInitialState,
     * so the compose search screen is created with that text as its initial state.
     */
    override fun onOpenSearchAllActivity(context: Context, searchType: SearchAllActivity.SearchType, keyword: String) {
        context.startActivity(
            SearchComposeActivity.createIntent(
                context,
                searchType,
                SearchAllInitialState(keyword)
            )
        )
    }

    /**
     * Opens MyProfileActivity for the member id stored in UserStorage. When nobody is logged in
     * that id may be null, and it is passed on as null rather than blocking the call.
     */
    override fun onOpenMyProfileActivity(context: Context) {
        openProfileActivity(
            context = context,
            memberId = UserStorage.getMemberIdOrNull(),
            isSelfProfile = true
        )
    }

    /**
     * Opens another user's profile with both identifiers. When a launcher is given, the profile
     * screen's result comes back to that launcher's owner; otherwise the screen is started
     * plainly.
     */
    override fun onOpenWriterActivity(
        context: Context,
        melnevexId: String?,
        memberId: String?,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        openProfileActivity(
            context = context,
            melnevexId = melnevexId,
            memberId = memberId,
            launcher = launcher
        )
    }

    /**
     * Variant for callers that hold only a member id. The melnevex id is left at null, so
     * WRITER_ID_KEY is put as null, and no result is requested.
     */
    fun openWriterActivity(context: Context, memberId: String) {
        openProfileActivity(context = context, memberId = memberId)
    }

    /**
     * Shared builder for both profile screens. isSelfProfile picks MyProfileActivity, otherwise
     * WriterProfileActivity. EXTRA_MEMBER_ID is always written, even when null, while
     * WRITER_ID_KEY is written only for other users. initialPage travels as the enum constant's
     * name, so renaming a ProfilePage constant changes the string the target receives.
     */
    private fun openProfileActivity(
        context: Context,
        melnevexId: String? = null,
        memberId: String? = null,
        initialPage: ProfilePage? = null,
        launcher: ActivityResultLauncher<Intent>? = null,
        isSelfProfile: Boolean = false
    ) {
        val intent = Intent(
            context,
            if (isSelfProfile) MyProfileActivity::class.java else WriterProfileActivity::class.java
        )
        intent.putExtra("EXTRA_MEMBER_ID", memberId)
        if (!isSelfProfile) {
            intent.putExtra("WRITER_ID_KEY", melnevexId)
        }
        initialPage?.let { intent.putExtra("EXTRA_INITIAL_PROFILE_PAGE", it.name) }
        // A non-null launcher takes precedence, so the result reaches the launcher's owner. In
        // that case the context only serves to build the intent.
        if (launcher != null) {
            launcher.launch(intent)
        } else {
            context.startActivity(intent)
        }
    }

    /**
     * Activity-typed entry to the video player. Every argument is forwarded to
     * VideoPlayerActivity.launch, which takes hasOwnerAccess before isNotVideoActivity, the
     * reverse of this method's parameter order; keep that order when editing the call. The opt-in
     * is needed because the player uses Media3 APIs marked UnstableApi.
     */
    @OptIn(UnstableApi::class)
    fun onOpenVideoActivityWithResult(
        activity: Activity,
        videoId: Int,
        episodeId: Int?,
        playPosition: Int?,
        videoTitle: String?,
        coverImageUrl: String? = null,
        isNotVideoActivity: Boolean,
        hasOwnerAccess: Boolean? = null,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        VideoPlayerActivity.launch(
            activity,
            videoId,
            episodeId,
            playPosition,
            videoTitle,
            coverImageUrl,
            hasOwnerAccess,
            isNotVideoActivity,
            launcher
        )
    }

    /**
     * Context-typed twin of the overload above, with the same body and the same argument
     * reordering. Kotlin resolves to this one when the caller holds only a Context.
     */
    @OptIn(UnstableApi::class)
    fun onOpenVideoActivityWithResult(
        context: Context,
        videoId: Int,
        episodeId: Int?,
        playPosition: Int?,
        videoTitle: String?,
        coverImageUrl: String? = null,
        isNotVideoActivity: Boolean,
        hasOwnerAccess: Boolean? = null,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        VideoPlayerActivity.launch(
            context,
            videoId,
            episodeId,
            playPosition,
            videoTitle,
            coverImageUrl,
            hasOwnerAccess,
            isNotVideoActivity,
            launcher
        )
    }

    /**
     * Starts ReaderActivity for a result, using the intent that ReaderActivity.getIntent builds
     * from the story id and flags. Unlike the chapter-list overload further down, it writes no
     * JSON file, so the reader gets only the id, the chapter and the flags.
     */
    fun onOpenReaderActivity(
        activity: Activity,
        requestCode: Int,
        storyDetail: StoryDetailModel,
        currentChapterId: String?,
        isPreview: Boolean = false,
        showAllContent: Boolean,
        isPurchased: Boolean = false,
        shouldNavigateToComment: Boolean = false
    ) {
        activity.startActivityForResult(
            ReaderActivity.getIntent(activity, storyDetail.id, currentChapterId, isPreview, showAllContent, isPurchased, shouldNavigateToComment),
            requestCode
        )
    }

    /**
     * Opens the compose comic detail screen. An empty storyID shows the story-not-found toast and
     * opens nothing. Chapter, section, source, recommend and the amplitude bundle are added only
     * when non-null. Both boolean flags are always written, with false as the default.
     */
    fun onOpenComicStoryDetailActivity(
        context: Context,
        storyID: String,
        title: String,
        chapterID: String? = null,
        section: String? = null,
        shouldNavigateToComment: Boolean = false,
        shouldShowAskReadNewChapterDialog: Boolean = false,
        requestCode: Int? = null,
        source: AmplitudeTrackingController.EventSource?,
        recommend: String? = null,
        amplitudeBundle: AmplitudeBundle? = null
    ) {
        if (TextUtils.isEmpty(storyID)) {
            Toast.makeText(context, context.getString(R.string.story_not_found_error), Toast.LENGTH_SHORT).show()
            return
        }
        // Records the last clicked comic and chapter as a Crashlytics custom key, replacing the
        // previous value, so a later crash report shows what was opened. A null chapter appears as
        // the text null.
        FirebaseCrashlytics.getInstance().setCustomKey("ClickComicStoryDetail", "$storyID chapter $chapterID")
        val intent = Intent(context, ComicDetailComposeActivity::class.java)
        intent.putExtra("STORY_ID_KEY", storyID)
        intent.putExtra("STORY_TITLE_KEY", title)
        chapterID?.let { intent.putExtra("CHAPTER_ID_KEY", it) }
        section?.let { intent.putExtra("SECTION", it) }
        // The event source travels as its source string, not as the enum value.
        source?.let { intent.putExtra("extra_event_source", it.source) }
            recommend?.let { intent.putExtra("extra_event_recommend", it) }
            amplitudeBundle?.let { intent.putExtra("extra_amplitude_bundle", it) }
        intent.putExtra(
            "com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT",
            shouldNavigateToComment
        )
        intent.putExtra(
            "com.melnevex.tunwalai.android.EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG",
            shouldShowAskReadNewChapterDialog
        )

        // A request code means the caller wants a result, which needs an Activity: the cast throws
        // ClassCastException for any other Context. Without a code the screen is started plainly
        // from whatever context was given.
        requestCode?.let { (context as Activity).startActivityForResult(intent, it) }
            ?: context.startActivity(intent)
    }

    /**
     * Comic counterpart of the StoryDetailModel reader overload. ComicReaderActivity.getIntent
     * receives only the story id and flags, no file is written, and the result comes back under
     * requestCode.
     */
    fun onOpenComicReaderActivity(
        activity: Activity,
        requestCode: Int,
        storyDetail: StoryDetailModel,
        currentChapterId: String?,
        isPreview: Boolean = false,
        showAllContent: Boolean,
        isPurchased: Boolean = false,
        shouldNavigateToComment: Boolean = false
    ) {
        activity.startActivityForResult(
            ComicReaderActivity.getIntent(activity, storyDetail.id, currentChapterId, isPreview, showAllContent, isPurchased, shouldNavigateToComment),
            requestCode
        )

    }

    /**
     * Opens the comic reader for a story whose full model is handed over through a file. A null
     * context does nothing. The model is serialized with the Gson from StoryGsonBuilder and
     * written to filesDir as "<storyId>.ob"; the intent then carries the story id, a clamped start
     * position and display flags. An IOException while writing shows the not-found toast and the
     * reader is not started. The context must be an Activity, because the reader is started for a
     * result.
     */
    fun onOpenComicReaderActivity(
        context: Context?,
        requestCode: Int,
        chapterModelArrayList: StoryDetailModel?,
        fromPosition: Int,
        isPreview: Boolean = false,
        showAllContent: Boolean,
        shouldNavigateToComment: Boolean = false,
        chapterIdFromScheme: String? = null
    ) {
        if (context != null) {
            val intent = Intent(context, ComicReaderActivity::class.java)
            if (chapterModelArrayList == null) {
                // Crashlytics keeps only the latest value under this key. That value records
                // whether the reader was opened with a model or without one.
                FirebaseCrashlytics.getInstance()
                    .setCustomKey(
                        "Track:OpenReading",
                        "some one push null storyDetailModel to Reader "
                    )
            } else {
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("Track:OpenReading", "storyId = ${chapterModelArrayList.id}")
            }

            // Serialization runs before the try, so an exception thrown by Gson is not turned into
            // the toast; it propagates to the caller.
            val gson = StoryGsonBuilder().create()
            val json = gson.toJson(chapterModelArrayList)

            try {
                // The file is written only when both the model and its id are non-null. Any
                // existing file for the same story is deleted first, then the JSON is written as
                // UTF-8; FileUtils.write can throw IOException, which the catch below handles.
                chapterModelArrayList?.id?.let { storyId ->
                    val file = File(context.filesDir, "$storyId.ob")
                    if (file.exists()) {
                        file.delete()
                    }
                    FileUtils.write(file, json, Charset.forName("utf-8"))
                }

                // Start position. For stories on the new key system whose loaded chapter list is
                // shorter than numChapter, the position is kept within the full chapter count:
                // numChapter 50, 20 loaded items and fromPosition 60 give 49. Otherwise it is
                // clamped to the loaded list: 20 items with fromPosition 25 give 19, fromPosition
                // -3 gives 0, and a null list gives 0. The first branch runs only when numChapter
                // exceeds the list size, so its range 0 until numChapter is never empty.
                val currentChapter = chapterModelArrayList?.numChapter ?: 0
                val currentChapterSize = chapterModelArrayList?.listChaptersModel?.items?.size ?: 0
                val selectedPosition =
                    if (chapterModelArrayList != null && chapterModelArrayList.isNewKeySystem && currentChapterSize < currentChapter) {
                        fromPosition.coerceIn(0 until currentChapter)
                    } else {
                        fromPosition
                            .coerceAtLeast(0)
                            .coerceAtMost(chapterModelArrayList?.listChaptersModel?.items?.lastIndex ?: 0)
                    }
                intent.putExtra("READER_SELECTED_POSITION_KEY", selectedPosition)
                // The comic reader's extra keys carry the ComicReaderActivity prefix. The chapter
                // id is the exception: it uses the ReaderActivity-prefixed key that the novel
                // reader also reads. Keep these strings in step with the reader.
                intent.putExtra("ComicReaderActivity.EXTRA_STORY_ID", chapterModelArrayList?.id ?: "")
                intent.putExtra("ComicReaderActivity.IS_PREVIEW", isPreview)
                intent.putExtra("ComicReaderActivity.KEY_SHOW_ALL_CHAPTER", showAllContent)
                intent.putExtra(
                    "com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT",
                    shouldNavigateToComment
                )
                // chapterIdFromScheme is put even when it is null.
                intent.putExtra("ReaderActivity.EXTRA_CHAPTER_ID", chapterIdFromScheme)
                (context as Activity).startActivityForResult(intent, requestCode)
            } catch (ex: IOException) {
                ex.printStackTrace()
                Toast.makeText(context, context.getString(R.string.story_not_found_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Novel counterpart of the comic overload above. It uses the same file hand-off, the same
     * position clamping and the same failure toast; only the activity class and the
     * ReaderActivity-prefixed extra keys differ.
     */
    fun onOpenReaderActivity(
        context: Context?,
        requestCode: Int,
        chapterModelArrayList: StoryDetailModel?,
        fromPosition: Int,
        isPreview: Boolean = false,
        showAllContent: Boolean,
        shouldNavigateToComment: Boolean = false,
        chapterIdFromScheme: String? = null
    ) {
        if (context != null) {
            val intent = Intent(context, ReaderActivity::class.java)
            if (chapterModelArrayList == null) {
                FirebaseCrashlytics.getInstance()
                    .setCustomKey(
                        "Track:OpenReading",
                        "some one push null storyDetailModel to Reader "
                    )
            } else {
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("Track:OpenReading", "storyId = ${chapterModelArrayList.id}")
            }

            // As in the comic reader, a Gson failure here escapes the try and reaches the caller
            // instead of showing the toast.
            val gson = StoryGsonBuilder().create()
            val json = gson.toJson(chapterModelArrayList)

            try {
                chapterModelArrayList?.id?.let { storyId ->
                    val file = File(context.filesDir, "$storyId.ob")
                    if ((file.exists())) {
                        file.delete()
                    }
                    FileUtils.write(file, json, Charset.forName("utf-8"))
                }

                // Same clamping as the comic reader. With isNewKeySystem, numChapter 10 and 4
                // loaded items, fromPosition 12 gives 9; in any other case the limit is the last
                // loaded index.
                val currentChapter = chapterModelArrayList?.numChapter ?: 0
                val currentChapterSize = chapterModelArrayList?.listChaptersModel?.items?.size ?: 0
                val selectedPosition =
                    if (chapterModelArrayList != null && chapterModelArrayList.isNewKeySystem && currentChapterSize < currentChapter) {
                        fromPosition.coerceIn(0 until currentChapter)
                    } else {
                        fromPosition
                            .coerceAtLeast(0)
                            .coerceAtMost(chapterModelArrayList?.listChaptersModel?.items?.lastIndex ?: 0)
                }
                intent.putExtra("READER_SELECTED_POSITION_KEY", selectedPosition)
                // When no model was given, the story id extra is an empty string rather than null.
                intent.putExtra("ReaderActivity.EXTRA_STORY_ID", chapterModelArrayList?.id ?: "")
                intent.putExtra("ReaderActivity.IS_PREVIEW", isPreview)
                intent.putExtra("ReaderActivity.KEY_SHOW_ALL_CHAPTER", showAllContent)
                intent.putExtra("com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT", shouldNavigateToComment)
                intent.putExtra("ReaderActivity.EXTRA_CHAPTER_ID", chapterIdFromScheme)
                (context as Activity).startActivityForResult(intent, requestCode)
            } catch (ex: IOException) {
                ex.printStackTrace()
                Toast.makeText(context, context.getString(R.string.story_not_found_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Opens the offline novel reader for a result, using plain extras: story id, chapter id and
     * the show-all flag. No file is written here, and the context must be an Activity.
     */
    fun onOpenOfflineReaderActivity(
        context: Context,
        requestCode: Int,
        storyId: String?,
        chapterId: String,
        isShowChapter: Boolean
    ) {
        val intent = Intent(context, OfflineReaderActivity::class.java)
        try {
            intent.putExtra("storyId", storyId)
            intent.putExtra("chapterId", chapterId)
            intent.putExtra("show_all_chapter", isShowChapter)
            (context as Activity).startActivityForResult(intent, requestCode)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    /**
     * Offline comic reader, with the same extras and the same Activity requirement as the offline
     * novel reader above.
     */
    fun onOpenOfflineComicReaderActivity(
        context: Context,
        requestCode: Int,
        storyId: String?,
        chapterId: String,
        isShowChapter: Boolean
    ) {
        val intent = Intent(context, OfflineComicReaderActivity::class.java)
        try {
            intent.putExtra("storyId", storyId)
            intent.putExtra("chapterId", chapterId)
            intent.putExtra("show_all_chapter", isShowChapter)
            (context as Activity).startActivityForResult(intent, requestCode)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    /**
     * Offline comic detail, started without a result. Its extras use the key_ prefix shared with
     * the offline story detail further down.
     */
    fun onOpenOfflineComicDetailActivity(
        context: Context,
        storyId: String,
        title: String
    ) {
        val intent = Intent(context, OfflineComicDetailV2Activity::class.java)
        intent.putExtra("key_storyId", storyId)
        intent.putExtra("key_title", title)
        context.startActivity(intent)
    }

    /**
     * Opens the blog list with no extras.
     */
    override fun onOpenBlogSeeAllActivity(context: Context) {
        context.startActivity(Intent(context, BlogSeeAllActivity::class.java))
    }

    /**
     * Opens a single blog post. An empty blogID shows the blog-not-found toast and opens nothing.
     * The scheme router passes an empty string when a blog link has no id, so that case ends here.
     */
    fun onOpenBlogDetailActivity(
        context: Context,
        blogID: String,
        blogTitle: String
    ) {
        if (TextUtils.isEmpty(blogID)) {
            Toast.makeText(context, context.getString(R.string.blog_not_found_error), Toast.LENGTH_SHORT).show()
            return
        }

        val intent = Intent(context, BlogDetailActivity::class.java)
        intent.putExtra("BLOG_DETAIL_ID_KEY", blogID)
        intent.putExtra("BLOG_DETAIL_TITLE_KEY", blogTitle)
        context.startActivity(intent)
    }

    /**
     * Opens the category screen. An empty categoryID stops with the category-not-found toast.
     * storyId and amplitudeBundle are added only when non-null, while defaultTab is always
     * written, under the key exactly as spelled here.
     */
    override fun onOpenCategoryActivity(
        context: Context,
        categoryID: String,
        storyId: String?,
        title: String,
        defaultTab: Int,
        amplitudeBundle: AmplitudeBundle?
    ) {
        if (TextUtils.isEmpty(categoryID)) {
            Toast.makeText(context, context.getString(R.string.category_not_found_error), Toast.LENGTH_SHORT).show()
            return
        }

        val intent = Intent(context, CategoryActivity::class.java)
        intent.putExtra("CATEGORY_ID_KEY", categoryID)
        storyId?.let { intent.putExtra("STORY_ID", it) }
        intent.putExtra("CATEGORY_TITLE_KEY", title)
        intent.putExtra("Key_select_defualtTab", defaultTab)
        amplitudeBundle?.let { intent.putExtra("extra_amplitude_bundle", it) }
        context.startActivity(intent)
    }

    /**
     * Delegates to MainCategoryActivity.launch, which builds the intent for the filter screen. The
     * scheme router uses this for logged-in category and filter links.
     */
    fun onOpenCatFilterActivity(
        context: Context,
        defaultTab: Int,
        catId: Int,
        catName: String?,
        amplitudeBundle: AmplitudeBundle?
    ) {
        MainCategoryActivity.launch(
            context,
            defaultTab,
            catId,
            catName,
            amplitudeBundle
        )
    }

    /**
     * Ebook category filter. The scheme router passes catId 0 for its ebookfilter links, together
     * with the tab taken from the link.
     */
    fun onOpenCatFilterEbookActivity(
        context: Context,
        catId: Int,
        catName: String,
        defaultTab: Int = 0
    ) {
        val intent = Intent(context, EBookCategoryActivity::class.java)
        intent.putExtra("id", catId)
        intent.putExtra("cat_name", catName)
        intent.putExtra("default_tab", defaultTab)
        context.startActivity(intent)
    }

    /**
     * Comic category filter, using the same id, cat_name and default_tab keys as the ebook filter.
     */
    fun onOpenCatFilterComicActivity(
        context: Context,
        defaultTab: Int,
        catId: Int,
        catName: String?,
        amplitudeBundle: AmplitudeBundle?
    ) {
        val intent = Intent(context, ComicCategoryActivity::class.java)
        intent.putExtra("id", catId)
        intent.putExtra("cat_name", catName)
        intent.putExtra("default_tab", defaultTab)
        context.startActivity(intent)
    }

    /**
     * Following list for the given member. The follower screen below reads the same extra key.
     */
    override fun onOpenFollowingActivity(context: Context, memberId: String) {
        val intent = Intent(context, UserFollowingActivity::class.java)
        intent.putExtra("EXTRA_USER_FOLLOW_MEMBER_ID", memberId)
        context.startActivity(intent)
    }

    /**
     * Follower list for the given member. An empty member id is passed on unchanged;
     * navigateToMyFollowers relies on this when nobody is logged in.
     */
    override fun onOpenFollowerActivity(context: Context, memberId: String) {
        val intent = Intent(context, UserFollowerActivity::class.java)
        intent.putExtra("EXTRA_USER_FOLLOW_MEMBER_ID", memberId)
        context.startActivity(intent)
    }

    /**
     * Shows the top-up bottom sheet with argument 3, the same sheet the router opens for the vip
     * segment of topup links.
     */
    fun onOpenCloseAdsActivity(fm: FragmentManager) {
        val dialog = TopUpStoreBottomSheet.newInstance(3)
        dialog.show(fm, "TopUpStoreBottomSheet")
    }

    /**
     * Opens the in-app web view with the link and a title. An empty URL shows the
     * webview-not-found toast and opens nothing.
     */
    override fun onOpenWebViewActivity(
        context: Context,
        linkURL: String,
        title: String
    ) {
        if (TextUtils.isEmpty(linkURL)) {
            Toast.makeText(context, context.getString(R.string.webview_not_found_error), Toast.LENGTH_SHORT).show()
            return
        }

        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("LINK_URL_KEY", linkURL)
        intent.putExtra("TITLE_KEY", title)
        context.startActivity(intent)
    }

    /**
     * Finds a query value by name, ignoring case. For "?ID=5", a lookup of "id" matches "ID" and
     * returns "5". When several names differ only in case, the first in queryParameterNames order
     * wins. Uri.getQueryParameterNames throws UnsupportedOperationException for opaque URIs, and
     * the router's catch absorbs it.
     */
    private fun Uri.getQueryParameterIgnoreCase(key: String): String? {
        return queryParameterNames
            .firstOrNull { it.equals(key, ignoreCase = true) }
            ?.let { getQueryParameter(it) }
    }

    override fun onOpenActivityByScheme(context: Context, linkURL: String?, title: String?) {
        if (context is MainActivity && linkURL == "tunwalai://home-chat") {
            context.navigateToDreamChatTab()
            return
        }
        onOpenActivityByScheme(
            context = context,
            linkURL = linkURL,
            title = title,
            imageView = null
        )
    }

    /**
     * Deep-link router. It returns at once on an empty link, reads all query values once, then
     * tries these in order: the ranking parser; the scheme check, which hands non-tunwalai links
     * outside the router; the explore, search and creator-dashboard parsers; and finally a chain
     * keyed on the URI authority. Most branches return after starting one screen. A branch that
     * matches but lacks its required id falls through to the end and opens nothing. Any exception,
     * for example from toInt on a non-numeric id, is recorded to Crashlytics and swallowed.
     */
    @OptIn(UnstableApi::class)
    override fun onOpenActivityByScheme(
        context: Context,
        linkURL: String?,
        title: String?,
        imageView: ImageView?,
        source: AmplitudeTrackingController.EventSource?,
        amplitudeBundle: AmplitudeBundle?,
        activity: Activity?,
        fragmentManager: FragmentManager?
    ) {
        // An empty or null link does nothing and logs nothing.
        if (TextUtils.isEmpty(linkURL)) return

        try {
            // toUri parses leniently. A malformed string still yields a Uri, often with a null
            // scheme or a null authority, and the branches below then simply fail to match.
            val uri = linkURL?.toUri() ?: return
            val scheme = uri.scheme
            val authority = uri.authority

            // Every value is looked up before dispatch, whether or not the matched branch uses it.
            val id = uri.getQueryParameterIgnoreCase("id")
            val memberId = uri.getQueryParameterIgnoreCase("memberId")
            val tab = uri.getQueryParameterIgnoreCase("tab")
            val chapterid = uri.getQueryParameterIgnoreCase("chapterid")
            val paragraphId = uri.getQueryParameterIgnoreCase("paragraphid")
            // Both snake_case and camelCase names are accepted, and the snake_case one is
            // preferred: "?characterId=3&character_id=4" gives "4". The chat id below follows the
            // same rule.
            val characterId = uri.getQueryParameterIgnoreCase("character_id")
                ?: uri.getQueryParameterIgnoreCase("characterId")
            val chatId = uri.getQueryParameterIgnoreCase("chat_id")
                ?: uri.getQueryParameterIgnoreCase("chatId")
            val storyId = uri.getQueryParameterIgnoreCase("storyId")
            // toBoolean is true only for "true" in any case; "1" or "yes" give false.
            val isComic = uri.getQueryParameterIgnoreCase("isComic")?.toBoolean() ?: false
            val section = uri.getQueryParameterIgnoreCase("section")
            val url = uri.getQueryParameterIgnoreCase("url")
            // A non-blank caller title wins. Otherwise the link's title parameter is used, which
            // may also be null.
            val resolvedTitle = title?.takeIf { it.isNotBlank() } ?: uri.getQueryParameterIgnoreCase("title")

            // Ranking links are checked before the scheme, so any URI the parser accepts is
            // handled here, whatever its scheme. If the parser accepts a link but no intent can be
            // built, the method still returns and nothing opens.
            val seeAllRankingData = SeeAllRankingDeepLinkParser.parse(uri)
            if (seeAllRankingData != null) {
                val intent = SeeAllRankingActivity.createIntent(context, seeAllRankingData)
                if (intent != null) {
                    context.startActivity(intent)
                }
                return
            }

            if (!scheme.equals("tunwalai", ignoreCase = true)) {
                // Links on the app's own web host open in a custom tab, anything else goes to an external app
                if (authority != null && authority.contains("tunwalai")) {
                    Util.launchChromeCustomTabIfSupported(context, linkURL)
                    return
                }
                // ACTION_VIEW with no app able to handle it throws ActivityNotFoundException. That
                // exception lands in the catch at the end and is only logged.
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                return
            }

            // The three dedicated parsers run before the authority chain, in this order, and the
            // first that recognises the URI wins. A link accepted by the explore parser therefore
            // never reaches search or the authority checks.
            ExploreDeepLinkParser.parse(uri)?.let { exploreState ->
                context.startActivity(ExploreActivity.createIntent(context, exploreState))
                return
            }

            // A recognised search link always returns, even when no screen opens because
            // toSearchType gave null for a novel, comic or ebook search.
            SearchDeepLinkParser.parse(uri)?.let { searchDeepLinkData ->
                when (searchDeepLinkData.contentType) {
                    // Character searches go to the AI character search screen, with an initial
                    // state converted from the parsed data. Novel, comic and ebook searches share
                    // the compose search screen.
                    SearchDeepLinkContentType.Character -> {
                        context.startActivity(
                            AiCharacterSearchActivity.createIntent(
                                context,
                                SearchDeepLinkParser.toAiCharacterSearchInitialState(searchDeepLinkData)
                            )
                        )
                    }

                    SearchDeepLinkContentType.Novel,
                    SearchDeepLinkContentType.Comic,
                    SearchDeepLinkContentType.Ebook -> {
                        SearchDeepLinkParser.toSearchType(searchDeepLinkData)?.let { searchType ->
                            context.startActivity(
                                SearchComposeActivity.createIntent(
                                    context,
                                    searchType,
                                    SearchDeepLinkParser.toSearchAllInitialState(searchDeepLinkData)
                                )
                            )
                        }
                    }
                }
                return
            }

            // Creator dashboard links open the dashboard on the tab key that the parser extracts,
            // which may be absent.
            if (AiCharacterDashboardDeepLinkParser.isCreatorDashboardDeepLink(uri)) {
                val initialTabKey = AiCharacterDashboardDeepLinkParser.parseCreatorDashboardTab(uri)
                context.startActivity(
                    AiCharacterDashboardActivity.createIntent(context, initialTabKey)
                )
                return
            }

            when {
                authority.equals("comment", ignoreCase = true) -> {
                    val intent = Intent(context, CommentActivity::class.java)
                    val commentType = if (chapterid != null) {
                        CommentType.Chapter(chapterid, null)
                    } else {
                        CommentType.Story(storyId ?: id.orEmpty(), null)
                    }
                    intent.putExtra("key_comment_type", commentType)
                    context.startActivity(intent)
                    return
                }

                // Opens the character create-or-edit screen with no extras, whatever query the
                // link carries.
                authority.equals("character-creator", ignoreCase = true) -> {
                    context.startActivity(Intent(context, AiCharacterCreateOrEditActivity::class.java))
                    return
                }

                // Tip history, with the id passed on even when it is null.
                authority.equals("tip-histories", ignoreCase = true) -> {
                    context.startActivity(TipOfMeActivity.createIntent(context, id))
                    return
                }

                // Video comment links mirror the comment branch. A chapterid selects an episode
                // thread; otherwise the video thread uses id, or an empty string.
                authority.equals("videocomment", ignoreCase = true) -> {
                    val intent = Intent(context, CommentActivity::class.java)
                    val commentType = if (chapterid != null) {
                        CommentType.VideoEpisode(chapterid, null)
                    } else {
                        CommentType.Video(id.orEmpty(), null)
                    }
                    intent.putExtra("key_comment_type", commentType)
                    context.startActivity(intent)
                    return
                }

                // Character detail. character_id or characterId is preferred over id. When none is
                // present, the when ends without starting anything.
                authority.equals("character", ignoreCase = true) -> {
                    if (characterId != null) {
                        val intent = Intent(context, AiCharacterDetailActivity::class.java).apply {
                            putExtra("extra_character_id", characterId)
                        }
                        context.startActivity(intent)
                        return
                    }
                    if (id != null) {
                        val intent = Intent(context, AiCharacterDetailActivity::class.java).apply {
                            putExtra("extra_character_id", id)
                        }
                        context.startActivity(intent)
                        return
                    }
                }

                // Chat. chat_id or chatId, then id, names the conversation, and characterId is
                // passed along when present. Without any chat id nothing opens.
                authority.equals("chat", ignoreCase = true) -> {
                    val resolvedChatId = chatId ?: id
                    if (resolvedChatId != null) {
                        context.startActivity(
                            AiCharacterChatActivity.createIntent(
                                context,
                                resolvedChatId,
                                characterId,
                                null,
                                null
                            )
                        )
                        return
                    }
                }

                else -> {
                    // For every other authority the explore-list parser is tried first, before
                    // section, events and the rest. A link it accepts opens the explore list with
                    // "home" as the page.
                    val exploreListData = ExploreListDeepLinkParser.parse(uri)
                    if (exploreListData != null) {
                        val intent = ExploreListActivity.createIntent(
                            context,
                            exploreListData.sectionId,
                            "home",
                            exploreListData.title,
                            amplitudeBundle,
                            exploreListData.contentType,
                            exploreListData.houseIds,
                            exploreListData.categoryIds,
                        )
                        context.startActivity(intent)
                        return
                    }

                    if (authority.equals("section", ignoreCase = true)) {
                        val explorePage: String = uri.pathSegments?.firstOrNull() ?: "home"
                        val contentType: String = try {
                            uri.pathSegments?.get(1) ?: "story"
                        } catch (e: Exception) {
                            "story"
                        }
                        // A missing id is sent as an empty string. The helper then chooses between
                        // the explore list and the generic see-all screen.
                        onOpenSectionSeeAllActivity(
                            context = context,
                            id = id ?: "",
                            explorePage = explorePage,
                            contentType = contentType,
                            title = resolvedTitle,
                            amplitudeBundle = amplitudeBundle,
                        )
                    } else {
                        when {
                            // Events. With an id, the detail screen receives it as a Long, and a
                            // non-numeric id becomes null. Without an id, the activities list
                            // opens instead.
                            authority.equals("events", ignoreCase = true) -> {
                                if (id != null) {
                                    context.startActivity(
                                        Intent(
                                            context,
                                            EventDetailActivity::class.java
                                        ).apply {
                                            putExtra("event_id", id.toLongOrNull())
                                        }
                                    )
                                    return
                                }
                                context.startActivity(Intent(context, TunwalaiActivitiesActivity::class.java))
                                return
                            }

                            // The plural authority "characters" opens a character detail by id.
                            // With no id it falls back to the same activities list as events.
                            authority.equals("characters", ignoreCase = true) -> {
                                if (id != null) {
                                    context.startActivity(
                                        Intent(context, AiCharacterDetailActivity::class.java).apply {
                                            putExtra("extra_character_id", id)
                                        }
                                    )
                                    return
                                }
                                context.startActivity(Intent(context, TunwalaiActivitiesActivity::class.java))
                                return
                            }

                            // Unlike most branches, video and player compare the authority
                            // case-sensitively. A non-blank chapterid opens the detail on that
                            // episode with the flag set. Non-numeric values reach the screen as
                            // null through toIntOrNull. Without an id nothing opens.
                            authority == "video" -> {
                                if (id != null) {
                                    if (!chapterid.isNullOrBlank()) {
                                        VideoDetailActivity.launch(
                                            context,
                                            id.toIntOrNull(),
                                            chapterid.toIntOrNull(),
                                            true,
                                            amplitudeBundle
                                        )
                                        return
                                    }
                                    VideoDetailActivity.launch(
                                        context,
                                        id.toIntOrNull(),
                                        amplitudeBundle = amplitudeBundle
                                    )
                                    return
                                }
                            }

                            // Player links start playback directly. toInt is used here, so a
                            // non-numeric id or chapterid throws NumberFormatException; the outer
                            // catch logs it and nothing opens.
                            authority == "player" -> {
                                if (id != null) {
                                    if (chapterid != null) {
                                        VideoPlayerActivity.launch(
                                            context,
                                            id.toInt(),
                                            chapterid.toInt(),
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null
                                        )
                                    } else {
                                        VideoPlayerActivity.launch(
                                            context,
                                            id.toInt(),
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null
                                        )
                                    }
                                    return
                                }
                            }

                            else -> {
                                // Blog links always return. An absent id becomes an empty string,
                                // which onOpenBlogDetailActivity rejects with a toast.
                                if (authority.equals("blog", ignoreCase = true)) {
                                    onOpenBlogDetailActivity(context, id ?: "", resolvedTitle ?: "")
                                    return
                                }

                                // The comic authority goes straight to the comic detail, where a
                                // last path segment of comment or newchapter sets the matching
                                // flag.
                                if (authority.equals("comic", ignoreCase = true)) {
                                    handleComicStoryAuthority(context, uri, id, resolvedTitle, chapterid, source, amplitudeBundle)
                                    return
                                }

                                if (authority.equals("story", ignoreCase = true)) {
                                    val isComic = uri.getQueryParameterIgnoreCase("isComic")
                                        ?.toBoolean() ?: false
                                    val isParagraphComment =
                                        uri.pathSegments.firstOrNull().equals("paragraph-comment", ignoreCase = true)

                                    when {
                                        // With a review_id, the reply dialog opens, but only when
                                        // a fragment manager was given. toLong throws on a
                                        // non-numeric review id, and the outer catch logs it.
                                        // Without a review_id, the full review list opens with the
                                        // owner flag set.
                                        uri.path?.contains("review") == true -> {
                                            val reviewId =
                                                uri.getQueryParameterIgnoreCase("review_id")
                                            if (reviewId != null) {
                                                val review = ReviewInfoDisplayedModel(reviewId.toLong())
                                                fragmentManager?.let {
                                                    ReplyReviewDialog.newInstance(
                                                        review,
                                                        id ?: "",
                                                        reviewType = if (isComic) ReviewType.Comic else ReviewType.Novel,
                                                        fromInBox = true
                                                    ).show(it, "ReplyReviewDialog")
                                                }
                                            } else {
                                                context.startActivity(
                                                    Intent(context, AllReviewEBookActivity::class.java).apply {
                                                        putExtra(
                                                            "EXTRA_STORY_ID",
                                                            id
                                                        )
                                                        putExtra(
                                                            "IS_STORY_OWNER",
                                                            true
                                                        )
                                                        putExtra(
                                                            "EXTRA_REVIEW_TYPE",
                                                            if (isComic) ReviewType.Comic else ReviewType.Novel
                                                        )
                                                    }
                                                )
                                            }
                                        }

                                        // Paragraph comments need both chapterid and paragraphid
                                        // to be non-blank. Otherwise nothing opens, but the story
                                        // branch still returns.
                                        isParagraphComment -> {
                                            if (!chapterid.isNullOrBlank() && !paragraphId.isNullOrBlank()) {
                                                val intent = Intent(context, CommentActivity::class.java)
                                                val commentType = CommentType.Chapter(chapterid, null, paragraphId)
                                                intent.putExtra("key_comment_type", commentType)
                                                context.startActivity(intent)
                                            }
                                        }

                                        uri.path?.contains("comment") == true -> {
                                            val intent = Intent(context, CommentActivity::class.java)
                                            val commentType = CommentType.Story(id.orEmpty(), null)
                                            intent.putExtra("key_comment_type", commentType)
                                            context.startActivity(intent)
                                        }

                                        // isComic=true on a story link reroutes to the comic
                                        // detail, the same as the comic authority.
                                        isComic -> {
                                            handleComicStoryAuthority(context, uri, id, resolvedTitle, chapterid, source, amplitudeBundle)
                                        }

                                        else -> {
                                            handleStoryAuthority(context, uri, id, resolvedTitle, chapterid, source, amplitudeBundle)
                                        }
                                    }
                                    return
                                }

                                // Tunlist see-all uses the caller's title argument as given, not
                                // the title query fallback.
                                if (authority.equals("tunlists", ignoreCase = true)) {
                                    openTunlistSeeAllActivity(context, id, title, source, amplitudeBundle)
                                }

                                // A blank or missing id opens the tunlist landing page; otherwise
                                // the detail opens as non-owner.
                                if (authority.equals("tunlist", ignoreCase = true)) {
                                    if (id.isNullOrBlank()) {
                                        openTunlistLandingActivity(context, source, amplitudeBundle)
                                        return
                                    }
                                    openTunlistDetailActivity(context, id, false, source, amplitudeBundle)
                                }

                                if (authority.equals("category", ignoreCase = true)) {
                                    if (isComic) {
                                        onOpenCategoryComicActivity(
                                            context = context,
                                            categoryId = id,
                                            title = resolvedTitle,
                                            amplitudeBundle = amplitudeBundle
                                        )
                                        return
                                    }
                                    if (uri.path?.contains("inactivate") == true || !UserStorage.isLoggedIn()) {
                                        onOpenCategoryActivity(
                                            context = context,
                                            categoryID = id ?: "",
                                            storyId = storyId ?: "",
                                            title = resolvedTitle ?: "",
                                            defaultTab = 2,
                                            amplitudeBundle = amplitudeBundle
                                        )
                                        return
                                    }
                                    val groupId = uri.getQueryParameterIgnoreCase("groupId")
                                    onOpenCatFilterActivity(
                                        context = context,
                                        defaultTab = tab?.toIntOrNull() ?: 0,
                                        catId = id?.toIntOrNull() ?: groupId?.toIntOrNull() ?: 0,
                                        catName = resolvedTitle,
                                        amplitudeBundle = amplitudeBundle
                                    )
                                    return
                                }

                                // Filter links take the category only from groupId, using 0 when
                                // it is absent or non-numeric, and use the caller's title
                                // argument. isComic=true picks the comic filter.
                                if (authority.equals("filter", ignoreCase = true)) {
                                    val groupId = uri.getQueryParameterIgnoreCase("groupId")
                                    val isComic = uri.getQueryParameterIgnoreCase("isComic")?.toBoolean()
                                    if (isComic == true) {
                                        onOpenCatFilterComicActivity(
                                            context = context,
                                            defaultTab = tab?.toIntOrNull() ?: 0,
                                            catId = groupId?.toIntOrNull() ?: 0,
                                            catName = title,
                                            amplitudeBundle = amplitudeBundle
                                        )
                                    } else {
                                        onOpenCatFilterActivity(
                                            context = context,
                                            defaultTab = tab?.toIntOrNull() ?: 0,
                                            catId = groupId?.toIntOrNull() ?: 0,
                                            catName = title,
                                            amplitudeBundle = amplitudeBundle
                                        )
                                    }
                                    return
                                }

                                // Writer links open another user's profile, mapping the legacy tab
                                // value to a ProfilePage.
                                if (authority.equals("writer", ignoreCase = true)) {
                                    openProfileActivity(
                                        context = context,
                                        melnevexId = id,
                                        memberId = memberId,
                                        initialPage = ProfileDeepLinkPageMapper.fromLegacyTab(tab)
                                    )
                                    return
                                }

                                if (authority.equals("member", ignoreCase = true)) {
                                    val initialPage = ProfileDeepLinkPageMapper.fromLegacyTab(tab)
                                    val loggedInMelnevexId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id
                                    val isCurrentUser = loggedInMelnevexId == id
                                    if (isCurrentUser) {
                                        openProfileActivity(
                                            context = context,
                                            memberId = UserStorage.getMemberIdOrNull(),
                                            initialPage = initialPage,
                                            isSelfProfile = true
                                        )
                                    } else {
                                        openProfileActivity(
                                            context = context,
                                            melnevexId = id,
                                            memberId = memberId ?: id,
                                            initialPage = initialPage
                                        )
                                    }
                                    return
                                }

                                // The "goldmedal" match on the last segment is case-sensitive. Any
                                // other author link opens the top-profit page, with the whole link
                                // as its URL.
                                if (authority.equals("author", ignoreCase = true)) {
                                    if (uri.lastPathSegment.equals(
                                            "goldmedal",
                                            ignoreCase = false
                                        )
                                    ) {
                                        onOpenGoldenWriterActivity(context)
                                    } else {
                                        onOpenWriterTopProfileActivity(
                                            context,
                                            uri.toString(),
                                            resolvedTitle ?: ""
                                        )
                                    }
                                    return
                                }

                                // Kplus links act only when the path contains "payment". A
                                // non-blank last segment preselects the kplus tab and forwards the
                                // URI as the intent data. Any other kplus link opens nothing,
                                // because the remaining checks sit in the else branch.
                                if (authority.equals("kplus", ignoreCase = true)) {
                                    if (uri.path?.contains("payment") == true) {
                                        val intent = Intent(context, PaymentActivityV2::class.java)
                                        if (!uri.lastPathSegment.isNullOrBlank()) {
                                            intent.putExtra("key_tab", "kplus")
                                            intent.data = uri
                                        }
                                        context.startActivity(intent)
                                        return
                                    }
                                } else {
                                    // From here on the checks are separate ifs without returns.
                                    // Each one that matches runs, and control then continues to
                                    // the goldmedal and topup tests on the raw link string.
                                    if (authority.equals("ebook", ignoreCase = true)) {
                                        // Ebook links. A last segment of "flashsale" opens the
                                        // flash sale. A path containing "review" follows the same
                                        // dialog-or-list rule as story reviews, with the Ebook
                                        // review type. Anything else opens the ebook detail, with
                                        // a payment result built from the URI.
                                        if (uri.lastPathSegment.equals("flashsale", ignoreCase = true)) {
                                            context.startActivity(Intent(context, EBookFlashSaleActivity::class.java))
                                        } else if (uri.path?.contains("review") == true) {
                                            val reviewId = uri.getQueryParameterIgnoreCase("review_id")
                                            if (reviewId != null) {
                                                val review = ReviewInfoDisplayedModel(reviewId.toLong())
                                                fragmentManager?.let {
                                                    ReplyReviewDialog.newInstance(
                                                        review,
                                                        id ?: "",
                                                        reviewType = ReviewType.Ebook,
                                                        fromInBox = true
                                                    ).show(it, "ReplyReviewDialog")
                                                }
                                            } else {
                                                context.startActivity(
                                                    Intent(context, AllReviewEBookActivity::class.java).apply {
                                                        putExtra("EXTRA_STORY_ID", id)
                                                        putExtra(
                                                            "EXTRA_REVIEW_TYPE",
                                                            ReviewType.Ebook
                                                        )
                                                    }
                                                )
                                            }
                                        } else {
                                            onOpenEbookDetailActivity(
                                                context = context,
                                                id = id,
                                                section = section,
                                                paymentResult = EBookPaymentResult.create(uri),
                                                source = source,
                                                amplitudeBundle = amplitudeBundle
                                            )
                                        }
                                    }

                                    // Categories found in the list from SharePrefUtil open the
                                    // ebook category filter; unknown ones open the plain ebook
                                    // list. The id is compared as an Int, and an absent id is
                                    // compared as -1. toInt throws on a non-numeric id, and the
                                    // outer catch logs it.
                                    if (authority.equals("ebookcategory", ignoreCase = true)) {
                                        val categories = SharePrefUtil.getCategoryList(context).data.items
                                        if (categories.any { it.id == (id?.toInt() ?: -1) }) {
                                            context.startActivity(
                                                Intent(context, EBookCategoryActivity::class.java).apply {
                                                    putExtra("id", id?.toInt() ?: 0)
                                                    putExtra("cat_name", resolvedTitle ?: "")
                                                }
                                            )
                                        } else {
                                            context.startActivity(
                                                Intent(context, EbookAllListActivity::class.java).apply {
                                                    putExtra("id", id?.toInt() ?: 0)
                                                    putExtra("title", resolvedTitle ?: "")
                                                }
                                            )
                                        }
                                    }

                                    // Ebook filter links open the category screen with id 0, on
                                    // the tab from the link. A non-numeric tab throws in toInt.
                                    if (authority.equals("ebookfilter", ignoreCase = true)) {
                                        val activeTab = tab?.toInt() ?: 0
                                        context.startActivity(
                                            Intent(
                                                context,
                                                EBookCategoryActivity::class.java
                                            ).apply {
                                                putExtra("id", 0)
                                                putExtra("default_tab", activeTab)
                                            }
                                        )
                                    }

                                    if (authority.equals("payment", ignoreCase = true)) {
                                        val intent = Intent(context, PaymentActivityV2::class.java)
                                        if (!uri.lastPathSegment.isNullOrBlank()) {
                                            intent.putExtra("key_tab", uri.lastPathSegment)
                                        }
                                        context.startActivity(intent)
                                    }

                                    if (authority.equals("login", ignoreCase = true)) {
                                        context.startActivity(
                                            Intent(
                                                context,
                                                LoginActivity::class.java
                                            )
                                        )
                                    }

                                    // Coupon links pass id as the coupon code, but only when it is
                                    // present.
                                    if (authority.equals("coupon", ignoreCase = true)) {
                                        context.startActivity(
                                            Intent(
                                                context,
                                                CouponActivity::class.java
                                            ).apply {
                                                if (id != null) {
                                                    putExtra("extra_coupon_code", id)
                                                }
                                            }
                                        )

                                    }

                                    // These tests look at the whole link string, not the
                                    // authority. "goldmedal" or "topup" anywhere in the link, even
                                    // inside a query value, triggers them.
                                    if (linkURL.contains("goldmedal")) {
                                        onOpenGoldenWriterActivity(context)
                                        return
                                    }

                                    if (linkURL.contains("topup")) {
                                        // The last segment, lowercased with Locale.ROOT so the
                                        // result does not depend on the device language, picks the
                                        // store sheet. Ticket, key and coin show the top-up sheet
                                        // with arguments 1, 2 and 0; vip shows the close-ads sheet
                                        // with 3. Every option needs a fragment manager; without
                                        // one, or for any other segment, nothing is shown.
                                        when (uri.lastPathSegment?.lowercase(Locale.ROOT).orEmpty()) {
                                            "ticket" -> onOpenPaymentVideoTicketStore(fragmentManager)
                                            "key" -> onOpenPaymentKeyStore(fragmentManager)
                                            "vip" -> {
                                                fragmentManager?.let {
                                                    onOpenCloseAdsActivity(it)
                                                }
                                            }
                                            "coin" -> onOpenPaymentTopUpStore(fragmentManager)
                                        }
                                    } else {
                                        // An exact, case-sensitive match on authority "v2" with
                                        // path "/writer" reuses the writer profile route.
                                        if (authority == "v2" && uri.path == "/writer") {
                                            openProfileActivity(
                                                context = context,
                                                melnevexId = id,
                                                memberId = memberId,
                                                initialPage = ProfileDeepLinkPageMapper.fromLegacyTab(tab)
                                            )
                                            return
                                        }

                                        // Fan board links need a numeric id; a missing or
                                        // non-numeric id opens nothing.
                                        if (authority.equals(AUTHORITY_FANBOARD, ignoreCase = true)) {
                                            navigateToFanboardChat(context, id)
                                            return
                                        }

                                        if (authority.equals(AUTHORITY_FOLLOWER, ignoreCase = true)) {
                                            navigateToMyFollowers(context)
                                            return
                                        }

                                        // The expiring promotion screen needs both the promotion
                                        // authority and a last segment of "expiring".
                                        if (authority.equals("promotion", ignoreCase = true) &&
                                            uri.lastPathSegment.equals("expiring", ignoreCase = true)
                                        ) {
                                            openExpiringPromotionActivity(context = context)
                                        }

                                        // Full-screen web links pass the url query value, or an
                                        // empty string when it is absent, to the wrap screen.
                                        if (authority.equals("fullscreenweb", ignoreCase = true)) {
                                            openTunWrapActivity(context = context, url = url)
                                        }

                                        // Starts MainActivity with the original link. CLEAR_TOP
                                        // clears activities above an existing MainActivity
                                        // instance, and NEW_TASK lets a non-Activity context start
                                        // it.
                                        if (authority.equals("home-chat", ignoreCase = true)) {
                                            val mainActivityIntent = Intent(context, MainActivity::class.java).apply {
                                                putExtra("ConsiderActivity.EXTRA_LINK_WEB_URL", linkURL)
                                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            }
                                            context.startActivity(mainActivityIntent)
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Only logs. The user gets no feedback when routing fails.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Starts the expiring promotion screen through its own launch helper.
     */
    private fun openExpiringPromotionActivity(context: Context) {
        ExpiringPromotionActivity.launch(context)
    }

    /**
     * Home-page sections of story-like content open the explore list; every other page or type
     * uses the generic see-all screen. For example, "home" with "ebook" goes to
     * SectionSeeAllActivity.
     */
    private fun onOpenSectionSeeAllActivity(
        context: Context,
        id: String,
        explorePage: String,
        contentType: String,
        title: String?,
        amplitudeBundle: AmplitudeBundle? = null,
    ) {
        if (explorePage.equals("home", ignoreCase = true) && contentType.isStorySectionType()) {
            ExploreListActivity.launch(
                context,
                id,
                explorePage,
                title,
                amplitudeBundle,
                contentType,
            )
            return
        }
        SectionSeeAllActivity.launch(
            context,
            id,
            explorePage,
            contentType,
            title,
            amplitudeBundle,
        )
    }

    /**
     * Blank, "story", "novel" and "comic" count as story sections, compared without regard to
     * case.
     */
    private fun String.isStorySectionType(): Boolean =
        isBlank() || equals("story", ignoreCase = true) || equals("novel", ignoreCase = true) || equals("comic", ignoreCase = true)

    /**
     * Comic category list. Its extras use upper-case EXTRA_ keys, including EXTRA_AMPLITUDE_BUNDLE
     * instead of the lower-case extra_amplitude_bundle used elsewhere in this class.
     */
    private fun onOpenCategoryComicActivity(
        context: Context,
        categoryId: String?,
        title: String?,
        amplitudeBundle: AmplitudeBundle? = null,
    ) {
        val intent = Intent(context, CategoryComicItemActivity::class.java).apply {
            putExtra("EXTRA_CATEGORY_ID", categoryId)
            putExtra("EXTRA_TITLE", title)
            putExtra("EXTRA_AMPLITUDE_BUNDLE", amplitudeBundle)
        }
        context.startActivity(intent)
    }

    /**
     * Tunlist detail with the owner flag. The id may be null and is put as it is; source and
     * bundle are added only when present.
     */
    fun openTunlistDetailActivity(
        context: Context,
        id: String?,
        isOwner: Boolean = false,
        source: AmplitudeTrackingController.EventSource?,
        amplitudeBundle: AmplitudeBundle? = null
    ) {
        val intent = Intent(context, TunListDetailActivity::class.java).apply {
            putExtra("EXTRA_TUNLIST_ID", id)
            putExtra("EXTRA_IS_OWNER", isOwner)
            source?.let { putExtra("extra_event_source", it.source) }
            amplitudeBundle?.let { putExtra("extra_amplitude_bundle", it) }
        }
        context.startActivity(intent)
    }

    /**
     * Tunlist landing page, carrying only the tracking extras when they are present.
     */
    fun openTunlistLandingActivity(
        context: Context,
        source: AmplitudeTrackingController.EventSource?,
        amplitudeBundle: AmplitudeBundle? = null
    ) {
        val intent = Intent(context, TunlistLandingActivity::class.java).apply {
            source?.let { putExtra("extra_event_source", it.source) }
            amplitudeBundle?.let { putExtra("extra_amplitude_bundle", it) }
        }
        context.startActivity(intent)
    }

    /**
     * Tunlist see-all for a section id and title, with the same tracking extras as the detail
     * screen.
     */
    fun openTunlistSeeAllActivity(
        context: Context,
        id: String?,
        title: String? = null,
        source: AmplitudeTrackingController.EventSource?,
        amplitudeBundle: AmplitudeBundle? = null
    ) {
        val intent = Intent(context, TunListSeeMoreActivity::class.java).apply {
            putExtra("EXTRA_SECTION_ID", id)
            putExtra("EXTRA_SECTION_TITLE", title)
            source?.let { putExtra("extra_event_source", it.source) }
            amplitudeBundle?.let { putExtra("extra_amplitude_bundle", it) }
        }
        context.startActivity(intent)
    }

    /**
     * Opens the compose ebook detail. id is converted with toLong, so a null id becomes 0 and a
     * non-numeric one throws NumberFormatException to the caller. extraIntent may add more extras,
     * but its return value is ignored, so it must change the intent it receives. activityOptions
     * apply to both launch paths. A request code requires an Activity context.
     */
    @JvmOverloads
    fun onOpenEbookDetailActivity(
        context: Context,
        id: String?,
        section: String? = null,
        paymentResult: EBookPaymentResult? = null,
        imageUrl: String? = null,
        activityOptions: ActivityOptionsCompat? = null,
        source: AmplitudeTrackingController.EventSource?,
        requestCode: Int? = null,
        recommend: String? = null,
        amplitudeBundle: AmplitudeBundle? = null,
        extraIntent: ((Intent) -> Intent)? = null
    ) {
        context.apply {
            val intent = Intent(this, EbookDetailComposeActivity::class.java)
            intent.putExtra("id", id?.toLong() ?: 0L)
            intent.putExtra("com.melnevex.tunwalai.android.activity.EXTRA_PAYMENT_RESULT", paymentResult)
            intent.putExtra("thumbnailImage", imageUrl)
            section?.let { intent.putExtra("extra_section", it) }
            source?.let { intent.putExtra("extra_event_source", it.source) }
            recommend?.let { intent.putExtra("extra_event_recommend", it) }
            amplitudeBundle?.let { intent.putExtra("extra_amplitude_bundle", it) }
            extraIntent?.invoke(intent)
            requestCode?.let { (this as Activity).startActivityForResult(intent, it, activityOptions?.toBundle()) }
                ?: startActivity(intent, activityOptions?.toBundle())
        }
    }

    /**
     * Top-profit page. The router passes the full deep link as its URL.
     */
    private fun onOpenWriterTopProfileActivity(
        context: Context,
        url: String,
        title: String
    ) {
        val intent = Intent(context, WriterTopProfitActivity::class.java)
        intent.putExtra("Title", title)
        intent.putExtra("Url", url)
        context.startActivity(intent)
    }

    /**
     * Opens the compose novel detail, the same way as the comic detail above: an empty storyID
     * only shows a toast, optional extras are added when non-null, and both flags are always
     * written.
     */
    @JvmOverloads
    fun onOpenStoryDetailActivity(
        context: Context,
        storyID: String,
        title: String,
        chapterID: String? = null,
        section: String? = null,
        shouldNavigateToComment: Boolean = false,
        shouldShowAskReadNewChapterDialog: Boolean = false,
        requestCode: Int? = null,
        source: AmplitudeTrackingController.EventSource?,
        recommend: String? = null,
        amplitudeBundle: AmplitudeBundle? = null
    ) {
        if (TextUtils.isEmpty(storyID)) {
            Toast.makeText(context, context.getString(R.string.story_not_found_error), Toast.LENGTH_SHORT).show()
            return
        }
        // Crashlytics custom key recording the last story and chapter opened, replaced on each
        // call.
        FirebaseCrashlytics.getInstance().setCustomKey("ClickStoryDetail", "$storyID chapter $chapterID")
        val intent = Intent(context, StoryDetailComposeActivity::class.java)
        intent.putExtra("STORY_ID_KEY", storyID)
        intent.putExtra("STORY_TITLE_KEY", title)
        chapterID?.let { intent.putExtra("CHAPTER_ID_KEY", it) }
        section?.let { intent.putExtra("SECTION", it) }
        source?.let { intent.putExtra("extra_event_source", it.source) }
        recommend?.let { intent.putExtra("extra_event_recommend", it) }
        amplitudeBundle?.let { intent.putExtra("extra_amplitude_bundle", it) }
        intent.putExtra(
            "com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT",
            shouldNavigateToComment
        )
        intent.putExtra(
            "com.melnevex.tunwalai.android.EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG",
            shouldShowAskReadNewChapterDialog
        )

        // A request code requires an Activity context for the cast; without a code any Context can
        // start the screen.
        requestCode?.let { (context as Activity).startActivityForResult(intent, it) }
            ?: context.startActivity(intent)
    }

    /**
     * Offline story detail, with the same key_ extras as the offline comic detail.
     */
    fun onOpenOfflineStoryDetailActivity(
        context: Context,
        storyId: String,
        title: String
    ) {
        val intent = Intent(context, OfflineStoryDetailV2Activity::class.java)
        intent.putExtra("key_storyId", storyId)
        intent.putExtra("key_title", title)
        context.startActivity(intent)
    }

    /**
     * Coupon list with no coupon code; the router adds one when the link carries an id.
     */
    fun onOpenCouponActivity(context: Context) {
        context.startActivity(Intent(context, CouponActivity::class.java))
    }

    fun onOpenGoldenWriterActivity(context: Context) {
        context.startActivity(Intent(context, GoldenWriterActivity::class.java))
    }

    /**
     * Payment screen from any Context, with no tab and no result.
     */
    fun onOpenPaymentActivityByContext(context: Context) {
        context.startActivity(Intent(context, PaymentActivityV2::class.java))
    }

    /**
     * A null activity does nothing. With a request code, the payment screen returns its result to
     * this activity.
     */
    @JvmOverloads
    fun onOpenPaymentActivity(context: Activity?, requestCode: Int? = null) {
        context?.apply {
            val intent = Intent(this, PaymentActivityV2::class.java)
            requestCode?.let { startActivityForResult(intent, it) } ?: startActivity(intent)
        }
    }

    /**
     * Each store sheet is shown only when a fragment manager is given. The integer passed to
     * newInstance selects the sheet: 2 for the key store here, 0 for coin top-up and 1 for video
     * tickets below.
     */
    fun onOpenPaymentKeyStore(fm: FragmentManager?) {
        fm?.let {
            TopUpStoreBottomSheet.newInstance(2).show(it, "TopUpStoreBottomSheet")
        }
    }

    fun onOpenPaymentTopUpStore(fm: FragmentManager?) {
        fm?.let {
            TopUpStoreBottomSheet.newInstance(0).show(it, "TopUpStoreBottomSheet")
        }
    }

    fun onOpenPaymentVideoTicketStore(fm: FragmentManager?) {
        fm?.let {
            TopUpStoreBottomSheet.newInstance(1).show(it, "TopUpStoreBottomSheet")
        }
    }

    /**
     * Full-screen top-up store with no extras, unlike the bottom-sheet variants.
     */
    fun onOpenPaymentTopUpStoreActivity(context: Context) {
        context.startActivity(Intent(context, TopUpStoreActivity::class.java))
    }

    /**
     * Shows the chapter-type picker. Nothing is shown when activity is null. Choosing position 0
     * reports NOVEL and any other position reports CHAT; the dialog is dismissed before the
     * callback runs.
     */
    fun onOpenCreateChapterNovelActivity(
        fragmentManager: FragmentManager,
        activity: Activity?,
        storyId: String?,
        onCreateChapter: (type: DisplayContent.ContentType) -> Unit
    ) {
        activity?.let {
            val bottomSheetDialogFragment = CreateChapterBottomSheetDialogFragment()
            bottomSheetDialogFragment.setCancelable(true)
            bottomSheetDialogFragment.setOnClickListener { dialog, position ->
                dialog.dismiss()
                when (position) {
                    0 -> onCreateChapter.invoke(DisplayContent.ContentType.NOVEL)
                    else -> onCreateChapter.invoke(DisplayContent.ContentType.CHAT)
                }
            }
            bottomSheetDialogFragment.show(fragmentManager, "BottomSheetDialogFragment")
        }
    }

    /**
     * Picks the ebook reader from the novel mode saved for the current user's id. NOVEL_TAP opens
     * the tap reader; every other mode opens the classic EbookReaderActivity. Both readers receive
     * the same arguments.
     */
    fun onOpenEbookReaderActivity(
        context: Context,
        filePath: String,
        ebookId: String,
        ebookTitle: String,
        imageUrl: String,
        writerId: String? = null,
        categoryId: Int? = null,
        isFirstOpen: Boolean = false,
        storyId: String?,
        exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive,
        isImageAiGenerated: Boolean = false
    ) {
        when (SharePrefNovelUtils.getNovelMode(context, UserStorage.getMelnevexId() ?: "")) {
            NovelMode.NOVEL_TAP -> {
                navigateToEbookNovelTapReader(
                    context = context,
                    filePath = filePath,
                    ebookId = ebookId,
                    ebookTitle = ebookTitle,
                    imageUrl = imageUrl,
                    writerId = writerId,
                    categoryId = categoryId,
                    isFirstOpen = isFirstOpen,
                    storyId = storyId,
                    exclusiveType = exclusiveType,
                    isImageAiGenerated = isImageAiGenerated,
                )
            }
            else -> {
                navigateToEbookNovelReader(
                    context = context,
                    filePath = filePath,
                    ebookId = ebookId,
                    ebookTitle = ebookTitle,
                    imageUrl = imageUrl,
                    writerId = writerId,
                    categoryId = categoryId,
                    isFirstOpen = isFirstOpen,
                    storyId = storyId,
                    exclusiveType = exclusiveType,
                    isImageAiGenerated = isImageAiGenerated,
                )
            }
        }
    }

    /**
     * Starts the tap reader with the intent built by getEbookNovelTapIntent.
     */
    fun navigateToEbookNovelTapReader(
        context: Context,
        filePath: String,
        ebookId: String,
        ebookTitle: String,
        imageUrl: String,
        writerId: String? = null,
        categoryId: Int? = null,
        isFirstOpen: Boolean = false,
        storyId: String?,
        exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive,
        isImageAiGenerated: Boolean = false
    ) {
        context.startActivity(
            getEbookNovelTapIntent(context, filePath, ebookId, ebookTitle, imageUrl, writerId, categoryId, isFirstOpen, storyId, exclusiveType, isImageAiGenerated)
        )
    }

    /**
     * Sample reading in the tap reader. exclusiveType stays at its NoneExclusive default, the
     * sample flag is set, and a starting chapter is added only when one is given.
     */
    fun navigateToSampleEbookNovelTabReader(
        context: Context,
        filePath: String,
        ebookId: String,
        ebookTitle: String,
        imageUrl: String,
        writerId: String? = null,
        categoryId: Int? = null,
        isFirstOpen: Boolean = false,
        storyId: String?,
        currentChapter: Int? = null,
        isImageAiGenerated: Boolean = false
    ) {
        val intent = getEbookNovelTapIntent(
            context,
            filePath, ebookId, ebookTitle, imageUrl, writerId, categoryId, isFirstOpen, storyId,
            isImageAiGenerated = isImageAiGenerated
        )
        intent.putExtra("key_is_sample", true)
        if (currentChapter != null) {
            intent.putExtra("key_current_chapter", currentChapter.toInt())
        }
        context.startActivity(intent)
    }

    /**
     * Builds the tap reader intent. Its exclusive type and story id use the keys exclusive_type
     * and story_id, while the classic reader below uses ebook_exclusive_Type and storyId; keep
     * each pair in step with its reader. story_id is put only when non-null.
     */
    private fun getEbookNovelTapIntent(
        context: Context,
        filePath: String,
        ebookId: String,
        ebookTitle: String,
        imageUrl: String,
        writerId: String? = null,
        categoryId: Int? = null,
        isFirstOpen: Boolean = false,
        storyId: String?,
        exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive,
        isImageAiGenerated: Boolean = false
    ): Intent {
        return Intent(context, EbookNovelTapReaderActivity::class.java).apply {
            putExtra("ebook_file_path", filePath)
            putExtra("ebook_id", ebookId)
            putExtra("ebook_online_title_name", ebookTitle)
            putExtra("ebook_online_image_url", imageUrl)
            putExtra("ebook_writer_id", writerId)
            putExtra("ebook_category", categoryId)
            putExtra("first_open", isFirstOpen)
            putExtra("exclusive_type", exclusiveType)
            putExtra("ebook_is_image_ai_generated", isImageAiGenerated)
            storyId?.apply {
                putExtra("story_id", this)
            }
        }
    }

    /**
     * Classic ebook reader, with the same extras as the tap reader except for the two differently
     * named keys noted above.
     */
    fun navigateToEbookNovelReader(
        context: Context,
        filePath: String,
        ebookId: String,
        ebookTitle: String,
        imageUrl: String,
        writerId: String? = null,
        categoryId: Int? = null,
        isFirstOpen: Boolean = false,
        storyId: String?,
        exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive,
        isImageAiGenerated: Boolean = false
    ) {
        context.startActivity(
            Intent(context, EbookReaderActivity::class.java).apply {
                putExtra("ebook_file_path", filePath)
                putExtra("ebook_id", ebookId)
                putExtra("ebook_online_title_name", ebookTitle)
                putExtra("ebook_online_image_url", imageUrl)
                putExtra("ebook_writer_id", writerId)
                putExtra("ebook_category", categoryId)
                putExtra("first_open", isFirstOpen)
                putExtra("ebook_exclusive_Type", exclusiveType)
                putExtra("ebook_is_image_ai_generated", isImageAiGenerated)
                storyId?.apply {
                    putExtra("storyId", this)
                }
            }
        )
    }

    private fun handleStoryAuthority(
        context: Context, uri: Uri, id: String?, title: String?,
        chapterId: String?, source: AmplitudeTrackingController.EventSource?,
        amplitudeBundle: AmplitudeBundle?,
    ) {
        val isPathCommentOrNewChapter =
            uri.lastPathSegment?.equals(PATH_SEGMENT_COMMENT) == true
        val isPathNewChapter =
            uri.lastPathSegment?.equals(PATH_SEGMENT_NEW_CHAPTER, ignoreCase = true) == true
        onOpenStoryDetailActivity(
            context = context,
            storyID = id ?: "",
            title = title ?: "",
            chapterID = chapterId,
            section = uri.getQueryParameter("section"),
            shouldNavigateToComment = isPathCommentOrNewChapter,
            shouldShowAskReadNewChapterDialog = isPathNewChapter,
            source = source,
            amplitudeBundle = amplitudeBundle,
        )
    }

    private fun handleComicStoryAuthority(
        context: Context, uri: Uri, id: String?, title: String?,
        chapterId: String?, source: AmplitudeTrackingController.EventSource?,
        amplitudeBundle: AmplitudeBundle?,
    ) {
        val isPathCommentOrNewChapter =
            uri.lastPathSegment?.equals(PATH_SEGMENT_COMMENT) == true
        val isPathNewChapter =
            uri.lastPathSegment?.equals(PATH_SEGMENT_NEW_CHAPTER, ignoreCase = true) == true
        onOpenComicStoryDetailActivity(
            context = context,
            storyID = id ?: "",
            title = title ?: "",
            chapterID = chapterId,
            section = uri.getQueryParameter("section"),
            shouldNavigateToComment = isPathCommentOrNewChapter,
            shouldShowAskReadNewChapterDialog = isPathNewChapter,
            source = source,
            amplitudeBundle = amplitudeBundle,
        )
    }

    /**
     * Opens the fan board chat by numeric story id. A null or non-numeric id opens nothing,
     * because the parse error is caught right here.
     */
    private fun navigateToFanboardChat(context: Context, id: String?) {
        (try { id?.toLong() } catch (e: NumberFormatException) { null })?.also { storyId ->
            context.startActivity(FanBoardChatActivity.getIntent(context, storyId))
        }
    }

    /**
     * Shows the logged-in user's followers. Without a stored member id, an empty string is sent.
     */
    private fun navigateToMyFollowers(context: Context) {
        onOpenFollowerActivity(context, UserStorage.getMemberIdOrNull().orEmpty())
    }

    /**
     * Recommendation home screen, receiving its title under RECOMMEND_TITILE.
     */
    fun onOpenRecommendActivity(context: Context, title: String) {
        context.startActivity(Intent(context, RecommendHomeActivity::class.java).apply {
            putExtra(RECOMMEND_TITILE, title)
        })
    }

    fun onOpenInventoryActivity(context: Context) {
        context.startActivity(Intent(context, InventoryActivity::class.java))
    }

    /**
     * Wrap screen with a URL path, using an empty string when none is given.
     */
    private fun openTunWrapActivity(context: Context, url: String?) {
        context.startActivity(Intent(context, TunWrapActivity::class.java).apply {
            putExtra("url_path", url ?: "")
        })
    }

    /**
     * Opens the top-up store in auto-purchase mode with the chapter price. A null activity does
     * nothing, and a request code returns the store's result to it.
     */
    @JvmOverloads
    fun onPaymentAutoPurchase(context: Activity?, chapterPrice: Int, requestCode: Int? = null) {
        context?.apply {
            val intent = Intent(this, TopUpStoreActivity::class.java)
            intent.putExtra("auto_purchase", true)
            intent.putExtra("chapter_price", chapterPrice)
            requestCode?.let { startActivityForResult(intent, it) } ?: startActivity(intent)
        }
    }

    companion object {
        /**
         * Created on the first getInstance call and then reused for every later call.
         */
        private var mInstance: ActivityNavigate? = null

        fun getInstance(): ActivityNavigate {
            if (mInstance == null) mInstance = ActivityNavigate()
            return mInstance!!
        }

        /**
         * Authority and path names compared by the router. PATH_SEGMENT_COMMENT is matched
         * case-sensitively and PATH_SEGMENT_NEW_CHAPTER ignoring case.
         */
        const val AUTHORITY_FANBOARD = "fanboard"
        const val AUTHORITY_FOLLOWER = "followers"
        const val PATH_SEGMENT_COMMENT = "comment"
        const val PATH_SEGMENT_NEW_CHAPTER = "newchapter"
        /**
         * Extra key under which RecommendHomeActivity receives its title.
         */
        const val RECOMMEND_TITILE = "recommend_title"
    }
}
