/*
 * Shows a full-screen dialog with the details of one inbox message and lets the user claim it. The
 * message is identified by the id passed through newInstance. setupView connects the buttons,
 * watches the claim result and starts loading the details. When the details arrive, bindDetails
 * fills the views and chooses one of two lists. For messageType "Code" it shows a campaign list of
 * copyable codes; otherwise it shows a grid of items. A successful claim posts the message id as a
 * fragment result so the caller can react.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.inbox.item_inbox.detail.InboxItemDetail
import com.melnevex.shared.models.inbox.item_inbox.detail.ItemInboxDetailModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.DialogItemInboxDetailBinding
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarCompleteThreadBinding
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.ClipboardUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class ItemInboxDetailDialogFragment : BaseDialogFragment() {

    private lateinit var binding: DialogItemInboxDetailBinding
    private val mViewModel: ItemInboxDetailViewModel by viewModel()
    private val loading: TransparentProgressDialog by lazy { TransparentProgressDialog(requireContext()) }
    val mAdapter: ItemInboxDetailAdapter by lazy {
        ItemInboxDetailAdapter()
    }
    private val mCampaignAdapter: ItemCampaignDetailAdapter by lazy {
        ItemCampaignDetailAdapter()
    }
    /**
     * Read lazily from the arguments bundle. It becomes an empty string when the arguments or the
     * key are missing, and setupView treats that as a reason to dismiss.
     */
    private val messageId: String by lazy {
        arguments?.getString(KEY_MESSAGE_ID).orEmpty()
    }

    /**
     * Both Glide loads share these options: placeholder_book is shown while loading and on error,
     * and every image is cropped to a circle.
     */
    private val requestOptions: RequestOptions = RequestOptions()
        .placeholder(R.drawable.placeholder_book)
        .error(R.drawable.placeholder_book)
        .circleCrop()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogItemInboxDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initialize() {

    }

    override fun setupView() {
        if (messageId.isEmpty()) dismiss()
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.buttonGoToInventory.setOnClickListener {
            ActivityNavigate.getInstance().onOpenInventoryActivity(requireContext())
            dismiss()
        }
        // One progress dialog per setupView call. It is shown when the claim button is clicked and
        // dismissed by the claim observer after any emitted result.
        val dialog = CustomProgressDialog(requireContext())
        binding.buttonClaimItem.setOnClickListener {
            dialog.show()
            // The button stays disabled while the claim is pending, which blocks repeated claims.
            // Only an error turns it back on; after a success it stays disabled and shows the
            // success text instead.
            binding.buttonClaimItem.isEnabled = false
            mViewModel.claimItemInbox(UserStorage.melnevexIdOrNull, messageId)
        }
        mViewModel.claimItemLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    // A listener registered for "request_claimed_item" receives the claimed
                    // message id under "key_claimed_item_id".
                    setFragmentResult("request_claimed_item", bundleOf("key_claimed_item_id" to messageId))
                    binding.buttonClaimItem.text = getString(R.string.inbox_claim_success)
                    showSnackBar(getString(R.string.inbox_claim_success), R.drawable.ic_snack_success)
                }

                is Result.Error -> {
                    binding.buttonClaimItem.isEnabled = true
                    val fragment = ErrorBottomSheetDialogFragment.newInstance(
                        message = it.throwable.message ?: getString(R.string.common_something_went_wrong)
                    )
                    fragment.show(
                        childFragmentManager,
                        "ErrorBottomSheetDialogFragment"
                    )
                }

                is Result.Loading -> Unit
            }
            // Runs after every branch, Loading included, so the progress dialog never outlives the
            // first emission.
            dialog.dismiss()
        }
        mViewModel.getItemInboxDetail(UserStorage.melnevexIdOrNull, messageId)
        // Collected in the fragment's lifecycleScope. Loading shows the shared transparent dialog,
        // and both Error and Success hide it again.
        lifecycleScope.launch {
            mViewModel.itemInboxDetailState.collect {
                when (it) {
                    is ItemInboxDetailState.Loading -> loading.show()
                    is ItemInboxDetailState.Error -> {
                        toast(it.throwable.message ?: getString(R.string.error_network_failure))
                        loading.dismiss()
                    }

                    is ItemInboxDetailState.Success -> {
                        bindDetails(it.data)
                        loading.dismiss()
                    }
                }
            }
        }
    }

    private fun bindDetails(data: ItemInboxDetailModel) {
        Glide.with(this).load(data.imageUrl).apply(requestOptions).into(binding.imageViewType)
        Glide.with(this).load(data.badgeImageUrl).apply(requestOptions).into(binding.imageViewBadgeType)
        binding.textViewTitle.text = data.title
        binding.textViewDescription.text = data.message
        binding.textViewRedeemPeriod.text = DateTimeUtils.getDisplayedDateTime(data.expireAt)
        // A null reference code is shown as "-". The copy link further down is hidden whenever the
        // code is null or empty.
        binding.textViewReferenceCode.text = data.referenceCode ?: "-"
        // The remarks label and text are shown only when the remark is not empty.
        binding.labelRemarks.isVisible = data.remark.isNotEmpty()
        binding.textViewRemarks.isVisible = data.remark.isNotEmpty()
        binding.textViewRemarks.text = data.remark
        binding.buttonGoToInventory.isVisible = data.hasInventoryItem
        // "Code" messages relabel the period as a validity date and hide both the claim button and
        // the item grid. The campaign list then takes their place.
        if (data.messageType == "Code") {
            binding.labelRedeemPeriod.text = getString(R.string.claim_data_valid_until)
            binding.buttonClaimItem.gone()
            binding.recyclerView.gone()
            binding.lnCampagin.visible()
            // The adapter and layout manager are set inside post, so they are attached only after
            // the view has been laid out.
            binding.recyclerViewCampagin.post {
                binding.recyclerViewCampagin.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                mCampaignAdapter.submitList(data.details)
                mCampaignAdapter.setOnClickListener(object : ItemCampaignDetailAdapter.OnItemClickListener {
                    override fun onCopyCode(item: InboxItemDetail) {
                        // The item's title is what gets copied as the code. A null title copies
                        // nothing and shows no snackbar.
                        item.title?.let { title ->
                            ClipboardUtils.copyToClipboard(requireContext(), title) { showSnackBar(getString(R.string.referal_code_copied)) }
                        }
                    }
                })
                binding.recyclerViewCampagin.adapter = mCampaignAdapter
            }
        } else {
            binding.lnCampagin.gone()
            binding.recyclerView.visible()
            binding.recyclerView.post {
                // Number of grid columns that fit the list width
                val spanCount = binding.recyclerView.width / (resources.getDimension(R.dimen.item_width) + resources.getDimension(R.dimen.item_margin_horizontal) * 2).toInt()
                binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
                mAdapter.submitList(data.details)
                binding.recyclerView.adapter = mAdapter
            }
        }
        binding.textViewCopy.isVisible = !data.referenceCode.isNullOrEmpty()
        // The listener captures this data instance. A later bindDetails call replaces the
        // listener, so the link always copies the latest reference code.
        binding.textViewCopy.setOnClickListener {
            data.referenceCode?.let { referenceCode ->
                ClipboardUtils.copyToClipboard(requireContext(), referenceCode) { showSnackBar(getString(R.string.referal_code_copied)) }
            }
        }
    }

    /**
     * The snackbar text is left empty and a custom layout is inflated without a parent, then
     * inserted as the first child of the SnackbarLayout. It is shown for 2000 ms. With the default
     * iconRes of 0, setImageResource clears the icon, and the close button is always hidden.
     */
    @SuppressLint("InflateParams", "RestrictedApi")
    fun showSnackBar(text: String, @DrawableRes iconRes: Int = 0) {
        val mSnackBar = Snackbar.make(binding.root, "", 2000)
        mSnackBar.view.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_snack_bar)
        val snackBarView = layoutInflater.inflate(R.layout.layout_snackbar_complete_thread, null)
        val snackBinding = LayoutSnackbarCompleteThreadBinding.bind(snackBarView)
        snackBinding.textViewMessageSnack.text = text
        snackBinding.imvIcon.setImageResource(iconRes)
        snackBinding.imvCloseSnack.gone()
        val snackBarLayout = mSnackBar.view as Snackbar.SnackbarLayout
        snackBarLayout.addView(snackBarView, 0)
        mSnackBar.show()
    }

    override fun bindListener() {

    }

    /**
     * Matches the layout that onCreateView inflates through the generated binding.
     */
    override val layoutResId: Int get() = R.layout.dialog_item_inbox_detail

    override val isFullScreenDialog: Boolean
        get() = true

    companion object {

        private const val KEY_MESSAGE_ID: String = "key_message_id"

        /**
         * The id is stored in the arguments bundle, so it is still available when the system
         * recreates the fragment. It is read back lazily through messageId.
         */
        fun newInstance(messageId: String): DialogFragment {
            return ItemInboxDetailDialogFragment().apply {
                arguments = Bundle().also {
                    it.putString(KEY_MESSAGE_ID, messageId)
                }
            }
        }
    }
}
