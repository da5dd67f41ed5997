/*
 * Shows a story's coin price with its discount and its flash sale promotion above a two-tab pager,
 * and lets the user leave with a result. onCreate copies the intent extras into DiscountViewModel,
 * sets up the pager, then loads the price and after that the flash sale, sharing one loading
 * dialog. The price load stores originalPrice, which onMaoPriceChange later uses to recompute the
 * summary when a ChangeMaoMaoEvent arrives over EventBus. That event sets isEdit and a
 * SavedMaoMaoEvent clears it, and isEdit decides whether back navigation asks for confirmation
 * first.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.R
import com.melnevex.shared.models.home.StoryType
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.databinding.ActivitySetDiscountStoryBinding
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.event.ChangeMaoMaoEvent
import com.melnevex.tunwalai.android.event.SavedMaoMaoEvent
import com.melnevex.tunwalai.android.flow.writer.DiscountPagerAdapter
import com.melnevex.tunwalai.android.flow.writer.discount.DiscountViewModel
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.NumberUtils
import java.time.OffsetDateTime
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class SetDiscountStoryActivity : BaseActivity() {

    companion object {
        private const val EXTRA_STORY_ID = "extra_story_id"
        private const val EXTRA_DISCOUNT = "extra_discount"
        private const val EXTRA_IS_PUBLISHED = "extra_is_published"
        private const val EXTRA_HAS_PRICED_CHAPTER = "extra_has_priced_chapter"
        private const val EXTRA_STORY_TYPE = "extra_story_type"

        /**
         * Builds the launch intent. A discountTier of -1 is left out of the extras, and onCreate
         * reads a missing tier back as -1, so both cases give the same value.
         */
        fun getIntent(
            context: Context,
            storyId: String,
            discountTier: Int,
            isPublished: Boolean,
            hasPricedChapter: Boolean,
            storyType: StoryType
        ): Intent {
            val intent = Intent(context, SetDiscountStoryActivity::class.java)
            intent.putExtra(EXTRA_STORY_ID, storyId)
            if (discountTier != -1) {
                intent.putExtra(EXTRA_DISCOUNT, discountTier)
            }
            intent.putExtra(EXTRA_IS_PUBLISHED, isPublished)
            intent.putExtra(EXTRA_HAS_PRICED_CHAPTER, hasPricedChapter)
            intent.putExtra(EXTRA_STORY_TYPE, storyType)
            return intent
        }
    }

    /**
     * Discount tier from EXTRA_DISCOUNT, or -1 when getIntent was given -1 and left the extra out.
     */
    private var discount = -1
    /**
     * Set true by every ChangeMaoMaoEvent and false by SavedMaoMaoEvent; while true, the toolbar's
     * back action shows a confirmation sheet instead of finishing.
     */
    private var isEdit: Boolean = false
    override fun getScreenName(): String = ""

    override fun initValue() {
    }

    lateinit var binding: ActivitySetDiscountStoryBinding
    private val mViewModel: DiscountViewModel by viewModel<DiscountViewModel>()
    /**
     * One dialog shared by both requests: each Loading state shows it and every other state
     * dismisses it.
     */
    val translucentLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetDiscountStoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mViewModel.storyId = intent.getStringExtra(EXTRA_STORY_ID) ?: ""
        discount = intent.getIntExtra(EXTRA_DISCOUNT, -1)
        // From API 33 the typed getSerializableExtra is used, and older versions use the untyped
        // call with a safe cast; a null from either falls back to StoryType.NOVEL.
        mViewModel.storyType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            intent.getSerializableExtra(EXTRA_STORY_TYPE, StoryType::class.java)
        }else{
            intent.getSerializableExtra(EXTRA_STORY_TYPE) as? StoryType
        } ?: StoryType.NOVEL
        mViewModel.isPublished = intent.getBooleanExtra(EXTRA_IS_PUBLISHED,false)
        mViewModel.hasPricedChapter = intent.getBooleanExtra(EXTRA_HAS_PRICED_CHAPTER,false)
        // Both the direct path and the confirmed path finish with RESULT_OK, so the caller gets
        // the same result whether or not edits were pending.
        binding.toolbar.setNavigationOnClickListener {
            if (isEdit) {
                val dialog = ConfirmOptionBottomSheet.newInstance(
                    getString(R.string.text_cancel_extitting_title),
                    getString(R.string.text_cancel_extitting_msg),
                    getString(R.string.confirm),
                    getString(R.string.cancel),
                    object : ConfirmOptionBottomSheet.OnCallbackListener {
                        override fun callback() {
                            this@SetDiscountStoryActivity.setResult(RESULT_OK)
                            finish()
                        }
                    },
                    null
                )
                dialog.show(this.supportFragmentManager)
            } else {
                this.setResult(RESULT_OK)
                finish()
            }
        }
        initViewPager()
    }

    private fun initViewPager() {
        binding.viewPager.adapter = DiscountPagerAdapter(this)
        // Position 0 is labelled tunmaomao and every other position flash_sale, so the labels rely
        // on DiscountPagerAdapter having two pages in that order.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            if (position == 0) {
                tab.text = getString(R.string.tunmaomao)
            } else {
                tab.text = getString(R.string.flash_sale)
            }
        }.attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })

        fetchAPI()
    }

    /**
     * Stays 0 until the price load succeeds; a ChangeMaoMaoEvent handled before then computes
     * every price from 0.
     */
    var originalPrice: Int = 0
    var discountPercent: Int = 0
    /**
     * Both requests run only when an Melnevex id is present, and that id is passed as it.
     */
    private fun fetchAPI() {
        // Both requests run only when an Melnevex id is present, and that id is passed as it.
        doOnMelnevexIdIsPresent {
            // collect suspends until the first flow completes, so getFlashSale is called only
            // after the price flow ends, never in parallel with it.
            lifecycleScope.launch {
                mViewModel.getTunMaoMao(it, mViewModel.storyId).collect {
                    when (it) {
                        is Result.Loading -> {
                            translucentLoadingDialog.show()
                        }

                        is Result.Success -> {
                            translucentLoadingDialog.dismiss()
                            val data = it.data
                            if (data != null) {
                                // A null discountPercent leaves the price views untouched, but
                                // originalPrice is still taken from the loaded data.
                                originalPrice = data.coinBeforeDiscount?.toInt() ?: 0
                                // Worked example: originalPrice 150 and discountPercent 15 give
                                // discountCoin 150*15/100 = 22 (integer division) and totalPrice
                                // 128.
                                data.discountPercent?.toInt()?.let { discount ->
                                    discountPercent = discount
                                    // The saving line and the discount badge appear only for a
                                    // positive percent; 0 still sets both texts but hides those
                                    // views.
                                    binding.tvMaomaoSubValue.isVisible = discount > 0
                                    // Integer division rounds the coin saving down, so the shown
                                    // total is rounded up.
                                    val discountCoin = originalPrice * discount / 100
                                    val totalPrice = originalPrice - discountCoin
                                    binding.tvMaomaoValue.text = NumberUtils.getNumberFormat(totalPrice)
                                    binding.tvMaomaoSubValue.text =
                                        getString(R.string.text_tunmaomao_count, NumberUtils.getNumberFormat(discountCoin))
                                    binding.layoutDiscount.root.isVisible = discount > 0
                                    binding.layoutDiscount.textViewDiscount.text = "-$discount%"
                                }
                            }
                        }

                        else -> {
                            translucentLoadingDialog.dismiss()
                        }
                    }
                }
                // getFlashSale starts the request, and its states arrive through
                // promotionFlashSale rather than a returned flow.
                mViewModel.getFlashSale(it, mViewModel.storyId)
                mViewModel.promotionFlashSale.collect {
                    when (it) {
                        is UIState.Loading -> {
                            translucentLoadingDialog.show()
                        }

                        is UIState.Data -> {
                            translucentLoadingDialog.dismiss()

                            val data = it.data
                            // A null result, a missing end time, or an end time not after now all
                            // show the no-promotion text in gray and hide the date range.
                            if (data == null || (data.promotionEndedAt?.isAfter(OffsetDateTime.now()) != true)) {
                                binding.tvPromotionValue.text = getString(R.string.set_discount_no_promotion)
                                binding.tvPromotionSubValue.gone()
                                binding.tvPromotionValue.setTextColor(
                                    ContextCompat.getColor(
                                        this@SetDiscountStoryActivity,
                                        R.color.colorGray600
                                    )
                                )
                            } else {
                                // The let is not null-safe, so a missing start time passes null to
                                // DateTimeUtils.getDisplayedDate.
                                val startDate = data.promotionStartedAt?.getUtcToZoneDefault()
                                    .let { return@let DateTimeUtils.getDisplayedDate(it) }
                                // The displayed end date is one day before the stored
                                // promotionEndedAt, converted to the default zone.
                                val endDate = data.promotionEndedAt?.minusDays(1)?.getUtcToZoneDefault()
                                    .let { return@let DateTimeUtils.getDisplayedDate(it) }

                                // A FREE display type uses the free label and any other type uses
                                // the discounted label.
                                val status = getString(
                                    if (data.getType().value == DisplayTypeFlashSale.FREE.value) R.string.set_discount_free else R.string.set_discount_discounted
                                )
                                val builder = SpannableStringBuilder()
                                builder.append(status)
                                builder.append(" ")
                                // Chapter count is the size of the chapters list, or 0 when it is
                                // null.
                                builder.append(getString(R.string.text_number_of_story, NumberUtils.getNumberFormat(data.chapters?.size ?: 0)))

                                binding.tvPromotionValue.text = builder
                                binding.tvPromotionValue.setTextColor(ContextCompat.getColor(this@SetDiscountStoryActivity, R.color.colorCherry700))
                                binding.tvPromotionSubValue.visible()
                                binding.tvPromotionSubValue.text = "($startDate - $endDate)"
                            }
                        }

                        else -> {
                            // Error and any other state show the same gray no-promotion text as an
                            // expired promotion.
                            translucentLoadingDialog.dismiss()
                            binding.tvPromotionValue.setTextColor(ContextCompat.getColor(this@SetDiscountStoryActivity, R.color.colorGray600))
                            binding.tvPromotionValue.text = getString(R.string.set_discount_no_promotion)
                            binding.tvPromotionSubValue.gone()
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies a discount chosen on a page and marks the screen as edited, using the same formula
     * as the load. Example: originalPrice 99 and discount 10 give a saving of 9 and a total of 90.
     * A discount of 0 or less shows the full originalPrice and hides the badge and saving line.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMaoPriceChange(info: ChangeMaoMaoEvent) {
        isEdit = true
        val totalDiscount = info.discount
        if (totalDiscount > 0) {
            binding.layoutDiscount.root.visible()
            binding.tvMaomaoSubValue.visible()
            val discountCoin = originalPrice * totalDiscount / 100
            val totalPrice = originalPrice - discountCoin
            binding.tvMaomaoValue.text = NumberUtils.getNumberFormat(totalPrice)
            binding.tvMaomaoSubValue.text =
                getString(R.string.text_tunmaomao_count, NumberUtils.getNumberFormat(discountCoin))
            binding.layoutDiscount.textViewDiscount.text = "-$totalDiscount%"
        } else {
            binding.tvMaomaoValue.text = NumberUtils.getNumberFormat(originalPrice)
            binding.layoutDiscount.root.gone()
            binding.tvMaomaoSubValue.gone()
        }
    }

    /**
     * Clears the edit flag after a save, so back navigation finishes without asking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSavedData(e: SavedMaoMaoEvent) {
        isEdit = false
    }


    /**
     * Registers on every start but unregisters only in onDestroy, so events are still handled
     * while the activity is stopped; the isRegistered check prevents a second registration, which
     * EventBus rejects.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregisters so the destroyed activity no longer receives events.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    override fun initView() {
    }
}
