/*
 * Shows the video-ticket top-up prices for one payment channel, passed in as a Parcelable through
 * the fragment arguments together with a dark-theme flag. The fragment is meant to be created
 * through newInstance, which fills both arguments. When the flag is set, onGetLayoutInflater swaps
 * in a night-mode inflater before any view is inflated. onViewCreated then runs initView, which
 * sets up the policy text, the channel title and the list and asks the view model for prices.
 * After that, observe collects the view model's UI state and drives the progress bar, error toasts
 * and adapter contents.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.style.BulletSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.BundleCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.VideoTicketTopupModel
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.CoinUseHistoryActivity
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.databinding.FragmentCoinTopupBinding
import com.melnevex.tunwalai.android.flow.payment.OtherChannelVideoTicketViewModel
import com.melnevex.tunwalai.android.flow.payment.VideoTicketTopupAdapter
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.ktx.clickable
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class OtherChannelVideoTicketFragment : Fragment(R.layout.fragment_coin_topup) {

    val binding by FragmentViewBindingDelegate(FragmentCoinTopupBinding::bind)
    private val mAdapter by lazy {
        VideoTicketTopupAdapter()
    }
    private val mModel by lazy {
        // Null when there are no arguments or nothing is stored under KEY_PAYMENT_MODEL. In that
        // case the title falls back to "Google Play" and no price request is made.
        arguments?.let { BundleCompat.getParcelable(it, KEY_PAYMENT_MODEL, PaymentListModel::class.java) }
    }
    private val viewModel: OtherChannelVideoTicketViewModel by viewModel()
    /**
     * Read once, on first access; a missing argument means the default, non-dark inflater is used.
     */
    private val useDarkTheme: Boolean by lazy { arguments?.getBoolean(ARG_USE_DARK_THEME) ?: false }

    fun initView() {
        binding.textViewTitle.gone()
        binding.textViewHistory.gone()
        binding.textViewSubtitle.visible()
        binding.textViewDesc.visible()
        binding.textViewSubtitle.text = "นโยบายเรื่องการเติมตั๋ววิดีโอ"

        // Builds two bulleted paragraphs, each ending in a link span that opens TUNWALAI_URL in a
        // custom tab when supported. BulletSpan is a paragraph span, so the '\n' between them is
        // what starts the second bullet on its own line.
        binding.textViewDesc.text = buildSpannedString {
            inSpans(BulletSpan()) {
                append("ดูตารางเปรียบเทียบราคาตั๋ววิดีโอเพิ่มเติมได้ที่นี่")
                append(" ")
                clickable(requireContext(), binding.textViewDesc, com.melnevex.shared.models.R.color.colorTunwalai700, true,
                    {
                        Util.launchChromeCustomTabIfSupported(requireContext(), TUNWALAI_URL)
                    },
                    {
                        append("อ่านรายละเอียดเพิ่มเติม")
                    }
                )
            }
            append('\n')

            inSpans(BulletSpan()) {
                append("เติมตั๋ววิดีโอผ่านเว็บไซต์ (ใช้ตั๋ววิดีโอได้ทั้งทางเว็บไซต์ ระบบ Android และ iOS)")
                append(" ")
                clickable(requireContext(), binding.textViewDesc, com.melnevex.shared.models.R.color.colorTunwalai700, true,
                    {
                        Util.launchChromeCustomTabIfSupported(requireContext(), TUNWALAI_URL)
                    },
                    {
                        append("อ่านรายละเอียดเพิ่มเติม")
                    }
                )
            }
        }

        binding.textViewTopupTypeTitle.visible()
        binding.textViewTopupType.visible()
        binding.textViewTopupType.text = mModel?.title ?: "Google Play"

        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = mAdapter
        // Stops the list from scrolling on its own, so it moves with the surrounding scroll
        // container instead.
        binding.recyclerView.isNestedScrollingEnabled = false

        mAdapter.setOnItemClickListener(object : OnItemClickListener<VideoTicketTopupModel> {
            override fun onItemClick(position: Int, itemObj: VideoTicketTopupModel) {
            }
        })

        binding.textViewHistory.setOnClickListener {
            startActivity(Intent(requireContext(), CoinUseHistoryActivity::class.java))
        }

        // The price request is only made when a payment model was supplied; the list stays empty
        // otherwise.
        mModel?.let { getPaymentPriceList(it) }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Without the flag the inflater from the host is used unchanged, so views follow the app's
        // current day/night setting.
        if (!useDarkTheme) return inflater

        // Force night mode for the views inflated by this fragment
        val config = Configuration(inflater.context.resources.configuration)
        // Only the night bits are replaced and the UI-mode type bits are kept. For example,
        // UI_MODE_TYPE_NORMAL (0x01) with UI_MODE_NIGHT_NO (0x10) becomes 0x01 with
        // UI_MODE_NIGHT_YES (0x20).
        config.uiMode = (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or
                Configuration.UI_MODE_NIGHT_YES

        val contextThemeWrapper = ContextThemeWrapper(
            inflater.context.createConfigurationContext(config),
            inflater.context.resolveThemeResId(),
        )
        // The cloned inflater resolves resources through the night configuration, so only this
        // fragment's views are forced dark.
        return inflater.cloneInContext(contextThemeWrapper)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first, because it attaches the adapter that setPriceList later fills.
        initView()
        observe()
    }

    private fun observe() {
        // The collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // never touches a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.videoTicketPriceList.collect { state ->
                when (state) {
                    is UIState.Data -> {
                        binding.progressBar.gone()
                        setPriceList(state.data)
                    }

                    is UIState.Error -> {
                        binding.progressBar.gone()
                        // Falls back to the literal "Error" when the throwable carries no message.
                        toast(state.throwable.message ?: "Error")
                    }

                    // Idle leaves the progress bar in whatever state it already has.
                    UIState.Idle -> Unit
                    UIState.Loading -> {
                        binding.progressBar.visible()
                    }
                }
            }
        }
    }

    private fun getPaymentPriceList(paymentModel: PaymentListModel) {
        // A model without a type sends an empty string as the product type.
        viewModel.getVideoTicketPriceList(paymentModel.type?.type ?: "")
    }

    internal fun setPriceList(priceList: List<VideoTicketTopupModel>) {
        // Called once for each Data state, so each new list is handed to the adapter in turn.
        mAdapter.submitList(priceList)
    }

    companion object {
        private const val ARG_USE_DARK_THEME = "arg_use_dark_theme"
        const val KEY_PAYMENT_MODEL = "key_model"
        const val PRODUCT_TYPE = "videoticket"
        private const val TUNWALAI_URL = "https://www.reading-app.example"

        /**
         * Both values go into the arguments Bundle, which the framework restores when the fragment
         * is recreated, so the lazy fields read them again after recreation.
         */
        fun newInstance(model: PaymentListModel, useDarkTheme: Boolean = false) = OtherChannelVideoTicketFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_PAYMENT_MODEL, model)
                putBoolean(ARG_USE_DARK_THEME, useDarkTheme)
            }
        }
    }
}
