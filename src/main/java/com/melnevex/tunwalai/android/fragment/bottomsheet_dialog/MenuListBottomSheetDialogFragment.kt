/*
 * Shows a bottom sheet dialog that lists menu options, with an optional header of one image, a
 * title and a subtitle above them. Builder or newInstance put the options and header into the
 * fragment's arguments Bundle, and lazy properties read them back on first use. setupView shows
 * the header when one was stored and gives the options to the adapter. Item clicks reach callers
 * through setOnOptionItemClickListener, which forwards to that same adapter.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.utils.dp
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.BottomSheetOptionListDialogBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

open class MenuListBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws an uninitialized-property error.
     */
    private lateinit var binding: BottomSheetOptionListDialogBinding
    /**
     * The fragment keeps a single adapter, so a listener set before the view exists is still the
     * one on the list that setupView attaches.
     */
    private val mBottomSheetAdapter by lazy { MenuListBottomSheetAdapter() }

    /**
     * The header image shows this placeholder while it loads. Its corners are rounded by 8.dp() to
     * match the 8.dpi() corners that Glide applies to the loaded image.
     */
    private val placeholder by lazy {
        RoundedBitmapDrawableFactory.create(
            resources,
            BitmapFactory.decodeResource(resources, R.drawable.ill_placeholder_crop_square_48dp)
        ).apply { cornerRadius = 8.dp().toFloat() }
    }

    /**
     * Null when no header was stored, as with newInstance or a Builder used without addHeader;
     * setupView then skips showHeader.
     */
    private val headerModel by lazy { arguments?.getParcelable<HeaderModel>(KEY_HEADER_MODEL) }
    /**
     * Falls back to an empty list when the arguments or the key are missing, so setList always
     * gets a non-null list.
     */
    private val optionList by lazy { arguments?.getParcelableArrayList<MenuListItem>(KEY_OPTION_LIST) ?: emptyList() }


    class Builder(private val options: List<MenuListItem>) {
        private var mHeader: HeaderModel? = null

        /**
         * Returns this so calls can be chained, e.g. Builder(options).addHeader(h).build(); a
         * later call replaces the earlier header.
         */
        fun addHeader(header: HeaderModel): Builder {
            mHeader = header
            return this
        }

        fun build(): MenuListBottomSheetDialogFragment {
            val bundle = Bundle()
            return MenuListBottomSheetDialogFragment().apply {
                arguments = bundle
                // Copied into an ArrayList because putParcelableArrayList needs that type rather
                // than a read-only List.
                bundle.putParcelableArrayList(KEY_OPTION_LIST, ArrayList(options))
                // mHeader may still be null here, and headerModel then reads back null.
                bundle.putParcelable(KEY_HEADER_MODEL, mHeader)
            }
        }
    }

    /**
     * Wraps the view from the base implementation in the generated binding, so the other methods
     * reach child views as fields.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)?.apply {
            binding = BottomSheetOptionListDialogBinding.bind(this)
        }
        return binding.root
    }

    override fun initialize() {}

    /**
     * Uses binding, so onCreateView must have run first. The vertical LinearLayoutManager lays out
     * one option per row, in list order.
     */
    override fun setupView() {
        headerModel?.let { showHeader(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = mBottomSheetAdapter
        mBottomSheetAdapter.setList(optionList)
    }

    override fun bindListener() {}

    override val contentLayoutId: Int get() = R.layout.bottom_sheet_option_list_dialog

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    fun setOnOptionItemClickListener(listener: MenuListBottomSheetAdapter.OnOptionItemClickListener) {
        mBottomSheetAdapter.setOnItemClickListener(listener)
    }


    /**
     * Hides image slots 2 to 4, so only the first slot shows the single header image.
     */
    private fun showHeader(headerModel: HeaderModel) {
        binding.imageViewHeader2.gone()
        binding.imageViewHeader3.gone()
        binding.imageViewHeader4.gone()
        binding.layoutHeader.visible()

        // Crops the image to fill the view, then rounds its corners by 8.dpi() with a margin of 0.
        Glide.with(this).load(headerModel.imageUrl)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .transform(CenterCrop(), RoundedCornersTransformation(8.dpi(), 0))
                    .placeholder(placeholder)
            )
            .into(binding.imageViewHeader1)

        binding.textViewHeader.text = headerModel.header
        binding.textViewSubHeader.text = headerModel.subHeader
    }

    companion object {

        private const val KEY_HEADER_MODEL = "key_header_model"
        const val KEY_OPTION_LIST = "key_option_list"
        const val TAG = "MenuListBottomSheetDialogFragment"
        /**
         * Stores only the options, so headerModel stays null and no header is shown.
         */
        fun newInstance(options: List<MenuListItem>): MenuListBottomSheetDialogFragment {
            val bundle = Bundle()
            return MenuListBottomSheetDialogFragment().apply {
                arguments = bundle
                bundle.putParcelableArrayList(KEY_OPTION_LIST, ArrayList(options))
            }
        }
    }
}
