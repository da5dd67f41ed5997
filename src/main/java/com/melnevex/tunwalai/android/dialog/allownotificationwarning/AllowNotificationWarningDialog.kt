/*
 * Bottom sheet asking the user to allow notifications. Button clicks go only to the view model,
 * which emits one-shot events. The sheet observes those events, tied to its view lifecycle, and
 * either dismisses itself or opens the system notification settings for this app. A navigate click
 * emits both events, so the sheet closes and settings open together.
 */
package com.melnevex.tunwalai.android.dialog.allownotificationwarning

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.DialogAllowNotificationWarningBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.EventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class AllowNotificationWarningDialog : BaseBottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Resolved through the Koin module that declares AllowNotificationWarningViewModel.
     */
    private val allowNotificationWarningViewModel: AllowNotificationWarningViewModel by viewModel()
    /**
     * Created with bind, so it wraps an already inflated view rather than inflating one.
     */
    private val binding: DialogAllowNotificationWarningBinding by DialogFragmentViewBindingDelegate(
        DialogAllowNotificationWarningBinding::bind
    )

    override val contentLayoutId: Int get() = R.layout.dialog_allow_notification_warning

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun initialize() {
        // do nothing
    }

    /**
     * The sheet is the listener for both buttons, and onClick tells them apart by view id.
     */
    override fun bindListener() {
        binding.apply {
            btnCancel.setOnClickListener(this@AllowNotificationWarningDialog)
            btnNavigateToNotificationSetting.setOnClickListener(this@AllowNotificationWarningDialog)
        }
    }

    override fun setupView() {
        // setup observer
        setupNavigateToNotificationSetting()
        setupDismissDialog()
    }

    private fun setupNavigateToNotificationSetting() {
        // Observing with viewLifecycleOwner removes the observer when the sheet's view is
        // destroyed.
        allowNotificationWarningViewModel.navigateToNotificationSetting.observe(
            viewLifecycleOwner,
            EventObserver {
                val intent = Intent().apply {
                    val packageUri = requireContext().packageName
                    // From O onward the platform package extra is used, while earlier versions get
                    // the package and uid as separate extras.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        putExtra(
                            "android.provider.extra.APP_PACKAGE",
                            packageUri
                        )
                    } else {
                        action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        putExtra("app_package", packageUri)
                        putExtra("app_uid", requireContext().applicationInfo.uid)
                    }
                }
                startActivity(intent)
            }
        )
    }

    private fun setupDismissDialog() {
        // The cancel button and the navigate button both lead here, because the view model emits
        // this event for each of them.
        allowNotificationWarningViewModel.dismissDialog.observe(
            viewLifecycleOwner,
            EventObserver {
                this.dismiss()
            }
        )
    }

    override fun onClick(v: View?) {
        // A null view or any other id does nothing.
        when (v?.id) {
            R.id.btnCancel -> {
                allowNotificationWarningViewModel.dismissDialog()
            }
            R.id.btnNavigateToNotificationSetting -> {
                allowNotificationWarningViewModel.navigateToNotificationSetting()
            }
        }
    }

    fun show(fragmentManager: FragmentManager) {
        // The fixed tag lets callers find the shown sheet with findFragmentByTag.
        super.show(fragmentManager, "NotificationWarningDialog")
    }

    companion object {
        fun newInstance(): AllowNotificationWarningDialog {
            return AllowNotificationWarningDialog()
        }
    }

    /**
     * Offers no options and only returns newInstance().
     */
    class Builder {
        fun build(): AllowNotificationWarningDialog {
            return newInstance()
        }
    }
}
