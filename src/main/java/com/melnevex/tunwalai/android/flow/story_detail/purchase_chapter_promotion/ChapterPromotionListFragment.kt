/*
 * Shows the chapter promotions for one story in a vertical list. The story id comes from a
 * parcelable placed in the arguments by newInstance, and the user id comes from UserStorage. Once
 * the view is created, the list is attached and the view model's flow is collected. Each Result
 * then drives the loading view, the adapter contents or an error snackbar.
 */
package com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.FragmentChapterPromotionListBinding
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChapterPromotionListFragment : BaseFragment(R.layout.fragment_chapter_promotion_list) {

    private val purchaseChapterPromotionViewModel: PurchaseChapterPromotionViewModel by viewModel()
    val binding by FragmentViewBindingDelegate(FragmentChapterPromotionListBinding::bind)
    /**
     * Read lazily on first access, then cached. It is null when there are no arguments or no
     * parcelable under KEY_BUNDLE.
     */
    val bundle: ChapterPromotionListBundle? by lazy {
        arguments?.let { BundleCompat.getParcelable(it, KEY_BUNDLE, ChapterPromotionListBundle::class.java) }
    }
    /**
     * One adapter per fragment object, so a recreated view is given the same adapter instance.
     */
    val purchaseChapterPromotionAdapter: PurchaseChapterPromotionAdapter by lazy { return@lazy PurchaseChapterPromotionAdapter() }

    companion object {

        const val KEY_BUNDLE: String = "KEY_BUNDLE"

        fun newInstance(bundle: ChapterPromotionListBundle) = ChapterPromotionListFragment().apply {
            val args = Bundle()
            args.putParcelable(KEY_BUNDLE, bundle)
            arguments = args
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    /**
     * The layout manager and adapter are attached before the request starts, so the first
     * successful result has a list to land in.
     */
    private fun initInstance() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = purchaseChapterPromotionAdapter
        }
        getChapterPromotionList()
    }

    private fun getChapterPromotionList() {
        // Without an melnevexId or a storyId no request is made, so the list stays empty and no
        // message is shown.
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        val storyId = bundle?.storyId ?: return
        // Collection runs in the fragment's lifecycleScope and updates the view on each emission,
        // until the flow ends or the scope is cancelled.
        lifecycleScope.launch {
            purchaseChapterPromotionViewModel.getChapterPromotionDetail(melnevexId, storyId).collect { result ->
                when (result) {
                    // Only Loading shows the indicator, and both other branches hide it again,
                    // whichever of them arrives.
                    Result.Loading -> binding.loading.visible()
                    is Result.Success -> {
                        binding.loading.gone()
                        // submitList replaces whatever the adapter held before with result.data.
                        purchaseChapterPromotionAdapter.submitList(result.data)
                    }
                    is Result.Error -> {
                        binding.loading.gone()
                        // The snackbar text comes from getHttpErrorMessage on the throwable and is
                        // anchored to the fragment's root view.
                        SnackbarUtils.showMessage(binding.root, result.throwable.getHttpErrorMessage())
                    }
                }
            }
        }
    }
}
