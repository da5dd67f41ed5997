/*
 * Shows the video ticket history as a scrolling list inside the coin history layout, with the view
 * model's history flow pushed into the adapter for as long as the fragment's view exists.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.databinding.FragmentHistoryCoinBinding
import com.melnevex.tunwalai.android.flow.payment.history.VideoTicketHistoryAdapter
import com.melnevex.tunwalai.android.flow.payment.history.VideoTicketHistoryViewModel
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoTicketHistoryFragment : Fragment(R.layout.fragment_history_coin) {

    companion object {
        /**
         * Attaches an empty arguments bundle, so the fragment has no parameters to read.
         */
        fun newInstance() = VideoTicketHistoryFragment().apply {
            arguments = Bundle()
        }
    }

    private val binding by FragmentViewBindingDelegate(FragmentHistoryCoinBinding::bind)
    private val viewModel by viewModel<VideoTicketHistoryViewModel>()
    /**
     * Created lazily once per fragment instance, so the same adapter is reused if the view is
     * destroyed and recreated.
     */
    private val adapter by lazy { VideoTicketHistoryAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.recycleViewMyCoin.layoutManager = LinearLayoutManager(requireContext())
        // The list gets the wrapper returned by withNetworkStateAdapter rather than the bare
        // adapter.
        binding.recycleViewMyCoin.adapter = adapter.withNetworkStateAdapter(false, false)

        // Launching in the view lifecycle scope cancels collection when the view is destroyed. A
        // new view starts a fresh collection.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each value the flow emits is passed to the adapter through submitData.
            viewModel.getVideoTicketHistory().collect { adapter.submitData(it) }
        }
    }
}
