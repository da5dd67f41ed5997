/*
 * Binds one chapter row of an offline-capable chapter list. It shows the numbered title with a red
 * "#n" prefix, the update date, a content-type badge with a page or character count, a bookmark on
 * the user's last-read chapter and a progress bar taken from the read-info map. For a signed-in
 * user whose data has loaded, it chooses a PurchaseType and fills the pricing badge, then calls
 * the inherited setupStatusDownload and checkStateEdit. A tap opens login for a guest; otherwise
 * it goes to the adapter listener.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.R
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.VhDetailStoryChapterListV2Binding
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.offline.OnOfflineChapterAdapterListener
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref

class ChapterSupportOfflineListV2ViewHolder(val binding: VhDetailStoryChapterListV2Binding) :
  BaseChapterSupportOfflineListViewHolder(binding.root) {
  @SuppressLint("SetTextI18n")
  fun bind(
    mListener: OnOfflineChapterAdapterListener?,
    loaded: Boolean,
    storyId: String,
    mListReadInfo: ListReadedInfo?,
    chapterInfo: ChapterModel,
    shouldShowIcon: Boolean,
    isEnableDeleteMode: Boolean,
    chapterPosition: Int,
  ) {
    // Stored on the holder because the click listener below reads chapterItem later, after bind
    // has returned.
    chapterItem = chapterInfo

    binding.layoutRoot.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorTransparent))
    // set last read
    val lastRead =
      UserPref.getLastRead(
        itemView.context,
        AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: "",
        storyId,
      )

    // For example, chapterPosition 3 and name "Intro" give "#3 Intro" and prefix "#3". indexOf
    // returns 0 and the end is 2, so only "#3" is coloured red.
    val fullChapterName = "#$chapterPosition ${chapterInfo.name}"
    val spannable = SpannableStringBuilder(fullChapterName)
    val prefix = "#$chapterPosition"
    var startIndex = fullChapterName.indexOf(prefix)
    var endIndex = fullChapterName.indexOf(prefix) + prefix.length
    spannable.setSpan(
      ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.colorTextRed)),
      startIndex,
      endIndex,
      Spanned.SPAN_INCLUSIVE_INCLUSIVE,
    )
    binding.textViewChapterName.text = spannable

    // The pattern is day/month/year with 24-hour time, followed by a fixed suffix.
    binding.textViewDateTime.text = DateUtils.format(chapterItem?.update, "dd/MM/yyyy HH:mm น.")
    var contentType = chapterItem?.contentType
    // Novel and comic rows show a page count. Every other value, including a null contentType,
    // gets the essay badge, a character count and the formatted tap total.
    when (contentType) {
      DisplayContent.ContentType.NOVEL -> {
        binding.imageViewContentType.setImageResource(R.drawable.ic_pricing_badge_novel)
        binding.textViewPages.text = "${chapterItem?.chapterPageCount} หน้า"
      }
      DisplayContent.ContentType.COMIC -> {
        binding.imageViewContentType.setImageResource(R.drawable.ic_pricing_badge_comic)
        binding.textViewPages.text = "${chapterItem?.chapterPageCount} หน้า"
      }
      else -> {
        binding.imageViewContentType.setImageResource(R.drawable.ic_pricing_badge_essay)
        binding.textViewPages.text = "${chapterItem?.chapterCharacterCount} ธัญแท็ป"
        binding.textViewTotalTap.text = Util.getCoolFormat(chapterItem?.statistics?.totalTap ?: 0.0)
      }
    }

    // INVISIBLE rather than GONE keeps the bookmark's space, so rows stay aligned.
    if (lastRead != null && lastRead == chapterItem?.id) {
      binding.imageBookmark.visibility = View.VISIBLE
    } else {
      binding.imageBookmark.visibility = View.INVISIBLE
    }

    // Read-info key, for example "s1|c9" for story s1 and chapter c9. A null chapterItem yields
    // "s1|null", which finds no entry.
    val code = "$storyId|${chapterItem?.id}"
    val mReadedInfo = mListReadInfo?.get(code)
    // A row with read info gets its saved max and progress and a highlighted background; any other
    // row is reset to zero progress and a transparent background.
    if (mReadedInfo != null) {
      binding.progressBar.max = mReadedInfo.max
      binding.progressBar.progress = mReadedInfo.progress
      binding.layoutRoot.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorNovel5))
    } else {
      binding.progressBar.max = 0
      binding.progressBar.progress = 0
      binding.layoutRoot.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorTransparent))
    }

    // Paid Content
    if (AppConfig.getInstance().userInfoModel == null) {
      binding.progressBarLoaded.visibility = View.GONE
    } else if (loaded) {
      binding.progressBarLoaded.visibility = View.GONE
      // Each else binds to the nearest if. With shouldShowIcon false nothing changes; a null
      // priceFlag takes the last branch (FREE_ICON); a set flag on a purchased chapter gives
      // PURCHASED; a set flag on an unpurchased chapter fills the pricing badge.
      if (shouldShowIcon) if (chapterItem?.priceFlag != null) if (chapterItem != null && chapterItem!!.isPurchased) {
        binding.progressBar.visibility = View.VISIBLE
        purchaseType = PurchaseType.PURCHASED
      } else {
        binding.pricingBadge.coinCost = chapterItem?.coinCost ?: 0
        binding.pricingBadge.hasUnlocker = false
        binding.pricingBadge.minKey =
          AppSetting.instant.getMinimumKey(
            itemView.context,
            chapterInfo.contentType,
          )
        when (chapterItem?.priceFlag) {
          StoryChapterV2.PriceFlagState.FREE -> {
            purchaseType = PurchaseType.FREE_ICON
          }
          StoryChapterV2.PriceFlagState.COIN -> {
            purchaseType = PurchaseType.COIN_ONLY
            binding.pricingBadge.isCoinOnly = true
          }
          StoryChapterV2.PriceFlagState.EARLYACESS -> {
            purchaseType = PurchaseType.KEY_WAIT
            binding.pricingBadge.isCoinOnly = false
            binding.pricingBadge.isEarlyAccess = chapterItem?.isShowEarlyAccess ?: false
          }
          else -> {
          }
        }
      } else {
        binding.progressBar.visibility = View.VISIBLE
        purchaseType = PurchaseType.FREE_ICON
      }
    }
    setupStatusDownload()

    itemView.setOnClickListener {
      // Guests are sent to LoginActivity, and the listener is not called.
      if (AppConfig.getInstance().userInfoModel == null) {
        val intent =
          Intent(
            itemView.context,
            LoginActivity::class.java,
          )
        itemView.context.startActivity(intent)
        return@setOnClickListener
      }
      // A missing chapter falls back to an empty id and the NOVEL content type.
      mListener?.onChapterClick(
        chapterItem?.id ?: "",
        chapterItem?.contentType ?: DisplayContent.ContentType.NOVEL,
        chapterItem,
      )
    }
    // Runs last so it receives the purchaseType chosen in the pricing block above.
    checkStateEdit(purchaseType, isEnableDeleteMode)
  }
}
