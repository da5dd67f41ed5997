/*
 * Shows a bottom-free, title-less dialog where the user picks an amount from a list, then asks for
 * confirmation in a separate alert. The text comes from the fragment arguments set by newInstance
 * and is read in onViewCreated, after a leading string and an icon. A tap on a list item dismisses
 * this dialog and opens the alert. Only the alert's two buttons call the listener: positive calls
 * onConfirmCoin with the amount, and negative calls onDismiss. The close button and a tap outside
 * dismiss without notifying the listener.
 */
package com.melnevex.tunwalai.android.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.adapter.StarAdapter
import com.melnevex.tunwalai.android.databinding.DialogStarBinding
import com.melnevex.tunwalai.android.ktx.IconSpan
import com.melnevex.tunwalai.android.ktx.icon
import com.melnevex.tunwalai.android.utils.Util
import com.tapjoy.sdk.R

class StarDialog : DialogFragment() {
    private var mListener: StarDialogListener? = null
    private lateinit var binding: DialogStarBinding
    private var mAdapter: StarAdapter? = null
    /**
     * Fallback text, used when the arguments hold no string; newInstance uses the same default.
     */
    private var displayString: String = "แก่นักเขียนคนนี้"
    /**
     * Controls both the root-view tap handler and cancel-on-touch-outside, and stays true because
     * nothing in this class assigns it.
     */
    private var touchOutsideDismiss: Boolean = true

    fun setListener(mListener: StarDialogListener) {
        this.mListener = mListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogStarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here rather than at construction because the arguments are restored with the
        // fragment after recreation.
        displayString = arguments?.getString(KEY_DISPLAY_STRING) ?: "แก่นักเขียนคนนี้"
        val builder = SpannableStringBuilder()
        builder.append(getString(2132019360))
        builder.icon(requireContext(), 2131232674, align = IconSpan.ALIGN_CENTER)
        builder.append(displayString)
        binding.textViewDescription.text = builder
        binding.recycleViewStar.layoutManager = LinearLayoutManager(activity)
        // Each entry of the integer array becomes one choice, and its value is the amount passed
        // to onItemClick.
        mAdapter = StarAdapter(activity as Context, resources.getIntArray(2130903067))
        mAdapter?.setListener(object : StarAdapter.StarAdapterListener {
            override fun onItemClick(amount: Int) {
                // The picker is closed before the alert is built, so only the confirmation alert
                // stays visible.
                dismiss()
                val title = getString(2132018896)
                // The formatted amount appears twice in the message, with fixed strings around it,
                // joined by single spaces.
                val message = getString(2132017817) + " " + Util.getCommarFormat(amount.toLong()) + " " + getString(2132020307) +
                        " " + getString(2132017870) + " " + Util.getCommarFormat(amount.toLong()) + " " + getString(2132018027)

                // Built on the activity context instead of this fragment, so the alert is separate
                // from the dialog that was just dismissed.
                AlertDialog.Builder(activity as Context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(getString(2132017735)) { dialog, _ ->
                        dialog.dismiss()
                        dismiss()
                        mListener?.onConfirmCoin(this@StarDialog, amount)
                    }
                    .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                        dialog.dismiss()
                        mListener?.onDismiss(this@StarDialog)
                    }
                    .create().show()
            }
        })
        binding.recycleViewStar.adapter = mAdapter

        // The root view fills the window, so a tap on its empty area acts as a tap outside the
        // content.
        binding.rootView.setOnClickListener {
            if (touchOutsideDismiss) {
                dialog?.dismiss()
            }
        }

        binding.buttonClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // onCreateDialog runs before the view exists, so this reads the field's initial value.
        val canceledOnTouchOutside = touchOutsideDismiss
        dialog.window?.run {
            // The window feature has to be requested before content is set, which is why it is
            // done while the dialog is created.
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // The window exists only once the dialog is started, so full width and wrap-content
            // height are applied here.
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    interface StarDialogListener {
        fun onConfirmCoin(dialogFragment: DialogFragment, amount: Int)
        fun onDismiss(dialogFragment: DialogFragment)
    }

    companion object {
        private val KEY_DISPLAY_STRING = "key_display_string"

        /**
         * The text goes into the arguments bundle, which the fragment manager keeps across
         * recreation.
         */
        fun newInstance(text: String = "แก่นักเขียนคนนี้"): StarDialog {
            return StarDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_DISPLAY_STRING, text)
                }
            }
        }
    }
}
