/*
 * Binds one downloaded item from the offline library into a grid cell, showing its cover, title,
 * writer, last update time and downloaded chapter count from a MetaLibraryComicOfflineInfo. Every
 * bind call resets visibility and replaces the click listeners, so a recycled cell keeps no
 * handlers from the item it showed before. In edit mode a tap flips the model's isChecked flag,
 * changes the adapter's shared CounterSelection and reports the new total through
 * ActionSheetListener. Outside edit mode a tap goes to itemClickCallback, and the three-dot button
 * opens an ActionSheet whose choices go back to the same listener.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.R
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.adapter.ComicOfflineLibraryAdapter
import com.melnevex.tunwalai.android.databinding.VhOfflineStoryGridItemBinding
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class ComicOfflineGridItemViewHolder(val binding: VhOfflineStoryGridItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the counter from the latest bind; the tick handler uses the bind parameter, which is
     * the same object.
     */
    var counter: ComicOfflineLibraryAdapter.CounterSelection? = null

    init {
        // Hidden before the first bind; bind later sets this badge to GONE.
        binding.icNewBadge?.visibility = View.INVISIBLE
    }

    fun bind(
        typeNovel: Boolean,
        model: MetaLibraryComicOfflineInfo,
        isShowIcon: Boolean,
        isEditMode: Boolean,
        counter: ComicOfflineLibraryAdapter.CounterSelection,
        actionSheetListener: ComicOfflineLibraryAdapter.ActionSheetListener?,
        itemClickCallback: ((info: MetaLibraryComicOfflineInfo) -> Unit)
    ) {
        this.counter = counter

        // The badge shows for any exclusiveType other than NoneExclusive, but its drawable is set
        // from the enum's drawableRes either way.
        val tmpExclusive = model.exclusiveType != ExclusiveType.NoneExclusive
        binding.badgeExclusive.visibility = if (tmpExclusive) View.VISIBLE else View.GONE
        binding.badgeExclusive.setImageResource(model.exclusiveType.drawableRes)

        // Edit mode hides the three-dot button with INVISIBLE so it keeps its space. A tap
        // anywhere on the cell then acts as a tap on the tick. Normal mode removes the tick with
        // GONE.
        if (isEditMode) {
            binding.img3DotItem?.visibility = View.INVISIBLE
            binding.iconTick?.visibility = View.VISIBLE
            itemView.setOnClickListener {
                binding.iconTick?.performClick()
            }
        } else {
            binding.img3DotItem?.visibility = View.VISIBLE
            binding.iconTick?.visibility = View.GONE
            itemView.setOnClickListener {
                itemClickCallback(model)
            }
        }

        // The tick image is rebuilt from model.isChecked because the selection is stored on the
        // model, so it survives view recycling.
        binding.iconTick?.apply {
            val droReSource = if (model.isChecked) {
                R.drawable.ic_bookmark_selected
            } else {
                R.drawable.ic_bookmark_not_selected
            }
            setImageResource(droReSource)
        }

        // Example: if counterSelection is 2, tapping an unchecked item sets isChecked to true,
        // raises the count to 3, swaps in the selected drawable and calls onSelectItem(3). A
        // second tap brings the count back to 2.
        binding.iconTick?.setOnClickListener {
            model.isChecked = !model.isChecked
            counter.counterSelection = if (model.isChecked) counter.counterSelection + 1 else counter.counterSelection - 1
            val drawSource = if (model.isChecked) {
                R.drawable.ic_bookmark_selected
            } else {
                R.drawable.ic_bookmark_not_selected
            }
            binding.iconTick?.setImageResource(drawSource)
            actionSheetListener?.onSelectItem(counter.counterSelection)
        }

        //hidden count for no used
        binding.imageViewEndStat.visibility = View.INVISIBLE

        // bg_img shows until the cover loads, and a new Glide load into this ImageView replaces
        // any load still pending from the cell's previous item.
        Glide.with(itemView)
            .load(model.imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.bg_img))
            .into(binding.imageViewNewRankBook)

        // The date label is model.updatedAt formatted against the cell's context.
        val tempDate = DateUtils.formatDurationDisplay(
            binding.root.context,
            model.updatedAt
        )
        binding.textViewDate.text = tempDate

        binding.textViewNewRankTitle.text = model.title
        binding.textViewNewRankDesc.text = model.writerName

        //hidden new badge for no used
        binding.icNewBadge.visibility = View.GONE

        // Joins the two string resources around the count with single spaces; a
        // totalOfflineChapter of 5 gives the downloaded label, then 5, then the chapters label.
        binding.txtChapterDownloadCount.text =
            "${binding.txtChapterDownloadCount.context.getString(R.string.txt_chapter_downloaded)} ${model.totalOfflineChapter} ${
                binding.txtChapterDownloadCount.context.getString(
                    R.string.txt_chapters
                )
            }"

        // Each tap builds a new sheet with three entries: go to story, one favourite entry chosen
        // by typeNovel, and delete from the offline library. A null title, writer or image URL is
        // passed as an empty string.
        binding.img3DotItem?.setOnClickListener { view ->
            val listActionSheet = ArrayList<ActionSheetModel>()
            listActionSheet.add(MenuActionUtil().ACTION_GOTO_STORY)
            if (typeNovel) {
                listActionSheet.add(MenuActionUtil().ACTION_ADD_TO_FAV)
            } else {
                listActionSheet.add(MenuActionUtil().ACTION_ADD_TO_FAV_COMIC)
            }
            listActionSheet.add(MenuActionUtil().ACTION_DELETE_FROM_LIBRARY_OFFLINE)
            ActionSheet(view.context, listActionSheet)
                .setColorData(ContextCompat.getColor(view.context, R.color.colorTextGrayDayNight))
                .setColorTitleCancel(ContextCompat.getColor(view.context, R.color.colorTextRed))
                .setTitle(model.title ?: "")
                .setWriterName(model.writerName ?: "")
                .setImageUrl(model.imageUrl ?: "")
                .create(object : ActionSheetCallBack {
                    // Any id not listed below does nothing.
                    override fun data(data: ActionSheetModel, position: Int) {
                        // ids of the menu actions: open story, add to favourites, delete
                        when (data.id) {
                            43 -> {
                                // Grid cells open the comic detail screen, as list rows do.
                                ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                                    binding.root.context,
                                    model.id,
                                    model.title ?: "",
                                    source = AmplitudeTrackingController.EventSource.LIBRARY
                                )
                            }
                            // Both favourite ids share one handler, which gets the position
                            // reported by the sheet callback and the bound model.
                            44, 61 -> {
                                actionSheetListener?.addToFav(
                                    position,
                                    model
                                )
                            }
                            // The listener handles the deletion; this holder does not change the
                            // model or the cell.
                            45 -> {
                                actionSheetListener?.onCallDelete(
                                    position,
                                    model
                                )
                            }
                        }
                    }
                })
        }
        // The content-type icon is the drawable resource held by model.tDisplayContentType.
        binding.imageViewContentType.setImageResource(model.tDisplayContentType.drawableRes)
    }
}
