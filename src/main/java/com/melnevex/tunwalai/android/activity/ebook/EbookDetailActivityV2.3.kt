package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.EBookPaymentResult
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.home.StoryType
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.event.ChangeWishListEvent
import com.melnevex.tunwalai.android.fragment.payment.EbookPaymentCompletionDialog
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity(), BaseActivity.BackForPromotionSuggestion {
    companion object {
        private const val LINK_HOST = "ebook"
        private const val LINK_SCHEME = "tunwalaiebookpayment"
    }

    lateinit var binding: ActivityEbookDetailV4Binding
    var ebookDetail: EBookDetailInfo? = null
    var ebookPriceInfo: EBookPriceInfo? = null
    private var isWishlist: Boolean = false
    private lateinit var title: String
    private lateinit var isDirectPurchase: LiveData<Boolean>

    private lateinit var purchaseEbookStatusReceiver: BroadcastReceiver

    private fun loadThumbnail() {
        if (!isDestroyed && !isFinishing) {
            val coverSource = resolveEbookCoverSource()
            val isImageAiGenerated = ebookDetail?.isImageAiGenerated == true
            val shouldShowAiMask = AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(this, isImageAiGenerated)
            binding.imageViewAiCoverBadge.setImageResource(R.drawable.ic_b_ai4)
            binding.imageViewAiCoverBadge.isVisible = AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                this,
                isImageAiGenerated,
                true,
            )
            binding.viewAiCoverMask.isVisible = shouldShowAiMask
            binding.viewAiCoverMaskHead.isVisible = shouldShowAiMask

            val coverRequest = Glide.with(this)
                .asBitmap()
                .load(coverSource)
            if (shouldShowAiMask) {
                coverRequest
                    .apply(RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.placeholder_ebook_detail))
                    .into(binding.imageViewCoverHead)
            } else {
                coverRequest
                    .apply(RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.placeholder_ebook_detail))
                    .transform(BlurTransformation(10))
                    .into(binding.imageViewCoverHead)
            }

            Glide.with(this)
                .asBitmap()
                .load(coverSource)
                .apply(RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.placeholder_ebook_detail))
                .into(binding.imgCover)
        }
    }

    override fun onBackPressed() {
        getPromotionSuggestionManager().setBackFromStoryDetail(StoryType.EBOOK, ebookId.toString(), ebookDetail?.groupId ?: 0)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEbookDetailV4Binding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent.data != null) {
            intent.data?.run {
                if (scheme == LINK_SCHEME && host == LINK_HOST) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = "tunwalai://ebook?${query}&id=${lastPathSegment}".toUri()
                    startActivity(intent)
                    finishAffinity()
                }
            }
        }

        loadItem()
        initView()
        initValue()
        observe()

        if (fileSampleDir.exists()) fileSampleDir.deleteRecursively()
        isDirectPurchase.observe(this) {
            if (ebookPriceInfo != null && ebookDetail != null && purchaseDirect) performButtonClick()
        }
    }

    override fun onResume() {
        super.onResume()
        loadThumbnail()
        checkPurchased()
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        EventBus.getDefault().post(ChangeWishListEvent((ebookDetail?.id ?: 0L).toInt(), !isWishlist))
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()

        unregisterReceiver(purchaseEbookStatusReceiver)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        if (intent.data != null) {
            intent.data?.run {
                if (scheme == LINK_SCHEME && host == LINK_HOST) {
                    if (lastPathSegment?.toLong() == ebookId) {
                        handleEbookPaymentStatus(EBookPaymentResult.create(this))
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = "tunwalai://ebook?${query}&id=${lastPathSegment}".toUri()
                        startActivity(intent)
                    }
                }
            }
        } else {
            finish()
            val fromActiveScreenIntent = Intent(this, EbookDetailActivityV2::class.java)
            intent.putExtra("extra_event_source", AmplitudeTrackingController.EventSource.EBOOK_DETAIL.source)
            fromActiveScreenIntent.putExtras(intent)
            startActivity(fromActiveScreenIntent)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, android.R.anim.fade_in, android.R.anim.fade_out)
            } else {
                @Suppress("DEPRECATION")
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
        super.onNewIntent(intent)
    }

    private fun handleEbookPaymentStatus(result: EBookPaymentResult) {
        when (result.status) {
            EBookPaymentResult.Status.SUCCESS -> {
                initService()
                EbookPaymentCompletionDialog.Builder(this)
                    .message(ebookDetail?.title ?: "-")
                    .show()
            }
            EBookPaymentResult.Status.FAILED -> AlertDialog.Builder(this)
                .setTitle("การสั่งซื้อล้มเหลว")
                .setMessage(result.message)
                .setPositiveButton("ตกลง", null)
                .show()
            else -> Unit
        }
    }

    fun observe() {
        lifecycleScope.launch {
            ebookDetailViewModel.myReviewStateFlow.collect(ReviewStateCollector(this@EbookDetailActivityV2))
        }

        val receiverFilter = IntentFilter().apply {
            addAction("ACTION_PURCHASE_EBOOK_STATUS")
        }
        ContextCompat.registerReceiver(
            this,
            purchaseEbookStatusReceiver,
            receiverFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }
}
