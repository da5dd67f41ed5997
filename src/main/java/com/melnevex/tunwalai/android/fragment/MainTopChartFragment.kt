package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.home.NewSeeAllRankAdapter
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.flow.ranking.novel.NovelRankingType
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener

/**
 * One page of the legacy top chart: the ranked stories of a category. The arguments carry the
 * category title (CATEGORY_TITLE_KEY), the duration (RANK_TYPE: "hits" for the last seven days,
 * "all" for all time) and the chart (TYPE_KEY: 0 most supported, 1 most viewed, 2 last updated).
 * Subclasses turn the category into the group id sent to the ranking API; 0 asks for every
 * category. Pages follow the next-page link as the list scrolls to its end.
 */
abstract class MainTopChartFragment : AnalyticFragment() {

    var mCurrentCategory: String? = null
    private var rankType: String = RANK_TYPE_HITS
    private var chartType: Int = 0

    private var mRecyclerView: RecyclerView? = null
    private val rankAdapter by lazy { NewSeeAllRankAdapter() }

    /**
     * Null before the first page; each page replaces it with its own next-page link, and a page
     * without one ends the paging.
     */
    private var nextPage: String? = null
    private var isLastPage = false
    private var isLoading = false

    abstract val categoryID: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCurrentCategory = arguments?.getString(CATEGORY_TITLE_KEY)
        rankType = arguments?.getString(RANK_TYPE) ?: RANK_TYPE_HITS
        chartType = arguments?.getInt(TYPE_KEY) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_see_all_most_all, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView = view.findViewById(R.id.recyclerView)
        mRecyclerView?.let { recyclerView ->
            val layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = rankAdapter
            (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener(layoutManager) {
                override fun onLoadMore(currentPage: Int) {
                    loadPage()
                }
            })
        }
        loadPage()
    }

    override fun scrollToTop() {
        mRecyclerView?.scrollToPosition(0)
    }

    private fun loadPage() {
        if (isLoading || isLastPage) return
        isLoading = true
        // Story rows only; the coin figure shows for the most-supported chart.
        rankAdapter.setType(0)
        rankAdapter.setShowCoin(chartType == TYPE_MOST_SUPPORT)
        val rankingType = when (chartType) {
            TYPE_MOST_SUPPORT -> NovelRankingType.BEST_SELLER
            TYPE_LAST_UPDATE -> NovelRankingType.UPDATE
            else -> NovelRankingType.TOP_HIT
        }
        // Only the rankings computed over a period take one.
        val period = if (rankingType.periodFilterEnabled) {
            if (rankType == RANK_TYPE_HITS) "weekly" else "alltime"
        } else null
        val groupId = categoryID.takeIf { it > 0 }
        CatalogV2API.apiService.getRankingTopViewFilter(
            rankingType.typeNovel,
            nextPage,
            groupId = groupId,
            period = period,
            isEnd = null,
            isCoin = null
        ).doOnSubscribe {
            compositeDisposable.add(it)
        }.subscribeWithResult {
            isLoading = false
            it.onSuccess { result ->
                nextPage = result.data.links?.nxtPage
                isLastPage = nextPage.isNullOrEmpty()
                rankAdapter.setInfo(result.data.items)
            }
        }
    }

    companion object {
        const val CATEGORY_TITLE_KEY = "CATEGORY_TITLE_KEY"
        const val RANK_TYPE = "RANK_TYPE"
        const val TYPE_KEY = "TYPE_KEY"
        private const val RANK_TYPE_HITS = "hits"
        private const val TYPE_MOST_SUPPORT = 0
        private const val TYPE_LAST_UPDATE = 2
    }
}
