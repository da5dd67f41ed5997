package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import android.view.View
import com.bumptech.glide.Glide
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.v2.story.StoryInfo
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.FlashSaleUtils
import com.melnevex.tunwalai.android.utils.toJSONObject
import org.greenrobot.eventbus.EventBus

@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity(), BaseActivity.BackForPromotionSuggestion {

    lateinit var binding: ActivityEbookDetailV4Binding
    var ebookDetail: EBookDetailInfo? = null
    private lateinit var title: String

    /**
     * Until ebookDetail is loaded, the event falls back to "novel", group 0 and empty ids.
     */
    private fun trackAmplitudeViewEbookDetail() {
        AmplitudeTrackingController.trackEvent(
            "view_ebook_detail",
            AmplitudeTrackingController.AmplitudeViewEbookDetail(
                getEbookId().toString(),
                ebookDetail?.authorId?.toString() ?: "",
                ebookDetail?.contentType ?: "novel",
                ebookDetail?.groupId ?: 0,
                "model segment",
                getEventSource(),
                getRecommend(),
                // A story id of "0" means no linked story
                ebookDetail?.storyId?.toString()?.takeIf { it != "0" } ?: "",
                getAmplitudeExtraBundle()?.profileSectionType?.id,
                FlashSaleUtils.checkDurationEBook(
                    ebookDetail?.flashSale?.startDateTime ?: "",
                    ebookDetail?.flashSale?.durationDay ?: 0
                )
            ).toJSONObject()
        )
    }

    private fun fetchDetailAPI(storyID: String?) {
        // A null or empty id sends no request and leaves the story section as it is.
        if (!storyID.isNullOrEmpty()) {
            // Registered with compositeDisposable so the request is disposed along with the
            // activity's other subscriptions.
            CatalogV2API.getApiService().getInfomationStoryDetail(storyID)
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object :
                    TunwalaiSingleObserverExperiment<ApiResult<StoryInfo>>() {
                    override fun onComplete(result: ApiResult<StoryInfo>) {
                        // The response can arrive after the activity is destroyed, and
                        // Glide.with() rejects a destroyed activity, so nothing below may run
                        // then.
                        if (isDestroyed) return

                        val info = result.data

                        binding.layoutNovelStory.visibility = View.VISIBLE
                        binding.textViewStoryTitle.text = info.title

                        Glide.with(this@EbookDetailActivityV2)
                            .load(info.coverImageUrl)
                            .into(binding.imageViewStory)

                        binding.buttonReadNovel.setOnClickListener {
                            ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                                this@EbookDetailActivityV2,
                                ebookDetail?.storyId.toString(),
                                info.title ?: "",
                                eventSource = AmplitudeTrackingController.EventSource.EBOOK_DETAIL,
                            )
                        }

                        // The promotion rows are set only once the linked story loads, so they
                        // stay at their layout defaults when there is no story or the request
                        // fails.
                        binding.groupPurchaseEbookUnlockChapter.visibility =
                            if (ebookDetail?.isUnlockTunwalaiChapter() == true) View.VISIBLE else View.GONE

                        binding.groupUnlockChapterDiscountEbook.visibility =
                            if (ebookDetail?.isCoinDiscount() == true) View.VISIBLE else View.GONE

                        // Label and divider show when either promotion applies and hide only when
                        // neither does.
                        binding.labelEbookPromotion.visibility =
                            if (ebookDetail?.isUnlockTunwalaiChapter() == true || ebookDetail?.isCoinDiscount() == true) View.VISIBLE else View.GONE

                        binding.lineEbookPromotion.visibility =
                            if (ebookDetail?.isUnlockTunwalaiChapter() == true || ebookDetail?.isCoinDiscount() == true) View.VISIBLE else View.GONE
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        binding.layoutNovelStory.visibility = View.GONE
                    }
                })
        }
    }

    private fun updateTextCountDown() {
        ebookDetail?.let { eBook ->
            val result = getController().updateTextCountDown(
                eBook.flashSale?.startDateTime ?: "",
                eBook.flashSale?.durationDay ?: 0, true
            )
            // An empty result means the flash sale countdown has ended, so the ebook and its
            // prices are reloaded and event updates stop.
            if (result.isNotEmpty()) {
                binding.txtCountdown.text = result
            } else {
                getEBook()
                getAllPriceEBook()
                // Checked first so an instance that is not registered is never unregistered.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
            }
        }
    }

}
