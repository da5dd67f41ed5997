/*
 * Renders the end-of-chapter card with the story, chapter and writer names, a hidden give-star
 * button and an in-house ad area. The inherited bubble API is stubbed out here: getContentEvent
 * returns null and the other ChatView callbacks do nothing, so the card is driven only through its
 * own setInfo overload and setAdsEnabled. adsListener can be set at any time, because the ad tap
 * handler reads it when the tap happens.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.adapter.chat_adapter.ReaderViewChatAdapter
import com.melnevex.lib.chatnovel.databinding.ChatViewGiveStarBinding
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.model.CurrentChapterInfo
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent

@SuppressLint("ViewConstructor")
class EndChapterViewHolder(context: Context, itemView: View, config: ReaderConfigV2) : ChatView(context, itemView, config) {

  override fun getContentEvent() = null

  override fun setOnBubbleClickListener(l: OnItemClickListener<ContentEvent>) {}

  @Deprecated("")
  override fun setInfo(info: ContentEvent, character: CharacterInfo, isShowTyping: Boolean) {

  }

  /**
   * Bound on first use, so applyTheme and setInfo share one binding over itemView.
   */
  val binding: ChatViewGiveStarBinding by lazy { ChatViewGiveStarBinding.bind(itemView) }

  /**
   * Looked up by id in init, separately from the same layout reached through binding in
   * setAdsEnabled.
   */
  var layoutAdsInhouse: View? = null
  var adsListener: ReaderViewChatAdapter.OnClickAdsBanner? = null

  override fun clearImage() {
  }

  override fun setOnCharacterImageClickListener(l: OnItemClickListener<String>) {
  }

  override fun applyTheme(theme: Theme?) {
    super.applyTheme(theme)
    binding.textViewStoryName.setTextColor(themeTextName)
    binding.textViewChapterName.setTextColor(themeTextName)
    binding.textViewWriterName.setTextColor(themeTextName)
    val lineColor = getThemeLineColor(theme)
    binding.line1.setBackgroundColor(lineColor)
    binding.line2.setBackgroundColor(lineColor)
  }


  /**
   * Gray theme gets white divider lines; every other theme, including null, uses colorBgChatGray.
   */
  fun getThemeLineColor(theme: Theme?): Int {
    return if (theme == Theme.GRAY) {
      Color.WHITE
    } else ContextCompat.getColor(itemView.context, R.color.colorBgChatGray)
  }

  init {
    layoutAdsInhouse = itemView.findViewById(R.id.layout_ads_inhouse)

  }

  fun setInfo(currentChapterInfo: CurrentChapterInfo?
              , isEnableAds: Boolean, adsImageUrl: String?, linkUrl: String?
              , giveStarListener: View.OnClickListener?, writerListener: View.OnClickListener?) {
    // Refreshes the theme before the texts are filled, so colours follow the current reader theme
    // on every bind.
    invalidateTheme()

    binding.textViewStoryName.text = currentChapterInfo?.storyName ?: ""
    binding.textViewChapterName.text = currentChapterInfo?.chapterName
        ?: ""
    // The arrow is always appended: a writer named "Ann" shows "Ann >", and a missing writer shows
    // " >".
    binding.textViewWriterName.text = (currentChapterInfo?.writerName
        ?: "") + " >"

    binding.textViewGiveStar.text = "ให้ดาวตอนนี้"
    // The label is set but the button stays hidden, so giveStarListener can only fire if other
    // code makes it visible.
    binding.textViewGiveStar.visibility = View.GONE

    binding.textViewGiveStar.setOnClickListener {
      giveStarListener?.onClick(it)
    }
    binding.textViewWriterName.setOnClickListener {
      writerListener?.onClick(it)
    }
    setAdsEnabled(isEnableAds, adsImageUrl, linkUrl)
  }

  fun setAdsEnabled(adsEnabled: Boolean
                    , adsImageUrl: String?, adsLinkUrl: String?) {
    // Only the visibility follows the flag; a tap on the ad goes to adsListener. The image and
    // link arguments are not read here.
    this.binding.layoutAdsInhouse.visibility = if (adsEnabled)  View.VISIBLE else View.GONE
    // The handler is attached on every call, even when the layout is hidden.
    this.binding.layoutAdsInhouse.setOnClickListener { adsListener?.clickedAdsBanner() }
  }
}
