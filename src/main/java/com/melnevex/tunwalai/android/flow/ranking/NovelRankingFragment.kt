/*
 * Shows novel rankings in a ViewPager with linked tabs, keeping the pager adapter's categoryId in
 * step with a category choice. The id comes from the arguments written by newInstance. It is then
 * replaced by each update from the activity-scoped RankingViewModel's onCategoryChanged while the
 * view is alive. The arguments also pick the starting tab.
 */
package com.melnevex.tunwalai.android.flow.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.FragmentNovelRankingBinding
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryInfo
import com.melnevex.tunwalai.android.flow.ranking.novel.NovelRankingPagerAdapter

class NovelRankingFragment : Fragment() {

    private lateinit var binding: FragmentNovelRankingBinding

    /**
     * Created on first use in onViewCreated and kept for the fragment's lifetime, so its
     * child-manager pages survive view recreation.
     */
    val pagerAdapter: NovelRankingPagerAdapter by lazy {
        NovelRankingPagerAdapter(childFragmentManager)
    }

    private val viewModel: RankingViewModel by activityViewModels()

    /**
     * A single stored observer instance, which lets onDestroyView detach exactly what was
     * attached.
     */
    private val onCategoryChanged: Observer<CategoryInfo> = Observer {
        pagerAdapter.categoryId = it.id
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNovelRankingBinding.bind(inflater.inflate(R.layout.fragment_novel_ranking, null))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = pagerAdapter
        // Up to five pages on either side of the visible one stay built.
        binding.viewPager.offscreenPageLimit = 5
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        arguments?.let {
            // With no category key in the bundle, getInt returns 0 and the adapter is given that
            // id.
            val categoryId = it.getInt("flow.ranking.ARGS_CATEGORY_ID")
            pagerAdapter.categoryId = categoryId
        }

        arguments?.let {
            val tab = it.getInt("flow.ranking.ARGS_DEFAULT_OPEN_TAB")
            // The tab is limited to 0 through count minus 1; with four pages, a tab of 9 becomes
            // 3. The switch is immediate, without animation.
            binding.viewPager.setCurrentItem(tab.coerceIn(0, pagerAdapter.count - 1), false)
        }

        // Observing after the argument is set means a category already held by the view model
        // takes precedence once the view starts.
        viewModel.onCategoryChanged.observe(viewLifecycleOwner, onCategoryChanged)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached explicitly so the same observer instance can be registered again with the next
        // view's lifecycle owner.
        viewModel.onCategoryChanged.removeObserver(onCategoryChanged)
    }

    companion object {
        fun newInstance(defaultOpenTab: Int? = null, categoryId: Int? = null): NovelRankingFragment {
            val f = NovelRankingFragment()
            val b = Bundle()
            // The bundle is attached even when both parameters are null, so only the individual
            // keys may be missing.
            defaultOpenTab?.let {
                b.putInt("flow.ranking.ARGS_DEFAULT_OPEN_TAB", it)
            }

            categoryId?.let {
                b.putInt("flow.ranking.ARGS_CATEGORY_ID", it)
            }

            f.arguments = b

            return f
        }
    }
}
