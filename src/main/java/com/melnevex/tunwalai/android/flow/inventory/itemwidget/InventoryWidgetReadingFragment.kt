/*
 * Shows a story reward as a cover image, the story title and a vertical list of its chapters. The
 * item detail arrives through newInstance as a parcelable argument and is read lazily.
 * onViewCreated first attaches the adapter in intView, then bindData fills the header and the
 * list. If the item or its reward is null, nothing is bound, and the image, title and list stay
 * empty.
 */
package com.melnevex.tunwalai.android.flow.inventory.itemwidget

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.inventory.ChapterInventoryRewardModel
import com.melnevex.shared.models.inventory.InventoryItemDetailModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.FragmentInventoryWidgetReadingBinding
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.getRoundedCornerDrawable

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class InventoryWidgetReadingFragment : BaseFragment() {
    // region Core
    val binding by lazy { FragmentInventoryWidgetReadingBinding.inflate(layoutInflater) }
    val mAdapter by lazy {
        InventoryWidgetReadingAdapter(requireContext())
    }
    val item: InventoryItemDetailModel? by lazy {
        arguments?.getParcelable<InventoryItemDetailModel>(KEY_DATA)
    }
    /**
     * Built once, on first use, from the launcher background and CORNER_RADIUS_PX, then given to
     * Glide as the placeholder while the cover loads.
     */
    private val mPlaceholderDrawable: Drawable by lazy {
        this.resources.getRoundedCornerDrawable(R.drawable.ic_launcher_background, CORNER_RADIUS_PX)
    }
    // endregion

    // region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        intView()
        bindData()
    }
    // endregion


    // region Initial
    fun intView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
    }

    fun bindData() {
        // Skips all binding when there are no arguments or no reward. Glide center-crops the cover
        // first and then rounds its corners with radius 12 and margin 0, so the rounding applies
        // to the cropped image.
        item?.reward?.let { data ->

            Glide.with(requireContext())
                .load(data.storyImageUrl)
                .transform(CenterCrop(), RoundedCornersTransformation(12, 0))
                .apply(RequestOptions().placeholder(mPlaceholderDrawable))
                .into(binding.imageView)
            binding.textViewTitle.text = data.storyTitle

            // Null chapters become an empty list, so the adapter shows no rows instead of failing.
            // toMutableList makes a copy before it is handed over.
            val chapters: MutableList<ChapterInventoryRewardModel> = (data.chapters ?: mutableListOf()).toMutableList()
            mAdapter.updateData(dat = chapters)
        }
    }
    // endregion


    companion object {
        private const val KEY_DATA = "key_item_detail_ch"
        /**
         * Used only for the placeholder drawable; the loaded cover uses its own corner radius of
         * 12.
         */
        private const val CORNER_RADIUS_PX = 8

        fun newInstance(data: InventoryItemDetailModel): InventoryWidgetReadingFragment {
            return InventoryWidgetReadingFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putParcelable(KEY_DATA, data)
                }
            }
        }
    }
}
