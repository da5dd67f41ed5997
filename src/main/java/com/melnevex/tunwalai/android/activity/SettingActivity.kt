/*
 * Settings screen that ties switches and menu items to local preferences, a fan board visibility
 * request and an account deletion flow. onCreate inflates the binding, then initView, initValue
 * and observe attach listeners and the fan board result observer, and onStart re-reads the age and
 * lock switches each time the screen becomes visible. The fan board switch and its observer share
 * isRevertingFanboardSwitch so that a failed request can undo the switch without sending another
 * one. Both network flows share translucentLoadingDialog: loading shows it and every result
 * dismisses it.
 */
package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivitySettingBinding
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.fanboard.FanBoardTopicViewModel
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardStatus
import com.melnevex.tunwalai.android.flow.pdpa.PrivacyPolicyPDPAActivity
import com.melnevex.tunwalai.android.flow.profile.dialog.ConfirmDADialogFragment
import com.melnevex.tunwalai.android.flow.profile.dialog.DeleteAccountDialogFragment
import com.melnevex.tunwalai.android.flow.setting.NotificationSettingActivity
import com.melnevex.tunwalai.android.flow.setting.SettingViewModel
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.manager.SignOutManager
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingActivity : BaseActivity() {

    private val binding by lazy { ActivitySettingBinding.inflate(layoutInflater) }
    private val settingViewModel: SettingViewModel by viewModel()
    /**
     * Built with a factory that takes this activity, while settingViewModel comes from Koin.
     */
    private val fanboardViewModel: FanBoardTopicViewModel by viewModels { FanBoardTopicViewModel.Factory(this) }
    /**
     * True only while observe() flips the fan board switch back after an error, so the switch
     * listener returns early instead of requesting the reverted status.
     */
    private var isRevertingFanboardSwitch = false

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.SETTING.screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including the recreate() that follows a night mode change.
        SharePrefUtil.setHasEnteredAiCoverVisibilitySetting(this)
        setContentView(binding.root)
        initView()
        initValue()
        observe()
    }

    private fun observe() {
        // Loading shows the translucent dialog, and Success and Error both dismiss it.
        fanboardViewModel.updateFanBoardStatusResult.observe(this, EventObserver {
            when (it) {
                is Result.Success -> {
                    val data = it.data
                    translucentLoadingDialog.dismiss()
                }
                is Result.Error -> {
                    it.throwable
                    translucentLoadingDialog.dismiss()
                    // Example: the user turns the switch on and the request fails, so toggle()
                    // turns it off. The listener sees the flag set and skips updateFanBoardStatus,
                    // so it does not send HIDE and loop on further failures.
                    isRevertingFanboardSwitch = true
                    binding.switchShowFanboard.toggle()
                    isRevertingFanboardSwitch = false
                }
                is Result.Loading -> {
                    translucentLoadingDialog.show()
                }
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Initialize night mode
        binding.switchNightMode.isChecked = NightModeUtils.isNightMode()
        // The initial isChecked is assigned before this listener is attached, so loading the
        // current mode does not trigger a theme change.
        binding.switchNightMode.setOnCheckedChangeListener { _, isChecked ->
            UserPref.SETUP_NIGHT_MODE = true
            // SETUP_NIGHT_MODE is set before this check, so it is recorded even when the switch
            // already matches the current mode and nothing else happens.
            if (NightModeUtils.isNightMode() == isChecked) return@setOnCheckedChangeListener
            NightModeUtils.setNightMode(isChecked)
            setReaderModeIfNightModeChanged(isChecked)
            // The reader mode is stored before recreate(), so the recreated screen and the reader
            // both pick up the new mode.
            refreshSettingActivity()
        }

        // Initialize AI generated cover
        binding.switchAiGeneratedCover.isChecked = SharePrefUtil.isShowAiGeneratedCover(this)
        binding.switchAiGeneratedCover
            .setOnCheckedChangeListener { _, isChecked ->
                SharePrefUtil.setShowAiGeneratedCover(this, isChecked)
            }

        // Initialize AI character allowed
        binding.switchAiCharacterAllowed.isChecked = SharePrefUtil.isAiCharacterAllowed(this)
        binding.switchAiCharacterAllowed
            .setOnCheckedChangeListener { _, isChecked ->
                SharePrefUtil.setAiCharacterAllowed(this, isChecked)
            }

        // Init Noti setting menu item
        binding.tvNotificationSetting.visibility = View.VISIBLE
        binding.tvNotificationSetting.setOnClickListener {
            val intent = Intent(this, NotificationSettingActivity::class.java)
            startActivity(intent)
        }

        // Open PDPA
        binding.textViewPdpa.setOnClickListener {
            val intent = Intent(this, PrivacyPolicyPDPAActivity::class.java).apply {
                putExtra("com.melnevex.tunwalai.android.EXTRA_CLOSEABLE", true)
            }
            startActivity(intent)
        }

        // Show fan board
        binding.switchShowFanboard.isChecked = UserStorage.getProfile()?.isDisplayFanboard ?: false
        // The stored profile value is assigned before this listener exists, so showing it does not
        // send a request, and a missing profile shows the switch as off.
        binding.switchShowFanboard.setOnCheckedChangeListener { _, isChecked ->
            if (isRevertingFanboardSwitch) return@setOnCheckedChangeListener
            // With no stored id no request is sent, and the switch keeps its new position.
            val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return@setOnCheckedChangeListener
            fanboardViewModel.updateFanBoardStatus(
                melnevexId,
                if (isChecked) FanBoardStatus.SHOW else FanBoardStatus.HIDE,
            )
        }

        // Deleting needs two confirmations: accept() here opens ConfirmDADialogFragment, and its
        // delete() then calls deleteAccount().
        binding.buttonDeleteAccount.setOnClickListener {
            DeleteAccountDialogFragment().apply {
                listener = object : DeleteAccountDialogFragment.DeleteAccountListener {
                    override fun accept() {
                        confirmDeleteAccountEvent()
                    }
                }
                show(
                    supportFragmentManager,
                    "DeleteAccountDialog",
                )
            }
        }
    }

    private fun confirmDeleteAccountEvent() {
        ConfirmDADialogFragment(supportFragmentManager).apply {
            listener = object : ConfirmDADialogFragment.ConfirmDAListener {
                override fun delete() {
                    deleteAccount()
                }
            }
            show(supportFragmentManager, "ConfirmDeleteAccountDialog")
        }
    }

    /**
     * Returns without doing anything when no id is stored. The flow is collected in
     * lifecycleScope, so collection stops when the activity is destroyed.
     */
    private fun deleteAccount() {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        lifecycleScope.launch {
            settingViewModel
                .deleteAccount(melnevexId)
                .collect {
                    when (it) {
                        is Result.Success -> {
                            translucentLoadingDialog.dismiss()
                            // Sign-out only follows a successful deletion. On error the user stays
                            // signed in and sees the HTTP error message.
                            SignOutManager.signOut(this@SettingActivity)
                        }
                        is Result.Error -> {
                            translucentLoadingDialog.dismiss()
                            ErrorBottomSheetDialogFragment
                                .newInstance(
                                    message = it.throwable.getHttpErrorMessage(),
                                )
                                .show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
                        }
                        else -> {
                            translucentLoadingDialog.show()
                        }
                    }
                }
        }
    }

    override fun initValue() {
        // The lock listener is kept in a field because onStart detaches and reattaches this same
        // instance.
        binding.switchLockapp.setOnCheckedChangeListener(onCheckLockScreenListener)
        binding.switchAge.setOnCheckedChangeListener(::onAgeCheckChangedListener)
    }

    override fun onStop() {
        // Copies the per-user disable-mature preference into AppConfig when leaving the screen,
        // keyed by the numeric id from the cached user info model. AppConfig is left unchanged
        // when no model is cached.
        val userInfoModel = AppConfig.getInstance().getUserInfoModel()
        if (userInfoModel != null)
            AppConfig.isDisableMature =
                UserPref.isDisableMature(this, userInfoModel.authorizeModel.melnevexNumericId.orEmpty())
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // The age listener stays attached here, so setting isChecked writes the value it just read
        // back to UserPref.
        UserStorage.getMelnevexId()?.let {
            val disableMature = UserPref.isDisableMature(this, it)
            binding.switchAge.isChecked = disableMature
        }

        // The lock listener is detached first, because it would otherwise open LockScreenActivity
        // or clear the saved lock while the switch is only being synced.
        binding.switchLockapp.setOnCheckedChangeListener(null)
        // Example: the user turns the lock on but leaves setup without saving. The saved value is
        // still empty, so on return the switch is set off without clearing anything.
        binding.switchLockapp.isChecked = Util.loadLockScreen(this).isNotEmpty()
        binding.switchLockapp.setOnCheckedChangeListener(onCheckLockScreenListener)
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy() while supportFragmentManager is still usable.
        ProgressLoadingDialog.dismiss(supportFragmentManager)
        super.onDestroy()
    }

    /**
     * Checking opens LockScreenActivity in SETUP mode with a fade transition, and unchecking saves
     * an empty string, which onStart reads as no lock.
     */
    private val onCheckLockScreenListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val intent = Intent(this, LockScreenActivity::class.java)
                intent.putExtra("LockScreenActivity.EXTRA_KEY_MODE", LockScreenActivity.Mode.SETUP)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            } else {
                Util.saveLockScreen(this@SettingActivity, "")
            }
        }

    /**
     * Saves the preference for the id from getMelnevexId and does nothing when that returns null.
     */
    private fun onAgeCheckChangedListener(buttonView: CompoundButton?, isChecked: Boolean) {
        UserStorage.getMelnevexId()?.let {
            UserPref.setDisableMature(this, it, isChecked)
        }
    }

    private fun refreshSettingActivity() {
        recreate() // Recreate SettingActivity to refresh theme
    }

    private fun setReaderModeIfNightModeChanged(isNightMode: Boolean) {
        // Night mode maps to reader mode 1 and day mode to 0.
        SharePrefNovelUtils.setReaderMode(
            this,
            if (isNightMode) 1 else 0,
        )
    }

    /**
     * One delegated dialog instance shared by observe() and deleteAccount().
     */
    private val translucentLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()
}
