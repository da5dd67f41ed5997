/*
 * Shows a bottom sheet that lists options, optionally topped by a header with a title, a subtitle
 * and one or four images. The options and the header travel in the fragment's arguments bundle.
 * newInstance or Builder writes them there, and optionList and headerModel read them lazily.
 * setupView uses the binding set in onCreateView, so the view must exist before it runs; it fills
 * the header first and then hands the option list to the adapter. Row clicks go to whatever
 * listener was passed through setOnOptionItemClickListener.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.utils.dp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.BottomSheetOptionListDialogBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment

@StabilityInferred(parameters = 0)
open class OptionListBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetOptionListDialogBinding
    /**
     * Created lazily and kept for the fragment's life, so a click listener can be registered
     * before the view exists and setList later reaches the same adapter.
     */
    private val optionListBottomSheetAdapter by lazy { OptionListBottomSheetAdapter() }
    private val placeholder: RoundedBitmapDrawable by lazy {
        RoundedBitmapDrawableFactory.create(
            resources,
            BitmapFactory.decodeResource(resources, R.drawable.img_default_book)
        ).apply {
            cornerRadius = 8.dp().toFloat()
        }
    }

    /**
     * Null when there are no arguments or no header under the key, as with newInstance, in which
     * case setupView skips showHeader.
     */
    private val headerModel: HeaderModel? by lazy {
        arguments?.getParcelable(KEY_HEADER_MODEL)
    }

    /**
     * Falls back to an empty list when the arguments or the key are absent, which leaves the
     * RecyclerView with no rows.
     */
    private val optionList by lazy {
        arguments?.getParcelableArrayList<OptionListItem>(KEY_OPTION_LIST) ?: emptyList()
    }

    companion object {
        const val TAG = "OptionListBottomSheetDialogFragment"
        private const val KEY_HEADER_MODEL = "key_header_model"
        const val KEY_OPTION_LIST = "key_option_list"

        /**
         * Builds a sheet with options only; use Builder when a header is wanted.
         */
        fun newInstance(options: List<OptionListItem>): OptionListBottomSheetDialogFragment {
            return OptionListBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_OPTION_LIST, ArrayList(options))
                }
            }
        }
    }

    /**
     * Collects the options and an optional header, then writes both into the arguments in build; a
     * header that was never added is stored as null and read back as no header.
     */
    class Builder(private val options: List<OptionListItem>) {
        private var mHeader: HeaderModel? = null

        fun addHeader(header: HeaderModel): Builder {
            mHeader = header
            return this
        }

        fun build(): OptionListBottomSheetDialogFragment {
            return OptionListBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_OPTION_LIST, ArrayList(options))
                    putParcelable(KEY_HEADER_MODEL, mHeader)
                }
            }
        }
    }

    override val contentLayoutId: Int get() = R.layout.bottom_sheet_option_list_dialog

    override fun initialize() = Unit

    override fun getTheme(): Int {
        return R.style.BaseBottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base class inflates the content layout; this method only binds to the view it
        // returns.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            binding = BottomSheetOptionListDialogBinding.bind(view)
        }
        // binding must already be set at this point, either by the bind above or by an earlier
        // call.
        return binding.root
    }

    override fun setupView() {
        headerModel?.let { showHeader(it) }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = optionListBottomSheetAdapter
        }

        optionListBottomSheetAdapter.setList(optionList)
    }

    override fun bindListener() = Unit

    /**
     * Forwards to the lazily built adapter, so it can be called before or after the sheet's view
     * is created.
     */
    fun setOnOptionItemClickListener(listener: OptionListBottomSheetAdapter.OnOptionItemClickListener) {
        optionListBottomSheetAdapter.setOnItemClickListener(listener)
    }

    private fun showHeader(headerModel: HeaderModel) {
        binding.run {
            layoutHeader.visible()
            val listImagesUrl = headerModel.listImagesUrl
            val listSize = headerModel.listImagesUrl?.size ?: 0

            // Slots two to four start hidden and become visible only in the four-or-more branch.
            imageViewHeader2.gone()
            imageViewHeader3.gone()
            imageViewHeader4.gone()
            // Order matters: a non-blank imageUrl wins over any list. With a blank imageUrl, five
            // list URLs give a four-image grid from URLs 0 to 3 and the fifth is ignored. Two URLs
            // give a single image from the first. With no imageUrl and no list, the else branch
            // runs.
            when {
                !headerModel.imageUrl.isNullOrBlank() -> {
                    loadImage(imageViewHeader1, headerModel.imageUrl)
                }

                !headerModel.listImagesUrl.isNullOrEmpty() && listSize < 4 -> {
                    loadImage(imageViewHeader1, headerModel.listImagesUrl?.firstOrNull())
                }

                listSize >= 4 -> {
                    imageViewHeader2.visible()
                    imageViewHeader3.visible()
                    imageViewHeader4.visible()
                    loadImage(imageViewHeader1, listImagesUrl?.getOrNull(0))
                    loadImage(imageViewHeader2, listImagesUrl?.getOrNull(1))
                    loadImage(imageViewHeader3, listImagesUrl?.getOrNull(2))
                    loadImage(imageViewHeader4, listImagesUrl?.getOrNull(3))
                }

                else -> {
                    // The null becomes an empty string inside loadImage.
                    loadImage(imageViewHeader1, null)
                }
            }

            textViewHeader.text = headerModel.header
            textViewSubHeader.text = headerModel.subHeader
        }
    }

    /**
     * Glide.with(this) ties the request to this fragment's lifecycle. centerCrop fills the view,
     * and the default book drawable shows while the image loads.
     */
    fun loadImage(imageView: ImageView, url: String?) {
        Glide.with(this)
            .load(url.orEmpty())
            .apply(RequestOptions().centerCrop().placeholder(R.drawable.img_default_book))
            .into(imageView)
    }
}
