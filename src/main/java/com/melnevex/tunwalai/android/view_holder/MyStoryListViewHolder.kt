/*
 * Binds one of the writer's stories into a RecyclerView row. It fills in the title, badges,
 * chapter and draft counts, the cover, a status overlay and an add-chapter action sheet. It also
 * shows a live countdown, either to the end of an active flash sale or until the story can be
 * promoted again. The holder registers itself on the default EventBus only while one of these
 * countdowns has time left, and it unregisters once the countdown is empty. Each
 * `ClockManager.TickInfo` then re-runs the same flash-sale or promote branch that `bind` uses,
 * working from `mData`.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.adapter.MyNovelSectionAdapter
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhNovelWriteStoryListBinding
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import java.time.OffsetDateTime
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyStoryListViewHolder(val binding: VhNovelWriteStoryListBinding) :
    RecyclerView.ViewHolder(binding.root) {

  /**
   * Story from the latest `bind` call; `onTick` and the init callback read it, so a recycled
   * holder always redraws the row it currently shows.
   */
  var mData: WriterStoryInfo? = null
  /**
   * One controller per holder; it turns the promote time or flash-sale end into countdown text,
   * and an empty result is taken to mean no time is left.
   */
  var countdownController: CountdownController = CountdownController()

  /**
   * The callback given to `stayOnEventBusWhileAttached` only refreshes the countdown text from
   * `mData`; unlike `onTick`, it does not change the visibility of the promote layout.
   */
  init {
    stayOnEventBusWhileAttached {
      mData?.let {
        if (it.flashSale != null) setFlashSale(it)
        else if (!checkCanPromoteThisStory(it.lastestPromoteDatetime.orEmpty())) updateTextCountDown(it)
      }
    }
  }

  /**
   * Delivered on the main thread for each tick while registered. It repeats `bind`'s branch
   * choice, because the cooldown or sale can expire between ticks; once promoting is allowed
   * again, it stops further ticks and hides both countdown views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onTick(tickInfo: ClockManager.TickInfo) {
    mData?.let {
      if (it.flashSale != null) {
        binding.layoutPromote.root.visible()
        setFlashSale(it)
      } else {
        if (!checkCanPromoteThisStory(it.lastestPromoteDatetime.orEmpty())) {
          binding.layoutPromote.root.visible()
          binding.layoutPromote.textViewPromoteType.gone()
          binding.layoutPromote.textViewPromoteTypeFlashSale.gone()
          binding.layoutPromote.textViewPromote.visible()
          updateTextCountDown(it)
        } else {
          // Unregistering is guarded by `isRegistered`, so it only runs when this holder is
          // actually subscribed.
          if (EventBus.getDefault().isRegistered(this@MyStoryListViewHolder)) {
            EventBus.getDefault().unregister(this@MyStoryListViewHolder)
          }
          binding.layoutPromote.root.gone()
          binding.textViewCountdown.gone()
        }
      }
    }
  }

  /**
   * Every view is set or cleared on each call, because the holder is reused for other stories and
   * would otherwise keep their badges, overlays or countdowns.
   */
  fun bind(
      data: WriterStoryInfo?,
      listener: OnItemClickListener<String>?,
      actionSheetListener: MyNovelSectionAdapter.ActionSheetListener?
  ) {
    val context = itemView.context
    mData = data
    with(binding) {
      badgeExclusive.visibility = if (data?.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
      badgeExclusive.setImageResource(data?.exclusiveType?.drawableRes ?: 0)
      imageViewPinto.visibility = if (data?.hasPintoEbook == true) View.VISIBLE else View.GONE
      textViewStoryName.text = data?.subject
      // With no data, the title falls back to the `Novel` content-type icon.
      val displayContentType = data?.displayContentType ?: DisplayContentType.Novel
      textViewStoryName.setCompoundDrawablesWithIntrinsicBounds(
        displayContentType.drawableRes, 0, 0, 0
      )
      TextViewCompat.setCompoundDrawableTintList(
        textViewStoryName,
        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_icon_brand_default))
      )
      imageViewEnd.visibility = if (data?.isEnd == true) View.VISIBLE else View.GONE
      val chapterCount = data?.chapterCount ?: 0
      textViewNovelChapterCount.text = "จำนวนตอน: ${NumberUtils.getNumberFormat(chapterCount)}"

      // An attached flash sale wins over the promote cooldown; the promote countdown is only shown
      // when no sale exists.
      if (data?.flashSale != null) {
        binding.layoutPromote.root.visible()
        setFlashSale(data)
      } else {
        // `false` here means the story is still inside its promote cooldown, so the countdown is
        // shown. A missing promote time counts as promotable, so the layout is hidden instead.
        if (!checkCanPromoteThisStory(data?.lastestPromoteDatetime.orEmpty())) {
          binding.layoutPromote.root.visible()
          binding.layoutPromote.textViewPromoteType.gone()
          binding.layoutPromote.textViewPromoteTypeFlashSale.gone()
          binding.layoutPromote.textViewPromote.visible()
          updateTextCountDown(data)
        } else {
          binding.layoutPromote.root.gone()
          binding.textViewCountdown.gone()
        }
      }

      val draftCount = data?.draftChapterCount ?: 0
      // Zero or missing drafts clear the text rather than showing a count of 0.
      if (draftCount > 0) {
        textViewDraftChapterCount.text = "แบบร่าง: ${NumberUtils.getNumberFormat(draftCount)}"
      } else {
        textViewDraftChapterCount.text = ""
      }
      textViewUpdateDate.text = "${context.getString(R.string.last_update)} ${
                DateUtils.format(
                  data?.updateDate,
                  "dd/MM/yyyy HH:mm น."
                )
            }"

      data?.run {
        // `when` takes the first match: a closed purchase beats any `privateStatus`. Status 0 and
        // status 2 each get their own overlay, and every other status hides the overlay.
        when {
          this.closePurchase -> {
            binding.layoutCoverImg.root.visible()
            binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.banner_story_locked)
            binding.layoutCoverImg.textViewCoverDetail.text = "ปิดการขาย"
            binding.layoutCoverImg.imageViewCover.setColorFilter(ContextCompat.getColor(context, R.color.white))
          }
          this.privateStatus == 0 -> {
            binding.layoutCoverImg.root.visible()
            binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.drawable_border_bg_secondary_color_btn_story_cover)
            binding.layoutCoverImg.textViewCoverDetail.text = "ซ่อน"
            binding.layoutCoverImg.imageViewCover.setColorFilter(ContextCompat.getColor(context, R.color.white))
          }
          this.privateStatus == 2 -> {
            binding.layoutCoverImg.root.visible()
            binding.layoutCoverImg.textViewCoverDetail.text = "ระงับการเผยแพร่"
            binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.drawable_border_bg_black_color_banner_story_unpublished)
            binding.layoutCoverImg.imageViewCover.setColorFilter(ContextCompat.getColor(context, R.color.white))
          }
          else -> {
            binding.layoutCoverImg.root.gone()
          }
        }
      }
      binding.imageViewJoy.visibility = if (data?.hasImport == true) View.VISIBLE else View.GONE
      Glide.with(itemView)
        .load(data?.imageUrl)
        .apply(RequestOptions().placeholder(R.drawable.ic_novel_write_placeholder).centerCrop())
        .into(imageViewCover)

      val isAiGenerated = data?.isImageAiGenerated == true
      // The AI badge needs both the story flag and the helper's decision for this context; the
      // cover mask is hidden in every case.
      val shouldShowAi = AiGeneratedCoverDisplayHelper.shouldShowAiBadge(context, isAiGenerated)
      binding.imageViewAiCoverBadge.visibility =
          if (shouldShowAi) android.view.View.VISIBLE else android.view.View.GONE
      binding.viewAiCoverMask.visibility = android.view.View.GONE

      // Reports the current adapter position and the story id as text, or an empty string when the
      // id is missing.
      this.root.setOnClickListener {
        listener?.onItemClick(
            bindingAdapterPosition, data?.storyId?.toString().orEmpty()
        )
      }

      // Opens a sheet with the two new-chapter options. Its header shows the title, the last
      // chapter's subject, the formatted update time and the cover URL.
      imageViewAddChapter.setOnClickListener {
        data?.run {
          val updateDate = DateUtils.format(this.updateDate, "dd/MM/yyyy HH:mm น.")

            val list: MutableList<ActionSheetModel> = ArrayList()
            list.add(MenuActionUtil().ACTION_NEW_CHAPTER_DEFAULT)
            list.add(MenuActionUtil().ACTION_NEW_CHAPTER_CHAT)


            ActionSheet(it.context,list)
                .setColorData(ContextCompat.getColor(it.context, R.color.colorBlackDayNight))
                .setColorTitleCancel(ContextCompat.getColor(it.context, R.color.colorTextRed))
                .setTitle(subject ?: "")
                .setLatestChapter(this.chapters?.lastOrNull()?.subject ?: "")
                .setLatestUpdate(updateDate)
                .setImageUrl(this.imageUrl ?: "")
                .createMyStory(  object  : ActionSheetCallBack {
                    override fun data(data: ActionSheetModel, position: Int) {
                        // Menu item ids of the chat and default new-chapter actions
                        when (data.id) {
                            58 -> {
                                // `this@run` is the story captured when the click listener was set
                                // in this `bind`, not whatever `mData` holds later.
                                actionSheetListener?.createChat(this@run)
                            }
                            59 -> {
                                actionSheetListener?.createDefault(this@run)
                            }
                        }
                    }})
        }
      }

    }
  }

  /**
   * Returns `true` when there is no previous promote time, or when now is strictly after that time
   * plus `storyPromotePeriod` hours (default 2). For example, with a promote at 10:00 and a period
   * of 2, the result is `false` until just after 12:00.
   */
  private fun checkCanPromoteThisStory(lastDatePromoteString: String?): Boolean {
    if (lastDatePromoteString.isNullOrEmpty()) return true

    val hour = AppSetting.instant.appSetting?.storyPromotePeriod ?: 2
    val calendar = Calendar.getInstance()
    calendar.time = Date()

    val calendarLastestUpdate = Calendar.getInstance()
    // An unparseable promote time falls back to now, which keeps the story in cooldown for a full
    // period from the moment of the check.
    val lastestUpdate =
        DateUtils.parseToDate(lastDatePromoteString) ?: OffsetDateTime.now().getUtcToZoneDefault()

    calendarLastestUpdate.time = Date.from(lastestUpdate.toInstant())
    calendarLastestUpdate.add(Calendar.HOUR_OF_DAY, hour)

    return calendar.after(calendarLastestUpdate)
  }

  /**
   * Sets a fallback text built from the formatted promote time, then overwrites it with the
   * countdown when the controller returns one. Ticks are subscribed only while that countdown is
   * non-empty.
   */
  fun updateTextCountDown(data: WriterStoryInfo?) {
    setTextCountdown("อีก ${DateUtils.format(data?.lastestPromoteDatetime, "dd MMM yyyy HH:mm")}")
    data?.run {
      val countdownDate = countdownController.updateTextCountDownWithHours(
        lastestPromoteDatetime.orEmpty(),
        AppSetting.instant.appSetting?.storyPromotePeriod ?: 2
      )
      if (countdownDate.isNotEmpty()) {
        if (!EventBus.getDefault().isRegistered(this@MyStoryListViewHolder)) {
          EventBus.getDefault().register(this@MyStoryListViewHolder)
        }

        binding.textViewCountdown.visible()
        binding.textViewCountdown.background =
            ContextCompat.getDrawable(itemView.context, R.drawable.background_count_down_17cc17)
        setTextCountdown("อีก $countdownDate")
      } else {
        if (EventBus.getDefault().isRegistered(this@MyStoryListViewHolder)) {
          EventBus.getDefault().unregister(this@MyStoryListViewHolder)
        }
        binding.textViewCountdown.gone()
      }
    }
  }

  private fun setTextCountdown(time: String) {
    binding.textViewCountdown.text = time
  }

  /**
   * The label is the free-story text when the sale type's value equals `FREE`, and the half-price
   * text for any other type; with no type, it is empty. It hides the plain promote text in every
   * case.
   */
  fun setFlashSale(data: WriterStoryInfo?) {
    binding.layoutPromote.textViewPromote.gone()
    data?.run {
      val textType = this.flashSale?.type?.let {
        if (it.value == DisplayTypeFlashSale.FREE.value) {
          itemView.context.getString(R.string.free_story_in_timer)
        } else {
          itemView.context.getString(R.string.half_price_story_in_timer)
        }
      } ?: ""

      // An active sale with time left shows the sale label and countdown and keeps ticking. An
      // active sale with an empty countdown just hides the countdown and stops ticks.
      if (checkActiveFlashSale(this)) {
        val countdownDate =
          countdownController.updateTextCountDownFlashSale(this.flashSale?.endedAt ?: "")
        if (countdownDate.isNotEmpty()) {
          if (!EventBus.getDefault().isRegistered(this@MyStoryListViewHolder)) {
            EventBus.getDefault().register(this@MyStoryListViewHolder)
          }
          binding.layoutPromote.textViewPromoteType.gone()
          binding.textViewCountdown.visible()
          binding.layoutPromote.textViewPromoteTypeFlashSale.visible()
          binding.layoutPromote.textViewPromoteTypeFlashSale.text = textType
          binding.textViewCountdown.background =
              ContextCompat.getDrawable(itemView.context, R.drawable.background_flash_sale_count_down)
          setTextCountdown("อีก $countdownDate")
        } else {
          if (EventBus.getDefault().isRegistered(this@MyStoryListViewHolder)) {
            EventBus.getDefault().unregister(this@MyStoryListViewHolder)
          }
          binding.textViewCountdown.gone()
        }
      } else {
        // This branch covers sales that have not started and sales past `endedAt`. Both show the
        // type and start date instead of a countdown, and both stop ticks.
        val startDate = this.flashSale?.startedAt ?: ""
        val dateText = DateUtils.format(startDate, "dd MMM yyyy")

        if (EventBus.getDefault().isRegistered(this@MyStoryListViewHolder)) {
          EventBus.getDefault().unregister(this@MyStoryListViewHolder)
        }

        binding.textViewCountdown.gone()
        binding.layoutPromote.textViewPromoteTypeFlashSale.gone()
        binding.layoutPromote.textViewPromoteType.visible()
        binding.layoutPromote.textViewPromoteType.text = "$textType: $dateText"
      }
    }
  }

  /**
   * Both ends are inclusive: active when start ≤ now ≤ end. A missing or unparseable date falls
   * back to the same `now` value, so a sale with neither date counts as active.
   */
  private fun checkActiveFlashSale(data: WriterStoryInfo): Boolean {
    val currentDate = OffsetDateTime.now()
    val startDate = DateTimeUtils.getDateTime(data.flashSale?.startedAt) ?: currentDate
    val endDate = DateTimeUtils.getDateTime(data.flashSale?.endedAt) ?: currentDate

    return (currentDate.isEqual(startDate) || currentDate.isAfter(startDate)) &&
            !currentDate.isAfter(endDate)
  }

  companion object
}
