/*
 * Shows a four-column grid of backgrounds taken from the background list held by the activity's
 * shared PromoteTemplateViewModel. Tapping an enabled item marks it selected in the adapter. It
 * then hands the view model a BackgroundDisplay built from that item's id, image URLs and theme
 * mode. Tapping a disabled item picks one of two bottom sheets, based on whether its modal
 * information carries a non-blank link. The close icon pops this fragment off the parent back
 * stack.
 */
package com.melnevex.tunwalai.android.flow.promote_template.config

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.databinding.FragmentConfigPromoteTemplateBackgroundBinding
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.promote_template.BackgroundDisplay
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateBackgroundItemResponseModel
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateViewModel
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.ActivityNavigate

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ConfigPromoteTemplateBackgroundFragment : BaseFragment(R.layout.fragment_config_promote_template_background) {

    private val binding: FragmentConfigPromoteTemplateBackgroundBinding by FragmentViewBindingDelegate(
        FragmentConfigPromoteTemplateBackgroundBinding::bind
    )

    /**
     * Scoped to the activity through Koin, so the background set here is read by the other
     * fragments of the same flow.
     */
    private val promoteTemplateViewModel: PromoteTemplateViewModel by activityViewModel()

    /**
     * Lazy because the listener is declared below it; property initializers run in order, so an
     * eager call would pass a listener that is still null.
     */
    private val promoteTemplateBackgroundAdapter: PromoteTemplateBackgroundAdapter by lazy {
        PromoteTemplateBackgroundAdapter(onBackgroundSelectListener)
    }

    private val onBackgroundSelectListener = object : PromoteTemplateBackgroundAdapter.OnItemSelectListener {
        override fun onSelect(position: Int, backgroundItem: PromoteTemplateBackgroundItemResponseModel) {

            // Enabled items are selected and emitted, and the return skips the locked or expired
            // sheet that follows.
            if (backgroundItem.isEnabled) {
                promoteTemplateBackgroundAdapter.setSelected(position)
                emitBackground(
                    background = BackgroundDisplay(
                        id = backgroundItem.id,
                        itemImageUrl = backgroundItem.imageUrl,
                        backgroundImageUrl = backgroundItem.backgroundImageUrl,
                        themeMode = backgroundItem.themeMode
                    )
                )
                return
            }

            // A null modalInformation, a null linkUrl or a blank one such as " " all give false
            // and lead to the expired sheet; only a non-blank link leads to the locked sheet.
            when ((backgroundItem.modalInformation?.linkUrl)?.isNotBlank() == true) {
                true -> showBackgroundLockedBottomSheet(backgroundItem)
                false -> showEventExpiredBottomSheet(backgroundItem)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init ClickListener //
        binding.imageViewClose.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Init UI State //
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = promoteTemplateBackgroundAdapter

        // Init View Observer //
        viewLifecycleOwner.lifecycleScope.launch {
            promoteTemplateViewModel.backgroundListStateFlow.collect {
                // Only loaded data changes the list; loading and error states keep what is shown.
                if (it is UIState.Data) {
                    promoteTemplateBackgroundAdapter.submitList(it.data)
                }
            }
        }
    }

    /**
     * A missing title or message is shown as empty text rather than failing.
     */
    private fun showEventExpiredBottomSheet(backgroundItem: PromoteTemplateBackgroundItemResponseModel) {
        ErrorBottomSheetDialogFragment.newInstance(
            title = backgroundItem.modalInformation?.modalTitle.orEmpty(),
            message = backgroundItem.modalInformation?.modalMessage.orEmpty()
        ).show(childFragmentManager)
    }

    private fun showBackgroundLockedBottomSheet(backgroundItem: PromoteTemplateBackgroundItemResponseModel) {
        val modal = backgroundItem.modalInformation
        ConfirmOptionBottomSheet.newInstance(
            title = modal?.modalTitle.orEmpty(),
            description = modal?.modalMessage.orEmpty(),
            buttonConfirmText = getString(R.string.alert_ok),
            buttonCancelText = getString(R.string.cancel),
            confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                // Runs only on confirm and opens the item's link through ActivityNavigate. That
                // link was checked to be non-blank before this sheet was chosen.
                override fun callback() {
                    ActivityNavigate.getInstance().onOpenActivityByScheme(
                        context = requireContext(),
                        linkURL = modal?.linkUrl.orEmpty(),
                        title = null
                    )
                }
            }
        ).show(childFragmentManager)
    }

    /**
     * The single place where this screen writes the chosen background into the shared view model.
     */
    private fun emitBackground(background: BackgroundDisplay) {
        promoteTemplateViewModel.setBackground(background)
    }

    companion object {
        /**
         * Arguments are set to an empty bundle; this screen reads all of its state from the shared
         * view model.
         */
        fun newInstance(): ConfigPromoteTemplateBackgroundFragment {
            val fragment = ConfigPromoteTemplateBackgroundFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
