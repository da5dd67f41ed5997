/*
 * Shows the video home screen: a vertical list of home widgets, the user's video ticket balance,
 * and back and top-up buttons. onViewCreated wires the views, registers observers, then asks
 * VideoMainViewModel for the feed. Feed results arrive on initData and go into HomeWidgetAdapter,
 * which sits inside the ConcatAdapter attached to the RecyclerView. The balance comes from a
 * BalanceViewModel built with the parameter true; it is collected for the view's lifetime and
 * refreshed on every resume.
 */
package com.melnevex.tunwalai.android.flow.mainvideo

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.databinding.MainNovelVideoHomeFragmentBinding
import com.melnevex.tunwalai.android.flow.balance.BalanceViewModel
import com.melnevex.tunwalai.android.flow.home.HomeWidgetAdapter
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class VideoMainFragment : BaseFragment(R.layout.main_novel_video_home_fragment) {

    val binding: MainNovelVideoHomeFragmentBinding by FragmentViewBindingDelegate(MainNovelVideoHomeFragmentBinding::bind)

    val videoMainViewModel: VideoMainViewModel by viewModel()

    private val balanceViewModel: BalanceViewModel by viewModel { parametersOf(true) }

    private val homeWidgetAdapter: HomeWidgetAdapter by lazy {
        HomeWidgetAdapter(childFragmentManager)
    }

    /**
     * Starts empty and is attached in initView; the widget adapter is added to it only when feed
     * data arrives.
     */
    private var widgetAdapter = ConcatAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeData()
        // The fetch is requested after the observers are registered, and its result comes back
        // through initData.
        videoMainViewModel.getVideoHomeFeed()
    }

    private fun initView() {
        binding.buttonBack.setOnClickListener {
            // Sends the press through the dispatcher, so any registered back callbacks handle it
            // before the activity does.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = widgetAdapter
        binding.buttonTopup.setOnClickListener {
            TopUpStoreBottomSheet.newInstance(1).show(childFragmentManager, "TopUpStoreBottomSheet")
        }
    }

    fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // A null state sets the text to null, which clears the ticket label.
            balanceViewModel.balanceStateFlow.collect {
                binding.tvTunTicket.text = it?.videoTicketAmountText
            }
        }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        videoMainViewModel.initData.observe(viewLifecycleOwner) { widgets ->
            widgetAdapter.addAdapter(homeWidgetAdapter)
            homeWidgetAdapter.submitList(widgets)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground fetches the balance again, and the flow collected in
        // observeData then updates tvTunTicket.
        balanceViewModel.refreshBalance()
    }

    companion object {
        fun newInstance() = VideoMainFragment()
    }
}
