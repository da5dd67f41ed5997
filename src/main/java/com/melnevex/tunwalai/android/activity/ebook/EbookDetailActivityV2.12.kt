package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.PintoListModel
import com.melnevex.shared.models.v2.story.StoryInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import org.json.JSONArray

@StabilityInferred(parameters = 0)
@SuppressLint("SetTextI18n")
class EbookDetailActivityV2: BaseActivity(), BaseActivity.BackForPromotionSuggestion {
    companion object

    lateinit var binding: ActivityEbookDetailV4Binding
    var ebookDetail: EBookDetailInfo? = null

    /**
     * Fetches the first page of 10 Pinto thumbnails for this ebook, then shows or hides the Pinto
     * section. Errors hide the section.
     */
    private fun fetchPinto() {
        EbookWriterAPI.getInstance().getAllMyEBookPintoThumbnail(ebookId.toString(), 1, 10, object :
            IRequestListener<ApiResult<PintoListModel>> {
            override fun onComplete(result: ApiResult<PintoListModel>) {
                if (result.data.items.isNotEmpty()) {
                    // Only 10 items are requested, so the edit button shows only when more exist.
                    // For example, totalItems 14 shows 10 thumbnails plus the button.
                    if (result.data.totalItems > 10) {
                        binding.pintoSection.buttonEditPinto.visible()
                    } else {
                        binding.pintoSection.buttonEditPinto.gone()
                    }
                    binding.layoutPintoSection.visibility = View.VISIBLE
                    binding.pintoSection.run {
                        textViewPintoCount.text = " (${result.data.totalItems}) "
                    }
                    bindPinto(result.data.items.map {
                        it.id
                    })
                } else {
                    binding.layoutPintoSection.visibility = View.GONE
                    // With items present, checkServiceCompleted runs later from bindPinto instead,
                    // so each path reports completion once.
                    checkServiceCompleted()
                }
            }

            override fun onError(errorInfo: ErrorInfo) {
                binding.layoutPintoSection.gone()
                checkServiceCompleted()
            }
        })
    }

    // Loads the details of the given Pinto ebook ids and shows them in the Pinto section.
    fun bindPinto(res: List<String>) {
        // The ids become a JSON array literal spliced into the variables string. For example, ids
        // a and b give { "filter": { "whitelistIds" : ["a","b"] } }.
        val arrayObj = JSONArray(res)
        val data = DataModal(
            "query (\$filter: EbooksFilter){ ebooks (filter: \$filter) { edges { node { _id webUrl title coverImageUrl authorNames originalPriceThb priceThb webUrl discountRatio discount { endedAt } description } } } }",
            "{ \"filter\": { \"whitelistIds\" : $arrayObj } }"
        )
        PintoCrossSaleApi.getApiService().pathQueryManyPinto(data)
            .subscribeOn(
                TunwalaiScheduler.ioScheduler()
            )
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(ResultSingleObserver(onResult = { result ->
                if (result.isSuccess) {
                    val item = result.getOrNull()!!
                    binding.pintoSection.run {
                        // Exactly one of textViewTitle and the list is visible, depending on
                        // whether any ebooks came back.
                        textViewTitle.visibility = if (item.data.ebooks.edges.isEmpty()) View.VISIBLE else View.GONE
                        recyclerViewPinto.visibility = if (item.data.ebooks.edges.isNotEmpty()) View.VISIBLE else View.GONE
                    }

                    val model = StoryDetailModel().apply {
                        storyInformation = StoryInfo().apply {
                            // If ebookDetail is null, each id falls back to 0 and the bind still
                            // happens.
                            id = ebookDetail?.storyId ?: 0
                            writerMelnevexNumericId = ebookDetail?.authorId ?: 0
                            storyType = "novel"
                            groupId = ebookDetail?.groupId ?: 0
                        }
                    }
                    mPintoAdapter.run {
                        bindData(item.data.ebooks.edges.toMutableList(), model)
                    }
                    checkServiceCompleted()
                }
                result.exceptionOrNull()?.let { throwable ->
                    binding.layoutPintoSection.gone()
                    // A failed query hides the whole section but still signals completion.
                    showErrorDialog(getString(R.string.api_not_support), throwable.message)
                    checkServiceCompleted()
                }
            }))
    }

    /**
     * The fragment is shown under a fixed tag. onDismissListener may be null.
     */
    private fun showErrorDialog(title: String? = null, description: String?, onDismissListener: DialogInterface.OnDismissListener? = null) {
        val dialogFragment = ErrorBottomSheetDialogFragment.newInstance(
            title, description
        )
        dialogFragment.onDismissListener = onDismissListener
        dialogFragment.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
    }
}
