/*
 * Shows a bottom sheet that the user cannot cancel, asking them to confirm a claim on the
 * inventory item passed in its arguments. On view creation it wires both buttons, starts
 * collecting the view model's claim flow, and then fills in the description and an optional
 * widget, both chosen by the item's typeId. Confirm disables itself and asks the view model to
 * claim. The collector shows progress on Loading, shows an error sheet and closes on Error, and on
 * Success publishes the response through a fragment result before closing. Height is capped at 70%
 * of the usable screen.
 */
package com.melnevex.tunwalai.android.flow.inventory.claim

import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melnevex.shared.models.inventory.ClaimedInventoryResponseModel
import com.melnevex.shared.models.inventory.InventoryItemDetailModel
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.BottomSheetClaimInventoryBinding
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.inventory.InventoryType
import com.melnevex.tunwalai.android.flow.inventory.itemwidget.InventoryWidgetListFragment
import com.melnevex.tunwalai.android.flow.inventory.itemwidget.InventoryWidgetReadingFragment
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely
import com.melnevex.tunwalai.android.kotlin.getAsErrorInfo
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClaimInventoryBottomSheet : BaseBottomSheetDialogFragment() {

    lateinit var binding: BottomSheetClaimInventoryBinding
    internal val claimInventoryViewModel: ClaimInventoryViewModel by viewModel()
    /**
     * Read from the arguments under KEY_DATA. It stays null if the sheet was built without
     * newInstance, and then bindData draws nothing and Confirm does nothing.
     */
    val data: InventoryItemDetailModel? by lazy {
        arguments?.let { BundleCompat.getParcelable(it, KEY_DATA, InventoryItemDetailModel::class.java) }
    }
    /**
     * Always UnlockPredefinedChapter, whatever the item; this is the type sent with the success
     * result.
     */
    val type: InventoryType by lazy {
        InventoryType.UnlockPredefinedChapter
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme
    /**
     * Lazy, so the dialog is built on first use, once the fragment has a context.
     */
    val loading: CustomProgressDialog by lazy { CustomProgressDialog(requireContext()) }

    companion object {
        private const val KEY_DATA = "key_data"
        /**
         * The only place KEY_DATA is put into the arguments, so callers must build the sheet here
         * for data to be non-null.
         */
        fun newInstance(data: InventoryItemDetailModel): ClaimInventoryBottomSheet {
            val fragment = ClaimInventoryBottomSheet()
            fragment.arguments = bundleOf(KEY_DATA to data)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetClaimInventoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not close the sheet, so only Cancel, an error or a
        // success dismisses it.
        isCancelable = false
        initInstance()
        bindData(data)
    }

    override fun <T : View> onBottomSheetBehavior(behavior: BottomSheetBehavior<T>) {
        // On API 30 and up, height is the window bounds minus the top and bottom system bar
        // insets; older versions use the display's heightPixels.
        val screenHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics;
            val insets = windowMetrics.getWindowInsets()
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

            windowMetrics.getBounds().height() - insets.top - insets.bottom
        } else {
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            dm.heightPixels
        }

        // Limit the sheet to 70% of the usable screen height
        val maxHeight = (screenHeight * 0.7).toInt()

        // The sheet is only shrunk, never grown. For example, with a usable height of 2000 the cap
        // is 1400, so a root that measures 1600 is set to 1400 and a root of 1200 is left as is.
        if (View.MeasureSpec.getSize(binding.root.measuredHeight) > maxHeight) {
            val layoutParams = binding.root.layoutParams
            layoutParams.height = maxHeight
            binding.root.layoutParams = layoutParams
        }
        // Dragging is off, and with peekHeight 0 and skipCollapsed the sheet has no collapsed
        // resting state.
        behavior.isDraggable = false
        behavior.skipCollapsed = true
        behavior.peekHeight = 0

        super.onBottomSheetBehavior(behavior)
    }

    private fun initInstance() {
        binding.buttonCancel.setOnClickListener {
            dismiss()
        }

        binding.buttonConfirm.setOnClickListener {
            data?.let {
                val itemId = it.itemId
                // Blocks repeat taps while a claim runs. Only the Error branch turns the button
                // back on, and Success closes the sheet.
                binding.buttonConfirm.isEnabled = false
                claimInventoryViewModel.claimItem(UserStorage.melnevexIdOrNull, itemId, data?.amount ?: 0)
            }
        }

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            claimInventoryViewModel.claimedInventoryFlow.collect { status ->
                when (status) {
                    is Result.Loading -> {
                        loading.show()
                    }
                    is Result.Error -> {
                        binding.buttonConfirm.isEnabled = true
                        loading.dismiss()
                        val error = status.throwable.getAsErrorInfo()
                        val errorDialog = ErrorBottomSheetDialogFragment.newInstance(
                            message = error.message ?: "Error"
                        )
                        errorDialog.show(requireFragmentManager(), "ErrorBottomSheetDialogFragment")
                        // The sheet closes after an error, so a retry means opening it again.
                        dismiss()
                    }
                    is Result.Success -> {
                        onClaimedSuccess(status.data)
                    }
                }
            }
        }
    }

    fun onClaimedSuccess(response: ClaimedInventoryResponseModel) {
        loading.dismiss()
        // Listeners registered under this request key receive both the claim response and type.
        setFragmentResult(
            "request_key_claim_success",
            bundleOf(
                "bundle_key_claimed_response" to response,
                "bundle_key_type" to type
            )
        )
        dismiss()
    }

    fun bindData(data: InventoryItemDetailModel?) {

        // With no item, the description keeps its layout default and no widget is added.
        if (data == null) return
        binding.textViewDescription.text = generateDescription(data)
        generateWidgetTypeItem(data)
    }

    fun generateDescription(model: InventoryItemDetailModel): String =
        when (model.typeId) {
            6 -> {
                getString(2132019415, model.title)
            }
            4, 11 -> {
                getString(2132019416, model.title)
            }
            else -> {
                getString(2132019417, model.title)
            }
        }

    fun generateWidgetTypeItem(model: InventoryItemDetailModel) {
        // Chooses the widget separately from the description. For example, typeId 5 gets the
        // reading widget but the else description, 9 and 10 get the list widget, and any other
        // value hides the whole container group.
        when (model.typeId) {
            4, 5, 6, 11 -> {
                childFragmentManager.commitReplaceSafely(
                    containerView = binding.fragmentContainer,
                    fragment = InventoryWidgetReadingFragment.newInstance(model),
                    owner = "ClaimInventoryBottomSheet#generateWidgetTypeItem#reading"
                )
                binding.groupContainer.visible()
            }
            9, 10 -> {
                childFragmentManager.commitReplaceSafely(
                    containerView = binding.fragmentContainer,
                    fragment = InventoryWidgetListFragment.newInstance(model),
                    owner = "ClaimInventoryBottomSheet#generateWidgetTypeItem#list"
                )
                binding.groupContainer.visible()
            }
            else -> {
                binding.groupContainer.gone()
            }
        }
    }
}
