/*
 * Offers a list of discount prices for one chapter in a bottom sheet. newInstance passes the
 * chapter position, its full price, the price already chosen and the content type as arguments.
 * onViewCreated asks AppSetting for the minimum for that type, fills the adapter with the prices
 * and marks the current choice. Picking a row sends the price and position to the host activity if
 * it implements Delegate, then dismisses.
 */
package com.melnevex.tunwalai.android.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.DiscountOnlyChapterAdapter
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.DialogDiscountOneChapterBinding
import com.melnevex.shared.models.DisplayContent

/**
 * Lets the writer pick a discounted price for one chapter: every price from the content type's
 * minimum up to (not including) the chapter's price, in steps of PRICE_STEP. The chosen price goes
 * to the hosting activity's Delegate together with the chapter's position, and the sheet closes.
 */
class DiscountOnlyChapterDialogFragment : BottomSheetDialogFragment() {

    /**
     * Implemented by the host activity; the sheet reaches it by casting activity, not through a
     * setter.
     */
    interface Delegate {
        fun onSetDiscountPrice(price: Int, position: Int)
    }

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogDiscountOneChapterBinding

    /**
     * requireArguments throws IllegalStateException when there are no arguments; a missing key
     * reads as 0.
     */
    private val position: Int by lazy { requireArguments().getInt(KEY_POSITION) }
    private val price: Int by lazy { requireArguments().getInt(KEY_PRICE) }
    private val selectedPrice: Int by lazy { requireArguments().getInt(KEY_SELECTED_PRICE) }
    private val contentType: DisplayContent.ContentType? by lazy {
        // Matched by enum name; an absent or unknown name gives null, which is passed to
        // getMinimumCoin as is.
        requireArguments().getString(KEY_CONTENT_TYPE)?.let { name ->
            DisplayContent.ContentType.values().firstOrNull { it.name == name }
        }
    }

    private val adapter by lazy {
        DiscountOnlyChapterAdapter(object : DiscountOnlyChapterAdapter.Listener {
            // If the activity does not implement Delegate the price is dropped, but the sheet
            // still closes.
            override fun onRadioCheck(price: Int) {
                (activity as? Delegate)?.onSetDiscountPrice(price, position)
                dismiss()
            }
        })
    }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogEmptyTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogDiscountOneChapterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // For example, a minimum of 100 and a price of 450 give 100, 200, 300 and 400; a price of
        // 400 gives only 100, 200 and 300, since until leaves out the end.
        val minimum = AppSetting.instant.getMinimumCoin(contentType)
        // A price at or below the minimum leaves nothing to choose.
        adapter.setData((minimum until price step PRICE_STEP).toList())
        adapter.setSelectedPrice(selectedPrice)
    }

    companion object {
        private const val KEY_POSITION = "key_position"
        private const val KEY_PRICE = "key_price"
        private const val KEY_SELECTED_PRICE = "key_selected_price"
        private const val KEY_CONTENT_TYPE = "key_content_type"
        /**
         * Gap between offered prices, counted up from the minimum, not from zero; a minimum of 150
         * gives 150, 250, 350 and so on.
         */
        private const val PRICE_STEP = 100

        fun newInstance(
            position: Int,
            price: Int,
            selectedPrice: Int,
            contentType: DisplayContent.ContentType,
        ): DiscountOnlyChapterDialogFragment = DiscountOnlyChapterDialogFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_POSITION, position)
                putInt(KEY_PRICE, price)
                putInt(KEY_SELECTED_PRICE, selectedPrice)
                // Stored as the enum's name and matched back by name when contentType is first
                // read.
                putString(KEY_CONTENT_TYPE, contentType.name)
            }
        }
    }
}
