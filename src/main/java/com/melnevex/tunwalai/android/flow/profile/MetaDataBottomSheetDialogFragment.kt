/*
 * Shows one profile statistic in a bottom sheet: its formatted total and a breakdown by content
 * type. newInstance puts the ProfileSummary into the fragment arguments, and mData reads it
 * lazily. setupView fills the header and total, attaches the adapter and wires the OK button to
 * dismiss. The binding is only assigned in onCreateView, so setupView, showHeader and bindItem
 * must run after it.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.BottomSheetMetaDataBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.profile.domain.ProfileSummary
import com.melnevex.tunwalai.android.flow.profile.domain.StatsKey
import com.melnevex.tunwalai.android.utils.NumberUtils

class MetaDataBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    lateinit var binding: BottomSheetMetaDataBinding

    /**
     * Null when there are no arguments or nothing is stored under KEY_ITEM; lazy means the bundle
     * is read once, on first access.
     */
    val mData: ProfileSummary? by lazy { arguments?.getParcelable(KEY_ITEM) }

    val mBottomSheetAdapter by lazy { MetaDataBottomSheetAdapter() }


    override fun getTheme(): Int {
        return R.style.BottomSheetDialogStyle_Transparent
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetMetaDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override val contentLayoutId: Int
        get() = R.layout.bottom_sheet_meta_data

    override fun initialize() {

    }

    override fun setupView() {
        mData?.let {
            showHeader(it.key.title)
            // A missing summary shows a total of 0, passed through NumberUtils formatting.
            binding.textViewCount.text = NumberUtils.getNumberFormat(it.summary?.total ?: 0)
        }
        binding.recyclerView.apply {
            // A vertical, non-reversed list, so rows appear in the order bindItem builds them.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = mBottomSheetAdapter
        }
        bindItem()
        binding.buttonOk.setOnClickListener {
            dismiss()
        }

    }

    fun showHeader(title:String){
        binding.textViewHeader.text = title
        // Wraps the title in a fixed prefix and suffix for the count label, while the header shows
        // the bare title.
        binding.textViewTitleCount.text = "ยอด" + title + "ทั้งหมด"
    }

    override fun bindListener() {

    }

    fun bindItem() {
        mData?.let {
            // Comments also count profile entries; other stats only cover stories, comics and tunlists
            val list = when (it.key) {
                // Each missing count falls back to 0, so every row is still shown, e.g. a null
                // summary gives four rows of 0 here.
                StatsKey.COMMENT -> {
                    listOf<SelectiveModel>(
                        SelectiveModel(getString(R.string.story_with_bracket), it.summary?.storyCount ?: 0),
                        SelectiveModel(getString(R.string.comic_with_bracket), it.summary?.comicCount ?: 0),
                        SelectiveModel(getString(R.string.tunlist_with_bracket), it.summary?.tunlistCount ?: 0),
                        SelectiveModel(getString(R.string.profile_with_bracket), it.summary?.profileCount ?: 0),
                    )
                }
                else -> {
                    listOf<SelectiveModel>(
                        SelectiveModel(getString(R.string.story_with_bracket), it.summary?.storyCount ?: 0),
                        SelectiveModel(getString(R.string.comic_with_bracket), it.summary?.comicCount ?: 0),
                        SelectiveModel(getString(R.string.tunlist_with_bracket), it.summary?.tunlistCount ?: 0),
                    )
                }
            }
            mBottomSheetAdapter.setList(list)
        } ?: mBottomSheetAdapter.setList(emptyList())
    }
    companion object {

        private const val KEY_ITEM = "key_item"


        fun newInstance(
           item: ProfileSummary
        ): MetaDataBottomSheetDialogFragment {
            val bundle = Bundle()
            val fragment = MetaDataBottomSheetDialogFragment()
            fragment.arguments = bundle
            // Storing the item after assigning arguments still works because the fragment holds
            // the same Bundle object.
            bundle.putParcelable(KEY_ITEM, item)
            return fragment
        }
    }
}
