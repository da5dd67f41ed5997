/*
 * Hosts the coin top-up screen. It loads the payment channel list and builds one tab in a
 * horizontal RecyclerView and one ViewPager page per channel type, and it shows the user's coin
 * balance. Channel data flows from PaymentChannelList's state stream into setPaymentList, which
 * fills fragmentMap and topupType through addTopupMethod before MyCoinFragmentAdapter reads them.
 * The balance is fetched from UserAPI on resume and on pull-to-refresh, and is also pushed in by
 * the shared KeyUIUpdater listener, which init registers and onDestroy removes. Payment responses
 * arriving through onCreate, onNewIntent and onActivityResult become alerts, balance refreshes,
 * redirects or a finish with a result.
 */
package com.melnevex.tunwalai.android.activity.payment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.UserCoinModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.adapter.PaymentTopupTypeAdapter
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.controller.PaymentChannelList
import com.melnevex.tunwalai.android.databinding.ActivityPaymentBinding
import com.melnevex.tunwalai.android.databinding.ViewServerErrorBinding
import com.melnevex.tunwalai.android.dialog.QrCodePaymentTutorialDialog
import com.melnevex.tunwalai.android.flow.claim_purchase.ClaimPurchaseActivity
import com.melnevex.tunwalai.android.fragment.AddCoinAISSmsPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinAirPayPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinCounterServicePaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinCreditCardPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinDolfinPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinDtacPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinKPlusPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinLinePayPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinOverCounterPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinPayPlusPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinQrPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinTrueMoneyPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinTrueMovePaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinTrueWalletPaymentFragment
import com.melnevex.tunwalai.android.fragment.GooglePlayCoinFragment
import com.melnevex.tunwalai.android.kotlin.clicks
import com.melnevex.tunwalai.android.kotlin.throttleFirst
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.recyclerview.StartEndItemDecoration
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PaymentActivityV2 : BaseActivity() {

    /**
     * Inflated in onCreate before init and initView run, so every later method can use it without
     * a null check.
     */
    lateinit var binding: ActivityPaymentBinding

    private var paymentTopupTypeAdapter: PaymentTopupTypeAdapter? = null

    /**
     * Each fragment field holds the last fragment created for its channel by setPaymentList. Only
     * googlePayFragment is read elsewhere, to forward claim-purchase results.
     */
    private var truemoneyFragment: AddCoinTrueMoneyPaymentFragment? = null
    private var dtacFragment: Fragment? = null
    private var googlePayFragment: GooglePlayCoinFragment? = null
    private var aisFragment: Fragment? = null
    private var truemoveFragment: Fragment? = null
    private var airpayFragment: Fragment? = null
    private var visaFragment: Fragment? = null
    private var kplusFragment: Fragment? = null
    private var linePayPaymentFragment: Fragment? = null
    private var counterServiceFragment: Fragment? = null
    private var overCounterFragment: Fragment? = null
    private var qrPaymentFragment: Fragment? = null
    private var payplusPaymentFragment: Fragment? = null
    private var dolfinPaymentFragment: Fragment? = null
    private var trueMoneyWalletPaymentFragment: Fragment? = null
    private var adapter: MyCoinFragmentAdapter? = null

    /**
     * Page order for the ViewPager. Index i here is page i, so KEY_TAB lookups and page positions
     * both use this list.
     */
    private val topupType = mutableListOf<TopupType>()

    /**
     * Fragment for each channel type. With topupType it forms the pair handed to
     * MyCoinFragmentAdapter, and the two are only written together in addTopupMethod.
     */
    private var fragmentMap = mutableMapOf<TopupType, Fragment>()

    private var serverErrorView: View? = null
    private var serverErrorBinding: ViewServerErrorBinding? = null

    /**
     * Both values come from intent extras in onCreate. In auto-purchase mode, onResume closes the
     * screen once the cached balance covers chapterPrice.
     */
    private var isAutoPurchase: Boolean = false
    private var chapterPrice: Int = 0

    /**
     * Created on first use, so no dialog exists until the channel list first reports Loading or is
     * dismissed.
     */
    private val mLoading by lazy {
        CustomProgressDialog(this).apply {
            setMessage("Loading...")
        }
    }

    private val paymentChannelList = PaymentChannelList()

    private val inAppPaymentViewModel: InAppPaymentViewModel by viewModels()

    /**
     * Selected tab index, updated both by tab clicks and by page swipes so the tab highlight
     * follows the pager.
     */
    private var mSelectedPosition: Int = 0

    /**
     * The listener is kept in its own field so onDestroy can detach exactly this instance from the
     * shared KeyUIUpdater.
     */
    private var mKeyUIUpdater: KeyUIUpdater? = null
    private var mOnTrickListener: KeyUIUpdater.OnTrickListener? = null

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.SELECT_PAYMENT.screenName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A URI with the tunwalaipayment scheme sends the user to ConsiderActivity and clears this
        // task. A URI with the kplus authority only shows an alert here. Any other data URI is
        // ignored.
        intent?.let {
            it.data?.let { result ->
                val scheme = result.scheme
                if (scheme?.equals("tunwalaipayment", true) == true) {
                    val considerActivityIntent = Intent(this, ConsiderActivity::class.java)
                    if (result.lastPathSegment == "counterservice" || result.lastPathSegment == "overcounter") {
                        considerActivityIntent.putExtra(
                            "ConsiderActivity.EXTRA_LINK",
                            "tunwalai://payment/${result.lastPathSegment}",
                        )
                    }
                    startActivity(considerActivityIntent)
                    finishAffinity()
                } else if (result.authority.equals("kplus", true)) {
                    // A payment_status of success shows the K PLUS success alert and user_cancel
                    // shows nothing. Any other value, including a missing parameter, shows the K
                    // PLUS failure alert.
                    when (result.getQueryParameter("payment_status")) {
                        "success" -> {
                            AlertDialogExtension.setSimpleAlertDialog(this, null, "ชำระเงินผ่านระบบ K PLUS สำเร็จ")
                        }
                        "user_cancel" -> {
                            // do nothing if user cancel.
                        }
                        else -> {
                            AlertDialogExtension.setSimpleAlertDialog(this, null, "ชำระเงินผ่านระบบ K PLUS ไม่สำเร็จ")
                        }
                    }
                }
            }
        }

        // When the extras are missing, chapterPrice defaults to 0. In that case onResume finishes
        // auto-purchase mode as soon as any cached user info exists.
        isAutoPurchase = intent.getBooleanExtra("auto_purchase", false)
        chapterPrice = intent.getIntExtra("chapter_price", 0)
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
        initView()

        // The tutorial dialog is shown on every creation of the activity, including after a
        // configuration change.
        val fragmentz = QrCodePaymentTutorialDialog()
        fragmentz.show(supportFragmentManager, true)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        // Only tunwalaipayment responses are handled. A success result triggers a balance refresh,
        // and a dialog appears only when the parsed description is non-empty.
        intent.data?.let {
            if (it.scheme?.equals("tunwalaipayment", true) == true) {
                handleResponseFromPayment(it) { result, desc ->
                    if (result == "success") {
                        TunwalaiApp.getMainController().refreshBalance()
                    }
                    if (desc != "") DialogUtil.showDialog(this, "", desc)
                }
            }
        }
        super.onNewIntent(intent)
    }

    /**
     * Parses a payment return URI into a result and a description and passes both to callback. A
     * resultCode of 000 forces "success". Otherwise the result is the first of result,
     * payment_status or status that is present, else an empty string.
     */
    private fun handleResponseFromPayment(responseUri: Uri, callback: (String, String) -> Unit) {
        val isResultCodeSuccess: Boolean = responseUri.getQueryParameter("resultCode") == "000"

        var result: String =
            if (isResultCodeSuccess) "success" else responseUri.getQueryParameter("result") ?: responseUri.getQueryParameter("payment_status") ?: responseUri.getQueryParameter("status") ?: ""
        // The description falls back from desc to message to an empty string. For airpay and
        // dolfin it is replaced below by a fixed message chosen by result.
        var desc: String = responseUri.getQueryParameter("desc") ?: responseUri.getQueryParameter("message") ?: ""

        // Example: a URI ending in /dolfin with status=cancel gives result "cancel" and desc "",
        // so onNewIntent shows no dialog. With status=success the balance is refreshed here, and
        // again in onNewIntent's callback.
        if (responseUri.lastPathSegment == "airpay" || responseUri.lastPathSegment == "dolfin") {
            desc =
                when (result) {
                    "success" -> {
                        TunwalaiApp.getMainController().refreshBalance()
                        "ชำระเงินสำเร็จ"
                    }

                    "fail" -> {
                        "ชำระเงินไม่สำเร็จ"
                    }

                    "cancel", "user_cancel" -> {
                        ""
                    }

                    else -> {
                        "ชำระเงินไม่สำเร็จ"
                    }
                }
        }

        callback.invoke(result, desc)
    }

    override fun onResume() {
        super.onResume()
        // The coin request runs on every resume, so the balance updates after returning from an
        // external payment app.
        callServiceGetUserCoin()
        if (isAutoPurchase) {
            TunwalaiApp.getMainController().refreshBalance()
            val userInfoModel: UserInfoModel? = AppConfig.getInstance().userInfoModel
            // Compares against the user info cached in AppConfig at this moment. For example,
            // chapterPrice 30 and totalCoin 45 finish the screen, and totalCoin 20 keeps it open.
            if (userInfoModel != null && userInfoModel.balanceModel.totalCoin >= chapterPrice) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        serverErrorView = null
        // Detaches from the KeyUIUpdater singleton so it stops calling into this destroyed
        // activity's binding.
        mOnTrickListener?.let { mKeyUIUpdater?.removeOnTrickListener(it) }
    }

    private fun callServiceGetUserCoin() {
        // With no melnevexId, no request is made.
        val melnevexId = UserStorage.melnevexId ?: return

        // Runs the request on the I/O scheduler and delivers the result on the main scheduler. The
        // subscription goes into compositeDisposable together with the channel-list subscription.
        UserAPI
            .getApiService()
            .inquiryUserCoin(melnevexId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .subscribe(
                ResultSingleObserver<ApiResult<UserCoinModel>> { result ->
                    binding.swipeRefreshLayout.isRefreshing = false
                    // The refresh spinner stops on both outcomes. On success, the formatted
                    // balance is shown and handed to KeyUIUpdater as an Int, which truncates any
                    // fraction.
                    result.onSuccess { apiResult ->
                        binding.textViewMyCoin.text = NumberUtils.getNumberFormat(apiResult.data.currentBalance)
                        mKeyUIUpdater?.setMyCoin(apiResult.data.currentBalance.toInt())
                    }
                    // On failure, a toast shows the exception message, then its localized message,
                    // then "Error" if both are null.
                    result.exceptionOrNull()?.let { ex ->
                        toast(ex.message ?: ex.localizedMessage ?: "Error")
                    }
                }
            )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // The view model gets the first chance at every result. Only when it returns true is the
        // 443 request checked, and there result 112 or 555 closes this screen with result 555.
        when {
            inAppPaymentViewModel.onActivityResult(requestCode, resultCode, data) -> {
                when (requestCode) {
                    443 -> {
                        when (resultCode) {
                            112, 555 -> {
                                setResult(555)
                                finish()
                            }

                            else -> {
                            }
                        }
                    }
                }
            }

            // Claim-purchase results, started in init with this request code, go to the Play Store
            // or Huawei fragment when one was created.
            requestCode == REQUEST_CLAIM_PURCHASE -> {
                googlePayFragment?.onActivityResult(requestCode, resultCode, data)
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun initView() {
        // binding.serverErrorView is only bound here once inflated, so setErrorState can attach
        // the retry listener only after the first inflate.
        binding.serverErrorView.setOnInflateListener { _, inflated ->
            serverErrorBinding = ViewServerErrorBinding.bind(inflated)
        }
        binding.bannerTopupCoin.visibility = View.GONE

        // Clicks are throttled to one per 2000 ms, but the handler does nothing and the banner is
        // hidden just above.
        binding.bannerTopupCoin
            .clicks()
            .throttleFirst(2000L)
            .onEach {
                // banner clicks have no action
            }
            .launchIn(lifecycleScope)
    }

    @SuppressLint("CheckResult")
    private fun init() {
        // Starts loading channels before any views are configured. Results reach setPaymentList
        // later, through the main-thread observer.
        getPaymentChannelList()
        binding.swipeRefreshLayout.setOnRefreshListener {
            callServiceGetUserCoin()
        }

        // Uses the REQUEST_CLAIM_PURCHASE code so onActivityResult can route the answer to
        // googlePayFragment.
        binding.layoutClaimPurchase.setOnClickListener {
            startActivityForResult(Intent(this, ClaimPurchaseActivity::class.java), REQUEST_CLAIM_PURCHASE)
        }

        mKeyUIUpdater = KeyUIUpdater.getINSTANCE()
        mKeyUIUpdater?.addOnTrickListener(object : KeyUIUpdater.OnTrickListener {
            override fun onStart(isOnline: Boolean) {}
            override fun onFinish() {}
            // The only callback that acts. It formats with the default locale, so 12345 shows as
            // 12,345 in an English locale. The text is set in a main-dispatcher coroutine tied to
            // lifecycleScope, so it may be called from another thread.
            override fun onRefreshCoin(mycoin: Int) {
                val myCoin = NumberFormat.getInstance().format(mycoin)
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.textViewMyCoin.text = myCoin
                }
            }
            override fun onRecallCountDown() {}
            override fun onRefreshDisPlayText(
                keyText: String,
                displayTimerText: String,
            ) {
            }
            override fun onRefresh(durationInSec: Int) {}
            override fun onRefreshVideoTickets(videoTickets: Long) {}
        }.also { mOnTrickListener = it })
    }

    private fun getPaymentChannelList() {
        // Triggers a load, then observes paymentState. Retry in setErrorState calls
        // getPaymentChannelList on the list again and relies on this subscription staying active
        // to receive the new states.
        paymentChannelList.getPaymentChannelList()

        val disposable =
            paymentChannelList.paymentState.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { result ->
                    when (result) {
                        is State.Default -> {
                            mLoading.dismiss()
                        }
                        is State.Loading -> {
                            mLoading.show()
                        }
                        is State.Error -> {
                            // Both a State.Error and a stream error end in setErrorState.
                            // State.Default and State.Success close the loading dialog.
                            setErrorState()
                        }
                        is State.Success -> {
                            mLoading.dismiss()
                            setPaymentList(result.data)
                        }
                    }
                },
                {
                    setErrorState()
                },
            )

        compositeDisposable.add(disposable)
    }

    private fun setErrorState() {
        mLoading.dismiss()
        // The error view is inflated once and only shown again afterwards. The inflate fires the
        // listener from initView, which sets serverErrorBinding before the retry button is wired
        // below.
        if (serverErrorView == null) {
            serverErrorView = binding.serverErrorView.inflate()
        } else {
            serverErrorView?.visible()
        }
        serverErrorBinding?.buttonRetry?.setOnClickListener {
            serverErrorView?.gone()
            paymentChannelList.getPaymentChannelList()
        }
    }

    private fun setPaymentList(paymentList: List<PaymentListModel>) {
        // Entries without a type are dropped before building tabs. Tab positions therefore index
        // this filtered list, while pages follow the topupType order built below.
        val finalList = paymentList.filter { it.type != null }
        val layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false,
            )
        binding.recyclerViewTopupType.layoutManager = layoutManager

        paymentTopupTypeAdapter = PaymentTopupTypeAdapter((finalList.toMutableList()))
        binding.recyclerViewTopupType.adapter = paymentTopupTypeAdapter
        paymentTopupTypeAdapter?.setOnItemClickListener(object : OnItemClickListener<PaymentListModel> {
            override fun onItemClick(position: Int, t: PaymentListModel) {
                // A tab click moves the pager with animation and highlights that tab. The page
                // listener below then repeats the highlight and scrolls the tab strip.
                binding.viewPager.setCurrentItem(position, true)
                mSelectedPosition = position
                paymentTopupTypeAdapter?.setSelectPosition(mSelectedPosition)
            }
        })

        var selectedIndex = -1

        for ((_, type) in (finalList).withIndex()) {
            when (type.type) {
                // PLAYSTORE and HUAWEI both use GooglePlayCoinFragment under their own key. If
                // both are present, googlePayFragment ends up holding the one created last.
                TopupType.PLAYSTORE, TopupType.HUAWEI -> {
                    googlePayFragment = GooglePlayCoinFragment.newInstance(type)
                    addTopupMethod(type.type!!, googlePayFragment!!)
                }
                TopupType.AIS -> {
                    aisFragment = AddCoinAISSmsPaymentFragment.newInstance(type)
                    addTopupMethod(TopupType.AIS, aisFragment!!)
                }
                TopupType.TRUEMOVE -> {
                    truemoveFragment = AddCoinTrueMovePaymentFragment.newInstance(type)
                    addTopupMethod(TopupType.TRUEMOVE, truemoveFragment!!)
                }
                TopupType.TRUEMONEY -> {
                    // TRUEMONEY is the only channel whose fragment is created without its list
                    // model.
                    truemoneyFragment = AddCoinTrueMoneyPaymentFragment.newInstance()
                    addTopupMethod(TopupType.TRUEMONEY, truemoneyFragment!!)
                }
                TopupType.DTAC -> {
                    dtacFragment = AddCoinDtacPaymentFragment.newInstance(type)
                    addTopupMethod(TopupType.DTAC, dtacFragment!!)
                }
                TopupType.AIRPAY -> {
                    airpayFragment = AddCoinAirPayPaymentFragment.newInstance(type)
                    addTopupMethod(TopupType.AIRPAY, airpayFragment!!)
                }
                TopupType.CREDITCARD -> {
                    visaFragment = AddCoinCreditCardPaymentFragment.newInstance(type)
                    addTopupMethod(TopupType.CREDITCARD, visaFragment!!)
                }
                TopupType.KPLUS -> {
                    kplusFragment = AddCoinKPlusPaymentFragment.newInstance(type)
                    addTopupMethod(TopupType.KPLUS, kplusFragment!!)
                }
                TopupType.COUNTER_SERVICE -> {
                    counterServiceFragment = AddCoinCounterServicePaymentFragment.newInstance(type)
                    addTopupMethod(TopupType.COUNTER_SERVICE, counterServiceFragment!!)
                }
                TopupType.OVER_COUNTER -> {
                    overCounterFragment = AddCoinOverCounterPaymentFragment.newInstance(type)
                    addTopupMethod(TopupType.OVER_COUNTER, overCounterFragment!!)
                }
                TopupType.QRPAYMENT -> {
                    qrPaymentFragment = AddCoinQrPaymentFragment.newInstance(type)
                    addTopupMethod(TopupType.QRPAYMENT, qrPaymentFragment!!)
                }
                TopupType.PAYPLUS -> {
                    payplusPaymentFragment = AddCoinPayPlusPaymentFragment.newInstance(type)
                    addTopupMethod(TopupType.PAYPLUS, payplusPaymentFragment!!)
                }
                TopupType.DOLFIN -> {
                    dolfinPaymentFragment = AddCoinDolfinPaymentFragment.newInstance(type)
                    addTopupMethod(TopupType.DOLFIN, dolfinPaymentFragment!!)
                }
                TopupType.LINEPAY -> {
                    linePayPaymentFragment = AddCoinLinePayPaymentFragment.newInstance(type)
                    addTopupMethod(TopupType.LINEPAY, linePayPaymentFragment!!)
                }
                TopupType.TRUE_WALLET -> {
                    trueMoneyWalletPaymentFragment = AddCoinTrueWalletPaymentFragment.newInstance(type)
                    addTopupMethod(TopupType.TRUE_WALLET, trueMoneyWalletPaymentFragment!!)
                }
                else -> {}
            }
        }
        adapter = MyCoinFragmentAdapter(supportFragmentManager, fragmentMap, topupType)
        binding.viewPager.adapter = adapter
        // Keeps every page alive off screen, using the size of the unfiltered list.
        binding.viewPager.offscreenPageLimit = paymentList.size
        binding.viewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                override fun onPageSelected(position: Int) {
                    this@PaymentActivityV2.swipeTab(position)
                    mSelectedPosition = position
                    paymentTopupTypeAdapter?.setSelectPosition(mSelectedPosition)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            },
        )

        // Preselects the tab whose TopupType.type equals the KEY_TAB extra. Example: with
        // topupType [PLAYSTORE, QRPAYMENT] and a key matching QRPAYMENT, selectedIndex is 1. A
        // missing or unmatched key leaves -1, and the first page stays.
        val selectedTab = intent?.getStringExtra(KEY_TAB) ?: ""
        TopupType.values().find { it.type == selectedTab }?.let { selectedType ->
            selectedIndex = topupType.indexOf(selectedType)
        }

        // Posted so the page change runs after the adapter is attached and the pager is laid out.
        binding.viewPager.post {
            if (selectedIndex != -1) {
                binding.viewPager.currentItem = selectedIndex
            }
        }

        setRecyclerViewHeight()
        checkRecyclerViewScrollable()
        // Closes the loading dialog one second after the list is built, whether or not it was
        // still showing.
        Handler(Looper.getMainLooper()).postDelayed({
            mLoading.dismiss()
        }, 1000)
    }

    private fun checkRecyclerViewScrollable() {
        // Checked after layout. If the tabs fit with no scrolling in either direction, the arrows
        // are hidden and a 12 start/end decoration is added. Otherwise both arrows are shown.
        binding.recyclerViewTopupType.post {
            if (!binding.recyclerViewTopupType.canScrollHorizontally(1) && !binding.recyclerViewTopupType.canScrollHorizontally(-1)) {
                binding.imageViewArrowLeft.visibility = View.GONE
                binding.imageViewArrowRight.visibility = View.GONE
                binding.recyclerViewTopupType.addItemDecoration(
                    StartEndItemDecoration(12),
                )
            } else {
                binding.imageViewArrowLeft.visibility = View.VISIBLE
                binding.imageViewArrowRight.visibility = View.VISIBLE
            }
        }
    }

    private fun setRecyclerViewHeight() {
        // Posted so the children are measured. The height becomes the tallest visible child's
        // height, for example 96 from children of 80, 96 and 88, and it becomes 0 when there are
        // no children.
        binding.recyclerViewTopupType.post {
            var height = 0
            for (i in 0 until binding.recyclerViewTopupType.childCount) {
                val view = binding.recyclerViewTopupType.getChildAt(i)
                val viewHolder = binding.recyclerViewTopupType.getChildViewHolder(view)
                viewHolder?.itemView?.let {
                    if (it.measuredHeight > height) {
                        height = it.measuredHeight
                    }
                }
            }
            val params = binding.recyclerViewTopupType.layoutParams
            params.height = height
            binding.recyclerViewTopupType.layoutParams = params
        }
    }

    /**
     * Adds a channel's page. A repeated type replaces its map entry but is appended to topupType
     * again.
     */
    private fun addTopupMethod(
        topupTypeKey: TopupType,
        fragment: Fragment,
    ) {
        fragmentMap[topupTypeKey] = fragment
        topupType.add(topupTypeKey)
    }

    private fun swipeTab(position: Int) {
        // Scrolls the tab strip so the tab for the newly selected page comes into view.
        binding.recyclerViewTopupType.smoothScrollToPosition(position)
    }

    companion object {
        /**
         * KEY_TAB is the intent extra naming the tab to open. REQUEST_CLAIM_PURCHASE is the
         * request code for ClaimPurchaseActivity.
         */
        const val KEY_TAB = "key_tab"
        const val REQUEST_CLAIM_PURCHASE = 136
        const val AUTO_PURCHASE = 137
    }

    override fun initValue() {}
}
