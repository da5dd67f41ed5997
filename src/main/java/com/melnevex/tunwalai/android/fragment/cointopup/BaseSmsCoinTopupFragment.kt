/*
 * Shows a coin top-up screen whose title, operator, payment method, image URL and VIP scale come
 * from subclasses. onViewCreated sets up the price list and click handlers, hides the description
 * views, runs the subclass's initView and then requests the price list for the method and
 * operator. The request runs on an IO thread, and its items reach the shared adapter on the main
 * thread. Tapping a price marks it selected and opens PaymentOtpActivity with that price, the
 * operator and the image URL.
 */
package com.melnevex.tunwalai.android.fragment.cointopup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.CorePaymentPriceModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.CoinUseHistoryActivity
import com.melnevex.tunwalai.android.activity.PaymentOtpActivity
import com.melnevex.tunwalai.android.adapter.PaymentGatewayCoinTopupAdapter
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.FragmentCoinTopupBinding
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.TopUpViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseSmsCoinTopupFragment : BaseFragment() {
    /**
     * Binds to the view inflated in onCreateView, so it is only usable once that view exists.
     */
    val binding: FragmentCoinTopupBinding by FragmentViewBindingDelegate(
            FragmentCoinTopupBinding::bind)
    /**
     * A single adapter holds both the price data and the selected row; the VIP scale is set on it
     * before it is attached.
     */
    private val mAdapter = PaymentGatewayCoinTopupAdapter()

    private val topUpModel: TopUpViewModel by sharedViewModel()

    companion object {
        const val KEY_PAYMENT_MODEL = "key_payment_model"
    }

    /**
     * Called near the end of onViewCreated, after the subtitle and description views are hidden,
     * so a subclass can show them again or change the default setup.
     */
    abstract fun initView()
    abstract fun getTopupTitle(): String
    abstract fun getOperator(): String
    abstract fun getMethod(): String
    abstract fun getImageUrl(): String?
    abstract fun getVipScale(): Float

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container; the binding delegate binds to this returned
        // view.
        return inflater.inflate(R.layout.fragment_coin_topup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textViewTopupType.text = getTopupTitle()

        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        mAdapter.setVipScale(getVipScale())
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.isNestedScrollingEnabled = false
        mAdapter.setOnItemClickListener(object : OnItemClickListener<PaymentPriceModel> {
            override fun onItemClick(position: Int, priceInfo: PaymentPriceModel) {
                // Marks the row as selected in the adapter before the payment screen opens.
                mAdapter.select(position)
                openPaymentOtpActivity(priceInfo)
            }
        })

        binding.textViewHistory.setOnClickListener {
            startActivity(Intent(requireContext(), CoinUseHistoryActivity::class.java))
        }

        binding.textViewDescLink.setOnClickListener {
            Util.launchChromeCustomTabIfSupported(requireContext(), getString(R.string.cointopup_desc_url))
        }
        // Hidden by default; initView runs afterwards and may show them.
        binding.textViewSubtitle.gone()
        binding.textViewDesc.gone()
        binding.textViewDescLink.gone()

        initView()
        getOtpPriceList()
    }

    fun openPaymentOtpActivity(priceInfo: PaymentPriceModel?) {
        val intent = Intent(activity, PaymentOtpActivity::class.java)
        // A null priceInfo is still put as an extra, with a null value.
        intent.putExtra("otp_price_info", priceInfo)
        intent.putExtra("key_carrier", getOperator())
        intent.putExtra("image_url", getImageUrl())
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.startActivity(intent)
    }

    private fun getOtpPriceList() {
        CatalogV2API
            .getApiService()
            .getPaymentPriceListV2(getMethod(), getOperator())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(object :
                    TunwalaiSingleObserverExperiment<CorePaymentPriceModel>() {
                override fun onComplete(result: CorePaymentPriceModel) {
                    // If data or items is null, the adapter keeps whatever list it already shows.
                    result.data?.items?.let {
                        setPriceList(it.toMutableList())
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // Skips the toast when the fragment has been detached by the time the error
                    // arrives.
                    if (context != null)
                        Toast.makeText(activity, errorInfo.errorMessage, Toast.LENGTH_SHORT)
                            .show()
                }
            })
    }

    private fun setPriceList(priceList: List<PaymentPriceModel>) {
        mAdapter.setData(priceList)
    }

}
