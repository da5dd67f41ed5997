/*
 * Shows notification preferences as a grouped list under a master switch, with
 * NotificationSettingViewModel as the single source of state. Switch toggles and row clicks go to
 * the view model. LiveData from it drives the progress bar, a blocking progress dialog, toasts,
 * the list contents, the master switch, single-row refreshes and navigation to the
 * allow-notification warning. Settings are fetched only on first creation, passing along the
 * fromNotificationSettingWarning navigation argument.
 */
package com.melnevex.tunwalai.android.flow.setting

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.FragmentNotificationSettingBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.showToast
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationSettingFragment : ScopeFragment(R.layout.fragment_notification_setting),
    CompoundButton.OnCheckedChangeListener {
    val notificationSettingViewModel: NotificationSettingViewModel by viewModel()
    val args: NotificationSettingFragmentArgs by navArgs()
    val binding: FragmentNotificationSettingBinding by FragmentViewBindingDelegate(
        FragmentNotificationSettingBinding::bind
    )

    private lateinit var notificationSettingGroupedAdapter: NotificationSettingGroupedAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before setupView, because setupNotificationSettings attaches it
        // and later observers use the lateinit field; reversing the order would throw.
        setupAdapter()
        bindListener()
        setupView()
        // A non-null saved state means the view is being recreated, so the fetch is skipped and
        // the view model's existing LiveData is observed instead.
        if (savedInstanceState == null) initialize()
    }

    fun setupAdapter() {
        // Each row click forwards the clicked model together with its adapter position to the view
        // model.
        notificationSettingGroupedAdapter = NotificationSettingGroupedAdapter(
            onItemClick = { notificationSettingModel, position ->
                notificationSettingViewModel.updateSubNotificationSetting(
                    notificationSettingModel,
                    position
                )
            }
        )
    }

    private fun bindListener() {
        binding.switchAllNotification.setOnCheckedChangeListener(this)
    }

    private fun setupView() {
        setupLoading()
        setupToastMessage()
        setupNotificationSettings()
        setupResetSubNotificationSetting()
        setupShowAllowNotificationWarningDialog()
    }

    private fun initialize() {
        notificationSettingViewModel.fetchNotificationSettingsInfo(
            fromNotificationSettingWarning = args.fromNotificationSettingWarning
        )
    }

    /**
     * Reacts only to user toggles, because the isAllNotificationEnabled observer detaches this
     * listener while it sets the switch programmatically.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        notificationSettingViewModel.updateAllNotificationSetting(isEnabled = isChecked)
    }

    private fun setupLoading() {
        notificationSettingViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.isVisible = isLoading
        }
        // The event's Boolean picks between showing and dismissing the dialog in
        // childFragmentManager.
        notificationSettingViewModel.isShowLoadingDialog
            .observe(viewLifecycleOwner, EventObserver { isShowLoading ->
                if (isShowLoading) {
                    ProgressLoadingDialog.show(childFragmentManager)
                } else {
                    ProgressLoadingDialog.dismiss(childFragmentManager)
                }
            })
    }

    fun setupToastMessage() {
        notificationSettingViewModel.toastMessage
            .observe(viewLifecycleOwner, EventObserver { toastMessage ->
                requireContext().showToast(toastMessage)
            })
    }

    fun setupNotificationSettings() {
        // With the safe call, neither the margin nor the adapter is set up when the binding has no
        // rvNotificationSettings view.
        binding.rvNotificationSettings?.apply {
            // The modified params are assigned back so the view picks up the new top margin.
            layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = resources.getDimensionPixelSize(R.dimen.half_grid_gutter)
            }
            setHasFixedSize(true)
            adapter = notificationSettingGroupedAdapter
        }
        notificationSettingViewModel.isAllNotificationEnabled.observe(viewLifecycleOwner) {
            // Detaching first keeps the isChecked assignment from calling
            // updateAllNotificationSetting and echoing the same value back to the view model.
            binding.switchAllNotification.setOnCheckedChangeListener(null)
            binding.switchAllNotification.isChecked = it
            binding.switchAllNotification.setOnCheckedChangeListener(this)
        }
        notificationSettingViewModel.notificationSettingList
            .observe(viewLifecycleOwner) { notificationSettingList ->
                notificationSettingGroupedAdapter.submitList(notificationSettingList.filterNotNull())
            }
    }

    fun setupShowAllowNotificationWarningDialog() {
        notificationSettingViewModel.showAllowNotificationWarningDialog
            .observe(viewLifecycleOwner, EventObserver {
                // Navigating only when the warning is not already the current destination keeps a
                // repeated event from stacking a second warning screen.
                if (findNavController().currentDestination?.id != R.id.navigation_allow_notification_warning) {
                    val action =
                        NotificationSettingFragmentDirections
                            .actionNotificationSettingFragmentToNavigationAllowNotificationWarning()
                    findNavController().navigate(action)
                }
            })
    }

    fun setupResetSubNotificationSetting() {
        notificationSettingViewModel.resetSubNotificationSettingStatus
            .observe(viewLifecycleOwner, EventObserver {
                // Rebinds just the row at the emitted position, so its view is redrawn from the
                // adapter's current item.
                notificationSettingGroupedAdapter.notifyItemChanged(it)
            })
    }
}
