/*
 * Shows a vertical, paged list of recommended stories and lets the user add one to their library.
 * initValue builds a fresh adapter, resets the page cursor and triggers the first fetchData call.
 * Each fetchData call sends the saved cursor, stores the next one from the response, maps the
 * returned stories to RecommendationModel and hands them to the adapter. The adapter's add action
 * calls addToLib, which on success logs an Amplitude event and shows a custom snackbar. Requests
 * run on the IO scheduler, results arrive on the main scheduler, and every subscription goes into
 * compositeDisposable.
 */
package com.melnevex.tunwalai.android.fragment.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.RecommendNavLinkModel
import com.melnevex.shared.models.RecommendationModel
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.recommend.RecommendListAdapter
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.data.ItemResultRecommend
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.FragmentRecommendListBinding
import com.melnevex.tunwalai.android.fragment.AnalyticFragment
import com.melnevex.tunwalai.android.model.FlashSaleAnalyticModel
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.FlashSaleUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import org.koin.android.ext.android.inject

class RecommendListFragment : AnalyticFragment() {

    /**
     * Inflated once per fragment instance on first access, so a recreated view reuses this same
     * binding.
     */
    private val binding by lazy { FragmentRecommendListBinding.inflate(layoutInflater) }

    /**
     * Null until initValue runs; onResume checks this so it does nothing before the list is set
     * up.
     */
    private var mAdapter: RecommendListAdapter? = null
    private val memberApi: MemberApiService by inject()
    /**
     * Paging cursor sent with each request; null on the first request, then whatever the last
     * successful response returned.
     */
    private var nxtLoadMore: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    companion object {
        fun newInstance() = RecommendListFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view starts again from the first page with a
        // new adapter.
        initValue()
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun onResume() {
        super.onResume()
        if (mAdapter == null) {
            return
        }
        // Rebinds every row on return to the screen so item state changed elsewhere shows up;
        // skipped when the list is still empty.
        if ((mAdapter?.itemCount ?: 0) > 0) {
            mAdapter?.notifyDataSetChanged()
        }
    }

    internal fun initValue() {
        mAdapter = RecommendListAdapter()
        nxtLoadMore = null
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerViewRecommend.layoutManager = layoutManager
        binding.recyclerViewRecommend.adapter = mAdapter

        // Turning off change animations stops rows from cross-fading when they are rebound, for
        // example by the notifyDataSetChanged in onResume. Clearing old scroll listeners first
        // keeps repeated initValue calls from stacking load-more triggers.
        val itemAnimator = binding.recyclerViewRecommend.itemAnimator
        (itemAnimator as androidx.recyclerview.widget.SimpleItemAnimator).supportsChangeAnimations =
            false

        // Every page the scroll listener asks for goes through fetchData with the current cursor;
        // a null cursor after a page means there is no next page.
        binding.recyclerViewRecommend.clearOnScrollListeners()
        binding.recyclerViewRecommend.addOnScrollListener(object : EndlessRecyclerOnScrollListener(layoutManager) {
            override fun onLoadMore(currentPage: Int) {
                // currentPage is ignored: paging depends only on the cursor, so a call before the
                // first response arrives is skipped because the cursor is still null.
                if (nxtLoadMore != null) fetchData()
            }
        })

        // First request, sent with the null cursor set above.
        fetchData()
    }

    private fun fetchData() {
        // The spinner appears for every request and is hidden again on both success and failure.
        binding.progressBar.isGone = false
        // The !! throws if no Melnevex id is stored.
        memberApi.getHomeRecommendSeeMore(
            UserStorage.getMelnevexId()!!,
            nxtLoadMore,
        ).subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(ResultSingleObserver { result ->
                result.onSuccess {
                    binding.progressBar.isGone = true
                    // Saved before the items are mapped, so the next onLoadMore sends this value.
                    nxtLoadMore = (it?.data?.links as RecommendNavLinkModel).nxtPage

                    // Copies each story field one to one. A missing exclusiveType becomes
                    // NoneExclusive, and null items give an empty list; for example, a page of
                    // three stories yields three RecommendationModel entries.
                    val storyRecommendation =
                        (it?.data as ItemResultRecommend<StoryRecommendationModel, RecommendNavLinkModel>).items?.map { storyRecommendationModel ->
                            RecommendationModel(
                                id = storyRecommendationModel.id,
                                imageUrl = storyRecommendationModel.imageUrl,
                                name = storyRecommendationModel.name,
                                groupId = storyRecommendationModel.groupId,
                                categoryName = storyRecommendationModel.categoryName,
                                isNew = storyRecommendationModel.isNew,
                                update = storyRecommendationModel.update,
                                statistics = storyRecommendationModel.statistics,
                                writer = storyRecommendationModel.writer,
                                isGoldMedalStory = storyRecommendationModel.isGoldMedalStory,
                                isEnd = storyRecommendationModel.isEnd,
                                isCoin = storyRecommendationModel.isCoin,
                                isKey = storyRecommendationModel.isKey,
                                isKeyCountDown = storyRecommendationModel.isKeyCountDown,
                                isNovel = storyRecommendationModel.isNovel,
                                isChat = storyRecommendationModel.isChat,
                                isFavorite = storyRecommendationModel.isFavorite,
                                isComic = storyRecommendationModel.isComic,
                                exclusiveType = storyRecommendationModel.exclusiveType
                                    ?: ExclusiveType.NoneExclusive,
                                flashSale = storyRecommendationModel.flashsale,
                            )
                        }?.toMutableList() ?: mutableListOf()
                    // The adapter receives only the list built from this response.
                    mAdapter?.submitList(storyRecommendation)
                    // Set again after each page; every tap on the adapter's add action routes to
                    // addToLib with that row's model.
                    mAdapter?.actionAddToLib {
                        addToLib(it)
                    }
                }
                // The cursor is left unchanged, so the next load-more call asks for the same page
                // again.
                result.onFailure {
                    binding.progressBar.isGone = true
                }
            })
    }

    /**
     * Sends the story id as a string together with the stored member id; only the success path
     * reacts, with tracking and a snackbar.
     */
    fun addToLib(info: RecommendationModel) {
        val id = info.id
        memberApi.favStory("TUNWALAI_202", UserStorage.getMelnevexId()!!, "${info.id}")
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(ResultSingleObserver { result ->
                result.onSuccess {
                    // Resolved after the response arrives on the main scheduler, so the fragment
                    // must still be attached here.
                    val message = getString(R.string.add_to_library_success)
                    // The event reports the story's id, writer, content type from the novel, chat
                    // and comic flags, and group as category. A null chapter total is sent as 0,
                    // and the flash-sale flag comes from FlashSaleUtils checking the story's
                    // flash-sale data.
                    AmplitudeTrackingController.trackEvent(
                        "add_book_to_library",
                        AmplitudeTrackingController.AmplitudeAddBookToLibrary(
                            "${info.id}",
                            "${info.writer?.melnevexNumericId ?: ""}",
                            contentType = AmplitudeTrackingController.ContentType.getContentType(
                                isNovel = info.isNovel,
                                isChat = info.isChat,
                                isComic = info.isComic
                            ),
                            category = info.groupId,
                            totalChapter = info.totalStoryNumChapter ?: 0,
                            hasPaidChapter = info.isCoin,
                            isEnd = info.isEnd,
                            eventSource = AmplitudeTrackingController.EventSource.HOME.source,
                            recommend = AmplitudeTrackingController.Recommend.JUSTFORYOU.value,
                            isFlashSale = FlashSaleUtils.checkActiveFlashSale(
                                FlashSaleAnalyticModel(info.flashSale)
                            )
                        ).toJSONObject()
                    )
                    // Passes the success text explicitly instead of the default added_success
                    // string.
                    this.initSnackBar(message)
                }
            })
    }

    fun initSnackBar(message: String = getString(R.string.added_success)) {
        // Starts with empty built-in text and a duration of 2000 milliseconds; the visible text
        // comes from the inflated layout below.
        val snackbar = Snackbar.make(binding.root, "", 2000)
        val snackbarLayout = snackbar.view
        val textViewContainer: View =
            layoutInflater.inflate(R.layout.toast_download_progress, null)
        val textView = textViewContainer.findViewById<TextView>(R.id.text) as TextView
        // The close button gets a dismiss listener but is hidden below, so the snackbar ends on
        // its timeout.
        val closeButton = textViewContainer.findViewById<ImageView>(R.id.imageClose)!!
        closeButton.setOnClickListener {
            snackbar.dismiss()
        }
        textView.text = message
        closeButton.isVisible = false
        // The custom view is inserted at index 0, ahead of the snackbar's own child views.
        snackbarLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_toast_library)
        (snackbarLayout as Snackbar.SnackbarLayout).addView(textViewContainer, 0)
        snackbar.show()
    }
}
