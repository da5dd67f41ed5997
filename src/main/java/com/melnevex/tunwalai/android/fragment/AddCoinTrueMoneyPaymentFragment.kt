/*
 * Runs the TrueMoney top-up screen: it loads a price list from the catalog API into a recycler
 * view and lets the user redeem a code through the user API. Once the view exists, initView wires
 * the button, list and link, and then the price request starts. Each request adds its disposable
 * to the compositeDisposable inherited from BaseFragment as soon as it is subscribed. A code
 * submission shows a loading dialog, reports the server's message in a toast and finishes the
 * activity only when the top-up succeeds. The optional dark-theme flag forces night resources for
 * the inflated views, in the same way as the QR fragment.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CoreSmsPriceModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.SmsPriceModel
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.kotlin.getTextString
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.adapter.TrueMoneyPriceAdapter
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.LayoutMainTrueMoneyBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util

class AddCoinTrueMoneyPaymentFragment : BaseFragment() {

    companion object {
        private const val ARG_USE_DARK_THEME = "arg_use_dark_theme"

        fun newInstance(useDarkTheme: Boolean = false): AddCoinTrueMoneyPaymentFragment {
            val fragment = AddCoinTrueMoneyPaymentFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARG_USE_DARK_THEME, useDarkTheme)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Bound from the fragment's view with LayoutMainTrueMoneyBinding::bind, so it is used only
     * after onCreateView has returned the layout.
     */
    private val binding by FragmentViewBindingDelegate(LayoutMainTrueMoneyBinding::bind)
    /**
     * Created once per fragment instance and attached to the recycler in initView; setListPrice is
     * its only source of data here.
     */
    val mAdapter = TrueMoneyPriceAdapter()
    private val useDarkTheme by lazy { arguments?.getBoolean(ARG_USE_DARK_THEME) ?: false }

    /**
     * Same night-mode forcing as the QR fragment: the night bits are cleared, NIGHT_YES is set on
     * a copied configuration, and the resolved theme is kept.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        if (!useDarkTheme) return inflater

        val config = Configuration(inflater.context.resources.configuration)
        config.uiMode = (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or
                Configuration.UI_MODE_NIGHT_YES
        val context = inflater.context.createConfigurationContext(config)
        val themeResId = inflater.context.resolveThemeResId()
        return inflater.cloneInContext(ContextThemeWrapper(context, themeResId))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater passed in is the night-mode clone when the flag is set; attachToRoot is
        // false because the fragment manager adds the view itself.
        return inflater.inflate(R.layout.layout_main_true_money, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so the recycler already has its adapter when the price request
        // returns.
        initView()
        requestPriceTrueMoney()
    }

    private fun requestPriceTrueMoney() {
        // The network work runs on the IO scheduler and the results are delivered on the main
        // scheduler, where they touch views and toasts.
        CatalogV2API.getApiService().getTrueMoneyPriceList()
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<CoreSmsPriceModel>(null) {

                override fun onComplete(result: CoreSmsPriceModel) {
                    // The items list from the response goes straight to setListPrice, which
                    // ignores it if the fragment is no longer attached.
                    val list = result.data.items
                    setListPrice(list)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    showErrorMessage(errorInfo)
                }
            })
    }

    private fun showErrorMessage(error: ErrorInfo) {
        // Nothing is shown if the fragment has no activity or the error carries no message.
        activity?.let {
            error.errorMessage?.let { message ->
                Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun submitCode() {
        val text = binding.layoutTrueMoney.edtCode.text
        // Only empty text is rejected, so a code of just spaces still reaches the API; a null text
        // also skips this check.
        if (text?.toString()?.isEmpty() == true) {
            Toast.makeText(context, R.string.required_code, Toast.LENGTH_SHORT).show()
            return
        }
        // Without an Melnevex id the method returns quietly, before the loading dialog is shown, so
        // no dialog is left open.
        val userId = UserStorage.getMelnevexId() ?: return

        // The dialog is shown only after both early returns, and the result callback dismisses it
        // before it handles either success or failure.
        ProgressLoadingDialog.show(childFragmentManager)
        val call = UserAPI.getApiService().topupTrueMoney(userId, binding.layoutTrueMoney.edtCode.getTextString())
        call
            .doOnSubscribe { compositeDisposable.add(it) }.subscribeWithResult {
            ProgressLoadingDialog.dismiss(childFragmentManager)
            it.onSuccess { result ->
                Toast.makeText(context, result.data.userMessage, Toast.LENGTH_SHORT).show()
                // Only a successful top-up clears the code field and closes the hosting activity.
                if (result.data.isSuccess) {
                    binding.layoutTrueMoney.edtCode.setText("")
                    activity?.finish()
                }
            }.onFailure { exception ->
                val errorInfo = (if (exception is TunwalaiErrorException) exception.errorInfo else null)
                    ?: ErrorInfo.createDefaultError()
                Toast.makeText(context, errorInfo.errorMessage, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    private fun initView() {
        binding.layoutTrueMoney.btnTopup.setOnClickListener {
            submitCode()
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = mAdapter
            // Nested scrolling is turned off for the price list.
            isNestedScrollingEnabled = false
        }
        binding.textViewDescLink.setOnClickListener {
            // The document URL comes from a string resource and opens through Util's custom-tab
            // helper.
            Util.launchChromeCustomTabIfSupported(requireContext(), getString(R.string.documnet_buy_truemoney_url))
        }
        // The subtitle and the description block are hidden on this screen.
        binding.textViewSubtitle.gone()
        binding.lnTextDesc.gone()
    }

    fun setListPrice(list: List<SmsPriceModel>) {
        // The price response arrives asynchronously, so the adapter is updated only while the
        // fragment is still added to an activity.
        if (activity != null && isAdded) {
            mAdapter.setData(list)
        }
    }

}
