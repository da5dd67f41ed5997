/*
 * Shows received item history for the id held in UserStorage, as a full-screen dialog with a paged
 * list. setupView wires the list, then starts two collectors on the lifecycle scope. One pushes
 * pages from the view model into the adapter, and the other watches the adapter's load state to
 * toggle the empty-history group. Copy taps from rows go to the clipboard and are confirmed with a
 * custom snackbar. The binding is assigned in onCreateView, so it must exist before setupView
 * runs.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.history

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.api.data.Error
import com.melnevex.tunwalai.android.api.data.toError
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogReceivedItemInboxHistoryBinding
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarCompleteThreadBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.utils.ClipboardUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import androidx.paging.LoadState
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReceivedItemHistoryDialogFragment : BaseDialogFragment() {
    lateinit var binding: DialogReceivedItemInboxHistoryBinding

    private val claimedItemHistoryViewModel: ClaimedItemHistoryViewModel by viewModel()
    /**
     * Lazy, so one adapter instance serves the list, both collectors and the copy callback.
     */
    private val receivedItemHistoryAdapter: ReceivedItemHistoryAdapter by lazy {
        ReceivedItemHistoryAdapter()
    }

    override val layoutResId: Int get() = R.layout.dialog_received_item_inbox_history
    override val isFullScreenDialog: Boolean get() = true

    override fun initialize() {

    }

    override fun setupView() {
        binding.toolbar.run {
            setNavigationIcon(R.drawable.ic_chevron_back_black_24dp)
            setNavigationOnClickListener { dismiss() }
        }
        binding.recyclerView.run {
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(
                LineItemDecoration(requireContext(), LinearLayout.VERTICAL).apply {
                    setPadding(16)
                    setShouldDrawLast(true)
                }
            )
            // The list receives whatever withNetworkStateAdapter returns. Paging data and load
            // states still go through receivedItemHistoryAdapter itself.
            adapter = receivedItemHistoryAdapter.withNetworkStateAdapter()
        }

        // Any exception thrown from the refresh flow toasts its message, or "Error" when the
        // message is null, and then closes the dialog.
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            toast(throwable.message ?: "Error")
            dismiss()
        }
        lifecycleScope.launch(errorHandler) {
            claimedItemHistoryViewModel.refreshData(UserStorage.melnevexIdOrNull).collect {
                receivedItemHistoryAdapter.submitData(it)
            }
        }
        lifecycleScope.launch {
            receivedItemHistoryAdapter.loadStateFlow.collect {
                // Only a refresh failure that maps to Error.ContentNotFound shows the no-history
                // group. Loading, success and any other error hide it. Append or prepend failures
                // are ignored because only the refresh state is read.
                val error = (it.refresh as? LoadState.Error)?.error?.toError()
                binding.groupNoHistory.visibility =
                    if (error is Error.ContentNotFound) View.VISIBLE else View.GONE
            }
        }
        // The adapter hands the current callback to each row at bind time, so rows bound before
        // this call get none.
        receivedItemHistoryAdapter.setOnCopyCallback {
            ClipboardUtils.copyToClipboard(requireContext(), textToCopy = it) {
                createSnackBar()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogReceivedItemInboxHistoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun bindListener() {

    }

    @SuppressLint("InflateParams")
    private fun createSnackBar(
        message: String = getString(R.string.snack_success)
    ) {
        // The text is empty because the message is shown by the custom view added below. 2000 is a
        // duration in milliseconds.
        val snackbar = Snackbar.make(
            binding.root,
            "",
            2000
        )
        snackbar.view.background = ContextCompat.getDrawable(
            snackbar.context,
            R.drawable.bg_snackbar_red
        )
        // Inflate our custom view
        val snackView = layoutInflater.inflate(R.layout.layout_snackbar_complete_thread, null)
        // The view is inflated without a parent and inserted at index 0 of the snackbar layout
        // just before show, so it sits ahead of the default children.
        val snackViewBinding = LayoutSnackbarCompleteThreadBinding.bind(snackView)
        snackViewBinding.run {
            textViewMessageSnack.text = message
            // Icon and close button are hidden, leaving only the message.
            imvIcon.gone()
            imvCloseSnack.gone()
        }
        (snackbar.view as Snackbar.SnackbarLayout).addView(snackView, 0)
        snackbar.show()
    }
}
