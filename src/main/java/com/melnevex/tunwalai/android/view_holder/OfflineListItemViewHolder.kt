/*
 * Binds one offline-library entry into a list row showing cover, title, writer, downloaded-chapter
 * count, exclusive and content-type badges, and a three-dot action sheet. The row shows no update
 * date. Edit mode hides the menu icon and shows a tick; a tap on the row is passed to the tick.
 * The tick flips the model's isChecked flag, adds or subtracts one on the shared CounterSelection
 * and sends the new total to onSelectItem. Outside edit mode a row tap goes to itemClickCallback,
 * and menu choices are dispatched by item id.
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
import com.melnevex.tunwalai.android.adapter.OfflineLibraryAdapter
import com.melnevex.tunwalai.android.databinding.VhOfflineStoryItemBinding
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class OfflineListItemViewHolder(val binding: VhOfflineStoryItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Set on each bind; the tick handler increments the counter parameter it captured rather than
     * reading this field.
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
            // GONE collapses the badge's space when the entry has no exclusive type.
            visibility = if (model.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            setImageResource(model.exclusiveType.drawableRes)
        }

        // Every path resets icon visibility and the row listener, since a reused holder would
        // otherwise keep the previous mode's click behaviour.
        if (isEditMode) {
            binding.img3DotItem?.visibility = View.INVISIBLE
            binding.iconTick?.visibility = View.VISIBLE
            itemView.setOnClickListener {
                // Forwarding to the tick keeps the selection toggle and the counter update in a
                // single handler.
                binding.iconTick?.performClick()
            }
        } else {
            binding.img3DotItem?.visibility = View.VISIBLE
            binding.iconTick?.visibility = View.GONE
            itemView.setOnClickListener {
                itemClickCallback(model)
            }
        }

        // The tick is drawn from the model on each bind because the holder may previously have
        // shown another entry.
        if (model.isChecked) {
            binding.iconTick?.setImageResource(R.drawable.ic_tick_item_checked)
        } else {
            binding.iconTick?.setImageResource(R.drawable.ic_tick_item_uncheck)
        }

        // Example: with no items checked, one tap makes isChecked true, raises the counter from 0
        // to 1, shows the checked icon and calls onSelectItem(1); a second tap drops it back to 0
        // and reports 0.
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
        // The default book image stands in while the cover loads.
        Glide.with(itemView)
            .load(model.imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.img_default_book))
            .into(binding.imageViewNewRankBook)

        binding.textViewNewRankTitle.text = model.title
        binding.textViewNewRankDesc.text = model.writerName
        binding.icNewBadge.visibility = View.GONE
        // Reads as the downloading label, the chapter count and the offline-chapters label, joined
        // by spaces.
        binding.txtChapterDownloadCount.text =
            binding.txtChapterDownloadCount.context.getString(R.string.downloading) + " " +
                    "${model.totalOfflineChapter} ${binding.txtChapterDownloadCount.context.getString(R.string.offline_chapters)}"


        // Three entries in fixed order: open story, a favourite action in its novel or comic form
        // chosen by typeNovel, then delete from offline library. Missing title, writer and image
        // URL become empty strings for the sheet.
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
                        // Ids outside 43, 44 and 45 fall through and nothing happens.
                        when (data.id) {
                            // go to story
                            43 -> {
                                // The comic or story detail screen is chosen by the model's own
                                // isComic flag, independent of typeNovel, with LIBRARY as the
                                // source.
                                if (model.isComic){
                                    ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                                        binding.root.context,
                                        model.id,
                                        model.title ?: "",
                                        source = AmplitudeTrackingController.EventSource.LIBRARY
                                    )
                                }else{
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
                                // The position passed on is the item's index inside the action
                                // sheet, together with the bound model.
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


        // Set on every bind from the model's display content type.
        binding.imageViewContentType.setImageResource(model.tDisplayContentType.drawableRes)
    }
}
