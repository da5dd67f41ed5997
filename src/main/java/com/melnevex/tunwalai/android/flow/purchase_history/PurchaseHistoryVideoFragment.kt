/*
 * Shows the user's purchased videos as a paged list. The view model's paging flow feeds the
 * adapter. The adapter's load states then choose between the list, a "no history" text and a
 * server-error panel with a retry button. Both collectors are started from onViewCreated and run
 * in the view's lifecycle scope.
 */
package com.melnevex.tunwalai.android.flow.purchase_history

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.databinding.FragmentPurchaseHistoryVideoBinding
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.paging.LoadState
import com.melnevex.shared.models.exception.PagingNoContentException

@StabilityInferred(parameters = 0)
class PurchaseHistoryVideoFragment : BaseFragment(R.layout.fragment_purchase_history_video) {

    companion object {
        /**
         * The arguments bundle is created empty, so the fragment reads no arguments.
         */
        fun newInstance(): PurchaseHistoryVideoFragment {
            val args = Bundle()
            val fragment = PurchaseHistoryVideoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    val binding by FragmentViewBindingDelegate(FragmentPurchaseHistoryVideoBinding::bind)
    private val viewModel by viewModel<PurchaseHistoryVideoViewModel>()
    val adapter: PurchaseHistoryVideoAdapter by lazy {
        return@lazy PurchaseHistoryVideoAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        observe()
    }

    private fun initView() {
        binding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            // The RecyclerView gets a wrapped adapter, but submitData, retry and loadStateFlow all
            // use the inner adapter property.
            adapter =
                this@PurchaseHistoryVideoFragment.adapter.withNetworkStateAdapter(true, false)
        }

        binding.layoutServerError.buttonRetry.setOnClickListener {
            // Retrying through the paging adapter re-runs the failed load instead of rebuilding
            // the flow.
            adapter.retry()
        }
    }

    private fun observe() {
        // Collecting in the view lifecycle scope stops the collection when the view is destroyed,
        // so binding is not touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getPurchaseHistory().collect {
                adapter.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collect {
                // Only refresh errors change these views. If the first page is empty, the error is
                // PagingNoContentException, so the text shows and the error panel stays hidden. A
                // network failure gives the reverse. While loading or after success, both views
                // are hidden.
                binding.textViewNoHistory.isVisible = it.refresh is LoadState.Error
                        && (it.refresh as LoadState.Error).error is PagingNoContentException

                binding.layoutServerError.viewServerError.isVisible =
                    it.refresh is LoadState.Error && (it.refresh as LoadState.Error).error !is PagingNoContentException
            }
        }
    }
}
