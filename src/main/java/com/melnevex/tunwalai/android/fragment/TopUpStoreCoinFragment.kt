/*
 * Shows a coin top-up screen with the user's coin balance, a campaign banner pager and a pager of
 * payment methods. On view creation it starts the payment channel request and observes its state
 * stream, which shows a spinner, fills the pager, or inflates a server-error view with a retry
 * button. Each resume reloads the banner and fetches the coin balance from UserAPI, passing it to
 * the shared KeyUIUpdater, whose coin callback also rewrites the balance label. In auto-purchase
 * mode, a resume closes the host activity once the cached balance covers the chapter price. An
 * optional dark theme is applied by forcing night mode on the inflater. All Rx subscriptions go
 * into compositeDisposable, which is cleared in onDestroy.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.adapter.LazadaBannerPagerAdapter
import com.melnevex.tunwalai.android.adapter.PaymentTopupTypeAdapter
import com.melnevex.tunwalai.android.api.CampaignAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.controller.PaymentChannelList
import com.melnevex.tunwalai.android.databinding.FragmentTopUpStoreCoinBinding
import com.melnevex.tunwalai.android.databinding.ViewServerErrorBinding
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.TopUpViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.NumberFormat
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TopUpStoreCoinFragment : BaseFragment() {
    private lateinit var binding: FragmentTopUpStoreCoinBinding

    companion object {
        private const val ARG_AUTO_PURCHASE = "auto_purchase"
        private const val ARG_CHAPTER_PRICE = "chapter_price"
        private const val ARG_USE_DARK_THEME = "arg_use_dark_theme"

        /**
         * Stores the three options in the arguments bundle; the lazy properties below read them
         * back, so a fragment built without this factory gets false, 0 and false.
         */
        fun newInstance(isAutoPurchase: Boolean, chapterPrice: Int, useDarkTheme: Boolean): TopUpStoreCoinFragment {
            val fragment = TopUpStoreCoinFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARG_AUTO_PURCHASE, isAutoPurchase)
            bundle.putInt(ARG_CHAPTER_PRICE, chapterPrice)
            bundle.putBoolean(ARG_USE_DARK_THEME, useDarkTheme)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val coroutineScope: CoroutineScope by lazy { MainScope() }
    /**
     * Read once, on first access; with no arguments bundle it is false.
     */
    private val isAutoPurchase: Boolean by lazy { arguments?.getBoolean(ARG_AUTO_PURCHASE) ?: false }
    private val chapterPrice: Int by lazy { arguments?.getInt(ARG_CHAPTER_PRICE) ?: 0 }
    private val useDarkTheme: Boolean by lazy { arguments?.getBoolean(ARG_USE_DARK_THEME) ?: false }
    /**
     * Payment method types in server order, cleared and refilled by setPaymentTopupType and handed
     * to each new TopUpCoinAdapter.
     */
    var topupType: MutableList<TopupType> = mutableListOf()
    private var paymentTopupTypeAdapter: PaymentTopupTypeAdapter? = null
    private val paymentChannelList = PaymentChannelList()
    /**
     * Last successful payment list, kept so the see-more toggle can rebuild the pager without a
     * new request.
     */
    var mTopupList: List<PaymentListModel> = listOf()
    var adapter: TopUpCoinAdapter? = null
    private var mSelectedPosition: Int = 0
    /**
     * Flipped by the see-more click; only the label and arrow icon are chosen from it.
     */
    private var isTopUpMore: Boolean = false

    private var serverErrorBinding: ViewServerErrorBinding? = null
    /**
     * Null means the error stub has not been inflated for the current view; setErrorState relies
     * on this to inflate the stub only once.
     */
    private var serverErrorView: View? = null

    private var mKeyUIUpdater: KeyUIUpdater? = null
    private var mOnTrickListener: KeyUIUpdater.OnTrickListener? = null
    /**
     * Kept so setPaymentList can unregister the previous callback before registering a new one.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Lazy, so requireContext runs only when the banner is first built on resume, while the
     * fragment is attached.
     */
    private val mPagerAdapter: LazadaBannerPagerAdapter by lazy {
        LazadaBannerPagerAdapter(requireContext())
    }
    /**
     * Koin's sharedViewModel scopes this to the host activity, so setCampagin(false) is seen by
     * other fragments in that activity.
     */
    private val topUpModel: TopUpViewModel by sharedViewModel()
    private val mLoading: TranslucentLoadingDialog by translucentLoadingDialog()

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
        serverErrorView = null
    }

    /** The coin listener belongs to this view, so it leaves the updater with it. */
    override fun onDestroyView() {
        // Removes only the listener this view added; other listeners on the shared updater stay.
        mOnTrickListener?.let { mKeyUIUpdater?.removeOnTrickListener(it) }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a payment screen reloads the banner and balance.
        initLazadaBanner()

        callServiceGetUserCoin()
        if (isAutoPurchase) {
            TunwalaiApp.mainController.refreshBalance()
            val userInfoModel = AppConfig.getInstance().userInfoModel
            // The check reads the cached AppConfig user info right after asking for a refresh;
            // e.g. totalCoin 120 with chapterPrice 100 finishes the host activity, while 80 keeps
            // the screen open.
            if (userInfoModel != null && userInfoModel.balanceModel.totalCoin >= chapterPrice) {
                activity?.finish()
            }
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        if (!useDarkTheme) return inflater
        // Force the night UI mode so the themed inflater resolves dark resources
        val configuration = Configuration(inflater.context.resources.configuration)
        // Clears only the night bits, then sets NIGHT_YES; other uiMode bits such as the device
        // type stay as they were.
        configuration.uiMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or Configuration.UI_MODE_NIGHT_YES
        val context = inflater.context.createConfigurationContext(configuration)
        // Wraps the night-mode context with the current theme id, so theme attributes resolve to
        // night-qualified resources.
        val themeId = inflater.context.resolveThemeResId()
        return inflater.cloneInContext(ContextThemeWrapper(context, themeId))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Uses the fragment's layoutInflater, which comes from onGetLayoutInflater, so the
        // dark-theme override applies to this layout.
        binding = FragmentTopUpStoreCoinBinding.inflate(layoutInflater)
        // A new binding has a fresh, uninflated error stub, so the old inflated view must not be
        // reused.
        serverErrorView = null
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {

        // Taken once at setup and then reused as the output rectangle for getLocalVisibleRect on
        // every scroll event.
        val scrollBounds = Rect()
        binding.nestedScrollView.getHitRect(scrollBounds)

        // Show the gradient only while the top-up type list is visible and not scrolled past
        binding.nestedScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // getLocalVisibleRect fills the rectangle in the list's own coordinates, so a
                // fully shown top edge gives top 0, which is no greater than the list's offset in
                // its parent. Scrolling clips the list's top past that offset and hides the
                // gradient. While the list is hidden the gradient is left as it is.
                if (binding.recyclerViewTopupType.getLocalVisibleRect(scrollBounds) && binding.recyclerViewTopupType.visibility == View.VISIBLE) {
                    if (scrollBounds.top <= binding.recyclerViewTopupType.top) {
                        binding.vGradient.visibility = View.VISIBLE
                    } else binding.vGradient.visibility = View.GONE
                }
            }
        })

        binding.textViewCompare.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse("https://www.reading-app.example/blog/360/")
            startActivity(i)
        }

        // Payment type list is laid out three items per row.
        binding.recyclerViewTopupType.layoutManager = GridLayoutManager(requireContext(), 3)

        binding.layoutReadMore.setOnClickListener {
            isTopUpMore = !isTopUpMore
            if (isTopUpMore) {
                binding.textViewSeeMore.text = it.resources.getString(R.string.lbl_see_less)
                binding.imageViewReadMore.setImageResource(R.drawable.ic_arrow_up_grey)
            } else {
                binding.textViewSeeMore.text = it.resources.getString(R.string.lbl_see_more)
                binding.imageViewReadMore.setImageResource(R.drawable.ic_arrow_down_grey)
            }

            // Runs on the main dispatcher. A fresh topupType list is assigned first,
            // setPaymentList refills it and creates a new adapter, and that adapter then receives
            // the same list through submitList.
            coroutineScope.launch {
                topupType = mutableListOf()
                setPaymentList(mTopupList)
                adapter?.submitList(topupType)
            }
        }

        getPaymentChannelList()

        // Shared updater instance; the listener object is stored so onDestroyView can remove this
        // exact object.
        mKeyUIUpdater = KeyUIUpdater.getINSTANCE()
        mKeyUIUpdater?.addOnTrickListener(object : KeyUIUpdater.OnTrickListener {
            override fun onStart(isOnline: Boolean) {

            }

            override fun onRefresh(durationInSec: Int) {

            }

            override fun onRefreshVideoTickets(videoTickets: Long) {

            }

            override fun onRefreshCoin(mycoin: Int) {
                // Formats with the default locale's grouping, e.g. 12345 becomes "12,345" in an
                // English locale, followed by a fixed unit word.
                val displayMycoin = NumberFormat.getInstance().format(mycoin)
                binding.textViewCoin.text = "$displayMycoin เหรียญ"

            }

            override fun onRefreshDisPlayText(keyText: String, displayTimerText: String) {

            }

            override fun onRecallCountDown() {

            }

            override fun onFinish() {

            }
        }.also { mOnTrickListener = it })

        // These sections start hidden; the scroll listener changes the gradient only while the
        // type list is VISIBLE.
        binding.vGradient.gone()
        binding.labelTopupType.gone()
        binding.textViewCompare.gone()
        binding.recyclerViewTopupType.gone()
        binding.layoutReadMore.gone()
    }

    private fun getPaymentChannelList() {
        // The request starts first and its state stream is then observed; the retry button in
        // setErrorState repeats this request without subscribing again.
        paymentChannelList.getPaymentChannelList()
        compositeDisposable.add(paymentChannelList.paymentState
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state ->
                    when (state) {
                        is State.Default -> {
                            binding.progressLoading.gone()
                        }
                        is State.Loading -> {
                            binding.progressLoading.visible()
                        }
                        is State.Success -> {
                            binding.progressLoading.gone()
                            // The Success payload is cast without a check; it is kept in
                            // mTopupList for the see-more rebuild.
                            mTopupList = state.data as List<PaymentListModel>
                            setPaymentList(state.data as List<PaymentListModel>)
                        }
                        is State.Error -> {
                            setErrorState()
                        }
                    }
                }) {
                    // A stream error shows the same error view as a State.Error value.
                    setErrorState()
                })
    }

    private fun setErrorState() {
        binding.progressLoading.gone()

        // The listener is set before inflate() so it can bind the error layout when the stub
        // inflates.
        binding.serverErrorView.setOnInflateListener { stub: ViewStub?, inflated: View ->
            serverErrorBinding = ViewServerErrorBinding.bind(inflated)
        }

        // A ViewStub can be inflated only once, so later errors just show the view kept from the
        // first inflation.
        if (serverErrorView == null) {
            serverErrorView = binding.serverErrorView.inflate()
        } else {
            serverErrorView?.visible()
        }

        // Retry hides the error and repeats the request; its states arrive through the
        // subscription made in getPaymentChannelList.
        serverErrorBinding?.buttonRetry?.setOnClickListener {
            serverErrorView?.gone()
            paymentChannelList.getPaymentChannelList()
        }
    }

    private fun setPaymentTopupType(paymentList: List<PaymentListModel>) {
        // Entries with a null type are dropped, and each listed type is added as itself while any
        // other value is skipped. Order and duplicates follow the server list, e.g. [PLAYSTORE,
        // null, AIS, PLAYSTORE] gives [PLAYSTORE, AIS, PLAYSTORE].
        val paymentFilter: List<PaymentListModel> = paymentList.filter {
            it.type != null
        }
        // Cleared in place, so repeated calls replace the contents instead of appending to them.
        topupType.clear()

        paymentFilter.forEach { paymentListModel ->
            when (paymentListModel.type) {
                TopupType.PLAYSTORE -> addTopupMethod(TopupType.PLAYSTORE)
                TopupType.AIS -> addTopupMethod(TopupType.AIS)
                TopupType.TRUEMOVE -> addTopupMethod(TopupType.TRUEMOVE)
                TopupType.AIRPAY -> addTopupMethod(TopupType.AIRPAY)
                TopupType.CREDITCARD -> addTopupMethod(TopupType.CREDITCARD)
                TopupType.KPLUS -> addTopupMethod(TopupType.KPLUS)
                TopupType.COUNTER_SERVICE -> addTopupMethod(TopupType.COUNTER_SERVICE)
                TopupType.OVER_COUNTER -> addTopupMethod(TopupType.OVER_COUNTER)
                TopupType.DTAC -> addTopupMethod(TopupType.DTAC)
                TopupType.HUAWEI -> addTopupMethod(TopupType.HUAWEI)
                TopupType.TRUEMONEY -> addTopupMethod(TopupType.TRUEMONEY)
                TopupType.QRPAYMENT -> addTopupMethod(TopupType.QRPAYMENT)
                TopupType.PAYPLUS -> addTopupMethod(TopupType.PAYPLUS)
                TopupType.DOLFIN -> addTopupMethod(TopupType.DOLFIN)
                TopupType.LINEPAY -> addTopupMethod(TopupType.LINEPAY)
                TopupType.TRUE_WALLET -> addTopupMethod(TopupType.TRUE_WALLET)
                else -> {
                }
            }

        }

    }

    fun setPaymentList(paymentList: List<PaymentListModel>) {
        setPaymentTopupType(paymentList)

        // A new adapter is created on every call, receiving the filtered type list and the full,
        // unfiltered payment list.
        adapter = TopUpCoinAdapter(this@TopUpStoreCoinFragment, useDarkTheme, topupType, paymentList)
        binding.viewPager.adapter = adapter
        // ViewPager2 rejects an offscreen limit of 0, so the limit is set only for a non-empty
        // list; with N items all N pages stay attached.
        if (paymentList.isNotEmpty()) binding.viewPager.offscreenPageLimit = paymentList.size
        // Without this, every rebuild would stack one more page callback on the pager.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // Keeps the type grid in step with the pager by scrolling it to the same index and
            // recording that index as the selection.
            override fun onPageSelected(position: Int) {
                swipeTab(position)

                mSelectedPosition = position
                paymentTopupTypeAdapter?.setSelectPosition(mSelectedPosition)
            }
        }.also { binding.viewPager.registerOnPageChangeCallback(it) }
    }

    private fun addTopupMethod(topupType: TopupType) {
        this.topupType.add(topupType)
    }

    private fun swipeTab(position: Int) {
        binding.recyclerViewTopupType.smoothScrollToPosition(position)
    }

    private fun callServiceGetUserCoin() {
        // Without a stored id no request is made and the balance label keeps its current text.
        val melnevexId = UserStorage.getMelnevexId() ?: return
        UserAPI
                .getApiService()
                .inquiryUserCoin(melnevexId)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { disposable: Disposable -> compositeDisposable.add(disposable) }
                .subscribe(ResultSingleObserver {
                    it.onSuccess { result ->
                        val mycoin = NumberUtils.getNumberFormat(result.data.currentBalance)
                        binding.textViewCoin.text = getString(R.string.lbl_store_coin, mycoin)

                        // Passes the fetched balance to the shared updater as well as to the label
                        // set above.
                        mKeyUIUpdater?.setMyCoin(result.data.currentBalance.toInt())
                    }
                    it.onFailure { throwable ->
                        val message = throwable.message ?: throwable.localizedMessage ?: "Error"
                        // Uses the throwable's message, then its localized message, then a fixed
                        // fallback.
                        toast(message)
                    }
                })
    }

    private fun initLazadaBanner() {
        // The disposable goes into compositeDisposable, so each resume adds one more banner
        // request to it.
        val resultData = CampaignAPI.getApiService().getCampaigns()
        resultData.doOnSubscribe {
            disposable -> compositeDisposable.add(disposable)
        }.subscribeWithResult { result ->

            result.onSuccess { returnsMap ->

                val itemCampaign = returnsMap.data.items
                // With campaigns, every page stays attached and auto-scroll starts every 7 seconds
                // unless it is already running, so repeated resumes do not restart it. The
                // indicator is shown only for more than one item, e.g. 1 campaign shows the banner
                // alone and 3 show both.
                if (itemCampaign.isNotEmpty()) {
                    val lazadaSize = itemCampaign.size
                    val viewPagerBanner = binding.viewPagerBanner
                    val viewPagerIndicator = binding.viewPagerIndicator
                    mPagerAdapter.setResources(returnsMap.data.items)
                    viewPagerBanner.offscreenPageLimit = lazadaSize
                    viewPagerBanner.adapter = mPagerAdapter
                    if (!viewPagerBanner.isAutoScroll)
                        viewPagerBanner.startAutoScroll(7, TimeUnit.SECONDS)
                    if (lazadaSize > 1)
                        viewPagerIndicator.visible()
                    viewPagerBanner.visible()
                    viewPagerIndicator.setUpWithViewPager(viewPagerBanner)
                    viewPagerIndicator.mItemCount = lazadaSize
                    // The loading dialog is dismissed on every outcome: non-empty, empty or
                    // failed.
                    mLoading.dismiss()
                } else {
                    binding.viewPagerBanner.visibility = View.GONE
                    binding.viewPagerIndicator.visibility = View.GONE
                    mLoading.dismiss()
                }
            }
            result.onFailure {
                mLoading.dismiss()
                // Only a failed request clears the campaign flag in the shared view model; an
                // empty result does not.
                topUpModel.setCampagin(false)
                binding.viewPagerBanner.visibility = View.GONE
                binding.viewPagerIndicator.visibility = View.GONE
            }

        }
    }
}
