/*
 * Lets a writer set the sale options of an e-book and then publish it, save changes to it, or
 * close its sale. The detail model passed in the intent fills the screen, while the price tiers
 * are fetched from the server; bindPriceInfo counts its calls in mServiceCount and builds the
 * price and discount spinners from the second call on. A flash sale already attached to the book
 * drives three states in setFlashSaleStatus: running, with locked controls and a countdown
 * refreshed by EventBus ticks; scheduled, with a summary and an edit link; or neither. Submitting
 * gathers the free chapter count, both checkboxes, the full tier id and an optional FlashSaleInfo
 * into EBookPublicInfo, sends it, and then calls the republish endpoint.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.ebook.BaseMyEBookInfo
import com.melnevex.shared.models.ebook.BasePriceTierInfo
import com.melnevex.shared.models.ebook.BaseUpdateChapterInfo
import com.melnevex.shared.models.ebook.ChapterUpdateInfo
import com.melnevex.shared.models.ebook.EBookPublicInfo
import com.melnevex.shared.models.ebook.EBookUpdateInfo
import com.melnevex.shared.models.ebook.FlashSaleInfo
import com.melnevex.shared.models.ebook.FlashSaleInfoResponse
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.PromotionSpinnerArrayAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.ActivitySetPromotionEbookBinding
import com.melnevex.tunwalai.android.databinding.DialogConfirmClosePurchaseEbookBinding
import com.melnevex.tunwalai.android.dialog.CustomDatePickerDialog
import com.melnevex.tunwalai.android.dialog.SelectFreeChapterEBookDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.ebook_promotion.EbookPriceTierDialogFragment
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.ktx.IconSpan
import com.melnevex.tunwalai.android.ktx.icon
import com.melnevex.tunwalai.android.listener.OnItemSelectedListener
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DateUtils
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.UserStorage

import java.time.OffsetDateTime
import java.time.ZoneOffset

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The BaseActivity hooks initView and initValue are invoked by onCreate here, followed by
 * initService, so every click and check listener exists before any data is bound.
 */
class SetPromotionEBookActivity : BaseActivity() {

    private val binding: ActivitySetPromotionEbookBinding by lazy {
        ActivitySetPromotionEbookBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Read lazily from the AppConfig singleton on first use. Publishing a book that is not yet
     * published requires this to be non-null, because that path dereferences it with !!.
     */
    val userInfoModel: UserInfoModel? by lazy { AppConfig.getInstance().userInfoModel }
    /**
     * The full price chosen in spinnerPrice, set by checkEnableFlashSale. It is the upper bound
     * for the discount list and is handed to the price tier dialog.
     */
    var priceSelect: Double? = 0.0
    /**
     * Stays at -1.0 until a discount is chosen. It is set by the discount spinner listener, by
     * checkEnableFlashSale, or from a running flash sale, and it reaches the price tier dialog
     * only while the flash sale checkbox is on.
     */
    var priceDiscountSelect: Double? = -1.0
    /**
     * Server price tiers. Tier ids are always looked up by exact price equality against these
     * items, and the first match wins.
     */
    var priceInfo: BasePriceTierInfo? = null
    /**
     * Chapters from the detail model, shown in the free chapter dialog; empty when the detail has
     * none.
     */
    var listChapterInfo: List<ChapterUpdateInfo>? = null
    /**
     * Comes from the EBOOK_ID extra, defaulting to 0, and identifies the book in every API call
     * made here.
     */
    var eBookId: Long? = 0
    /**
     * Rebuilt on every run of bindPriceInfo over listPriceDiscount; checkEnableFlashSale refreshes
     * its contents through clear, addAll and notifyDataSetChanged.
     */
    private var adapterDiscountPrice: PromotionSpinnerArrayAdapter? = null
    /**
     * Flash sale start. Picking a date sets it to midnight UTC of that day, and an existing flash
     * sale presets it to its own start. While it is null, submitting with the flash sale enabled
     * is refused.
     */
    var selectedDate: OffsetDateTime? = null

    /**
     * Mirrors checkboxUsePromotion and is sent as-is in EBookPublicInfo.
     */
    private var isCoinDiscount = false
    /**
     * Mirrors checkboxSetFlashsale. Only when it is true does publishEBook build a FlashSaleInfo
     * and require a start date.
     */
    private var isEnableFlashSale = false
    /**
     * True only while an existing flash sale is running. It locks the sale controls, stops the
     * duration spinner from changing durationDate, and makes onStart re-register for clock ticks.
     */
    private var isStartFlashSale = false
    /**
     * Mirrors checkboxUseUnlock and is sent as-is in EBookPublicInfo.
     */
    private var isUnlockTunwalaiChapter = false
    private var mChapterDetailInfo: EBookUpdateInfo? = null
    /**
     * The flash sale attached to the loaded detail, or null when the book has none.
     */
    private var mFlashSale: FlashSaleInfoResponse? = null
    /**
     * Call counter for bindPriceInfo. It is reset to 0 in initService, and the body of
     * bindPriceInfo runs only when the incremented value is at least 2.
     */
    private var mServiceCount = 0

    /**
     * Number of free sample chapters sent on submit, where 0 means none. The dialog's zero-based
     * chapter index i is stored as i + 1.
     */
    private var sampleChapterCount = 0

    /**
     * Full-price options for spinnerPrice. The list is filtered by the existing flash sale price
     * when there is one.
     */
    private var listPrice = listOf<Double>()
    /**
     * Every tier price, unfiltered, as delivered by getPriceTier. Discount options are derived
     * from it.
     */
    private var listAllPrice = listOf<Double>()
    /**
     * Tier prices strictly below the chosen full price, excluding 0, rebuilt by
     * checkEnableFlashSale.
     */
    private var listPriceDiscount: MutableList<Double> = arrayListOf()
    /**
     * Tier id matching priceSelect, sent as the full price tier; 0 is sent when it is null.
     */
    private var fullPriceTierId: Long? = 0L
    /**
     * Tier id matching the chosen discount price, sent in FlashSaleInfo.
     */
    private var salePriceTier: Long? = 0L
    /**
     * Flash sale length in days, taken from the duration spinner or the existing sale.
     * publishEBook falls back to 1 when it is null.
     */
    private var durationDate: Int? = 1

    /**
     * Duration labels in the map's insertion order, so spinner position n corresponds to the map
     * entry for n + 1 days.
     */
    private var listPromotionString = listOf<String>()
    private val spinnerPrice: Spinner by lazy { binding.spinnerChapterPrice }
    private val spinnerPromotionTime: Spinner by lazy { binding.spinnerTimePromotion }
    private val spinnerDiscountPrice: Spinner by lazy { binding.spinnerDiscountPrice }
    private var listChapter = listOf<String>()

    private val btnBack: ImageView by lazy { binding.btnBack }
    private val btnSubmitPublish: Button by lazy { binding.btnPublish }
    private val txtFreeChapter: TextView by lazy { binding.txtSelectFreeChapter }
    private val translucentLoading by translucentLoadingDialog()
    /**
     * Maps each duration label, built from contest_time_date with a number, to the day count 1
     * through 7. mutableMapOf keeps insertion order, which lets the spinner list the labels from 1
     * to 7.
     */
    private val mapPromotionHourString by lazy {
        mutableMapOf(
            String.format(
                getString(R.string.contest_time_date),
                1
            ) to 1,
            String.format(getString(R.string.contest_time_date), 2) to 2,
            String.format(getString(R.string.contest_time_date), 3) to 3,
            String.format(getString(R.string.contest_time_date), 4) to 4,
            String.format(getString(R.string.contest_time_date), 5) to 5,
            String.format(getString(R.string.contest_time_date), 6) to 6,
            String.format(getString(R.string.contest_time_date), 7) to 7
        )
    }

    private val txtIntro: TextView by lazy { binding.txtIntro }
    private val seeMoreIntro: RelativeLayout by lazy { binding.layoutSeeMoreIntro }
    private val layoutAllPromotionContent: LinearLayout by lazy { binding.layoutFlaseSaleContent }
    private val layoutSelectStartTime: LinearLayout by lazy { binding.layoutSelectDate }

    companion object {
        const val PUBLISH_EBOOK = 808
        /**
         * Intent extra keys: the book id read in initValue and the parcelable detail model read in
         * getChapterDetailObject.
         */
        const val EBOOK_ID = "ebookId"
        const val EBOOK_DETAIL_INFO = "ebook_detail_info"
    }

    /**
     * Binds every part of the screen that comes from the intent's detail model, ending with a
     * bindPriceInfo call. Any exception raised along the way shows a toast and closes the screen.
     */
    private fun getChapterDetailObject() {
        try {
            mChapterDetailInfo = intent?.getParcelableExtra(EBOOK_DETAIL_INFO)

            // A status line appears only when publishStatus is 2. A missing detail counts as 0,
            // which hides the close-purchase button.
            if ((mChapterDetailInfo?.publishStatus ?: 0) == 2) {
                val builder = SpannableStringBuilder()
                builder.append(getString(R.string.txtPublishStatus))
                builder.append(" : ")
                if (mChapterDetailInfo?.isPublish == true) {
                    val color = ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorTextGreen)
                    val foregroundSpan = ForegroundColorSpan(color)
                    // The span starts after " : ", so only the status word is coloured and the
                    // label keeps the default colour.
                    val start = builder.length
                    builder.append(getString(R.string.txtPublishing))
                    builder.setSpan(
                        foregroundSpan, start, builder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else {
                    val color = ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorTextRed)
                    val foregroundSpan = ForegroundColorSpan(color)
                    val start = builder.length
                    builder.append(getString(R.string.txtUnPublishStatus))
                    builder.setSpan(
                        foregroundSpan, start, builder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                binding.textViewPublishStatus.text = builder
                // Closing the sale is offered only for a book that is currently published.
                binding.buttonClosePurchase.visibility =
                    if (mChapterDetailInfo?.isPublish == true) View.VISIBLE else View.GONE
            } else {
                binding.buttonClosePurchase.visibility = View.GONE
            }

            // Both chapter lists fall back to empty when the detail or its chapters are missing,
            // so the free chapter dialog still opens.
            listChapterInfo = mChapterDetailInfo?.chapters ?: arrayListOf()
            listChapter = mChapterDetailInfo?.chapters?.map { it.title.orEmpty() }?.toMutableList()
                ?: arrayListOf()

            bindChapterInfo()
            // A missing detail defaults to true, which keeps the unlock option visible.
            canSetPromotionUnlockTunwalai(mChapterDetailInfo?.isNovelImport ?: true)

            isCoinDiscount = mChapterDetailInfo?.isCoinDiscount ?: false
            isUnlockTunwalaiChapter =
                mChapterDetailInfo?.isUnlockTunwalaiChapter ?: false
            // Setting isChecked triggers the listeners that initValue has already attached, so the
            // flags and checkboxes stay equal.
            binding.checkboxUsePromotion.isChecked = isCoinDiscount
            binding.checkboxUseUnlock.isChecked = isUnlockTunwalaiChapter

            mFlashSale = mChapterDetailInfo?.flashSale
            // This can call bindPriceInfo itself, and each such call also counts toward
            // mServiceCount.
            setFlashSaleStatus()

            bindPriceInfo()

            // The label reads as saving for a published book and as submitting otherwise.
            setTextSubmitButton(mChapterDetailInfo?.isPublish == true)
        } catch (e: Exception) {
            Toast.makeText(this, "error", Toast.LENGTH_LONG).show()
            finish()
        }
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.PUBLISH_EBOOK.screenName
    }

    /**
     * Order matters: initValue attaches the listeners before initService sets checkbox states and
     * spinner selections that fire them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
        initService()
    }

    /**
     * Clock ticks stop while the screen is hidden, and onStart resumes them.
     */
    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Re-registers only while a flash sale is running, because only that state refreshes its
     * countdown on ticks.
     */
    override fun onStart() {
        super.onStart()
        if (isStartFlashSale && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Builds the flash sale checkbox label as fixed text followed by an inline icon appended
     * through the icon extension.
     */
    override fun initView() {
        val builder = SpannableStringBuilder()
        builder.apply {
            append("กำหนดโปรโมชัน")
            icon(
                context = this@SetPromotionEBookActivity,
                resId = R.drawable.ic_experiment_48px,
                align = IconSpan.ALIGN_CENTER
            )
        }
        binding.checkboxSetFlashsale.text = builder
    }

    /**
     * Wires listeners only, apart from reading eBookId. Data binding is left to initService.
     */
    override fun initValue() {

        eBookId = intent.getLongExtra(EBOOK_ID, 0)
        binding.checkboxUsePromotion.setOnCheckedChangeListener { _, isChecked ->
            isCoinDiscount = isChecked
        }

        binding.checkboxUseUnlock.setOnCheckedChangeListener { _, isChecked ->
            isUnlockTunwalaiChapter = isChecked
        }
        btnBack.setOnClickListener {
            finish()
        }
        btnSubmitPublish.setOnClickListener {
            publishEBook()
        }
        txtFreeChapter.setOnClickListener {
            openDialogSelectFreeChapter()
        }
        layoutSelectStartTime.setOnClickListener {
            openDatePickerDialog()
        }
        binding.buttonClosePurchase.setOnClickListener {
            // During an active flash sale the sale cannot be closed, and only an OK dialog
            // appears. Otherwise a custom confirm dialog is shown.
            if (DateUtils.checkIsInFlashSale(mChapterDetailInfo?.flashSale)) {
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.txt_cant_close_purchase))
                    .setPositiveButton(com.tapjoy.sdk.R.string.ok) { dialog, _ -> dialog.dismiss() }
                    .setCancelable(false)
                    .create()
                    .show()
            } else {
                val builder = AlertDialog.Builder(this)
                val bindingDialog =
                    DialogConfirmClosePurchaseEbookBinding.inflate(layoutInflater)
                builder
                    .setView(bindingDialog.root)
                    .setCancelable(false)
                    .create()
                // show builds and shows a dialog from the builder, and the dialog returned here is
                // the one its buttons dismiss.
                val dialog = builder.show()
                with(bindingDialog) {
                    buttonCancel.setOnClickListener {
                        dialog.dismiss()
                    }
                    buttonClosePurchase.setOnClickListener {
                        // The unpublish request runs asynchronously under the loading dialog, so
                        // the confirm dialog is closed immediately.
                        callServiceUnPublishEbook()
                        dialog.dismiss()
                    }
                }
            }
        }

        setOnClickWithTextLength()
        // Toggles the discount spinner, the duration spinner and the date row together, and dims
        // the whole section while they are off.
        binding.checkboxSetFlashsale.setOnCheckedChangeListener { _, isChecked ->
            isEnableFlashSale = isChecked
            if (!isChecked) {
                spinnerDiscountPrice.isEnabled = false
                spinnerPromotionTime.isEnabled = false
                layoutSelectStartTime.isEnabled = false
                layoutAllPromotionContent.alpha = 0.5f
            } else {
                spinnerDiscountPrice.isEnabled = true
                spinnerPromotionTime.isEnabled = true
                layoutSelectStartTime.isEnabled = true
                layoutAllPromotionContent.alpha = 1.0f
            }
        }
        // Everything starts disabled, including the checkbox itself, until setFlashSaleStatus or
        // checkEnableFlashSale enables it.
        isEnableFlashSale = false
        spinnerDiscountPrice.isEnabled = false
        spinnerPromotionTime.isEnabled = false
        layoutSelectStartTime.isEnabled = false
        layoutAllPromotionContent.alpha = 0.5f
        binding.checkboxSetFlashsale.isEnabled = false
    }

    /**
     * Sends the unpublish request with the id from UserStorage converted to Int, or 0 when that id
     * is absent. Success returns RESULT_OK and closes the screen, while failure keeps the screen
     * open and shows the error.
     */
    private fun callServiceUnPublishEbook() {
        translucentLoading.show()
        EbookWriterAPI.getInstance().unpublishEBook(
            UserStorage.melnevexId?.toInt() ?: 0,
            eBookId ?: 0L,
            object : IRequestListener<BaseMyEBookInfo> {
                override fun onComplete(result: BaseMyEBookInfo) {
                    translucentLoading.dismiss()
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    translucentLoading.dismiss()
                    DialogUtil.showErrorMessage(
                        this@SetPromotionEBookActivity,
                        errorInfo
                    )
                }
            }
        )
    }

    private fun openDatePickerDialog() {
        CustomDatePickerDialog(this, object : CustomDatePickerDialog.OnSelect {
            override fun onSelectDate(yearSelect: Int, monthSelect: Int, daySelect: Int) {
                // monthSelect is treated as zero-based. For example, day 5 with monthSelect 0 is
                // shown as "5/1/" followed by the year, and stored as month 1.
                val date = "$daySelect/${monthSelect + 1}/$yearSelect"
                binding.txtStartDate.text = date
                // Stored at midnight with a UTC offset. publishEBook converts it with
                // getUtcToZoneDefault before formatting it for the server.
                selectedDate = OffsetDateTime.of(
                    /* year = */ yearSelect,
                    /* month = */ monthSelect + 1,
                    /* dayOfMonth = */ daySelect,
                    /* hour = */ 0,
                    /* minute = */ 0,
                    /* second = */ 0,
                    /* nanoOfSecond = */ 0,
                    /* offset = */ ZoneOffset.UTC
                )
            }
        }, selectedDate).show()
    }

    /**
     * Resets the counter before anything can call bindPriceInfo. The price request is
     * asynchronous, while the detail binding runs synchronously before the duration spinner is
     * filled.
     */
    private fun initService() {
        mServiceCount = 0
        getPriceList()
        getChapterDetailObject()
        bindTimePromotion()
    }

    /**
     * Maps the dialog's result to sampleChapterCount. A result of -1 means no free chapter and
     * gives 0; 0 gives one chapter with the import wording; any other index i gives i + 1, so
     * index 2 shows and stores 3.
     */
    private fun openDialogSelectFreeChapter() {
        SelectFreeChapterEBookDialog(
            listChapterInfo ?: listOf(),
            object : SelectFreeChapterEBookDialog.OnSelectChapter {
                override fun onConfirmChapter(chapterSelect: Int) {
                    if (chapterSelect != -1) {
                        if (chapterSelect == 0) {
                            txtFreeChapter.text = getString(R.string.txtFreeChapterImportEBook)
                        } else {
                            txtFreeChapter.text = getString(
                                R.string.txtFreeChapterNormalEBook,
                                (chapterSelect + 1).toString()
                            )
                        }
                        sampleChapterCount = (chapterSelect + 1)
                    } else {
                        sampleChapterCount = 0
                        txtFreeChapter.text = getString(R.string.txtNotUseFreeChapter)
                    }
                }
            }
        ).apply {
            if (sampleChapterCount != -1) {
                // Preselects the current count in the dialog, where 0 stands for none.
                setSelectChapterFree(sampleChapterCount)
            }
        }.show(
            supportFragmentManager,
            "SelectFreeChapterEbookDialog"
        )
    }

    /**
     * Fetches all price tiers. On success it stores them, copies every price into listAllPrice,
     * and counts one call toward bindPriceInfo.
     */
    private fun getPriceList() {
        EbookWriterAPI.getInstance().getPriceTier(object : IRequestListener<BasePriceTierInfo> {
            override fun onComplete(result: BasePriceTierInfo) {
                priceInfo = result
                listAllPrice = priceInfo?.data?.items?.map { it.price }?.toMutableList() ?: arrayListOf()
                bindPriceInfo()
            }

            // Errors are shown and submitting is disabled, and this path then never counts toward
            // bindPriceInfo's two calls.
            override fun onError(errorInfo: ErrorInfo) {
                btnSubmitPublish.isEnabled = false
                DialogUtil.showErrorMessage(
                    this@SetPromotionEBookActivity,
                    errorInfo
                )
            }
        })
    }

    /**
     * Chooses the submit button label from the publish state of the loaded detail.
     */
    private fun setTextSubmitButton(isPublish: Boolean) {
        if (isPublish) {
            btnSubmitPublish.text = getString(R.string.txt_save)
        } else {
            btnSubmitPublish.text = getString(R.string.txt_Submit_Ebook)
        }
    }

    /**
     * Runs on load and on every clock tick, and does nothing when the book has no flash sale. It
     * registers for ticks first, and then both non-running branches unregister, so ticks keep
     * arriving only while the sale is running.
     */
    private fun setFlashSaleStatus() {
        mFlashSale?.let {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this)
            val countDownController = CountdownController()
            // Running branch: shows the promotion price and the remaining time from
            // CountdownController, and presets selectedDate to the sale's start in UTC.
            if (countDownController.shouldInitCountDownEBook(
                    it.startDateTime, it.durationDay
                )
            ) {
                val priceDisPlay =
                    (NumberUtils.getEbookDisplayPrice(it.promotionPriceTier.price))
                isStartFlashSale = true
                // A free sale shows the display price from NumberUtils, while a paid sale shows
                // the raw tier price followed by the currency text.
                if (it.promotionPriceTier.price == 0.0) {
                    binding.textViewFlashSalePromotion.text =
                        "กำลังอยู่ในช่วงโปรโมชัน $priceDisPlay"
                } else {
                    binding.textViewFlashSalePromotion.text =
                        "กำลังอยู่ในช่วงโปรโมชัน ${it.promotionPriceTier.price} บาท"
                }
                binding.textViewFlashSaleDuration.text = countDownController.updateTextCountDown(
                    it.startDateTime, it.durationDay
                )
                binding.layoutFlashSaleStatus.visibility = View.VISIBLE

                selectedDate = com.melnevex.shared.utils.DateUtils.changeDateTimeZoneToUTC(
                    mFlashSale?.startDateTime ?: ""
                )
            } else if (countDownController.shouldCountDownBeforeStartFlashSaleEBook(
                    it.startDateTime
                )
            ) {
                if (EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().unregister(this)
                isStartFlashSale = false
                binding.checkboxSetFlashsale.isEnabled = true
                binding.checkboxSetFlashsale.alpha = 1.0f
                binding.layoutFlashSaleStatus.visibility = View.VISIBLE
                binding.txtEditFlashSale.visibility = View.VISIBLE
                enableFlashSaleLayout(false)
                showCountDownBeforeStartFlashSale()
                bindPriceInfo()
            } else {
                isStartFlashSale = false
                if (EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().unregister(this)
                binding.checkboxSetFlashsale.isEnabled = true
                binding.checkboxSetFlashsale.alpha = 1.0f
                binding.layoutFlashSaleStatus.visibility = View.GONE
                bindPriceInfo()
            }
        }
    }

    /**
     * Fills the summary for a sale that has not started yet. The edit link reveals the editing
     * controls, and selectedDate is preset so that resubmitting keeps the same start.
     */
    private fun showCountDownBeforeStartFlashSale() {
        binding.txtEditFlashSale.setOnClickListener {
            enableFlashSaleLayout(true)
        }
        selectedDate = com.melnevex.shared.utils.DateUtils.changeDateTimeZoneToUTC(
            mFlashSale?.startDateTime ?: ""
        )
        val startDate = com.melnevex.shared.utils.DateUtils.format(
            mFlashSale?.startDateTime ?: "",
            "dd/MM/yyyy"
        )
        val startEndDate: OffsetDateTime? =
            DateTimeUtils.getDateTime(mFlashSale?.startDateTime)
        // The end date is the start converted to the default zone plus durationDay days; a
        // duration of 3 therefore ends three days after the start. A missing duration adds 0.
        val endDateOffSet =
            startEndDate?.getUtcToZoneDefault()?.plusDays(mFlashSale?.durationDay?.toLong() ?: 0L)
        val endDate = DateTimeUtils.getStringDateTimeFormatted(endDateOffSet, "dd/MM/yyyy")
        // The free-sale text shows the start and end dates, while the paid text shows the price,
        // the start and the number of days.
        if (mFlashSale?.promotionPriceTier?.price == 0.0) { // FlashSale price Free
            binding.textViewFlashSalePromotion.text =
                "โปรโมชัน ฟรี \nจะเริ่มในวันที่ $startDate จนถึงวันที่ $endDate"
        } else {
            binding.textViewFlashSalePromotion.text =
                "โปรโมชันราคา ${mFlashSale?.promotionPriceTier?.price ?: 0.0} บาท" +
                    " \nจะเริ่มในวันที่ $startDate เป็นระยะเวลา ${mFlashSale?.durationDay ?: 0} วัน"
        }
        binding.txtStartDate.text =
            com.melnevex.shared.utils.DateUtils.format(mFlashSale?.startDateTime ?: "", "dd/MM/yyyy")
    }

    /**
     * Subscriber for ClockManager ticks, registered only while setFlashSaleStatus keeps the flash
     * sale in its running state.
     */
    @Subscribe
    fun onTick(tickInfo: ClockManager.TickInfo) {
        setFlashSaleStatus()
    }

    /**
     * Reads the saved free chapter count. A count of 1 uses the import wording and any larger
     * count shows the number. A count of 0 or a missing count leaves both the text and
     * sampleChapterCount unchanged.
     */
    private fun bindChapterInfo() {
        if ((mChapterDetailInfo?.sampleChapterCount ?: 0) == 1) {
            sampleChapterCount = mChapterDetailInfo?.sampleChapterCount ?: 0
            txtFreeChapter.text =
                getString(R.string.txtFreeChapterImportEBook)
        } else if ((mChapterDetailInfo?.sampleChapterCount ?: 0) > 1) {
            sampleChapterCount = mChapterDetailInfo?.sampleChapterCount ?: 0
            txtFreeChapter.text = getString(
                R.string.txtFreeChapterNormalEBook,
                mChapterDetailInfo?.sampleChapterCount ?: "0"
            )
        }

        txtIntro.text = mChapterDetailInfo?.description ?: ""

        Glide.with(this)
            .load(mChapterDetailInfo?.coverImageUrl ?: "")
            .into(binding.imgCover)

        seeMoreIntro.setOnClickListener {
            // Tapping the row toggles the intro between two lines and no limit.
            if (txtIntro.maxLines == 2) {
                txtIntro.maxLines = Integer.MAX_VALUE
            } else {
                txtIntro.maxLines = 2
            }
        }
    }

    /**
     * Fills the duration spinner with the seven labels. A selection sets durationDate from the
     * map, except while a running sale locks the duration.
     */
    private fun bindTimePromotion() {
        listPromotionString = mapPromotionHourString.keys.map { it }.toMutableList()
        val adapter = ArrayAdapter(
            this,
            R.layout.row_spinner, listPromotionString
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerPromotionTime.adapter = adapter
        spinnerPromotionTime.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (!isStartFlashSale) {
                    durationDate = mapPromotionHourString.getValue(listPromotionString[position])
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Builds the price spinners. Every call increments mServiceCount, including calls from
     * getPriceList, getChapterDetailObject and setFlashSaleStatus, so once the count reaches 2
     * every later call rebuilds both spinners.
     */
    private fun bindPriceInfo() {
        // Runs only once both the price tiers and the e-book detail have been loaded
        if (++mServiceCount < 2) return

        adapterDiscountPrice =
            PromotionSpinnerArrayAdapter(
                this@SetPromotionEBookActivity,
                R.layout.row_spinner,
                listPriceDiscount
            )
        adapterDiscountPrice?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerDiscountPrice?.adapter = adapterDiscountPrice

        // Picking a discount stores its price and the id of the first tier with that exact price.
        // salePriceTier is left unchanged when no tier matches.
        spinnerDiscountPrice?.onItemSelectedListener =
            OnItemSelectedListener { _, _, position, _ ->
                priceDiscountSelect = listPriceDiscount[position]
                val listTire = priceInfo?.data?.items?.filter {
                    it.price == listPriceDiscount[position]
                }
                if (!listTire.isNullOrEmpty()) {
                    salePriceTier = listTire[0].id
                }
            }

        // With an existing sale, only prices above its sale price remain as full prices. For
        // example, sale price 29 with tiers 0, 29, 49 and 99 leaves 49 and 99. Checking the
        // checkbox fires its listener, which enables the controls.
        if (mFlashSale != null) {
            val discountPrice = mFlashSale!!.promotionPriceTier.price
            salePriceTier = mFlashSale!!.promotionPriceTier.id
            listPrice = priceInfo?.data?.items?.map {
                it.price
            }?.filter {
                it > discountPrice
            }?.toMutableList() ?: arrayListOf()

            binding.checkboxSetFlashsale.isChecked = true
        }

        // Without a sale, every tier price is kept, including 0.
        if (mFlashSale == null) {
            val discountPrice = 0.0
            listPrice = priceInfo?.data?.items?.map {
                it.price
            }?.filter {
                it >= discountPrice
            }?.toMutableList() ?: arrayListOf()
        }
        val adapter =
            PromotionSpinnerArrayAdapter(this, R.layout.row_spinner, listPrice)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerPrice?.adapter = adapter
        spinnerPrice?.onItemSelectedListener =
            OnItemSelectedListener { _, _, position, _ ->
                checkEnableFlashSale(position)
            }

        // Looks up the saved full price in listPrice. The result is -1 when that price is not
        // listed, and checkEnableFlashSale then does nothing.
        val index = listPrice.indexOf(mChapterDetailInfo?.fullPrice?.price ?: 0.0)

        spinnerPrice.setSelection(index)
        checkEnableFlashSale(index)

        // Takes the existing sale's day count, or null when there is no sale, in which case
        // publishEBook sends 1.
        durationDate = mFlashSale?.durationDay

        // For a running sale the checkbox is locked, and the discount is the sale's own price if
        // listed, otherwise the first discount. When the discount list is empty, it falls back to
        // the sale price.
        if (isStartFlashSale) {
            binding.checkboxSetFlashsale.isEnabled = false
            binding.checkboxSetFlashsale.alpha = 0.5f
            val discountPriceIndex = if (listPriceDiscount.contains(
                    mFlashSale?.promotionPriceTier?.price
                )
            ) {
                listPriceDiscount.indexOf(mFlashSale?.promotionPriceTier?.price)
            } else 0
            priceDiscountSelect =
                listPriceDiscount.getOrNull(discountPriceIndex) ?: mFlashSale?.promotionPriceTier?.price
        } else {
            if (mFlashSale != null) {
                // Preselects the duration label whose day value equals the existing sale's
                // duration. When no label matches, the selection stays unchanged.
                val selectTimeMap =
                    mapPromotionHourString.filterValues { it == mFlashSale?.durationDay }
                if (selectTimeMap.isNotEmpty()) {
                    val discountPriceTimeIndex =
                        listPromotionString.indexOf(selectTimeMap.keys.elementAtOrNull(0))
                    spinnerPromotionTime.setSelection(discountPriceTimeIndex)
                }
            }
        }

        // Applies the waiting period after a finished sale, which can hide the editing layout
        // again.
        canSetPromotionAfterEndFlashSale()
    }

    private fun canSetPromotionUnlockTunwalai(canSet: Boolean) {
        if (canSet) {
            binding.layoutSelectUnlock.visibility = View.VISIBLE
        } else {
            binding.layoutSelectUnlock.visibility = View.GONE
        }
    }

    /**
     * The "see more" link opens the price tier dialog with the current full and discount prices.
     */
    private fun setOnClickWithTextLength() {
        binding.seeMoreDetail.setOnClickListener {
            openPromotionRatePrice()
        }
    }

    /**
     * Recomputes the discount options for the full price at position. A position of -1 is ignored.
     * For example, a full price of 99 with all prices 0, 29, 49 and 99 gives discounts 29 and 49,
     * because 0 and prices equal to or above the full price are excluded.
     */
    private fun checkEnableFlashSale(position: Int) {
        if (position != -1) {
            listPriceDiscount.clear()
            priceSelect = listPrice[position]
            val listFullPriceTier = priceInfo
                ?.data
                ?.items
                ?.filter { it.price == priceSelect }
            if (!listFullPriceTier.isNullOrEmpty()) {
                fullPriceTierId = listFullPriceTier[0].id
            }

            listPriceDiscount =
                listAllPrice.filter { it < priceSelect ?: 0.0 && it != 0.0 }.toMutableList()
            // A running sale shows its own discount and replaces the duration spinner with a
            // single label for its day count. All sale controls are then locked.
            if (isStartFlashSale) {
                if (mFlashSale != null) {
                    val discountPriceIndex =
                        if (listPriceDiscount.contains(mFlashSale?.promotionPriceTier?.price))
                            listPriceDiscount.indexOf(mFlashSale?.promotionPriceTier?.price)
                        else 0
                    spinnerDiscountPrice.setSelection(discountPriceIndex)
                    val listPromotion: MutableList<String> = arrayListOf()
                    val textAllPromotion = String.format(
                        getString(R.string.contest_time_date),
                        mFlashSale?.durationDay ?: 0
                    )
                    listPromotion.add(textAllPromotion)
                    val adapter = ArrayAdapter(
                        this,
                        R.layout.row_spinner, listPromotion
                    )
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

                    // Apply the adapter to the spinner
                    spinnerPromotionTime.adapter = adapter
                    binding.txtStartDate.text =
                        com.melnevex.shared.utils.DateUtils.format(mFlashSale?.startDateTime ?: "", "dd/MM/yyyy")
                    binding.checkboxSetFlashsale.isChecked = true
                } else {
                    binding.checkboxSetFlashsale.isChecked = false
                }
                binding.checkboxSetFlashsale.isEnabled = false
                binding.checkboxSetFlashsale.alpha = 0.5f
                spinnerDiscountPrice.isEnabled = false
                spinnerPromotionTime.isEnabled = false
                layoutAllPromotionContent.alpha = 0.5f
                spinnerDiscountPrice.isEnabled = false
            } else {
                // Without a running sale, the existing sale's price is preselected when it is
                // listed, otherwise the first discount. salePriceTier follows that price.
                if (listPriceDiscount.isNotEmpty()) {
                    val discountPriceIndex = if (listPriceDiscount.contains(
                            mFlashSale?.promotionPriceTier?.price
                        )
                    ) {
                        listPriceDiscount.indexOf(mFlashSale?.promotionPriceTier?.price)
                    } else 0
                    spinnerDiscountPrice.setSelection(discountPriceIndex)
                    priceDiscountSelect =
                        if (discountPriceIndex == -1) listPriceDiscount[0] else listPriceDiscount[discountPriceIndex]
                    val listTire = priceInfo?.data?.items?.filter {
                        it.price == priceDiscountSelect
                    }
                    if (!listTire.isNullOrEmpty()) {
                        salePriceTier = listTire[0].id
                    }
                    binding.checkboxSetFlashsale.isEnabled = true
                    binding.checkboxSetFlashsale.alpha = 1.0f
                    // The discount spinner becomes usable only if the flash sale checkbox is
                    // already on.
                    spinnerDiscountPrice.isEnabled = isEnableFlashSale
                } else {
                    // No tier lies below the full price, for example a full price of 29 with tiers
                    // 0 and 29, so the flash sale is switched off and locked.
                    binding.checkboxSetFlashsale.isChecked = false
                    binding.checkboxSetFlashsale.isEnabled = false
                    binding.checkboxSetFlashsale.alpha = 0.5f
                    spinnerDiscountPrice.isEnabled = false
                    spinnerPromotionTime.isEnabled = false
                    layoutAllPromotionContent.alpha = 0.5f
                    spinnerDiscountPrice.isEnabled = false
                }
            }
            // Pushes the rebuilt list into the adapter created by bindPriceInfo, which does
            // nothing while that adapter is still null.
            adapterDiscountPrice?.clear()
            adapterDiscountPrice?.addAll(listPriceDiscount)
            adapterDiscountPrice?.notifyDataSetChanged()
        }
    }

    /**
     * Applies only when there is no current sale and the detail has a non-empty
     * nextAvailableFlashSale. If CountdownController reports that no new sale may be set yet, the
     * date is shown and the editing layout is hidden.
     */
    private fun canSetPromotionAfterEndFlashSale() {
        if (mFlashSale == null) {
            mChapterDetailInfo?.let {
                if ((it.nextAvailableFlashSale?.isNotEmpty() == true)) {
                    val countDownController = CountdownController()
                    val canSetFlashSale = countDownController.canSetFlashSale(
                        mChapterDetailInfo?.nextAvailableFlashSale ?: ""
                    )
                    if (canSetFlashSale.not()) {
                        binding.layoutFlashSaleStatus.visibility = View.VISIBLE
                        binding.txtEditFlashSale.visibility = View.GONE
                        binding.textViewFlashSalePromotion.text =
                            "คุณสามารถกำหนด flash sale ได้อีกครั้งในวันที่ ${
                                com.melnevex.shared.utils.DateUtils.format(
                                    mChapterDetailInfo?.nextAvailableFlashSale ?: "",
                                    "dd/MM/yyyy"
                                )
                            }"
                        enableFlashSaleLayout(false)
                    }
                }
            }
        }
    }

    /**
     * Disabling only hides the editing layout. Enabling reveals it, hides the status block, checks
     * the flash sale checkbox and enables every sale control.
     */
    private fun enableFlashSaleLayout(isEnable: Boolean) {
        if (!isEnable) {
            binding.layoutSetPromotion.visibility = View.GONE
        } else {
            binding.layoutSetPromotion.visibility = View.VISIBLE
            binding.layoutFlashSaleStatus.visibility = View.GONE
            binding.checkboxSetFlashsale.isChecked = true
            spinnerDiscountPrice.isEnabled = true
            spinnerPromotionTime.isEnabled = true
            layoutSelectStartTime.isEnabled = true
            layoutAllPromotionContent.alpha = 1.0f
        }
    }

    /**
     * Refuses to submit while the flash sale is on without a start date. Otherwise it builds
     * FlashSaleInfo from selectedDate in the default zone, durationDate or 1, and salePriceTier or
     * 0. Published books go to updateFlashSaleEBook and others to publishEBook, with the same
     * payload.
     */
    private fun publishEBook() {
        if (isEnableFlashSale && selectedDate == null) {
            Toast.makeText(this, "กรุณาเพิ่มวันที่เผยแพร่", Toast.LENGTH_LONG).show()
        } else {
            translucentLoading.show()
            var flashSaleInfo: FlashSaleInfo? = null
            if (isEnableFlashSale) {
                flashSaleInfo = FlashSaleInfo(
                    DateTimeUtils.getServerDateTime(
                        selectedDate?.getUtcToZoneDefault()
                    ) ?: "",
                    durationDate ?: 1,
                    salePriceTier ?: 0L
                )
            }
            val eBookPublicInfo: EBookPublicInfo
            if (mChapterDetailInfo?.isPublish == true) {
                eBookPublicInfo = EBookPublicInfo(
                    sampleChapterCount,
                    isUnlockTunwalaiChapter,
                    isCoinDiscount,
                    fullPriceTierId ?: 0L,
                    flashSaleInfo
                )
                EbookWriterAPI.getInstance().updateFlashSaleEBook(
                    userInfoModel?.authorizeModel?.melnevexNumericId ?: "0",
                    eBookId ?: 0L,
                    eBookPublicInfo,
                    object : IRequestListener<BaseMyEBookInfo> {
                        override fun onComplete(result: BaseMyEBookInfo) {
                            // The republish request is only started here, and the screen finishes
                            // right away without waiting for its result.
                            republishEbook()
                            setResult(Activity.RESULT_OK)
                            finish()
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            translucentLoading.dismiss()
                            DialogUtil.showErrorMessage(
                                this@SetPromotionEBookActivity,
                                errorInfo
                            )
                        }
                    }
                )
            } else {
                eBookPublicInfo = EBookPublicInfo(
                    sampleChapterCount,
                    isUnlockTunwalaiChapter,
                    isCoinDiscount,
                    fullPriceTierId ?: 0L,
                    flashSaleInfo
                )
                EbookWriterAPI.getInstance()
                    .publishEBook(
                        userInfoModel!!.authorizeModel.melnevexNumericId.orEmpty(),
                        eBookId ?: 0L,
                        eBookPublicInfo,
                        object : IRequestListener<BaseMyEBookInfo> {
                            override fun onComplete(result: BaseMyEBookInfo) {
                                republishEbook()
                                setResult(Activity.RESULT_OK)
                                finish()
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                                translucentLoading.dismiss()
                                DialogUtil.showErrorMessage(
                                    this@SetPromotionEBookActivity,
                                    errorInfo
                                )
                            }
                        }
                    )
            }
        }
    }

    /**
     * Calls the republish endpoint and, on success, sends a publish_ebook Amplitude event built
     * from the response. contentType defaults to "novel", the price is truncated to Int (49.0
     * becomes 49), and modelSegment is a fixed string.
     */
    private fun republishEbook() {
        EbookWriterAPI.getInstance().rePublishEBook(userInfoModel?.authorizeModel?.melnevexNumericId ?: "0", eBookId ?: 0L, object : IRequestListener<BaseUpdateChapterInfo> {
            override fun onComplete(result: BaseUpdateChapterInfo) {
                translucentLoading.dismiss()
                val data = result.data
                AmplitudeTrackingController.trackEvent(
                    "publish_ebook",
                    AmplitudeTrackingController.AmplitudePublishEbook(
                        eBookId = eBookId?.toString() ?: "",
                        melnevexId = UserStorage.getMelnevexIdOrNull() ?: "",
                        groupId = data.groupId,
                        contentType = data.contentType ?: "novel",
                        bookId = data.storyId?.toString() ?: "",
                        price = data.fullPrice.price.toInt(),
                        pageCount = data.numberOfPage?.toInt() ?: 0,
                        modelSegment = "model segment"
                    ).toJSONObject()
                )
            }

            override fun onError(errorInfo: ErrorInfo) {
                translucentLoading.dismiss()
                DialogUtil.showErrorMessage(
                    this@SetPromotionEBookActivity,
                    errorInfo
                )
            }
        })
    }

    /**
     * Opens the price tier dialog with the full price, or 0.0, and with the discount only while
     * the flash sale is on. That discount can still be -1.0 if none was ever chosen.
     */
    private fun openPromotionRatePrice() {
        EbookPriceTierDialogFragment
            .newInstance(
                priceSelect ?: 0.0,
                if (isEnableFlashSale) priceDiscountSelect else null
            ).show(supportFragmentManager, EbookPriceTierDialogFragment::class.simpleName)
    }
}
