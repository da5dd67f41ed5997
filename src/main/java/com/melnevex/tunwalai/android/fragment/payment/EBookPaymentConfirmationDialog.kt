/*
 * Shows a bottom sheet where the user confirms buying an e-book with a chosen payment channel.
 * newInstance packs the channel, book detail and price info into the fragment arguments, and
 * onViewCreated reads all three back, throwing if any is absent, then fills in prices, discount
 * rows, channel name and title. For channel id "99" a phone field appears, and the confirm button
 * stays disabled until it holds ten characters starting with 0. Confirming passes the channel to
 * the listener set through setOnConfirmedListener, then dismisses the sheet.
 */
package com.melnevex.tunwalai.android.fragment.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import com.appsflyer.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.shared.models.PaymentChannelModel
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookDiscountType
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.databinding.BottomSheetConfirmPaymentBinding
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.NumberUtils.getEbookDisplayPrice

class EBookPaymentConfirmationDialog : BottomSheetDialogFragment() {

    /**
     * Receives the channel on confirm; while it is null, confirming only dismisses the sheet.
     */
    private var delegate: ((PaymentChannelModel) -> Unit)? = null

    private val binding by DialogFragmentViewBindingDelegate(BottomSheetConfirmPaymentBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NORMAL, com.melnevex.tunwalai.android.R.style.ComplexBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The sheet is resized instead of being covered when the soft keyboard opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Once shown, the sheet is forced fully expanded rather than at its peek height; if the
        // internal sheet view is not found, the state is left alone.
        dialog?.setOnShowListener {
            val bottomSheetInternal =
                (it as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheetInternal != null) {
                BottomSheetBehavior.from(bottomSheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return inflater.inflate(
            com.melnevex.tunwalai.android.R.layout.bottom_sheet_confirm_payment,
            container,
            false
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three arguments come from newInstance, so a missing one fails at once with
        // IllegalStateException.
        val paymentChannelModel = arguments?.getParcelable<PaymentChannelModel>(
                ARGS_PAYMENT_CHANNEL
            ) ?: throw IllegalStateException("required.")
        val eBookDetailInfo =
            arguments?.getParcelable<EBookDetailInfo>(ARGS_EBOOK_DETAIL) ?: throw IllegalStateException("required.")
        val eBookPriceInfo =
            arguments?.getParcelable<EBookPriceInfo>(ARGS_EBOOK_PRICE) ?: throw IllegalStateException("required.")

        // For other channels the button starts enabled; with the phone field shown, it starts
        // enabled only if the field already has ten characters.
        binding.editTextPhoneNo.isVisible = paymentChannelModel.id == "99"
        binding.menuBottomSheetConfirmPayment.isEnabled =
            (if (binding.editTextPhoneNo.isVisible) (binding.editTextPhoneNo.text.length == 10) else true)
        binding.editTextPhoneNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Detaching first keeps setText below from re-entering this watcher; it is
                // reattached at the end.
                binding.editTextPhoneNo?.removeTextChangedListener(this)
                if (s != null) {
                    // Any text not beginning with 0 is cleared entirely, so typing 8 empties the
                    // field while 08 is kept.
                    if (s.startsWith("0").not()) {
                        binding.editTextPhoneNo?.setText("")
                    }
                    // Reads the field after any clearing, so 0812345678 enables the button and a
                    // wiped field disables it.
                    binding.menuBottomSheetConfirmPayment?.isEnabled = binding.editTextPhoneNo.text.length == 10
                }

                binding.editTextPhoneNo?.addTextChangedListener(this)
            }
        })

        binding.eBookPriceEitherTextView.right.text =
            getEbookDisplayPrice(eBookPriceInfo.fullPrice.price)
        binding.eBookPriceSummaryEitherTextView.right.text =
            getEbookDisplayPrice(eBookPriceInfo.salePrice.price)

        // The rows are toggled by membership in this result: the flash-sale row for FLASH_SALE,
        // the discount row for FROM_NOVEL.
        val eBookDiscountType =
            EBookDiscountType.getDiscountType(eBookDetailInfo.flashSale, eBookPriceInfo)

        binding.eBookPriceFlashSellEitherTextView.apply {
            if (eBookDiscountType.contains(EBookDiscountType.FLASH_SALE)) this.visible()
            else this.gone()
        }
        binding.eBookPriceDiscountSellEitherTextView.apply {
            if (eBookDiscountType.contains(EBookDiscountType.FROM_NOVEL)) this.visible()
            else this.gone()
        }
        // Amounts are written even on hidden rows and carry a minus sign so they read as
        // deductions.
        binding.eBookPriceFlashSellEitherTextView.right.text =
            "-${getEbookDisplayPrice(eBookPriceInfo.flashSalePrice)}"
        binding.eBookPriceDiscountSellEitherTextView.right.text =
            "-${getEbookDisplayPrice(eBookPriceInfo.novelDiscountPrice)}"

        binding.paymentNameTextView.text = paymentChannelModel.displayName
        binding.chapterNameTextView.text = eBookDetailInfo.title

        // The listener runs before dismiss and receives the same channel read from the arguments.
        binding.menuBottomSheetConfirmPayment.setOnClickListener {
            delegate?.invoke(paymentChannelModel)
            dismiss()
        }
    }

    fun setOnConfirmedListener(listener: ((PaymentChannelModel) -> Unit)) {
        delegate = listener
    }

    companion object {
        private const val ARGS_PAYMENT_CHANNEL =
            "com.melnevex.tunwalai.android.fragment.payment.ARGS_PAYMENT_CHANNEL"
        private const val ARGS_EBOOK_DETAIL =
            "com.melnevex.tunwalai.android.activity.payment.ARGS_EBOOK_DETAIL"
        private const val ARGS_EBOOK_PRICE =
            "com.melnevex.tunwalai.android.activity.payment.EXTRA_EBOOK_PRICE"

        /**
         * Passing data through the arguments Bundle lets it survive fragment recreation, unlike
         * constructor parameters.
         */
        @JvmStatic
        fun newInstance(
            channel: PaymentChannelModel,
            ebookDetail: EBookDetailInfo,
            ebookPrice: EBookPriceInfo
        ): EBookPaymentConfirmationDialog {
            val eBookPaymentConfirmationDialog = EBookPaymentConfirmationDialog()
            val args = Bundle()
            args.putParcelable(ARGS_PAYMENT_CHANNEL, channel)
            args.putParcelable(ARGS_EBOOK_DETAIL, ebookDetail)
            args.putParcelable(ARGS_EBOOK_PRICE, ebookPrice)
            eBookPaymentConfirmationDialog.arguments = args
            return eBookPaymentConfirmationDialog
        }
    }
}
