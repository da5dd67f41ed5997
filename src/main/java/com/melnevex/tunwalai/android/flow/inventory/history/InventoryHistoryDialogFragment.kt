/*
 * Full-screen dialog that lists the user's inventory history page by page and shows an empty-state
 * group when loading finds no content. setupView sets up the toolbar, the list layout and the
 * adapter, then starts two lifecycle-bound coroutines: one feeds paging data from the view model
 * into the adapter, and the other watches the adapter's load states. A failure in the data flow
 * shows a toast and closes the dialog. binding is lateinit and is assigned in onCreateView, so
 * setupView depends on running after it.
 */
package com.melnevex.tunwalai.android.flow.inventory.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.kotlin.toast
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.api.data.Error
import com.melnevex.tunwalai.android.api.data.toError
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogInventoryHistoryBinding
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.utils.UserStorage

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class InventoryHistoryDialogFragment : BaseDialogFragment() {

    companion object {

        fun newInstance() = InventoryHistoryDialogFragment().apply { arguments = Bundle() }

    }

    lateinit var binding: DialogInventoryHistoryBinding

    internal val inventoryHistoryViewModel: InventoryHistoryViewModel by viewModel()

    val inventoryHistoryAdapter by lazy { InventoryHistoryAdapter() }

    override val isFullScreenDialog = true

    /**
     * The layout is inflated through view binding in onCreateView, not through this resource id.
     */
    override val layoutResId: Int get() = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogInventoryHistoryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initialize() = Unit

    override fun setupView() {
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.addItemDecoration(LineItemDecoration(requireContext(), RecyclerView.VERTICAL).apply {
            setPadding(16)
            setShouldDrawLast(true)
        })
        // The RecyclerView gets the wrapped adapter, while submitData and loadStateFlow below
        // still go through the inner inventoryHistoryAdapter.
        binding.recyclerView.adapter = inventoryHistoryAdapter.withNetworkStateAdapter()
        // The handler catches exceptions thrown while collecting the flow and shows "Error" when
        // the exception carries no message.
        lifecycleScope.launch(CoroutineExceptionHandler { _, exception ->
            toast(exception.message ?: "Error")
            dismiss()
        }) {
            // melnevexIdOrNull may be null, and it is passed on as is.
            inventoryHistoryViewModel.refreshData(melnevexId = UserStorage.melnevexIdOrNull).collect {
                inventoryHistoryAdapter.submitData(it)
            }
        }
        lifecycleScope.launch {
            inventoryHistoryAdapter.loadStateFlow.collect {
                // Only a refresh that fails with an error mapping to ContentNotFound shows the
                // no-history group. Loading, success, append errors and any other refresh error
                // all hide it.
                binding.groupNoHistory.visibility = when ((it.refresh as? LoadState.Error)?.error?.toError()) {
                    is Error.ContentNotFound -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }
    }

    /**
     * No listeners are set here; the toolbar's close click is set in setupView.
     */
    override fun bindListener() =  Unit

}
