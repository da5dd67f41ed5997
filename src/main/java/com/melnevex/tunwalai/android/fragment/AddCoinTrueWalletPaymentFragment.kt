/*
 * Shows a TrueMoney Wallet coin price list and opens PaymentGatewayConfirmActivity for the price
 * the user picks. The PaymentListModel in the arguments supplies the method and type used to fetch
 * prices through CatalogV2API, along with the vip scale, title and image. Missing values fall back
 * to fixed defaults. onViewCreated wires the adapter and click handlers, then starts the request.
 * The request's subscription is kept so that onDestroyView can dispose it. A dark-theme flag in
 * the arguments makes the inflater use a night-mode configuration.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CorePaymentPriceModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.CoinUseHistoryActivity
import com.melnevex.tunwalai.android.activity.PaymentGatewayConfirmActivity
import com.melnevex.tunwalai.android.adapter.PaymentGatewayCoinTopupAdapter
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.FragmentCoinTopupBinding
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.TopUpViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@StabilityInferred(parameters = 0)
class AddCoinTrueWalletPaymentFragment : Fragment() {
    companion object {
        const val KEY_PAYMENT_MODEL = "key_model"
        const val PRODUCT_TYPE = "coin"

        private const val ARG_USE_DARK_THEME = "arg_use_dark_theme"

        fun newInstance(model: PaymentListModel, useDarkTheme: Boolean = false): Fragment {
            val fragment = AddCoinTrueWalletPaymentFragment()
            val args = Bundle()
            args.putParcelable(KEY_PAYMENT_MODEL, model)
            args.putBoolean(ARG_USE_DARK_THEME, useDarkTheme)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreateView. Reading it before that throws, so initInstance must run only after
     * the view exists.
     */
    private lateinit var binding: FragmentCoinTopupBinding

    private val mModel: PaymentListModel? by lazy { arguments?.getParcelable(KEY_PAYMENT_MODEL) }
    /**
     * Created together with the fragment, so it survives a view rebuild and keeps the list it was
     * last given until setData is called again.
     */
    private val mAdapter = PaymentGatewayCoinTopupAdapter()
    /**
     * Set by doOnSubscribe when the price request starts and disposed in onDestroyView, so a
     * response that arrives after the view is gone is not delivered.
     */
    private var priceListDisposable: Disposable? = null
    private val topUpModel: TopUpViewModel by sharedViewModel()
    private val useDarkTheme: Boolean by lazy { arguments?.getBoolean(ARG_USE_DARK_THEME) ?: false }

    /**
     * When dark theme is requested, returns an inflater whose context is forced into night mode
     * and wrapped with the resolved theme.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        if (!useDarkTheme) return inflater

        val config = Configuration(inflater.context.resources.configuration)
        // Force night mode
        config.uiMode = (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or
            Configuration.UI_MODE_NIGHT_YES

        val nightContext = inflater.context.createConfigurationContext(config)
        return inflater.cloneInContext(
            ContextThemeWrapper(nightContext, inflater.context.resolveThemeResId())
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The fragment's layoutInflater comes from onGetLayoutInflater, so the dark theme applies
        // here. No parent is passed, so the root gets no layout params from the container.
        binding = FragmentCoinTopupBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView runs first and is empty here, then initInstance fills the views and starts
        // loading prices.
        initView()
        initInstance()
    }

    override fun onDestroyView() {
        priceListDisposable?.dispose()
        priceListDisposable = null
        super.onDestroyView()
    }

    private fun initInstance() {
        // Text
        binding.textViewTopupType.text = getPaymentTitle()

        // Price list
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The scale is given to the adapter before the adapter is attached to the list.
        mAdapter.setVipScale(getVipScale())
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.isNestedScrollingEnabled = false

        mAdapter.setOnItemClickListener(object : OnItemClickListener<PaymentPriceModel> {
            override fun onItemClick(position: Int, data: PaymentPriceModel) {
                // Marks the tapped row as selected in the adapter, then opens the confirm screen
                // for that price.
                mAdapter.select(position)
                data?.let { onPriceClick(it) }
            }
        })

        // History
        binding.textViewHistory.setOnClickListener {
            startActivity(Intent(requireContext(), CoinUseHistoryActivity::class.java))
        }

        // Desc Link
        binding.textViewDescLink.setOnClickListener {
            val url = getString(R.string.link_guide_truewallet)
            Util.launchChromeCustomTabIfSupported(requireContext(), url)
        }

        // These three views stay hidden for this payment type, so the link listener set above has
        // no effect unless textViewDescLink is shown again.
        binding.textViewDescLink.gone()
        binding.textViewDesc.gone()
        binding.textViewSubtitle.gone()

        getPaymentPriceList()
    }

    private fun getPaymentPriceList() {
        // When the model is missing, the method and type default to payment and truewallet.
        CatalogV2API.apiService.getPaymentPriceListV2(getPaymentMethod(), getPaymentType())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { priceListDisposable = it }
            .subscribe(object : TunwalaiSingleObserverExperiment<CorePaymentPriceModel>() {
                override fun onComplete(result: CorePaymentPriceModel) {
                    // A response without data or items leaves the current list unchanged.
                    result.data?.items?.let { priceList -> setPriceList(priceList.toMutableList()) }
                }

                override fun onError(error: ErrorInfo) {
                    // context is null once the fragment is detached, and in that case no toast is
                    // shown.
                    if (context != null) {
                        Toast.makeText(activity, error.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    private fun setPriceList(priceList: MutableList<PaymentPriceModel>) {
        mAdapter.setData(priceList)
    }

    fun onPriceClick(info: PaymentPriceModel) {
        val gatewayIntent = Intent(activity, PaymentGatewayConfirmActivity::class.java).apply {
            // The confirm screen receives the gateway type, the chosen price and the model's image
            // URL, which may be null.
            putExtra("key_gateway", TopupType.TRUE_WALLET)
            putExtra("key_price_info", info)
            putExtra("key_image_url", mModel?.imageUrl)
        }
        startActivity(gatewayIntent)
    }

    fun initView() { }
    fun getVipScale(): Float {
        return mModel?.vipScale ?: 1.0F
    }

    fun getPaymentMethod(): String {
        return mModel?.method ?: "payment"
    }

    fun getPaymentType(): String {
        return mModel?.type?.type ?: "truewallet"
    }

    fun getPaymentTitle(): String {
        return mModel?.title ?: "TrueMoney Wallet"
    }
}
