/*
 * Base screen for inbox lists: subclasses supply the view model and list adapter, and this class
 * binds them to a RecyclerView with cursor-based endless scrolling, swipe-to-refresh, an empty
 * state, toasts, scheme navigation and a notification warning dialog. onViewCreated runs the setup
 * steps in order, and each step observes view model LiveData with viewLifecycleOwner. Pages
 * requested by scrolling or refreshing arrive through inboxList, which is submitted to the adapter
 * and clears it first for a first page. The scroll listener's cursor is reset on refresh and
 * advanced by each non-empty page, and onDestroyView detaches the listener and adapter.
 */
package com.melnevex.tunwalai.android.flow.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.inbox.InboxItem
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.data.CursorPagedResult
import com.melnevex.tunwalai.android.common.KeyPagedEndlessScrollListener
import com.melnevex.tunwalai.android.databinding.FragmentInboxListBinding
import com.melnevex.tunwalai.android.databinding.LayoutInboxEmptyBinding
import com.melnevex.tunwalai.android.dialog.allownotificationwarning.AllowNotificationWarningDialog
import com.melnevex.tunwalai.android.flow.notification.NewBadgeInterface
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.applyAccentColorScheme
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.showToast
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseInboxListFragment : BaseFragment(), NewBadgeInterface {
    /**
     * Created in setupInboxRecyclerView and nulled in onDestroyView, so it exists only while a
     * view does; other callers reach it with safe calls.
     */
    private var endlessScrollListener: KeyPagedEndlessScrollListener? = null

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var binding: FragmentInboxListBinding

    /**
     * Scoped to the host activity by Koin, so inbox counts and the local new badge are shared with
     * the activity's other screens.
     */
    val mainActivityViewModel: MainActivityViewModel by sharedViewModel()

    abstract val viewModel: InboxListViewModel
    abstract val inboxListAdapter: InboxListAdapter

    /**
     * Built once per fragment and reused when the view is recreated. The other calls to
     * inboxListAdapter assume they get the instance wrapped here.
     */
    private val concatAdapter: ConcatAdapter by lazy { ConcatAdapter(inboxListAdapter) }

    /**
     * Footer added to concatAdapter while isLoadingMore is true and removed when it turns false;
     * the lazy delegate keeps the same instance for both calls.
     */
    val networkStateAdapter: NetworkStateAdapter by lazy { NetworkStateAdapter() }

    /**
     * Set on swipe refresh and read by the inboxList observer to decide whether a first page
     * resets the local new badge.
     */
    var shouldUpdateNewBadge: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInboxListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        bindListener() // default function
        setupToastMessage()
        // Must run before setupInboxList, whose observers use endlessScrollListener and
        // concatAdapter and may fire as soon as they are registered.
        setupInboxRecyclerView()
        setupInboxList()
        setupEmptyInbox()
        setupSwipeToRefresh()
        setupMarkInboxItemAsRead()
        setupNavigateToSomeActivityFromScheme()
        setupShowAllowNotificationWarningDialog()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so a change made while the screen was paused is picked up.
        viewModel.checkAppNotificationEnabled()
    }

    /**
     * Hook for subclasses, called first in onViewCreated; it does nothing here.
     */
    open fun bindListener() {

    }

    open fun setupInboxRecyclerView() {
        // onLoadMore gets the cursor last passed to setLoaded, shows the loading footer and
        // requests that page without a refresh.
        endlessScrollListener = object : KeyPagedEndlessScrollListener() {
            override fun onLoadMore(nextKey: String) {
                viewModel.updateLoadingMore(true)
                viewModel.getItemInboxList(false, nextKey)
            }
        }
        binding.recyclerViewNotificationList.apply {
            addOnScrollListener(endlessScrollListener!!)
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL,
                )
            )
            setHasFixedSize(true)
            adapter = concatAdapter
            // Letting the animator reuse the same holder makes updates such as marking an item
            // read rebind in place instead of swapping in a new view holder.
            itemAnimator = object : DefaultItemAnimator() {
                override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
                    return true
                }

                override fun canReuseUpdatedViewHolder(
                    viewHolder: RecyclerView.ViewHolder,
                    payloads: MutableList<Any>,
                ): Boolean {
                    return true
                }
            }
        }
    }

    private fun setupToastMessage() {
        viewModel.toastMessage.observe(
            viewLifecycleOwner,
            EventObserver { message -> requireContext().showToast(message) },
        )
    }

    fun setupSwipeToRefresh() {
        binding.swipeRefreshLayout.applyAccentColorScheme()
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Paging restarts from the first page, the badge flag is set for the coming first
            // page, and the activity-wide inbox count is fetched again.
            endlessScrollListener?.resetState()
            shouldUpdateNewBadge = true
            viewModel.getItemInboxList(true)
            mainActivityViewModel.getAllInboxCount(UserStorage.melnevexIdOrNull)
        }

        viewModel.isRefreshing.observe(viewLifecycleOwner) { refreshing ->
            binding.swipeRefreshLayout.isRefreshing = refreshing
        }
    }

    fun setupEmptyInbox() {
        // Binds the empty layout included in the root only to set its illustration.
        LayoutInboxEmptyBinding.bind(binding.root).apply {
            imageViewEmptyList.setImageResource(R.drawable.illu_empty_notification)
        }

        // The inboxList observer also sets this container's visibility, so whichever observer
        // fires last decides it.
        viewModel.shouldShowEmptyInbox.observe(viewLifecycleOwner) { show ->
            binding.inboxEmptyContainer.root.visibility = if (show) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    fun setupInboxList() {
        viewModel.inboxList.observe(viewLifecycleOwner) { result ->
            binding.recyclerViewNotificationList.isVisible = !(result.isStart && result.items.isEmpty())
            binding.inboxEmptyContainer.root.isVisible = result.items.isEmpty()

            doSubmitData(result) { inboxListAdapter.submitList(result) }
            // The local new badge is reset for a first page after a refresh, or for one that reports a further cursor.
            if (result.isStart && (shouldUpdateNewBadge || result.nextCursor != null)) {
                mainActivityViewModel.resetLocalInboxNewBadge()
            }

            // Only a non-empty page passes its next cursor, which may be null, to the scroll
            // listener.
            if (result.items.isNotEmpty()) {
                endlessScrollListener?.setLoaded(result.nextCursor)
            }
        }

        viewModel.isLoadingMore.observe(viewLifecycleOwner) { loadingMore ->
            if (loadingMore) {
                concatAdapter.addAdapter(networkStateAdapter)
            } else {
                concatAdapter.removeAdapter(networkStateAdapter)
            }
        }
    }

    /**
     * When isStart is true, the adapter is first given null and block runs in that call's
     * completion callback, so the first page lands on an empty list. Other pages run block at
     * once.
     */
    fun doSubmitData(data: CursorPagedResult<InboxItem>, block: () -> Unit) {
        if (data.isStart) {
            inboxListAdapter.submitList(null) { block() }
        } else {
            block()
        }
    }

    fun setupNavigateToSomeActivityFromScheme() {
        viewModel.navigateToSomeActivityFromScheme.observe(
            viewLifecycleOwner,
            EventObserver { scheme ->
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    requireContext(),
                    scheme,
                    null,
                    null,
                    AmplitudeTrackingController.EventSource.INBOX,
                    AmplitudeBundle(AmplitudeTrackingController.EventSource.INBOX, null, null),
                    requireActivity(),
                    childFragmentManager,
                )
            },
        )
    }

    fun setupMarkInboxItemAsRead() {
        viewModel.markInboxItemAsRead.observe(
            viewLifecycleOwner,
            EventObserver { id -> inboxListAdapter.markInboxItemAsRead(id) },
        )
    }

    private fun setupShowAllowNotificationWarningDialog() {
        viewModel.showAllowNotificationWarningDialog.observe(
            viewLifecycleOwner,
            EventObserver {
                // The view model is told the inbox has been used for the first time only after the
                // dialog is shown.
                AllowNotificationWarningDialog.Builder().build().show(childFragmentManager)
                viewModel.setUsedInboxForTheFirstTime()
            },
        )
    }

    override fun onDestroyView() {
        // Clearing the adapter, dropping the listener and unsetting the RecyclerView adapter keeps
        // the fragment-lived concatAdapter and listener from holding this view; the next view
        // creates a new listener.
        inboxListAdapter.clear()
        endlessScrollListener?.let {
            binding.recyclerViewNotificationList.removeOnScrollListener(it)
            endlessScrollListener = null
        }
        binding.recyclerViewNotificationList.adapter = null
        super.onDestroyView()
    }

    /**
     * Called through NewBadgeInterface and passed on to the view model.
     */
    override fun clearNewBadge() {
        viewModel.clearNewBadge()
    }
}
