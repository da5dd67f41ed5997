/*
 * A base fragment shows the coin top-up prices for one payment gateway in a vertical list.
 * Subclasses supply the gateway's method, type, title, VIP scale and tap handling. onViewCreated
 * runs the subclass's initView first, then initInstance wires the list and the links and starts
 * the price request. The request runs on an IO thread and delivers its result on the main thread,
 * where the items go to the adapter. The subscription is kept in a field so that onDestroyView can
 * dispose it.
 */
package com.melnevex.tunwalai.android.fragment.cointopup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CorePaymentPriceModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.CoinUseHistoryActivity
import com.melnevex.tunwalai.android.adapter.PaymentGatewayCoinTopupAdapter
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.FragmentCoinTopupBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.TopUpViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BasePaymentGatewayFragment : Fragment() {

    companion object {
        const val KEY_PAYMENT_MODEL = "key_model"
        const val PRODUCT_TYPE = "coin"
    }

    /**
     * Read once in initInstance and handed to the adapter, so a value that changes later is not
     * picked up.
     */
    abstract fun getVipScale(): Float

    private val topUpModel: TopUpViewModel by sharedViewModel()
    val binding: FragmentCoinTopupBinding by FragmentViewBindingDelegate(FragmentCoinTopupBinding::bind)
    private val mAdapter = PaymentGatewayCoinTopupAdapter()
    /**
     * Set in doOnSubscribe when the price request starts, and disposed and cleared in
     * onDestroyView.
     */
    private var priceListDisposable: Disposable? = null

    /**
     * This and getPaymentType are the two arguments of getPaymentPriceListV2.
     */
    abstract fun getPaymentMethod(): String

    abstract fun getPaymentType(): String

    abstract fun getPaymentTitle(): String

    abstract fun onPriceClick(info: PaymentPriceModel)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_coin_topup, container, false)
    }

    /**
     * initView runs before initInstance, so subclass setup happens before the list is wired and
     * the request is sent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initInstance()
    }

    abstract fun initView()

    override fun onDestroyView() {
        // Disposing here keeps a late response from reaching the adapter or showing a toast after
        // the view is gone.
        priceListDisposable?.dispose()
        priceListDisposable = null
        super.onDestroyView()
    }

    private fun initInstance() {
        binding.textViewTopupType.text = getPaymentTitle()
        binding.recyclerView.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The scale is set before the adapter is attached, so the first bind already uses it.
        mAdapter.setVipScale(getVipScale())
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.isNestedScrollingEnabled = false

        mAdapter.setOnItemClickListener(object : OnItemClickListener<PaymentPriceModel> {
            override fun onItemClick(position: Int, item: PaymentPriceModel) {
                // The row is marked selected before onPriceClick runs, so the adapter records the
                // choice whatever the subclass does next.
                mAdapter.select(position)
                item?.let { onPriceClick(it) }
            }

        })

        binding.textViewHistory.setOnClickListener {
            startActivity(Intent(requireContext(), CoinUseHistoryActivity::class.java))
        }
        binding.textViewDescLink.setOnClickListener {
            Util.launchChromeCustomTabIfSupported(requireContext(), getString(R.string.coin_info_url))
        }

        // These calls run after initView, so they hide these three views even if the subclass
        // showed them.
        binding.textViewSubtitle.gone()
        binding.textViewDesc.gone()
        binding.textViewDescLink.gone()
        getPaymentPriceList()
    }

    private fun getPaymentPriceList() {
        CatalogV2API.apiService.getPaymentPriceListV2(getPaymentMethod(), getPaymentType())
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { priceListDisposable = it }
            .subscribe(object : TunwalaiSingleObserverExperiment<CorePaymentPriceModel>() {
                override fun onComplete(result: CorePaymentPriceModel) {
                    // If data or items is null, the list stays as it was and no error is shown.
                    result.data?.items?.let {
                        setPriceList(it.toMutableList())
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // The null check skips the toast when the fragment is no longer attached.
                    if (context != null) {
                        Toast.makeText(
                            activity,
                            errorInfo.getErrorMessage(),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }

    private fun setPriceList(priceList: MutableList<PaymentPriceModel>) {
        mAdapter.setData(priceList)
    }
}
