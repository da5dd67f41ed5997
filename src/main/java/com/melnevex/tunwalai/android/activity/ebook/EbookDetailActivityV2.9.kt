package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.CreateOrderEbookModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.RatingsTagDesc
import com.melnevex.shared.models.ebook.BaseEBookPriceForUser
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.flow.ebook_detail.EbookPurchasedInfo
import com.melnevex.tunwalai.android.flow.story_detail.adapter.RatingsItemAdapter
import com.melnevex.tunwalai.android.flow.story_detail.adapter.TagsItemAdapter
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.Util
import kotlin.Result
import kotlinx.coroutines.launch

@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity(), BaseActivity.BackForPromotionSuggestion {
    private lateinit var binding: ActivityEbookDetailV4Binding
    private var ebookPriceInfo: EBookPriceInfo? = null
    private val gson: Gson = Gson()

    companion object

    private fun getEbookRatingStat() {
        EbookWriterAPI.getInstance().getEBookReviewStat(
            ebookId,
            object : IRequestListener<ApiResult<RatingStatsModel>> {
                override fun onComplete(result: ApiResult<RatingStatsModel>) {
                    // Every callback reports completion first, so both success and error count
                    // toward the finished services.
                    checkServiceCompleted()

                    // The rating is shown with one decimal, for example 4.26 shows as "4.3". The
                    // separator follows the default locale.
                    binding.txtReviewCount.text = String.format("%.1f", result.data.rating)
                    binding.ratingBar2.rating = result.data.ratingDisplayed
                    binding.layoutReview.textViewRatingCount.text =
                        String.format("%.1f", result.data.rating)
                    binding.layoutReview.ratingCount.rating = result.data.ratingDisplayed

                    val ratingsAdapter = RatingsItemAdapter()
                    val tagsItemAdapter: ListAdapter<RatingsTagDesc, RecyclerView.ViewHolder> = TagsItemAdapter()
                    binding.layoutReview.recyclerviewRatings.layoutManager =
                        LinearLayoutManager(this@EbookDetailActivityV2)
                    binding.layoutReview.recyclerviewRatings.adapter = ratingsAdapter
                    binding.layoutReview.recyclerviewRatings.isNestedScrollingEnabled = false
                    binding.layoutReview.recyclerViewTags.layoutManager =
                        LinearLayoutManager(this@EbookDetailActivityV2)
                    binding.layoutReview.recyclerViewTags.adapter = tagsItemAdapter
                    binding.layoutReview.recyclerViewTags.isNestedScrollingEnabled = false


                    // The total is the sum of the per-rating counts, for example 3, 0 and 5 give
                    // 8. That total goes to the adapter and decides which review layout is shown.
                    var sum = 0
                    for (ratingsList in result.data.ratings) {
                        sum += ratingsList.value
                    }

                    ratingsAdapter.setTotal(sum)
                    ratingsAdapter.submitList(result.data.ratings)
                    tagsItemAdapter.submitList(result.data.tags)
                    if (sum == 0) {
                        // user Not have any reviews
                        binding.layoutReview.clHaveReview.gone()
                        binding.layoutReview.layoutEmptyReview.root.visible()
                    } else {
                        binding.txtReviewsTotal.text =
                            " (" + Util.getCoolFormat(sum) + " รีวิว)"
                        binding.layoutReview.textReviewTotal.text =
                            " (" + Util.getCoolFormat(sum) + ")"

                        binding.layoutReview.clHaveReview.visible()
                        binding.layoutReview.layoutEmptyReview.root.gone()
                    }
                }

                // A failed request shows the same empty layout as having no reviews.
                override fun onError(errorInfo: ErrorInfo) {
                    checkServiceCompleted()
                    binding.layoutReview.clHaveReview.gone()
                    binding.layoutReview.layoutEmptyReview.root.visible()
                }
            })
    }

    private fun getAllPriceEBook() {
        // Without a numeric id, neither the price request nor the purchase check runs.
        val melnevexNumericId: String = this.userInfoModel?.authorizeModel?.melnevexNumericId
            ?: return

        EbookWriterAPI.getInstance().getPriceEBookForUser(
            melnevexNumericId,
            ebookId,
            object : IRequestListener<BaseEBookPriceForUser> {
                override fun onComplete(result: BaseEBookPriceForUser) {
                    checkServiceCompleted()
                    ebookPriceInfo = result.data
                    _isDirectPurchase.value = true
                    // checkEbookPriceStatus runs first because checkPurchased builds on the price
                    // text it sets.
                    checkEbookPriceStatus()
                    checkPurchased()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    checkServiceCompleted()
                }
            })
    }


    private val _isDirectPurchase: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>()

    fun reviewStatusChange(myReview: ReviewInfoResponseModel?) {
        binding.txtEditReview.setText(
            if (myReview != null) {
                binding.txtEditReview.visible()
                R.string.edit_review
            } else R.string.write_review
        )
    }

    var isClaimFree = false
        private set

    private var mPurchase: Purchase? = null

    private fun checkPurchased() {
        lifecycleScope.launch {
            val tunwalaiEbookBilling = tunwalaiBilling

            // Nothing changes when no stored purchase is found for purchaseBundle; the button and
            // price stay as checkEbookPriceStatus left them.
            val purchase = tunwalaiEbookBilling.getPurchase(purchaseBundle ?: "") ?: return@launch
            // A claim is offered only when the server does not report this ebook as purchased.
            // Missing price info counts as not purchased.
            if (ebookPriceInfo == null || ebookPriceInfo?.isPurchased == false) {

                // A pending purchase cannot be claimed yet, so the button is disabled and the
                // price shows the processing label.
                if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    binding.buttonPurchase.isEnabled = false
                    binding.txtPrice.text = "กำลังดำเนินการ"
                    return@launch
                }

                val releasePurchasePayload = purchase.accountIdentifiers?.obfuscatedAccountId
                val purchasedInfoStr = SharePrefUtil.getStringPreference(
                    this@EbookDetailActivityV2,
                    "purchase_ebook_$releasePurchasePayload"
                )

                // Gson returns null for a null or empty preference string, so a missing record
                // falls through to the claim path.
                val purchasedInfo = gson.fromJson(purchasedInfoStr, EbookPurchasedInfo::class.java)

                // A stored record for this account id means an order for the purchase is already
                // underway, so the purchase is not offered again.
                if (purchasedInfo != null) {
                    binding.buttonPurchase.isEnabled = false
                    binding.txtPrice.text = "กำลังดำเนินการ"
                    return@launch
                }
                isClaimFree = true

                mPurchase = purchase

                // This appends to the text already shown, so it must run after
                // checkEbookPriceStatus has set the price.
                binding.txtPrice.text = "${binding.txtPrice.text} (รับ)"
            }

        }


    }

    /**
     * The listener is wrapped into a Result. On failure the exception message is
     * errorInfo.toString().
     */
    private fun createOrderEBook(
        melnevexId: String,
        ebookId: Long,
        completion: (Result<CreateOrderEbookModel>) -> Unit
    ) {
        EbookWriterAPI.getInstance().createOrderEbook(
            melnevexId,
            ebookId,
            object : IRequestListener<CreateOrderEbookModel> {
                override fun onComplete(result: CreateOrderEbookModel) {
                    completion(Result.success(result))
                }

                override fun onError(errorInfo: ErrorInfo) {
                    completion(Result.failure(Exception(errorInfo.toString())))
                }
            }
        )

    }

}
