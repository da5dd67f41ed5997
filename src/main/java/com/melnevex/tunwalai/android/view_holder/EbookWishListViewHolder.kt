/*
 * Shows one wishlisted ebook as a list row and refreshes its promotion countdown on every clock
 * tick. bind copies an EBookWishlistDetailInfo into the views, keeps it in info, and wires the
 * click handlers. Those handlers toggle selection, open the detail, offer an action sheet and
 * start a purchase. When a promotion is running, bind registers the holder for tick events, and
 * onTrickClock then recomputes the countdown text through the CountdownController. When no
 * promotion is running, bind unregisters the holder so ticks stop reaching it.
 */
package com.melnevex.tunwalai.android.view_holder

import android.graphics.Paint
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
import com.melnevex.tunwalai.android.databinding.VhEbookWishListItemBinding
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.noveltap.utils.dp
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers itself with the default EventBus while attached so that every clock tick can refresh
 * the countdown of whatever item is bound.
 */
class EbookWishListViewHolder(val binding: VhEbookWishListItemBinding, c: LibraryV2UIAdapter.CounterSelection) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The item from the latest bind; it stays null until the first bind, and any tick before then
     * changes nothing.
     */
    var info: EBookWishlistDetailInfo? = null
    /**
     * The click handler adds or subtracts one from counterSelection and reports the new total
     * through actionSheetListener.
     */
    var counter = c
    /**
     * Set from outside; while it is null, menu actions, price taps and selection counts go
     * nowhere.
     */
    var actionSheetListener: EbookWishListAdapter.ActionSheetListener? = null
    /**
     * Declared lateinit, but init assigns it, so it is always set once construction finishes.
     */
    lateinit var controller: CountdownController

    init {
        stayOnEventBusWhileAttached {
            // The check stops a second registration; EventBus throws if the same subscriber
            // registers twice.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        }
        controller = CountdownController()
    }

    /**
     * Runs on the main thread because it writes to a view; the tick payload is ignored and the
     * text is rebuilt from info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrickClock(info: ClockManager.TickInfo) {
        updateTextCountDown()
    }

    fun bind(mSelectMode: Boolean, listener: EbookWishListAdapter.OnItemClickListener?, selectedMap: MutableMap<Int, Boolean>, info: EBookWishlistDetailInfo) {

        // Null or empty title and author become "", and the action sheet header later uses these
        // values.
        val title = if (info.title.isNullOrEmpty()) "" else info.title
        val s = if (info.authorName.isNullOrEmpty()) "" else info.authorName

        // Exclusive
        binding.badgeExclusive.visibility = when (info.exclusiveType) {
            null, ExclusiveType.NoneExclusive -> View.GONE
            else -> View.VISIBLE
        }
        // With no exclusive type, 0 is passed so no drawable is set; the badge is already GONE in
        // that case.
        binding.badgeExclusive.setImageResource(info.exclusiveType?.drawableRes ?: 0)

        // Tick
        binding.iconTick.visibility = when (mSelectMode) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        // Must be stored before updateTextCountDown runs below, which reads this.info rather than
        // the parameter.
        this.info = info

        if(info.isChecked){
            binding.iconTick.setImageResource(R.drawable.ic_book_select)
        }else{
            binding.iconTick.setImageResource(R.drawable.ic_book_unselect)
        }

        itemView.setOnClickListener {
            if (mSelectMode) {
                when (info.isChecked) {
                    // The count follows the state before the toggle: with 2 selected, tapping an
                    // unchecked row reports 3, and only then does isChecked become true.
                    false -> counter.counterSelection = counter.counterSelection + 1
                    true -> counter.counterSelection = counter.counterSelection - 1
                }
                actionSheetListener?.onSelectItem(counter.counterSelection)

                info.isChecked = !info.isChecked

                if(info.isChecked){
                    binding.iconTick.setImageResource(R.drawable.ic_book_select)
                }else{
                    binding.iconTick.setImageResource(R.drawable.ic_book_unselect)
                }

            } else {
                listener?.onClickOpenEBookDetail(binding.imageViewCover, info.id, info.coverImageUrl
                        ?: "")
            }
        }
        binding.textViewTitle.text = info.title
        binding.textViewAuthorName.text = info.authorName
        Glide.with(binding.root.context)
                .load(info.coverImageUrl)
                .into(binding.imageViewCover)
        // Only an exact 0.0 shows the free label; a null salePrice skips this branch and is
        // formatted as 0.0.
        if (info.salePrice == 0.0) {
            binding.textViewPurchasePrice.text = itemView.context.getString(R.string.free)
        } else {
            binding.textViewPurchasePrice.text = NumberUtils.getEbookDisplayPrice(info.salePrice
                    ?: 0.0)
        }
        binding.textViewPurchasePrice.setTextColor(EbookUtils.getEbookPriceTextColor(itemView.context, info.salePrice ?: 0.0))

        if (info.isPromotion) {
            // set countdown
            if (!controller.shouldInitCountDownEBook(info.promotionStartDateTime, info.durationDay)) {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }

                binding.textViewFullPrice.visibility = View.GONE
                binding.txtCountdown.visibility = View.GONE
            } else {
                // Registers only while attached and only once, so a detached or already registered
                // holder is left as it is.
                if (itemView.isAttachedToWindow && !EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                // set price and promotion
                if (info.fullPrice == 0.0) {
                    binding.textViewFullPrice.text = itemView.context.getString(R.string.free)
                    binding.textViewFullPrice.visibility = View.GONE
                } else {
                    // Replaces the colour set above with red, marking the sale price as a
                    // discount.
                    binding.textViewPurchasePrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTextRed))
                    binding.textViewFullPrice.text = NumberUtils.getEbookDisplayPrice(info.fullPrice
                            ?: 0.0)
                    binding.textViewFullPrice.visibility = View.VISIBLE
                    // The OR keeps the view's other paint flags and only adds the strike-through.
                    binding.textViewFullPrice.paintFlags = binding.textViewFullPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    binding.textViewFullPrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTextGray))
                }

                binding.txtCountdown.visibility = View.VISIBLE
                // Fills the text at once instead of waiting for the next tick.
                updateTextCountDown()
            }
        } else {
            binding.textViewFullPrice.visibility = View.GONE
            binding.txtCountdown.visibility = View.GONE
        }

        binding.textViewPurchasePrice.setPadding(6.dp().toInt(),
                0,
                6.dp().toInt(),
                0
        )

        binding.img3DotItem.setOnClickListener {

            // A new list is built on each tap, with each entry taken from a fresh MenuActionUtil.
            val dataActionSheetBook: MutableList<ActionSheetModel> = mutableListOf()
            dataActionSheetBook.run {
                this.add(MenuActionUtil().ACTION_GOTO_EBOOK)
                this.add(MenuActionUtil().ACTION_BUY_EBOOK)
                this.add(MenuActionUtil().ACTION_EBOOK_REMOVE_WISHLISH)
            }

            ActionSheet(it.context, dataActionSheetBook)
                    .setColorData(ContextCompat.getColor(it.context, R.color.colorTextGrayDayNight))
                    .setColorTitleCancel(ContextCompat.getColor(it.context, R.color.colorTextRed))
                    .setTitle(title ?: "")
                    .setWriterName(s ?: "")
                    .setImageUrl(info.coverImageUrl ?: "")
                    .create(object : ActionSheetCallBack {
                        override fun data(actionData: ActionSheetModel, position: Int) {
                            // Action ids: open detail, remove from wishlist, buy
                            when (actionData.id) {
                                // Each id is dispatched to one listener callback, and ids not
                                // listed here are ignored; position is the tapped row in the
                                // sheet.
                                46 -> {
                                    actionSheetListener?.onOpenEbookDetail(info)
                                }
                                49 -> {
                                    actionSheetListener?.onCallDelete(position, info)
                                }
                                54 -> {
                                    actionSheetListener?.onBuyEbook(position, info)
                                }
                            }
                        }
                    })
        }

        binding.textViewPurchasePrice.setOnClickListener {
            // A tap on the price buys directly and always passes position 0.
            actionSheetListener?.onBuyEbook(0, info)
        }

        // Runs after the promotion branch, so select mode hides the full price even during a
        // promotion; outside select mode, the full price keeps the visibility set above.
        if (mSelectMode) {
            binding.img3DotItem.visibility = View.GONE
            binding.textViewPurchasePrice.visibility = View.GONE
            binding.textViewFullPrice.visibility = View.GONE
        } else {
            binding.img3DotItem.visibility = View.VISIBLE
            binding.textViewPurchasePrice.visibility = View.VISIBLE
        }

        // A null content type falls back to the Ebook icon.
        binding.imageViewContentType.setImageResource((info.displayContentType?: DisplayContentType.Ebook).drawableRes)

    }

    fun setSelect(selectMode: Boolean) {
        // Changes only tick visibility, without rebinding, so the tick image and click behaviour
        // stay as bind left them.
        binding.iconTick.visibility = if (selectMode) View.VISIBLE else View.GONE
    }

    fun updateTextCountDown() {
        info?.let {
            // A missing start time or duration is replaced by "" or 0 instead of skipping the
            // update.
            binding.txtCountdown.text = controller.updateTextCountDown(it.promotionStartDateTime
                    ?: "", it.durationDay ?: 0)
        }
    }

}
