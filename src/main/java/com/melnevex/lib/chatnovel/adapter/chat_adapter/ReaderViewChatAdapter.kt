/*
 * Extends the base chat adapter so a chat-novel reader can play a sound as bubbles arrive, append
 * a chapter-end bubble, and bind that bubble with the chapter info and any cached in-house ad.
 * showEndView builds an "end" event and sends it through addContentEvent, which plays the sound
 * first and then hands the event to the base adapter. When the end bubble is bound, the ad is
 * looked up in AdsThemeController's cache by the current chapter id, and isEnded becomes true.
 * setCurrentChapterInfo and the listener setters should be called before the end bubble binds,
 * because binding reads them at that moment.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.controller.AdsThemeController
import com.melnevex.lib.chatnovel.controller.ChatSoundController
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.model.CurrentChapterInfo
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.EndChapterViewHolder
import com.melnevex.library.ads.caller.ThemeAdsChat
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.shared.models.services.model.ContentInfo

open class ReaderViewChatAdapter(context: Context, listCharacter: MutableList<CharacterInfo>, bannerAdsStorage: BannerAdsStorage, readerConfig: ReaderConfigV2) : BaseChatActivityAdapter(listCharacter, bannerAdsStorage, readerConfig) {

    private var lastPosition = 0
    private var mCurrentChapterInfo: CurrentChapterInfo?=null
    private val soundControl : ChatSoundController = ChatSoundController(context)

    /**
     * Becomes true the first time a chapter-end bubble is bound and is never set back to false in
     * this class.
     */
    var isEnded = false
        private set
    private var onClickAdsBanner: OnClickAdsBanner? = null
    override fun setLastPosition(lastPosition: Int) {
        this.lastPosition = lastPosition
    }

    /**
     * Returns the last adapter index, itemCount - 1, or 0 when there is no content; for example, 5
     * items give 4.
     */
    override fun getLastPosition(): Int {
        return if (contentCount == 0) {
            0
        } else itemCount - 1
    }

    /**
     * Counts only content events plus top ads, so later items are left out; for example, 10 events
     * and 1 top ad give 10.
     */
    fun getLastDisplayPosition(): Int {
        return if (contentCount == 0) {
            0
        } else contentEventList.size + bannerAdsStorage.getTopAdsCount() - 1
    }

    fun setCurrentChapterInfo(currentChapterInfo: CurrentChapterInfo) {
        mCurrentChapterInfo = currentChapterInfo
    }

    override fun addContentEvent(contentEvent: ContentEvent) {
        addContentEvent(contentEvent,true)
    }

    fun addContentEvent(contentEvent: ContentEvent,isPlaysound : Boolean){
        // The sound plays before the event reaches the base adapter, so it can play even if the
        // base adapter then drops the event.
        if (isPlaysound) playSound()
        super.addContentEvent(contentEvent)
    }

    public fun playSound(){
        soundControl.playBlob()
    }

    /** Frees the bubble sound; called once the adapter is no longer shown. */
    fun releaseSound() {
        soundControl.release()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        Log.i(TAG, "onCreateViewHolder: $viewType")
        // Only CHAPTER_END gets its own holder, inflated from the give-star layout and wrapped in
        // a ChatViewHolder; every other type falls through to the base adapter.
        when (getBubbleType(viewType)) {
            BubbleType.CHAPTER_END -> {
                val endChapterViewHolder = EndChapterViewHolder(
                    parent.context,
                    LayoutInflater.from(parent.context).inflate(R.layout.chat_view_give_star, parent, false),
                    mReaderTheme
                )
                return ChatViewHolder(endChapterViewHolder, mReaderTheme)
            }
            else -> {}
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    private var mGiveStarListener: View.OnClickListener? = null

    fun setOnGiveStarClickListener(listener: View.OnClickListener) {
        mGiveStarListener = listener
    }

    var mWriterClickListener: View.OnClickListener? = null
    fun setOnWriterNameClickListener(listener: View.OnClickListener) {
        mWriterClickListener = listener
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        // Base binding runs first, then the end-bubble extras are applied on top.
        super.onBindViewHolder(holder, position)
        if (holder.itemViewType == BubbleType.CHAPTER_END.type) {
            // Nothing is loaded here; if no ad is cached for the chapter, info is null and the
            // bubble is told there is no ad.
            val themeAds: ThemeAdsChat? = AdsThemeController.instance.getCacheAdsThemeInfo(
                mCurrentChapterInfo?.id)
            val info: ObAdsInfo? = themeAds?.currentInfo
            var assetCenter = ""
            var url = info?.linkUrl ?: ""
            // Only the first asset placed at "Center" is used
            info?.assets?.firstOrNull { it.position == "Center" }?.let {
                assetCenter = it.url ?: ""
            }
            // This cast holds because onCreateViewHolder always builds CHAPTER_END holders around
            // an EndChapterViewHolder.
            val endChapterHolder = holder.chatView as EndChapterViewHolder
            endChapterHolder.adsListener = onClickAdsBanner
            // The second argument tells the bubble whether an ad exists; the asset and link fall
            // back to empty strings.
            endChapterHolder.setInfo(
                mCurrentChapterInfo,
                info != null, assetCenter,url,
                mGiveStarListener,
                mWriterClickListener
            )
            isEnded = true
        } else {
            // Only the row whose position equals mCurrentShareViewPosition shows the share view;
            // all others hide it.
            holder.chatView.showShareView(mCurrentShareViewPosition == position)
        }
    }

    /**
     * Gives Java callers a no-argument showEndView that plays the sound.
     */
    @JvmOverloads
    fun showEndView(isPlaySound : Boolean = true) {
        val info = ContentEvent()
        info.senderId = 0
        info.type = "end"
        val contentInfo = ContentInfo()
        contentInfo.type = "end"
        info.content = contentInfo
        addContentEvent(info,isPlaySound)
    }

    /**
     * A value of -1 means no row shows the share view.
     */
    var mCurrentShareViewPosition = -1
    /**
     * Tapping the same position again hides the view, and a different position moves it there.
     * Only the position is stored, so rows show the change when they are next bound.
     */
    fun showShareViewAt(position: Int) {
        if (position == mCurrentShareViewPosition)
            mCurrentShareViewPosition = -1
        else
            mCurrentShareViewPosition = position
    }

    fun setOnClickAdsBanner(onClickAdsBanner: OnClickAdsBanner?) {
        this.onClickAdsBanner = onClickAdsBanner
    }

    /** Told when the reader taps the in-house ad of the chapter-end bubble. */
    interface OnClickAdsBanner {
        fun clickedAdsBanner()
    }

    companion object {
        private const val TAG = "ViewChatAdapter"
    }
}
