/*
 * Draws one wishlist ebook as a grid cell that supports a multi-select mode and a three-dot action
 * sheet. In select mode a tap flips the item's isChecked flag and moves the selection counter
 * passed in, then reports the new count to actionSheetListener. Outside select mode, taps go to
 * the adapter's click listener, and the action sheet offers open, buy and remove. For items on
 * promotion, a countdown label is refreshed by ClockManager ticks whenever the holder is
 * registered on EventBus. bind decides that registration from the promotion window and whether the
 * view is attached.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.R
import com.melnevex.shared.models.ebook.EBookWishlistDetailInfo
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.adapter.EbookWishListAdapter
import com.melnevex.tunwalai.android.adapter.LibraryV2UIAdapter
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookWishListGridItemBinding
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.EbookDetailComposeActivity
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EbookWishListGridViewHolder(
    private val binding: VhEbookWishListGridItemBinding,
    c: LibraryV2UIAdapter.CounterSelection
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set from outside; it receives selection counts and the buy and delete choices from the
     * action sheet.
     */
    var actionSheetListener: EbookWishListAdapter.ActionSheetListener? = null
    private var info: EBookWishlistDetailInfo? = null
    private var controller = CountdownController()
    /**
     * This is the object passed in, not a copy, so changes to counterSelection are seen by anyone
     * else holding the same instance.
     */
    private var counter = c

    init {
        // Registered while the cell is attached to a window, so every tick refreshes the
        // countdown.
        stayOnEventBusWhileAttached {
            // Guarded because registering an already-registered subscriber makes EventBus throw.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrickClock(info: ClockManager.TickInfo) {
        updateTextCountDown()
    }

    fun bind(mSelectMode: Boolean, listener: EbookWishListAdapter.OnItemClickListener?, selectedMap: Map<Int, Boolean>, info: EBookWishlistDetailInfo) {
        // Empty-string fallbacks keep the action sheet header from receiving null.
        val title = info.title ?: ""
        val authorName = info.authorName ?: ""
        binding.badgeExclusive.visibility = if (info.exclusiveType != null && info.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        binding.badgeExclusive.setImageResource(
            info
                .exclusiveType
                ?.drawableRes
                ?: 0
        )
        binding.iconTick.visibility = if (mSelectMode) View.VISIBLE else View.GONE
        this.info = info
        // The tick image follows isChecked even when hidden, so setSelect can later show it
        // without a rebind.
        if (info.isChecked) binding.iconTick?.setImageResource(R.drawable.ic_checked)
        else binding.iconTick?.setImageResource(R.drawable.ic_not_check)
        itemView.setOnClickListener {
            if (mSelectMode) {
                // The counter moves before the flag flips: with a count of 2, tapping an unchecked
                // item gives 3, reports 3, then marks the item checked.
                if (!info.isChecked) {
                    counter.counterSelection++
                } else {
                    counter.counterSelection--
                }
                actionSheetListener?.onSelectItem(counter.counterSelection)
                info.isChecked = !info.isChecked
                if (info.isChecked) {
                    binding.iconTick?.setImageResource(R.drawable.ic_checked)
                } else {
                    binding.iconTick?.setImageResource(R.drawable.ic_not_check)
                }
            } else {
                // A null cover URL is passed as an empty string.
                listener?.onClickOpenEBookDetail(binding.imageViewCover, info.id, info.coverImageUrl ?: "")
            }
        }
        binding.textViewTitle.text = info.title
        binding.textViewAuthorName.text = info.authorName
        Glide.with(binding.root.context).load(info.coverImageUrl).into(binding.imageViewCover)

        if (info.isPromotion) {
            // The controller decides from the start time and duration whether a countdown applies
            // at all.
            val show: Boolean = controller.shouldInitCountDownEBook(info.promotionStartDateTime, info.durationDay)
            if (!show) {
                // Unregistering stops ticks for a cell whose promotion is not running, including a
                // recycled cell that last showed one.
                if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
                binding.txtCountdown.visibility = View.GONE
            } else {
                binding.txtCountdown.visibility = View.VISIBLE
                // Registration happens only when the view is attached; a detached cell is handled
                // by the init block.
                if (itemView.isAttachedToWindow && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
                // Called once here so the label has text before the first tick arrives.
                updateTextCountDown()
            }
        } else {
            binding.txtCountdown.visibility = View.GONE
        }
        binding.img3DotItem?.setOnClickListener { v ->
            val mListData = mutableListOf<ActionSheetModel>()
            mListData.add(MenuActionUtil().ACTION_GOTO_EBOOK)
            mListData.add(MenuActionUtil().ACTION_BUY_EBOOK)
            mListData.add(MenuActionUtil().ACTION_EBOOK_REMOVE_WISHLISH)
            ActionSheet(v.context, mListData)
                .setColorData(ContextCompat.getColor(v.context, R.color.colorTextGrayDayNight))
                .setColorTitleCancel(ContextCompat.getColor(v.context, R.color.colorTextRed))
                .setTitle(title)
                .setWriterName(authorName)
                .setImageUrl(info.coverImageUrl ?: "")
                .create(
                object : ActionSheetCallBack {
                    // The callback's position is forwarded unchanged, and ids not listed here are
                    // ignored.
                    override fun data(data: ActionSheetModel, position: Int) {
                        when (data.id) {
                            // buy ebook
                            54 -> {
                                actionSheetListener?.onBuyEbook(position, info);
                            }
                            // open ebook detail
                            46 -> {
                                itemView.context.apply {
                                    // This action starts EbookDetailComposeActivity directly with
                                    // "id" and "thumbnailImage" extras rather than going through
                                    // the adapter listener.
                                    val intent = Intent(this, EbookDetailComposeActivity::class.java)
                                    intent.putExtra("id", info.id)
                                    intent.putExtra("thumbnailImage", info.coverImageUrl ?: "")
                                    startActivity(intent)
                                }
                            }
                            // remove from wishlist
                            49 -> {
                                actionSheetListener?.onCallDelete(position, info);
                            }
                        }
                    }
                })

        }
        // The three-dot menu is hidden in select mode, so taps there only toggle selection.
        if (mSelectMode) {
            binding.img3DotItem.visibility = View.GONE
        } else {
            binding.img3DotItem.visibility = View.VISIBLE
        }
        binding.imageViewContentType.setImageResource(
            (info.displayContentType
                ?: DisplayContentType.Ebook)
                .drawableRes
        )
    }


    fun setSelect(b: Boolean) {
        // This changes only visibility; the checked image was already set by bind.
        binding.iconTick.visibility = if (b) View.VISIBLE else View.GONE
    }

    fun updateTextCountDown() {
        info?.let {
            // Missing promotion fields become "" and 0 before they reach the controller.
            binding.txtCountdown.text = controller.updateTextCountDown(it.promotionStartDateTime ?: "", it.durationDay ?: 0)
        }
    }

}
