/*
 * Lists ebooks with a cover, title, authors, price and a flash-sale countdown. The adapter keeps a
 * list of wrapper entries and binds each entry's node into a ViewHolder. Each ViewHolder registers
 * itself with EventBus, either when it is attached after it has been bound or when setFlashSale
 * runs. On every ClockManager tick it recomputes the countdown text through its
 * CountdownController. Invalid items get italic gray not-found styling. The delete button reports
 * the node id through PintoItemListener, and removeData drops the first entry whose node id
 * matches.
 */
package com.melnevex.tunwalai.android.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.R
import com.melnevex.shared.models.pintoebooks.PintoEbookDesc
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.ListPintoEbookBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PintoItemAdapter() : RecyclerView.Adapter<PintoItemAdapter.ViewHolder>() {
    private var mListener: PintoItemListener? = null
    /**
     * Holds the wrapper entries; only each entry's node is shown.
     */
    private var mData: MutableList<PintoNodeEbookDetail> = mutableListOf()

    interface PintoItemListener {
        fun onDeleteItem(idItem: String)
    }


    class ViewHolder(private val binding: ListPintoEbookBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Item last passed to bind. It stays null until the first bind, and both the attach
         * registration and onTick check it first.
         */
        private var mData: PintoEbookDesc? = null

        /**
         * Each holder has its own controller, which turns the discount end time into countdown
         * text.
         */
        private var controller: CountdownController = CountdownController()

        /**
         * These styles are captured at creation, before any bind changes them. A valid row can
         * then undo the italic gray styling left by an invalid item in a reused view.
         */
        private val defaultTitleTypeface = binding.textViewTitle.typeface
        private val defaultTitleColors = binding.textViewTitle.textColors
        private val defaultWriterColors = binding.textViewWriterName.textColors

        init {
            // Registers on attach only once data has been bound, and checks isRegistered first
            // because EventBus rejects a second registration of the same subscriber.
            stayOnEventBusWhileAttached {
                if (mData != null && !EventBus.getDefault().isRegistered(this@ViewHolder)) {
                    EventBus.getDefault().register(this@ViewHolder)
                }
            }
        }

        /**
         * Runs on the main thread because it updates views, and refreshes the countdown for the
         * currently bound item on each tick.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            mData?.let {
                setFlashSale(it)
            }
        }

        fun bind(data: PintoEbookDesc, listener: PintoItemListener?) {
            mData = data
            itemView.let {
                Glide.with(itemView.context)
                    .load(data.coverImageUrl)
                    .apply(RequestOptions().placeholder(com.melnevex.shared.models.R.drawable.placeholder))
                    .into(binding.imageViewCover)
            }


            //pinto + not invalid
            if (!data.isInvalidItem) {
                binding.textViewTitle.text = data.title
                binding.textViewTitle.typeface = defaultTitleTypeface
                binding.textViewTitle.setTextColor(defaultTitleColors)
                binding.textViewWriterName.setTextColor(defaultWriterColors)
                // If authorNames is null the writer text is not touched, so a reused view keeps
                // its earlier text.
                data.authorNames?.let {
                    if (it.isNotEmpty()) {
                        binding.textViewWriterName.text = it.joinToString(",")
                    } else {
                        binding.textViewWriterName.text = "-"
                    }
                }
                // A non-empty discount end date means the item is discounted. The original price
                // is shown struck through, and the current price is shown in cherry.
                if (!data.discount?.endedAt.isNullOrEmpty()) {
                    binding.textViewFullPrice.visible()
                    binding.textViewPrice.visible()

                    binding.textViewPrice.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.colorCherry700)
                    )

                    // A null original price is formatted as 0.0.
                    val fullPrice = NumberUtils.getEbookPintoDisplayPrice(data.originalPriceThb ?: 0.0)
                    val spannableFullPrice = SpannableString(fullPrice)
                    // The strikethrough covers the whole formatted string.
                    spannableFullPrice.setSpan(
                        StrikethroughSpan(),
                        0,
                        fullPrice.length,
                        0
                    )
                    binding.textViewFullPrice.text = spannableFullPrice
                    binding.textViewPrice.text =
                        NumberUtils.getNumberFormat(data.priceThb ?: 0, 2) + " บาท"


                } else {
                    setPriceCaseEmpty(data)
                }


                // Also registers the holder for ticks, so the countdown keeps updating while the
                // row is shown.
                setFlashSale(data)


                // The listener is captured at bind time; a null id or a null listener makes the
                // tap do nothing.
                binding.buttonDelete.setOnClickListener {
                    data.id?.let { listener?.onDeleteItem(it) }
                }
            } else {
                //pinto + is invalid
                binding.textViewFullPrice.gone()
                binding.textViewTitle.text =itemView.context.getString(com.melnevex.shared.models.R.string.data_not_found)
                binding.textViewWriterName.text = "-"
                binding.textViewPrice.text = "-"
                // Adds italic on top of the current typeface; the valid branch restores the
                // captured default.
                binding.textViewTitle.setTypeface(binding.textViewTitle.typeface, Typeface.ITALIC)
                binding.textViewTitle.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.colorGray600)
                )
                binding.textViewWriterName.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.colorGray600)
                )
                binding.textViewPrice.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.colorGray600)
                )
                binding.buttonDelete.setOnClickListener {
                    data.id?.let { listener?.onDeleteItem(it) }
                }
            }


        }

        /**
         * Handles items without a discount end date: only the current price is shown, either as
         * free or as a formatted amount.
         */
        fun setPriceCaseEmpty(data: PintoEbookDesc) {
            binding.textViewFullPrice.gone()
            binding.textViewPrice.visible()
            // Example: original 0.0 and price 0.0 shows "ฟรี" in mint. If the original price is
            // null, the comparison fails and the else branch shows the price, which is 0 when
            // priceThb is null.
            if (data.originalPriceThb == 0.0 && data.priceThb == 0.0) {
                binding.textViewPrice.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.colorMint700)
                )
                binding.textViewPrice.text = "ฟรี"
            } else {
                binding.textViewPrice.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.colorTunwalai700)
                )
                binding.textViewPrice.text = NumberUtils.getNumberFormat(data.priceThb ?: 0, 2) + " บาท"
            }
        }

        fun setFlashSale(data: PintoEbookDesc) {

            // Without a discount the controller gets an empty end time. A non-empty result shows
            // the label, and a null or empty result hides it.
            val textFlash = controller.updateTextCountDownPinto(data.discount?.endedAt ?: "")

            if (!textFlash.isNullOrEmpty()) {
                // Both branches register, so the holder keeps receiving ticks even while the label
                // is hidden.
                if(!EventBus.getDefault().isRegistered(this)){
                    EventBus.getDefault().register(this)
                }
                binding.textViewFlashSale.visible()
                binding.textViewFlashSale.text = textFlash
            } else {
                if(!EventBus.getDefault().isRegistered(this)){
                    EventBus.getDefault().register(this)
                }
                binding.textViewFlashSale.gone()
            }


        }
    }

    /**
     * Removes only the first entry whose node id matches and refreshes the whole list; if nothing
     * matches, nothing changes.
     */
    fun removeData(idItem: String) {
        val itemData = mData.firstOrNull {
            it.node?.id == idItem
        }
        itemData?.let {
            mData.remove(it)
            notifyDataSetChanged()
        }
    }

    fun setOnItemClickListener(listener: PintoItemListener) {
        mListener = listener
    }

    fun bindData(list: List<PintoNodeEbookDetail>) {
        // Copies the caller's list, so later changes to that list do not reach the adapter until
        // bindData is called again.
        mData = list.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListPintoEbookBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An entry with a null node is not bound, so the holder keeps whatever it showed before.
        mData[position].node?.let { holder.bind(it, mListener) }
    }
}
