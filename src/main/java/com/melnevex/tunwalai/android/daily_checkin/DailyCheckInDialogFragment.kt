/*
 * Shows a full-screen, non-cancelable check-in dialog for one DailyModel, which travels to it as
 * JSON in the fragment arguments. newInstance serializes the model, data decodes it on first use,
 * and setupView calls bindData. bindData either dismisses the dialog when nothing was decoded, or
 * puts the model into the Compose-observed list and loads the themed banner. The Compose calendar
 * receives a CheckInListener whose callbacks open a bottom sheet, start the looping Lottie
 * background and send a broadcast, open the notification screen, or dismiss. The view binding
 * exists only between onCreateView and onDestroyView, so setupView and repeatBackground must run
 * inside that window.
 */
package com.melnevex.tunwalai.android.daily_checkin

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.daily_checkin.model.DailyModel
import com.melnevex.tunwalai.android.databinding.DailyCheckinDialogBinding
import com.melnevex.tunwalai.android.flow.mission.MissionItemDisplayedBottomSheet
import com.melnevex.tunwalai.android.flow.notification.NotificationActivity
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import kotlin.LazyThreadSafetyMode

class DailyCheckInDialogFragment : BaseDialogFragment() {
    /**
     * Compose snapshot list, so the clear and add in bindData recompose calendarView; after
     * bindData it holds exactly one model.
     */
    private val _todoList = mutableStateListOf<DailyModel>()
    val todoList: List<DailyModel> get() = _todoList
    /**
     * Int.MIN_VALUE marks the size as unset until setScreenSize writes it.
     */
    private var width: Int = Int.MIN_VALUE
    private var height: Int = Int.MIN_VALUE
    private var _binding: DailyCheckinDialogBinding? = null
    /**
     * Throws instead of returning null, so any access outside the view's lifetime fails at once
     * rather than touching stale views.
     */
    private val binding
        get() =
            _binding
                ?: throw IllegalStateException(
                    "DailyCheckInDialogFragment binding is only available between onCreateView and onDestroyView",
                )
    /**
     * Decoded on first read and then cached; null when there are no arguments or the JSON key is
     * absent. LazyThreadSafetyMode.NONE means it must only be read from one thread.
     */
    private val data: DailyModel? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(ARG_DAILY_MODEL_JSON)?.let {
            gson.fromJson(
                it,
                DailyModel::class.java,
            )
        }
    }

    /**
     * Callbacks the calendar composable invokes; in this fragment dismissLottie does nothing.
     */
    interface CheckInListener {
        fun closeDialog()

        fun dismissDaily()

        fun dismissLottie()

        fun displayBackground()

        fun onItemClicked(
            title: String,
            imageUrl: String,
        )
    }

    override fun initialize() {}

    override fun setupView() {
        bindData()
        binding.imgDismiss.setOnClickListener {
            dismiss()
        }
    }

    override fun bindListener() {}

    override val layoutResId: Int = R.layout.daily_checkin_dialog

    override val isFullScreenDialog: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the dialog; only imgDismiss and the
        // listener callbacks dismiss it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DailyCheckinDialogBinding.inflate(inflater, container, false)
        // Disposes the composition when the view tree lifecycle is destroyed, matching the
        // lifetime of the binding.
        binding.dailyCheckin.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.dailyCheckin.setContent {
            MaterialTheme(typography = appCustomTypography) {
                calendarView(
                    todoList,
                    true,
                    object : CheckInListener {
                        override fun onItemClicked(
                            title: String,
                            imageUrl: String,
                        ) {
                            val bottomSheet = MissionItemDisplayedBottomSheet.newInstance(title, imageUrl)
                            bottomSheet.show(childFragmentManager, "MissionItemDisplayedBottomSheet")
                        }

                        override fun displayBackground() {
                            // Starts the looping Lottie animation before sending the
                            // "action_notification" broadcast.
                            repeatBackground()
                            requireContext().sendBroadcast(
                                Intent("action_notification"),
                            )
                        }

                        override fun dismissDaily() {
                            dismiss()
                            // Opens the notification screen on the Item sub-tab.
                            startActivity(
                                NotificationActivity.createIntent(
                                    requireContext(),
                                    TunwalaiNavigationView.SubTab(NotificationType.Item.type),
                                ),
                            )
                        }

                        override fun dismissLottie() {}

                        override fun closeDialog() {
                            dismiss()
                        }
                    },
                )
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Cancels the infinite animation while the binding is still set, then clears the binding
        // after super so the views are not retained.
        _binding?.lottieView?.cancelAnimation()
        super.onDestroyView()
        _binding = null
    }

    private fun bindData() {
        // When no model was decoded, closes the dialog with state loss allowed, so this also works
        // after state has been saved.
        if (data == null) {
            dismissAllowingStateLoss()
        } else {
            // Clearing before adding keeps a single entry even if bindData runs again.
            _todoList.apply {
                clear()
                add(data!!)
            }
            Glide
                .with(this)
                .load(generateBannerWithTheme(data!!))
                .centerCrop()
                .into(binding.imvBgDailyCheckin)
            // The dialog layout is revealed only on the branch where data exists.
            binding.layoutDialog.visible()
        }
    }

    /**
     * Picks the dark banner in night mode. A null path becomes "", which is then handed to Glide
     * as the load target.
     */
    private fun generateBannerWithTheme(data: DailyModel): String {
        if (NightModeUtils.isNightMode()) return data.theme.bannerMascotDarkPath ?: ""
        return data.theme.bannerMascotPath ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super
            .onCreateDialog(savedInstanceState)
            .apply {
                // Transparent window background, so only the layout's own drawing shows around the
                // content.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

    override fun onStart() {
        super.onStart()
        dialog?.window
            ?.also { window ->
                window.attributes =
                    window.attributes.apply {
                        // Dims what is behind the dialog to 40%; the flag is OR'ed in so existing
                        // window flags are kept.
                        dimAmount = 0.4f
                        flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    }
            }
    }

    /**
     * Returns this so the call can be chained, for example after newInstance.
     */
    fun setScreenSize(
        width: Int,
        height: Int,
    ): DailyCheckInDialogFragment {
        this.width = width
        this.height = height
        return this
    }

    internal fun repeatBackground() {
        binding.lottieView.run {
            visible()
            binding.lottieView.playAnimation()
            // INFINITE with RESTART replays the animation from its first frame on every loop.
            binding.lottieView.repeatCount = LottieDrawable.INFINITE
            binding.lottieView.repeatMode = LottieDrawable.RESTART
        }
    }

    companion object {
        /**
         * One Gson instance serves both serializing in newInstance and decoding in data.
         */
        private val gson = Gson()
        private const val ARG_DAILY_MODEL_JSON = "arg_daily_model_json"

        /**
         * The model is stored as a JSON string in the arguments, so it comes back with the
         * fragment when the fragment is recreated.
         */
        fun newInstance(data: DailyModel): DailyCheckInDialogFragment =
            DailyCheckInDialogFragment().apply {
                arguments =
                    bundleOf(
                        ARG_DAILY_MODEL_JSON to gson.toJson(data), // Send as JSON
                    )
            }
    }
}
