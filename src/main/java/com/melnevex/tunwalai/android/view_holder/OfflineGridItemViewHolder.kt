/*
 * Binds one offline-library entry into a grid cell: cover, title, writer, update date,
 * downloaded-chapter count, exclusive and content-type badges, and a three-dot action sheet. In
 * edit mode a tap on the cell is forwarded to the tick icon. The tick's handler flips the model's
 * isChecked flag, moves the shared CounterSelection by one and reports the new total to the
 * listener. Selection lives on the model, so each bind redraws the tick from isChecked.
 * Action-sheet picks are routed by id to navigation or to the listener's favourite and delete
 * callbacks.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.R
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.adapter.OfflineLibraryAdapter
import com.melnevex.tunwalai.android.databinding.VhOfflineStoryGridItemBinding
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class OfflineGridItemViewHolder(val binding: VhOfflineStoryGridItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the counter from the latest bind; the click handlers use the bind parameter they
     * captured, not this field.
     */
    var counter: OfflineLibraryAdapter.CounterSelection? = null

    init {
        binding.icNewBadge?.visibility = View.INVISIBLE
    }

    fun bind(
        typeNovel: Boolean,
        model: MetaLibraryOfflineInfo,
        isShowIcon: Boolean,
        isEditMode: Boolean,
        counter: OfflineLibraryAdapter.CounterSelection,
        actionSheetListener: OfflineLibraryAdapter.ActionSheetListener?,
        itemClickCallback: (data: MetaLibraryOfflineInfo) -> Unit
    ) {
        this.counter = counter

        binding.badgeExclusive.apply {
            // Uses GONE rather than INVISIBLE when there is no exclusive type, so the badge takes
            // no space; the image is set in both cases.
            visibility = if (model.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            setImageResource(model.exclusiveType.drawableRes)
        }

        // Both branches set both icons and the cell click listener, because a recycled holder
        // keeps the listeners and visibility from its previous bind.
        if (isEditMode) {
            binding.img3DotItem?.visibility = View.INVISIBLE
            binding.iconTick?.visibility = View.VISIBLE
            itemView.setOnClickListener {
                // Routing through performClick reuses the tick handler, so a tap anywhere on the
                // cell toggles selection and updates the counter in the same way.
                binding.iconTick?.performClick()
            }
        } else {
            binding.img3DotItem?.visibility = View.VISIBLE
            binding.iconTick?.visibility = View.GONE
            itemView.setOnClickListener {
                itemClickCallback(model)
            }
        }

        // Redrawn from the stored flag on every bind so a recycled holder never shows the previous
        // entry's tick state.
        if (model.isChecked) {
            binding.iconTick?.setImageResource(R.drawable.ic_tick_item_checked)
        } else {
            binding.iconTick?.setImageResource(R.drawable.ic_tick_item_uncheck)
        }

        // Example: with two items checked, tapping an unchecked tick sets isChecked to true, the
        // counter goes from 2 to 3, the icon switches to checked and onSelectItem(3) is called;
        // tapping again brings it back to 2.
        binding.iconTick?.setOnClickListener {
            model.isChecked = !model.isChecked
            counter.counterSelection += if (model.isChecked) {
                1
            } else {
                -1
            }
            if (model.isChecked) {
                binding.iconTick?.setImageResource(R.drawable.ic_tick_item_checked)
            } else {
                binding.iconTick?.setImageResource(R.drawable.ic_tick_item_uncheck)
            }

            actionSheetListener?.onSelectItem(counter.counterSelection)
        }

        binding.imageViewEndStat.visibility = View.INVISIBLE

        // The placeholder shows the default book image while the cover is loading.
        Glide.with(itemView)
            .load(model.imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.img_default_book))
            .into(binding.imageViewNewRankBook)

        binding.textViewDate.text = DateUtils.formatDurationDisplay(binding.root.context, model.updatedAt)
        binding.textViewNewRankTitle.text = model.title
        binding.textViewNewRankDesc.text = model.writerName

        binding.icNewBadge.visibility = View.GONE
        // Built as the downloading label, a space, the chapter count, a space and the
        // offline-chapters label; a count of 12 gives the downloading text, then 12, then the
        // offline-chapters text.
        binding.txtChapterDownloadCount.text =
            binding.txtChapterDownloadCount.context.getString(R.string.downloading) + " " +
                    "${model.totalOfflineChapter} ${binding.txtChapterDownloadCount.context.getString(R.string.offline_chapters)}"


        // The menu is rebuilt on each tap: go to story, then the novel or comic favourite entry
        // chosen by typeNovel, then delete. A null title, writer or image URL is passed as an
        // empty string.
        binding.img3DotItem?.setOnClickListener {
            val list: ArrayList<ActionSheetModel> = ArrayList()
            list.add(MenuActionUtil().ACTION_GOTO_STORY)
            if (typeNovel)
                list.add(MenuActionUtil().ACTION_ADD_TO_FAV)
            else
                list.add(MenuActionUtil().ACTION_ADD_TO_FAV_COMIC)
            list.add(MenuActionUtil().ACTION_DELETE_FROM_LIBRARY_OFFLINE)

            ActionSheet(it.context, list)
                .setColorData(ContextCompat.getColor(it.context, R.color.colorTextGrayDayNight))
                .setColorTitleCancel(ContextCompat.getColor(it.context, R.color.colorTextRed))
                .setTitle(model.title ?: "")
                .setWriterName(model.writerName ?: "")
                .setImageUrl(model.imageUrl ?: "")
                .create(object : ActionSheetCallBack {
                    override fun data(data: ActionSheetModel, position: Int) {
                        // Dispatch is on the selected item's id; any id other than 43, 44 or 45
                        // does nothing.
                        when (data.id) {
                            // go to story
                            43 -> {
                                // The choice of detail screen follows model.isComic, not
                                // typeNovel, and both screens are opened with LIBRARY as the
                                // tracking source.
                                if (model.isComic) {
                                    ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                                        binding.root.context,
                                        model.id,
                                        model.title ?: "",
                                        source = AmplitudeTrackingController.EventSource.LIBRARY
                                    )
                                } else {
                                    ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                                        binding.root.context,
                                        model.id,
                                        model.title ?: "",
                                        source = AmplitudeTrackingController.EventSource.LIBRARY
                                    )
                                }
                            }
                            // add to favourites
                            44 -> {
                                // Favourite and delete are handed to the listener with the sheet
                                // position and the model; with a null listener neither does
                                // anything.
                                actionSheetListener?.addToFav(position, model)
                            }
                            // delete from offline library
                            45 -> {
                                actionSheetListener?.onCallDelete(position, model)
                            }
                        }
                    }
                })
        }

        // The content-type icon comes from the model's display type on every bind, whatever the
        // edit mode.
        binding.imageViewContentType.setImageResource(model.tDisplayContentType.drawableRes)
    }
}
