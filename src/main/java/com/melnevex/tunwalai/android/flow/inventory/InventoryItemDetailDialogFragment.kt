/*
 * Shows one inventory item in a full-screen dialog, starting from the item passed in its
 * arguments. setupView wires the toolbar delete action, starts loading the item's detail from the
 * fragment-scoped InventoryItemDetailViewModel, and collects the delete flow of the
 * activity-scoped InventoryItemViewModel. When the detail arrives, bindData fills text, image, the
 * action button and an embedded widget fragment chosen by type id. A claim starts in
 * ClaimInventoryBottomSheet, and the result listener registered in bindListener finishes it: it
 * shows a success sheet, removes the item from the shared view model and closes this dialog.
 */
package com.melnevex.tunwalai.android.flow.inventory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.inventory.ClaimedInventoryResponseModel
import com.melnevex.shared.models.inventory.InventoryItemDetailModel
import com.melnevex.shared.models.v2.inventory.InventoryItemModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.event.TunwalaiActivitiesActivity
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.DialogInventoryItemDetailBinding
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.inventory.claim.ClaimInventoryBottomSheet
import com.melnevex.tunwalai.android.flow.inventory.claim_success.ClaimInventorySuccessBottomSheet
import com.melnevex.tunwalai.android.flow.inventory.itemwidget.InventoryWidgetListFragment
import com.melnevex.tunwalai.android.flow.inventory.itemwidget.InventoryWidgetReadingFragment
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely
import com.melnevex.tunwalai.android.kotlin.errorMessage
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InventoryItemDetailDialogFragment : BaseDialogFragment() {
    companion object {
        private const val KEY_ITEM = "key_item"
        private const val KEY_POSITION = "key_position"
        /**
         * Writes the position and the item under their two keys; the item is read back lazily by
         * itemDetail.
         */
        fun newInstance(position: Int, data: InventoryItemModel): InventoryItemDetailDialogFragment {
            return InventoryItemDetailDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_POSITION, position)
                    putParcelable(KEY_ITEM, data)
                }
            }
        }
    }

    /**
     * Inflated on first access with the fragment's layoutInflater; onCreateView returns its root,
     * so this one binding backs every view reference in the class.
     */
    private val binding: DialogInventoryItemDetailBinding by lazy {
        DialogInventoryItemDetailBinding.inflate(
            layoutInflater
        )
    }
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Taken from the hosting activity, so deleteItem, removeItem and deleteItemFlow act on the
     * same instance the activity holds; the detail view model below is scoped to this fragment
     * only.
     */
    private val inventoryItemViewModel: InventoryItemViewModel by activityViewModel()
    private val inventoryItemDetailViewModel: InventoryItemDetailViewModel by viewModel()
    /**
     * Null when the arguments hold no item; each use goes through ?.let, so a missing item skips
     * the fetch, the delete action and the removal after a claim.
     */
    private val itemDetail: InventoryItemModel? by lazy {
        arguments?.getParcelable(
            KEY_ITEM
        )
    }

    override val isFullScreenDialog: Boolean
        get() = true

    override val layoutResId: Int
        get() = R.layout.dialog_inventory_item_detail

    override fun initialize() {
    }

    /**
     * Listens on childFragmentManager, the same manager the claim sheet is shown on in bindData,
     * and is tied to viewLifecycleOwner so it is dropped with the view.
     */
    override fun bindListener() {
        // Register the fragment result listener
        childFragmentManager.setFragmentResultListener(
            "request_key_claim_success",
            viewLifecycleOwner
        ) { _, bundle ->
            val claimSuccessModel =
                bundle.getParcelable<ClaimedInventoryResponseModel>("bundle_key_claimed_response")
            val inventoryType = bundle.getParcelable<InventoryType>("bundle_key_type")

            // The success sheet needs both parcels and goes on parentFragmentManager because this
            // dialog, and with it its child manager, is dismissed right after; removal and
            // dismissal run even when a parcel is missing.
            if (claimSuccessModel != null && inventoryType != null) {
                ClaimInventorySuccessBottomSheet.newInstance(claimSuccessModel, inventoryType)
                    .show(parentFragmentManager, "ClaimInventorySuccessBottomSheet")
            }
            itemDetail?.let { inventoryItemViewModel.removeItem(it) }
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun setupView() {
        binding.toolbar.run {
            // The delete item is looked up after the menu is inflated; if the menu has no such
            // item, the ?. call leaves the toolbar without a delete handler.
            inflateMenu(R.menu.menu_inventory)
            setNavigationOnClickListener {
                dismiss()
            }
            menu.findItem(R.id.deleteItemFavorite)?.setOnMenuItemClickListener {
                // The sheet is built in a coroutine tied to the fragment lifecycle, while the
                // listener returns true at once to mark the click handled.
                lifecycleScope.launch {
                    val list = arrayListOf<ActionSheetModel>()
                    list.add(MenuActionUtil().ACTION_INVENTORY_DELETE_ITEM)

                    ActionSheet(requireContext(), list)
                        .setColorData(
                            ContextCompat.getColor(
                                requireContext(),
                                com.melnevex.shared.models.R.color.colorBlackDayNight
                            )
                        )
                        .setColorTitleCancel(
                            ContextCompat.getColor(
                                requireContext(),
                                com.melnevex.shared.models.R.color.colorTextRed
                            )
                        )
                        .createNoHeader(object : ActionSheetCallBack {
                            override fun data(data: ActionSheetModel, position: Int) {
                                // Only action id 57 leads to the confirm step; any other id from
                                // the sheet is ignored.
                                when (data.id) {
                                    57 -> {
                                        itemDetail?.let { confirmDeleteDialog(it) }
                                    }
                                }
                            }
                        })


                }
                true
            }
        }

        // The detail request starts only when an item was passed; otherwise the layout keeps its
        // defaults.
        itemDetail?.let { fetchDetail(it.itemId) }

        // Runs until the fragment is destroyed. Loading shows a progress dialog in the child
        // manager; Success and Error both dismiss it first, then Success closes this dialog while
        // Error shows a message sheet and keeps it open.
        lifecycleScope.launch {
            inventoryItemViewModel.deleteItemFlow.collect {
                when (it) {
                    is Result.Success -> {
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        dismiss()
                    }

                    is Result.Error -> {
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        ErrorBottomSheetDialogFragment.newInstance(
                            null,
                            it.throwable.errorMessage
                        ).run { show(this@InventoryItemDetailDialogFragment.childFragmentManager) }
                    }

                    is Result.Loading -> {
                        ProgressLoadingDialog.show(childFragmentManager)
                    }
                }
            }
        }
    }


    /**
     * Deletion starts only from the confirm callback; its progress and outcome come back through
     * deleteItemFlow, collected in setupView.
     */
    fun confirmDeleteDialog(data: InventoryItemModel) {
        val menuConfirm = ConfirmOptionBottomSheet.newInstance(
            requireContext().getString(R.string.comment_confirm_delete_title),
            getString(R.string.comment_confirm_delete_description, data.title),
            getString(R.string.comment_confirm_delete),
            null,
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    inventoryItemViewModel.deleteItem(data)
                }
            }, null
        )
        // Show the bottom sheet using childFragmentManager
        menuConfirm.show(childFragmentManager)
    }

    /**
     * With no signed-in melnevex id or no item id, nothing is fetched and the view keeps its layout
     * defaults.
     */
    fun fetchDetail(itemId: Int?) {
        val melneVexId = UserStorage.melnevexIdOrNull
        if (melneVexId != null && itemId != null) {
            // Each call launches its own collector. Every Success rebinds the view; Loading shows
            // nothing here. An Error sheet closes the whole detail dialog when dismissed, because
            // nothing can be shown without the detail.
            lifecycleScope.launch {
                inventoryItemDetailViewModel.getInventoryItemDetail(
                    melneVexId,
                    itemId.toString()
                ).collect {
                    when (it) {
                        is Result.Success -> {
                            bindData(it.data)

                        }

                        is Result.Error -> {
                            ErrorBottomSheetDialogFragment.newInstance(
                                null,
                                it.throwable.message
                            ).run {
                                setOnDismissListener {
                                    this@InventoryItemDetailDialogFragment.dismiss()
                                }
                                show(this@InventoryItemDetailDialogFragment.childFragmentManager)
                            }

                        }

                        is Result.Loading -> {}
                    }
                }
            }

        }
    }

    private fun bindData(data: InventoryItemDetailModel) {
        binding.textViewTitle.text = data.title
        // Visibility tests isNullOrEmpty while the text below tests isNullOrBlank, so an expiredAt
        // of "  " keeps both views visible with empty text.
        binding.textViewDateExpired.visibility =
            if (data.expiredAt.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.textViewExpireDate.visibility =
            if (data.expiredAt.isNullOrEmpty()) View.GONE else View.VISIBLE

        val expiredAt = data.expiredAt
        // For a non-blank date, the texts are also cleared when getYearsDifference returns more
        // than 5; a result of 6, for example, leaves both views visible but empty, while 5 or less
        // formats the date into both strings.
        if (expiredAt.isNullOrBlank() || DateTimeUtils.getYearsDifference(expiredAt) > 5) {
            binding.textViewDateExpired.text = ""
            binding.textViewExpireDate.text = ""
        } else {
            binding.textViewDateExpired.text = getString(
                R.string.text_inventory_date_expired,
                DateTimeUtils.getDisplayedDateTime(expiredAt)
            )
            binding.textViewExpireDate.text = getString(
                R.string.text_inventory_expire_date,
                DateTimeUtils.getDisplayedDateTime(expiredAt)
            )
        }
        binding.textViewDescDetail.text = data.detail
        // The remark label depends on remark being non-empty, but the remark text is set in every
        // case.
        binding.textViewPs.isVisible = data.remark.isNotEmpty()
        binding.textViewPsDetail.text = data.remark
        // Shows the placeholder drawable until the image loads and center-crops the result into
        // the view.
        Glide.with(requireContext())
            .load(data.imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.placeholder))
            .centerCrop()
            .into(binding.imageViewItemType)

        // Runs before the button branch, so the widget container is updated whatever the button
        // ends up showing.
        generateWidgetTypeItem(data)

        // Branch order matters: type id 8 takes the first branch even when canUse is true, and
        // only other types reach the canUse check.
        when {
            data.typeId == 8 -> {
                binding.buttonReclaim.visible()
                binding.buttonReclaim.setText(R.string.join_position_apply_now)
                binding.buttonReclaim.setOnClickListener {
                    startActivity(
                        Intent(
                            requireActivity(),
                            TunwalaiActivitiesActivity::class.java
                        )
                    )
                }
            }

            // An expired usable item still shows the button with the expire text, but disabled, so
            // the claim listener set below cannot fire; an unexpired one shows the reclaim text
            // and opens the claim sheet.
            data.canUse -> {
                binding.buttonReclaim.visible()
                if (data.isExpired) {
                    binding.buttonReclaim.setText(R.string.text_inventory_expire)
                } else {
                    binding.buttonReclaim.setText(R.string.text_inventory_reclaim)
                }
                binding.buttonReclaim.isEnabled = !data.isExpired
                binding.buttonReclaim.setOnClickListener {
                    ClaimInventoryBottomSheet.newInstance(data)
                        .show(childFragmentManager, "ClaimInventoryBottomSheet")
                }
            }

            else -> {
                // Neither type id 8 nor canUse holds, so the button is removed from the layout.
                binding.buttonReclaim.gone()
            }
        }
    }

    /**
     * Type ids 9 and 10 embed the list widget and 4, 5, 6 and 11 the reading widget, both in
     * flContent with a branch-specific owner tag; any other id hides the container, for example id
     * 8.
     */
    private fun generateWidgetTypeItem(data: InventoryItemDetailModel) {
        when (data.typeId) {
            9, 10 -> {
                childFragmentManager.commitReplaceSafely(
                    binding.flContent,
                    InventoryWidgetListFragment.newInstance(data),
                    owner = "InventoryItemDetailDialogFragment#generateWidgetTypeItem#list",
                )
                binding.flContent.visible()
            }

            4, 5, 6, 11 -> {
                childFragmentManager.commitReplaceSafely(
                    binding.flContent,
                    InventoryWidgetReadingFragment.newInstance(data),
                    owner = "InventoryItemDetailDialogFragment#generateWidgetTypeItem#reading",
                )
                binding.flContent.visible()
            }

            else -> {
                binding.flContent.gone()
            }
        }
    }

    override fun onDestroy() {
        // Disposes the composite before the base class finishes destruction.
        compositeDisposable.dispose()
        super.onDestroy()
    }

}
