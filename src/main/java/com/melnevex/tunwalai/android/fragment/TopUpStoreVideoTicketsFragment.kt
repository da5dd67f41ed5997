/*
 * Shows the video ticket top-up screen. It loads the top-up channel list from a view model and
 * passes the same filtered list to a paged adapter and to a grid of type chips. It also shows the
 * wallet's ticket balance. Pager and grid stay in step: tapping a chip moves the pager, and a page
 * change marks the chip and scrolls the grid to it. A dark theme can be forced per instance and is
 * applied when the layout inflater is built. A failed load shows a retry view, inflated once and
 * then reused.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.VideoTicketHistoryActivity
import com.melnevex.tunwalai.android.adapter.VideoTicketTopupTypeAdapter
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.databinding.FragmentTopUpStoreVideoTicketBinding
import com.melnevex.tunwalai.android.databinding.ViewServerErrorBinding
import com.melnevex.tunwalai.android.flow.balance.BalanceViewModel
import com.melnevex.tunwalai.android.flow.payment.TopupStoreVideoTicketsViewModel
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TopUpStoreVideoTicketsFragment : BaseFragment(R.layout.fragment_top_up_store_video_ticket) {
    companion object {
        private const val ARG_USE_DARK_THEME = "arg_use_dark_theme"

        /**
         * The flag is stored in the arguments so it survives fragment recreation; useDarkTheme
         * reads it lazily.
         */
        fun newInstance(useDarkTheme: Boolean): TopUpStoreVideoTicketsFragment {
            return TopUpStoreVideoTicketsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_USE_DARK_THEME, useDarkTheme)
                }
            }
        }
    }

    internal lateinit var binding: FragmentTopUpStoreVideoTicketBinding

    internal val paymentTopupTypeAdapter by lazy { VideoTicketTopupTypeAdapter() }

    internal val adapter by lazy { TopUpVideoTicketAdapter(this, useDarkTheme) }

    /**
     * Channel types in the same order as the pages, cleared and refilled on every successful load.
     */
    internal val topupType = mutableListOf<TopupType>()

    /**
     * Set by the stub's inflate listener and cleared in onDestroyView, so a new view hierarchy
     * inflates its own stub rather than showing a view from the destroyed one.
     */
    private var serverErrorView: View? = null
    private val viewModel: TopupStoreVideoTicketsViewModel by viewModel()
    private val balanceViewModel: BalanceViewModel by viewModel { parametersOf(false) }
    /**
     * Falls back to false when there are no arguments.
     */
    private val useDarkTheme: Boolean by lazy { arguments?.getBoolean(ARG_USE_DARK_THEME) ?: false }

    private var isTopUpMore: Boolean = false

    /**
     * Shared by the chip click listener and the page callback so both agree on the selected index.
     */
    private var mSelectedPosition = 0

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseInflater = super.onGetLayoutInflater(savedInstanceState)
        if (!useDarkTheme) {
            return baseInflater
        }

        // Force night mode on the inflater's configuration so the views pick up dark resources
        val darkConfig = Configuration(baseInflater.context.resources.configuration).apply {
            // Inverting the mask clears only the night bits, so the other uiMode bits such as the
            // UI type are kept while night is set to yes.
            uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
        }
        val darkContext = baseInflater.context.createConfigurationContext(darkConfig)
        // Wraps the night-mode context in the theme id resolved from the original context, so the
        // same theme resolves its attributes against night resources.
        val themedContext = ContextThemeWrapper(
            darkContext,
            baseInflater.context.resolveThemeResId()
        )
        return baseInflater.cloneInContext(themedContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates through the fragment's layoutInflater, which is built by onGetLayoutInflater
        // above, so the forced dark configuration reaches the binding.
        binding = FragmentTopUpStoreVideoTicketBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        serverErrorView = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen such as the history activity
        // re-fetches the balance.
        balanceViewModel.refreshBalance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observe()
        // Requested after observe() has started collecting, so this view sees the loading and
        // result states.
        viewModel.getVideoTicketTopupChannelList()
    }

    private fun observe() {
        // Tied to the view lifecycle, so collection stops before the binding is replaced on view
        // recreation.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.videoTicketTopupChannelListUIState.collect { uiState ->
                when (uiState) {
                    is UIState.Data -> {
                        binding.progressLoading.gone()
                        // Channels without a type are dropped so pages, chips and topupType share
                        // indexes; for A, B(null), C there are two pages and index 1 is C.
                        val paymentChannelList = uiState.data.filter { it.type != null }
                        topupType.clear()
                        topupType.addAll(paymentChannelList.mapNotNull { it.type })
                        paymentTopupTypeAdapter.submitList(paymentChannelList)
                        // Keeps every page alive; coerceAtLeast(1) is needed because ViewPager2
                        // rejects a limit of 0, so an empty list still gives 1.
                        binding.viewPager.offscreenPageLimit = paymentChannelList.size.coerceAtLeast(1)
                        adapter.submitList(paymentChannelList)
                        // After each load the chip label, grid and see-more toggle are hidden, so
                        // the pager is the visible way to switch types.
                        binding.labelTopupType.gone()
                        binding.recyclerViewTopupType.gone()
                        binding.layoutSeeMore.gone()
                    }
                    is UIState.Error -> {
                        binding.progressLoading.gone()
                        // Waits until the fragment is resumed before showing the error view.
                        lifecycle.withResumed {
                            setErrorState()
                        }
                    }
                    UIState.Loading -> {
                        binding.progressLoading.visible()
                    }
                    UIState.Idle -> Unit
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            balanceViewModel.balanceStateFlow.collect { balanceState ->
                binding.textViewVideoTickets.text = getString(
                    R.string.wallet_video_ticket_amount_format,
                    balanceState?.videoTicketAmountText
                )
            }
        }
    }

    private fun initView() {
        binding.serverErrorStub.setOnInflateListener { _, inflated ->
            val serverErrorBinding = ViewServerErrorBinding.bind(inflated)
            // Retry hides the error view and reloads; serverErrorView keeps the view, so a later
            // error shows it again without inflating.
            serverErrorBinding.buttonRetry.setOnClickListener {
                inflated.gone()
                viewModel.getVideoTicketTopupChannelList()
            }
            serverErrorView = inflated
        }

        // Layout changes run the same gradient calculation as scrolling, so the gradient stays
        // placed when the content resizes without a scroll.
        binding.nestedScrollView.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            val scrollY = (v as NestedScrollView).scrollY
            calculateGradientOffset(v, scrollY)
        }

        binding.recyclerViewTopupType.adapter = paymentTopupTypeAdapter
        paymentTopupTypeAdapter.setOnItemClickListener(object : OnItemClickListener<PaymentListModel> {
            override fun onItemClick(index: Int, data: PaymentListModel) {
                binding.viewPager.setCurrentItem(index, true)
                mSelectedPosition = index
                paymentTopupTypeAdapter.setSelectPosition(mSelectedPosition)
            }
        })

        binding.nestedScrollView.setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            calculateGradientOffset(v, scrollY)
        }

        binding.recyclerViewTopupType.layoutManager = GridLayoutManager(requireContext(), 3)

        binding.layoutSeeMore.setOnClickListener { view ->
            isTopUpMore = !isTopUpMore
            if (!isTopUpMore) {
                binding.textViewSeeMore.text = view.resources.getString(R.string.profile_see_more_label)
                binding.imageViewReadMore.setImageResource(R.drawable.ic_chevron_down)
            } else {
                binding.textViewSeeMore.text = view.resources.getString(R.string.profile_see_less_label)
                binding.imageViewReadMore.setImageResource(R.drawable.ic_chevron_up)
            }
            paymentTopupTypeAdapter.setShowAll(isTopUpMore)
        }

        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A chip tap calls setCurrentItem, which also fires this callback with the same
                // index, so selection and grid scroll come from one place.
                swipeTab(position)
                mSelectedPosition = position
                paymentTopupTypeAdapter.setSelectPosition(mSelectedPosition)
            }
        })

        binding.textViewHistory.setOnClickListener {
            startActivity(Intent(requireContext(), VideoTicketHistoryActivity::class.java))
        }
    }

    private fun calculateGradientOffset(v: NestedScrollView, scrollY: Int) {
        // The fraction of the scrollable range used; content 2000 px in a 1500 px viewport
        // scrolled by 250 gives 0.5, moving the gradient by half its height.
        val percent = scrollY.toFloat() / (v.getChildAt(0).height - v.height)
        binding.vGradient.translationY = binding.vGradient.height * percent
    }

    private fun setErrorState() {
        // The first error inflates the stub, whose listener stores the view; later errors only
        // make that view visible again.
        val inflated = serverErrorView
        if (inflated == null) {
            binding.serverErrorStub.inflate()
        } else {
            inflated.visible()
        }
    }

    private fun swipeTab(selectedTab: Int) {
        // Relies on chips and pages sharing indexes, so the page position is also the chip's grid
        // position.
        binding.recyclerViewTopupType.smoothScrollToPosition(selectedTab)
    }
}
