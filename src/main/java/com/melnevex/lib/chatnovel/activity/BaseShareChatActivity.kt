/*
 * Builds a shareable snapshot of a few chat bubbles from a story chapter, drawn as real views and
 * captured as a bitmap. On create it reads story details from the intent and takes the event list,
 * characters and selected index from companion fields. It then picks a small window of events
 * around that index, dropping banners when enough events follow, and stepping back whenever the
 * window would reach the chapter's "end" event. initValue turns each chosen event into a bubble
 * through getItemViewType and onCreateViewHolder and stacks them in the bubble container. A
 * SELECT_TO_SHARE result rebuilds the stack from a run starting at a chosen index, and the share
 * button hands the captured bitmap to onShareClicked, an empty hook for subclasses.
 */
package com.melnevex.lib.chatnovel.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.extension.intoImage
import com.melnevex.lib.chatnovel.mention.MentionViewModel
import com.melnevex.lib.chatnovel.utils.SharePrefChatUtils
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCalledViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCancelCalledViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleFacebookRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleFacebookleftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleGifViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleImageLeftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleImageRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleJoystagramRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleJoystagramleftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleMissCalledViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleNarrativeViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleStickerLeftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleStickerRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextLeftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextRightHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTwitterViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleYoutubeLeftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleYoutubeRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent

/**
 * Open so subclasses can fill the share and edit hooks. The window logic reads only the companion
 * fields, so with an empty listAllContent no window is built and initValue never runs from
 * onCreate.
 */
open class BaseShareChatActivity : BaseActivity() {

    private var storyId: String? = null
    private var chapterId: String? = null

    private var auther: String? = null

    private var writerId: Int = 0

    /**
     * Shown as the story title in initValue.
     */
    open var storyName: String? = null

    private var layoutCover: ConstraintLayout? = null
    private var layoutAddBubble: LinearLayout? = null

    private var txtViewStory: TextView? = null
    private var txtViewAuther: TextView? = null
    private var imageViewBack: ImageView? = null

    private var btnShare: Button? = null

    /**
     * Image source handed to loadWithMetaSize once the cover has a measured width.
     */
    open var backgroundCover: String? = null

    open var imgWriter: ImageView? = null

    open var imgWriterUrl: String? = null

    private var line: View? = null

    open var imgIconApp: ImageView? = null

    private var txtEditShareContent: TextView? = null

    private var layoutBottom: RelativeLayout? = null

    private var layoutAllContent: LinearLayout? = null
    private var layoutForShare: LinearLayout? = null

    private var imgBackground: ImageView? = null
    /**
     * Measured height of the cover, recorded on the first layout pass after each initValue.
     */
    private var heightDefault: Int = 0

    private var imgBgDefault: ImageView? = null
    /**
     * In generateListToShare this only chooses between the banner-dropping branch and the keep-all
     * branch, and that window is at most three events. After a selection result it holds the
     * selected total.
     */
    open var mCount: Int = 3


    /**
     * Read once and forced to the gray theme, and the same config goes to every bubble holder, so
     * shared bubbles never follow the reader's chosen theme.
     */
    private val mReaderTheme by lazy {
        SharePrefChatUtils.getReaderConfig(this).apply {
            theme = Theme.GRAY.code
        }
    }
    /**
     * Holds the chosen events in reverse reading order, because initValue inserts each bubble at
     * the top of the container.
     */
    var listContentEvent = listOf<ContentEvent>()

    /**
     * Its characters come from listCharecters in onCreate, and getDefaultFromCharacter reads them.
     */
    private val mViewModel by lazy {
        ViewModelProviders.of(this).get(MentionViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_bubble)

        this.intent.apply {
            storyId = getStringExtra(EXTRA_STORY_ID)
            writerId = getIntExtra(EXTRA_WRITER_ID, 0)
            chapterId = getStringExtra(EXTRA_CHAPTER_ID)
            storyName = getStringExtra(EXTRA_STORY_NAME)
            auther = getStringExtra(EXTRA_AUTHER)
            backgroundCover = getStringExtra(EXTRA_BACKGROND_COVER) ?: ""

        }
        // A recreated screen finds the index its first build decremented; step it back so the
        // same window is built again.
        if (savedInstanceState != null) {
            indexSelected++
        }
        // Set before the window is built, because building it runs initValue, where isAlignRight
        // may ask the view model for a sender's default side.
        mViewModel.characters.value = listCharecters
        initView()
        // Also runs initValue, so initView must come first or every view field is still null.
        generateListToShare(indexSelected, mCount)
    }

    override fun initView() {
        layoutAllContent = findViewById(R.id.layout_all_content)
        layoutCover = findViewById(R.id.layout_cover)
        layoutAddBubble = findViewById(R.id.layout_add_bubble)
        txtViewStory = findViewById(R.id.textView_story_name)
        txtViewAuther = findViewById(R.id.textView_author)
        imageViewBack = findViewById(R.id.image_view_back)
        btnShare = findViewById(R.id.btn_share)
        imgWriter = findViewById(R.id.img_writer)
        line = findViewById(R.id.line)
        imgBgDefault = findViewById(R.id.img_bg_default)
        layoutBottom = findViewById(R.id.layout_bottom)
        txtEditShareContent = findViewById(R.id.txt_edit_share_content)
        layoutForShare = findViewById(R.id.layout_image_for_share)
        imgBackground = findViewById(R.id.img_background_share)
        imgIconApp = findViewById(R.id.img_iconapp)

        txtEditShareContent?.setOnClickListener {
            openAllContentShareChatActivity()
        }
        // Captures the whole share layout, with cover, bubbles and background, not only the bubble
        // list.
        btnShare?.setOnClickListener {
            layoutForShare?.let {
                onShareClicked(loadBitmapFromView(it))
            }

        }
    }
    /**
     * Draws the view at its current measured size. Bitmap.createBitmap rejects a zero width or
     * height, so the view must already be laid out.
     */
    private fun loadBitmapFromView(v: View): Bitmap {
        val b = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        v.draw(c)
        return b
    }
    /**
     * Sets only the outer content background. Theme codes it does not know fall back to the light
     * color.
     */
    fun setBackgroundColor(readerConfig: ReaderConfigV2) {
        when {
            readerConfig.theme == Theme.DARK.code -> setDarkMode()
            readerConfig.theme == Theme.SEPIA.code -> setSepiaMode()
            readerConfig.theme == Theme.GRAY.code -> setGrayMode()
            else -> setLightMode()
        }
    }

    private fun setGrayMode() {
        layoutAllContent?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBgChatGray))

    }

    private fun setLightMode() {
        layoutAllContent?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBgChatLight))
    }

    private fun setSepiaMode() {
        layoutAllContent?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBgChatSepia))

    }

    private fun setDarkMode() {
        layoutAllContent?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorReaderBackgroundDark))
    }

    /**
     * Only adds bubbles and never clears the container, so callers that rebuild must remove the
     * old views first. It needs charactersHashMap to be set, or the !! below throws.
     */
    override fun initValue() {
        imageViewBack?.setOnClickListener { finish() }
        txtViewStory?.text = storyName
        txtViewAuther?.text = auther

        // Each event is rebuilt as a new ContentEvent, so clearing isTyping does not touch the
        // shared item in listContentEvent.
        listContentEvent.toMutableList().map {
            val contentEvent = ContentEvent().also { n -> n.copy(it) }
            contentEvent.isTyping = false
            contentEvent
        }.forEach {
            val viewType = getItemViewType(it)
            val bubble = onCreateViewHolder(viewType)
            // A sender missing from the map passes a null character to setInfo.
            bubble.setInfo(it, charactersHashMap!![it.senderId], true)

            // The cast holds because onCreateViewHolder maps both GIF codes to
            // BubbleGifViewHolder.
            if (viewType == BubbleType.GIF_LEFT.type || viewType == BubbleType.GIF_RIGHT.type) {
                (bubble as BubbleGifViewHolder).setAnimate(false)
            }

            // Inserting at the top undoes the reversal. For listContentEvent [8, 7, 6], the
            // container becomes [8], then [7, 8], then [6, 7, 8].
            layoutAddBubble?.addView(bubble, 0)
        }
        // Each call registers a new listener, and each one removes itself on its first pass, so
        // sizes are read once per rebuild.
        layoutAddBubble?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A missing cover gives 0 here, and the background image is then requested at
                // width 0.
                val width = layoutCover?.measuredWidth ?: 0
                val height = layoutCover?.measuredHeight ?: 0

                layoutAddBubble?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                heightDefault = height


                ImageLoaderExtension.loadWithMetaSize(this@BaseShareChatActivity, backgroundCover, width)
                        .intoImage(imgBackground)
                // Forces the separator line to a 1-pixel height across the full width.
                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1)
                line?.layoutParams = params
            }
        })
    }

    /**
     * A code that fromType does not recognize becomes CHAPTER_END. onCreateViewHolder has no
     * branch for that value, so it is drawn as a left text bubble.
     */
    fun getBubbleType(type: Int) = BubbleType.fromType(type) ?: BubbleType.CHAPTER_END

    /**
     * Inflates a new layout with no parent on every call, and the bubble container supplies layout
     * params when the view is added. Types with no branch, including CHAPTER_END, get a left text
     * bubble.
     */
    fun onCreateViewHolder(viewType: Int): ChatView {
        return when (getBubbleType(viewType)) {
            BubbleType.MESSAGE_LEFT ->
                BubbleTextLeftViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_text_chat_left, null, false), mReaderTheme)
            BubbleType.MESSAGE_RIGHT ->
                BubbleTextRightHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_text_chat_right, null, false), mReaderTheme)
            BubbleType.IMAGE_LEFT ->
                BubbleImageLeftViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_image_chat_left, null, false), mReaderTheme)
            BubbleType.IMAGE_RIGHT ->
                BubbleImageRightViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_image_chat_right, null, false), mReaderTheme)
            BubbleType.JOYSTAGRAM_LEFT ->
                BubbleJoystagramleftViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_joystagram_chat_left, null, false), mReaderTheme)
            BubbleType.JOYSTAGRAM_RIGHT ->
                BubbleJoystagramRightViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_joystagram_chat_right, null, false), mReaderTheme)
            BubbleType.FACEBOOK_LEFT ->
                BubbleFacebookleftViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_facebook_chat_left, null, false), mReaderTheme)
            BubbleType.FACEBOOK_RIGHT ->
                BubbleFacebookRightViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_facebook_chat_right, null, false), mReaderTheme)
            BubbleType.TWITTER_LEFT ->
                BubbleTwitterViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_twitter_chat_left, null, false), mReaderTheme)
            // Both Twitter sides use one holder class and differ only in their layout.
            BubbleType.TWITTER_RIGHT ->
                BubbleTwitterViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_twitter_chat_right, null, false), mReaderTheme)
            BubbleType.YOUTUBE_LEFT ->
                BubbleYoutubeLeftViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_youtube_left, null, false), mReaderTheme)
            BubbleType.YOUTUBE_RIGHT ->
                BubbleYoutubeRightViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_youtube_right, null, false), mReaderTheme)
            BubbleType.GIF_LEFT ->
                BubbleGifViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_gif_left, null, false), mReaderTheme)
            BubbleType.GIF_RIGHT ->
                BubbleGifViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_gif_right, null, false), mReaderTheme)
            // The three call kinds share the same image-with-text layouts and differ only in their
            // holder class.
            BubbleType.CALLED_LEFT -> BubbleCalledViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_image_with_text_chat_left, null, false), mReaderTheme)
            BubbleType.CALLED_RIGHT -> BubbleCalledViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_image_with_text_chat_right, null, false), mReaderTheme)
            BubbleType.MISS_CALLED_LEFT -> BubbleMissCalledViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_image_with_text_chat_left, null, false), mReaderTheme)
            BubbleType.MISS_CALLED_RIGHT -> BubbleMissCalledViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_image_with_text_chat_right, null, false), mReaderTheme)
            BubbleType.CANCEL_CALLED_LEFT -> BubbleCancelCalledViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_image_with_text_chat_left, null, false), mReaderTheme)
            BubbleType.CANCEL_CALLED_RIGHT -> BubbleCancelCalledViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_image_with_text_chat_right, null, false), mReaderTheme)
            BubbleType.STICKER_LEFT ->
                BubbleStickerLeftViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_sticker_chat_left, null, false), mReaderTheme)
            BubbleType.STICKER_RIGHT ->
                BubbleStickerRightViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_sticker_chat_right, null, false), mReaderTheme)
            BubbleType.NARRATIVE -> BubbleNarrativeViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_narrative_chat, null, false), mReaderTheme)

            else -> BubbleTextLeftViewHolder(this, LayoutInflater.from(this).inflate(R.layout.bubble_text_chat_left, null, false), mReaderTheme)
        }
    }

    /**
     * Maps an event to a BubbleType code. Stickers are checked before the other content types, and
     * a "text" event with a non-empty displayImageUrl becomes an image bubble. An unknown content
     * type gives the text bubble of its side; any other unknown type gives 0.
     */
    fun getItemViewType(baseBubble: ContentEvent): Int {

        return when {
            baseBubble.type == "narrative" -> BubbleType.NARRATIVE.type
            baseBubble.type == "message" -> when {
                // The side is chosen before the content type, so the same content maps to a
                // different code on each side.
                isAlignRight(baseBubble) -> {
                    if (baseBubble.content.type == "sticker")
                        BubbleType.STICKER_RIGHT.type
                    else {

                        when (baseBubble.content.type) {
                            "text" -> if (!TextUtils.isEmpty(baseBubble.content.displayImageUrl)) BubbleType.IMAGE_RIGHT.type else BubbleType.MESSAGE_RIGHT.type
                            "social/instagram" -> BubbleType.JOYSTAGRAM_RIGHT.type
                            "social/facebook" -> BubbleType.FACEBOOK_RIGHT.type
                            "social/twitter" -> BubbleType.TWITTER_RIGHT.type
                            "social/youtube" -> BubbleType.YOUTUBE_RIGHT.type
                            "gif" -> BubbleType.GIF_RIGHT.type
                            "called" -> BubbleType.CALLED_RIGHT.type
                            "misscalled" -> BubbleType.MISS_CALLED_RIGHT.type
                            "cancelcalled" -> BubbleType.CANCEL_CALLED_RIGHT.type

                            else -> BubbleType.MESSAGE_RIGHT.type

                        }
                    }

                }
                // On the left a sticker is matched before the content-type table. Left content
                // types missing from the table give 0, not a text bubble.
                baseBubble.content.type == "sticker" -> BubbleType.STICKER_LEFT.type
                else -> {
                    when (baseBubble.content.type) {
                        "called" -> BubbleType.CALLED_LEFT.type
                        "text" -> if (!TextUtils.isEmpty(baseBubble.content.displayImageUrl)) BubbleType.IMAGE_LEFT.type else BubbleType.MESSAGE_LEFT.type
                        "social/instagram" -> BubbleType.JOYSTAGRAM_LEFT.type
                        "social/facebook" -> BubbleType.FACEBOOK_LEFT.type
                        "social/twitter" -> BubbleType.TWITTER_LEFT.type
                        "social/youtube" -> BubbleType.YOUTUBE_LEFT.type
                        "gif" -> BubbleType.GIF_LEFT.type
                        "misscalled" -> BubbleType.MISS_CALLED_LEFT.type
                        "cancelcalled" -> BubbleType.CANCEL_CALLED_LEFT.type
                        else -> 0

                    }
                }

            }
            baseBubble.type == "end" -> BubbleType.CHAPTER_END.type

            else -> 0
        }

    }

    /**
     * An explicit "right" or "left" wins. A blank alignment asks charactersHashMap, and an unknown
     * sender there means left. Any other value asks the view model through
     * getDefaultFromCharacter, and an unknown sender there means right.
     */
    fun isAlignRight(contentEvent: ContentEvent): Boolean {
        return when {
            // The !! throws if the map has not been built yet. generateListToShare builds it
            // before initValue runs.
            contentEvent.alignment.isNullOrBlank() -> {
                charactersHashMap!![contentEvent.senderId]?.align == "right"
            }
            else -> if (contentEvent.alignment == "right" || contentEvent.alignment == "left") {
                contentEvent.alignment == "right"
            } else getDefaultFromCharacter(contentEvent) == "right"
        }
    }

    /**
     * Looks the sender up by its id as a string. "right" is used both when the character is
     * missing and when its align is null.
     */
    fun getDefaultFromCharacter(contentEvent: ContentEvent): String {
        return mViewModel.getCharacterById(contentEvent.senderId.toString())?.align
                ?: "right"
    }


    // Collects the bubbles around the selected one; moves one back when the chapter end would be included.
    private fun generateListToShare(pos: Int, count: Int) {
        val listShow = mutableListOf<ContentEvent>()
        // When the selected event is the last one, the banner-dropping branch is taken even though
        // count events cannot follow.
        val isEnd = pos == (listAllContent.size - 1)

        if ((pos + count < listAllContent.size || isEnd)) {
            // The window is the selected event plus one on each side. Out-of-range indices are
            // skipped, so at pos 0 only indices 0 and 1 are used.
            for (i in (pos - 1)..(pos + 1)) {
                if (i >= 0 && i < listAllContent.size) {
                    // A null content type is kept here, and non-null types are kept unless they
                    // equal "banner".
                    if (listAllContent[i].content.type == null)
                        listShow.add(listAllContent[i])
                    if (listAllContent[i].content.type != null && listAllContent[i].content.type != "banner") {
                        listShow.add(listAllContent[i])
                    }
                }
            }
        } else {
            // With size 10, count 3 and pos 8, 8+3 is not below 10 and 8 is not the last index. So
            // indices 7 to 9 are kept, with any banners among them.
            for (i in (pos - 1)..(pos + 1)) {
                if (i >= 0 && i < listAllContent.size) {

                    listShow.add(listAllContent[i])
                }
            }
        }
        // An empty window returns before the map is built and before indexSelected changes.
        if (listShow.isEmpty()) return

        // The banner filter only limits this check. Whatever listShow holds is what gets shown.
        listShow
                .filter { it.content.type == null || it.content.type != "banner" }
                .forEach {
                    if (it.type == "end") {
                        // Steps back one place and retries. With an "end" event at index 9, pos 8
                        // retries at pos 7 and shows 6 to 8. The recursion stops once pos goes so
                        // low that the window is empty.
                        generateListToShare(pos - 1, count)
                        return
                    }
                }

        listContentEvent = listShow.reversed()
        // Keyed by sender id. A later character with the same senderId replaces an earlier one.
        charactersHashMap = mutableMapOf<Long, CharacterInfo>().apply {
            listCharecters.forEach { put(it.senderId, it) }
        }

        // Runs once per call chain, because the outer calls return right after recursing.
        // onCreate's increment on recreation undoes it.
        indexSelected--
        initValue()
    }

    /**
     * Shows totalSelect events starting at pos, rather than a window centred on pos. With pos 2
     * and totalSelect 4, count is 3 and indices 2 to 5 are used.
     */
    private fun generateListToShareFromSelectedCollection(pos: Int, totalSelect: Int) {
        val count = totalSelect - 1
        val listShow = mutableListOf<ContentEvent>()
        val isEnd = pos == (listAllContent.size - 1)

        if ((pos + count < listAllContent.size || isEnd)) {
            for (i in pos..(pos + (count))) {
                if (i >= 0 && i < listAllContent.size) {
                    if (listAllContent[i].content.type == null)
                        listShow.add(listAllContent[i])
                    if (listAllContent[i].content.type != null && listAllContent[i].content.type != "banner") {
                        listShow.add(listAllContent[i])
                    }
                }
            }
        } else {
            for (i in pos..(pos + (count))) {
                if (i >= 0 && i < listAllContent.size) {
                    listShow.add(listAllContent[i])
                }
            }
        }
        // Returning here leaves the previously shown bubbles in place.
        if (listShow.isEmpty()) return

        listShow
                .filter { it.content.type == null || it.content.type != "banner" }
                .forEach {
                    if (it.type == "end") {
                        layoutAddBubble?.removeAllViewsInLayout()
                        // Falls back to the centred three-event window around pos - 1, passing
                        // count and not totalSelect. That also decrements indexSelected.
                        generateListToShare(pos - 1, count)
                        return
                    }
                }

        listContentEvent = listShow.reversed()
        charactersHashMap = mutableMapOf<Long, CharacterInfo>().apply {
            listCharecters.forEach { put(it.senderId, it) }
        }
        // Cleared just before rebuilding because initValue only adds bubbles.
        layoutAddBubble?.removeAllViewsInLayout()

        initValue()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SELECT_TO_SHARE) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing result intent gives index 0 and a total of 2.
                val pos = data?.getIntExtra(EXTRA_SELECTED_INDEX, 0) ?: 0
                val count = data?.getIntExtra(EXTRA_COUNT, 2) ?: 2

                generateListToShareFromSelectedCollection(pos, count)
                // Assigned after the rebuild, so this overrides any decrement made by a fallback
                // to generateListToShare.
                indexSelected = pos
                mCount = count

            } else {
                // Cancelling rebuilds the same bubbles from the current listContentEvent.
                layoutAddBubble?.removeAllViewsInLayout()
                initValue()
            }
        }
    }

    open fun openAllContentShareChatActivity() {

    }

    open fun onShareClicked(bitmap: Bitmap) {

    }

    /**
     * These fields outlive any single screen and are shared by every instance. They must hold the
     * chapter's events and characters before the screen starts.
     */
    companion object {
        const val EXTRA_STORY_ID = "story_id"
        const val EXTRA_WRITER_ID = "writer_id"
        const val EXTRA_CHAPTER_ID = "chapter_id"
        const val EXTRA_STORY_NAME = "story_name"
        const val EXTRA_AUTHER = "auther"
        const val EXTRA_BACKGROND_COVER = "bg_cover"
        const val EXTRA_IMG_WRITER = "img_writer"
        const val EXTRA_COUNT = "count"
        const val EXTRA_SELECTED_INDEX = "select_index"
        const val EXTRA_LIST_BUBBLE = "listbubble"
        /**
         * Request code whose result carries EXTRA_SELECTED_INDEX and EXTRA_COUNT.
         */
        const val SELECT_TO_SHARE = 872

        var listAllContent: List<ContentEvent> = mutableListOf()
        var listCharecters = listOf<CharacterInfo>()
        /**
         * Only the window builders can assign it, and they rebuild it from listCharecters each
         * time.
         */
        var charactersHashMap: Map<Long, CharacterInfo>? = null
            private set
        /**
         * Index of the selected event. The window builders shift it, and onCreate and
         * onActivityResult adjust it as described there.
         */
        var indexSelected = 0
    }
}
