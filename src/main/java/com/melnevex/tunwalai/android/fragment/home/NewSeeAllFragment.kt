/*
 * Shows one ranking list inside a see-all pager, chosen by a service kind and a time range that
 * newInstance stores as enum ordinals in the arguments. onViewCreated runs initView, initValue and
 * initServices in that order: the RecyclerView is found, then wired to the adapter and an
 * endless-scroll listener, then the first page is requested. callService picks the endpoint from
 * serviceType and sends the period from getPeriod with the cursor held in nxtLoadMore.
 * catalogAPIService keeps each subscription in compositeDisposable and, on success, stores the
 * next cursor and hands the items to the adapter.
 */
package com.melnevex.tunwalai.android.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.TopStoryModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.home.NewSeeAllPagerAdapter
import com.melnevex.tunwalai.android.adapter.home.NewSeeAllRankAdapter
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.flow.ranking.novel.NovelRankingType
import com.melnevex.tunwalai.android.fragment.BasePageFragment
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.model.category.CategoryItemResult
import com.melnevex.tunwalai.android.model.category.CategoryNavLinkModel
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import io.reactivex.Single

class  NewSeeAllFragment :BasePageFragment(){

    companion object {

        private const val ARGS_TYPE = "com.melnevex.tunwalai.android.fragment.home.ARGS_TYPE"
        private const val ARGS_SERVICE_TYPE = "com.melnevex.tunwalai.android.fragment.home.ARGS_SERVICE_TYPE"

        @JvmStatic
        fun newInstance(serViceType:NewSeeAllPagerAdapter.MostRankType, type: NewSeeAllPagerAdapter.RankType):NewSeeAllFragment{
            val bundle = Bundle()
            bundle.apply {
                putInt(ARGS_SERVICE_TYPE,serViceType.ordinal)
                putInt(ARGS_TYPE,type.ordinal)
            }

            return NewSeeAllFragment().apply { arguments = bundle }
        }

    }

    private var mRecyclerView: RecyclerView? = null
    private val newRankFragmentAdapter by lazy { NewSeeAllRankAdapter() }
    /**
     * Paging cursor, null until the first response, so the first request of callService goes out
     * with no cursor; it is replaced by links?.nxtPage after each success.
     */
    private var nxtLoadMore:String?= null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_see_all_most_all,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initServices()
    }

    internal val type :NewSeeAllPagerAdapter.RankType
    get() {
        // Falls back to index 0, the first constant, when arguments are null.
        return NewSeeAllPagerAdapter.RankType.values()[arguments?.getInt(ARGS_TYPE)?:0]
    }

    internal val serviceType : NewSeeAllPagerAdapter.MostRankType
    get(){
        return NewSeeAllPagerAdapter.MostRankType.values()[arguments?.getInt(ARGS_SERVICE_TYPE)?:0]
    }

    override fun initView() {
        mRecyclerView = view?.findViewById(R.id.recyclerView)
    }
    /**
     * Must run after initView, since it does nothing while mRecyclerView is still null.
     */
    override fun initValue() {
        mRecyclerView?.let { recyclerView->
            val layoutManager  = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = newRankFragmentAdapter
            recyclerView.layoutManager = layoutManager
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            recyclerView.addOnScrollListener( object :EndlessRecyclerOnScrollListener(layoutManager){
               override fun onLoadMore(currentPage: Int) {
                   // Reuses nxtLoadMore, so each scroll-triggered call asks for the page after the
                   // last one received; none is asked for once the last page gave no cursor.
                   if (!nxtLoadMore.isNullOrEmpty()) callService(serviceType,type.type)
               }

           })
        }
    }
    override fun initServices() {
        callService(serviceType,type.type)
    }

    /**
     * The type argument is a RankType.type value, not an ordinal; it only feeds getPeriod.
     */
    internal fun callService(serviceType: NewSeeAllPagerAdapter.MostRankType,type: Int ){
        // Display mode 2 is used for the writer-coin list and 0 for the two novel rankings.
        newRankFragmentAdapter.setType(
            when(serviceType){
                NewSeeAllPagerAdapter.MostRankType.WRITER_COIN -> 2
                else -> 0
            })

        when(serviceType){
            NewSeeAllPagerAdapter.MostRankType.WRITER_COIN ->{
                catalogAPIService(CatalogV2API.apiService.getTopCoinAuthor(getPeriod(type), nxtLoadMore))
            }
            NewSeeAllPagerAdapter.MostRankType.VIEW ->{
                // VIEW and COIN call the same endpoint and differ only in the ranking kind,
                // TOP_HIT or BEST_SELLER.
                catalogAPIService(CatalogV2API.apiService.getRankingTopViewFilter(NovelRankingType.TOP_HIT.typeNovel,nxtLoadMore, groupId = null, period = getPeriod(type), isEnd = null, isCoin = null))
            }
            NewSeeAllPagerAdapter.MostRankType.COIN ->{
                catalogAPIService(CatalogV2API.apiService.getRankingTopViewFilter(NovelRankingType.BEST_SELLER.typeNovel,nxtLoadMore, groupId = null, period = getPeriod(type), isEnd = null, isCoin = null))
            }
        }

    }

    private fun catalogAPIService(api :Single<ApiResult<CategoryItemResult<TopStoryModel, CategoryNavLinkModel>>>){

        api.doOnSubscribe {
            // Registers the subscription in the base fragment's compositeDisposable, which is how
            // the call can later be disposed.
            compositeDisposable.add(it)
        }.subscribeWithResult {
            it.onSuccess {result->
                nxtLoadMore = result.data.links?.nxtPage
                newRankFragmentAdapter.setShowCoin(true)
                newRankFragmentAdapter.setInfo(result.data.items)
            }
        }
    }

    private fun getPeriod(type: Int): String{
        // Maps a RankType.type value to the period string; for example ONE_DAY.type gives "daily",
        // and any value matching none of the three branches gives "monthly".
        return  when(type){
            NewSeeAllPagerAdapter.RankType.ALL_TIME.type -> "alltime"
            NewSeeAllPagerAdapter.RankType.ONE_DAY.type -> "daily"
            NewSeeAllPagerAdapter.RankType.SEVEN_DAY.type -> "weekly"
            else -> "monthly"
        }
    }
}
