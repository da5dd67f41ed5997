/*
 * Shows comic ranking tabs in a ViewPager, taking the category and the initial tab from
 * newInstance arguments and later category changes from the activity-scoped RankingViewModel.
 * newInstance stores only non-null values in arguments. onViewCreated wires the adapter and tabs,
 * applies the arguments, and then starts observing category changes, which onDestroyView removes.
 */
package com.melnevex.tunwalai.android.flow.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.FragmentNovelRankingBinding
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryInfo
import com.melnevex.tunwalai.android.flow.ranking.comic.ComicRankingPagerAdapter

class ComicRankingFragment : Fragment() {

    companion object {

        fun newInstance(
            defaultOpenTab: Int?,
            categoryId: Int?
        ): ComicRankingFragment =
            ComicRankingFragment().apply {
                arguments = bundleOf().apply {
                    // A null value leaves the key absent, so onViewCreated falls back to its
                    // default of 0.
                    defaultOpenTab?.let { putInt("flow.ranking.ARGS_DEFAULT_OPEN_TAB", it) }
                    categoryId?.let { putInt("flow.ranking.ARGS_CATEGORY_ID", it) }
                }
            }
    }

    /**
     * Created once per fragment instance, so it survives view recreation and keeps the last
     * category set on it.
     */
    private val pagerAdapter by lazy { ComicRankingPagerAdapter(childFragmentManager) }

    val viewModel: RankingViewModel by activityViewModels()

    /**
     * Held in a field so the same instance is passed to both observe and removeObserver.
     */
    private val onCategoryChanged = Observer<CategoryInfo> {
        pagerAdapter.categoryId = it.id
    }

    private lateinit var binding: FragmentNovelRankingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNovelRankingBinding.bind(inflater.inflate(R.layout.fragment_novel_ranking, null))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            viewPager.adapter = pagerAdapter
            viewPager.offscreenPageLimit = 4
            tabLayout.setupWithViewPager(viewPager)
            arguments?.let {
                // A missing key yields category 0.
                val categoryId = it.getInt("flow.ranking.ARGS_CATEGORY_ID", 0)
                pagerAdapter.categoryId = categoryId
            }
            arguments?.let {
                var tab = it.getInt("flow.ranking.ARGS_DEFAULT_OPEN_TAB", 0)
                // The argument counts tabs from 1, so 3 becomes index 2, while 0 or a negative
                // value is left unchanged. coerceIn then clamps the result into the page range:
                // with 5 pages, 9 becomes 4 and -2 becomes 0.
                tab = if (tab > 0) tab.minus(1) else tab
                // Passing false jumps straight to the page without a scroll animation.
                binding.viewPager.setCurrentItem(tab.coerceIn(0, pagerAdapter.count - 1), false)
            }
        }
        // Registered after the argument category is applied, so a category delivered by the view
        // model replaces it.
        viewModel.onCategoryChanged.observe(viewLifecycleOwner, onCategoryChanged)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removal here stops category updates from reaching the adapter once the view is gone.
        viewModel.onCategoryChanged.removeObserver(onCategoryChanged)
    }
}
