/*
 * Shows AppCompat alert dialogs and starts a popup activity for image banners, all through static
 * companion functions that need only a Context. Most callers reach one of two cores: the
 * single-button showDialog or the seven-argument showOptionDialog, which the shorter overloads
 * call with fixed default labels and null listeners. Unless a helper is given its own listener,
 * its buttons just dismiss. The banner helpers pass an integer list to PopupBannerActivityDialog
 * under the extra key "bannerList". getProgressDialog and getDialogList only build; the caller
 * must show them.
 */
package com.melnevex.tunwalai.android.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.activity.PopupBannerActivityDialog
import com.melnevex.tunwalai.android.databinding.DialogConfirmDeleteNovelStoryBinding
import com.melnevex.tunwalai.android.kotlin.getInflater

import utils.Utils

class DialogUtil {
    companion object {
        /**
         * Shows a one-button dialog and returns nothing, so the caller can't dismiss it. A null or
         * empty title or message is left off rather than shown blank. With no listener, the button
         * only dismisses.
         */
        fun showDialog(
            context: Context, title: String?, message: String?,
            dialogInterface: DialogInterface.OnClickListener? = null
        ) {
            val builder = AlertDialog.Builder(context)
            if (!title.isNullOrEmpty()) builder.setTitle(title)
            if (!message.isNullOrEmpty()) builder.setMessage(message)
            builder.setPositiveButton(
                "ตกลง",
                dialogInterface ?: DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            val alertDialog = builder.create()
            alertDialog.show()
        }

        /**
         * Every other showOptionDialog overload ends up here. A null label falls back to the same
         * fixed text as the defaults, and a null listener becomes a plain dismiss. The dialog is
         * shown before it is returned, so the caller can keep it to dismiss later.
         */
        fun showOptionDialog(
            context: Context, title: String?, message: String?,
            positiveButtonText: String? = "ตกลง",
            dialogInterface: DialogInterface.OnClickListener? = null,
            negativeButtonText: String? = "ยกเลิก",
            negativeListener: DialogInterface.OnClickListener? = null
        ): AlertDialog {
            val builder = AlertDialog.Builder(context)
            if (!title.isNullOrEmpty()) builder.setTitle(title)
            if (!message.isNullOrEmpty()) builder.setMessage(message)
            builder.setPositiveButton(
                positiveButtonText ?: "ตกลง",
                dialogInterface ?: DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            builder.setNegativeButton(
                negativeButtonText ?: "ยกเลิก",
                negativeListener ?: DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            val alertDialog = builder.create()
            alertDialog.show()
            return alertDialog
        }

        /**
         * The overloads below pass the same fixed negative label and null listeners explicitly
         * instead of using default arguments.
         */
        fun showOptionDialog(context: Context, title: String?, message: String?): AlertDialog {
            return showOptionDialog(context, title, message, "ตกลง", null, "ยกเลิก", null)
        }

        fun showOptionDialog(
            context: Context,
            title: String?,
            message: String?,
            positiveButtonText: String?
        ): AlertDialog {
            return showOptionDialog(context, title, message, positiveButtonText, null, "ยกเลิก", null)
        }

        fun showOptionDialog(
            context: Context, title: String?, message: String?,
            positiveButtonText: String?,
            dialogInterface: DialogInterface.OnClickListener?
        ): AlertDialog {
            return showOptionDialog(
                context,
                title,
                message,
                positiveButtonText,
                dialogInterface,
                "ยกเลิก",
                null
            )
        }

        fun showOptionDialog(
            context: Context, title: String?, message: String?,
            positiveButtonText: String?,
            dialogInterface: DialogInterface.OnClickListener?,
            negativeButtonText: String?
        ): AlertDialog {
            return showOptionDialog(
                context,
                title,
                message,
                positiveButtonText,
                dialogInterface,
                negativeButtonText,
                null
            )
        }

        fun showDialog(context: Context, title: String?, message: String?) {
            showDialog(context, title, message, null)
        }

        /**
         * Uses "Loading..." as the message.
         */
        fun getProgressDialog(context: Context): AlertDialog? {
            return getProgressDialog(context, "Loading...")
        }

        /**
         * Inflates with a null parent, which is why the lint warning is suppressed.
         */
        @SuppressLint("InflateParams")
        fun getProgressDialog(context: Context, text: String): AlertDialog? {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.layout_dialog_progress_bar, null, false)
            // Not cancelable, so back presses and outside taps can't close it; the caller must
            // dismiss it.
            val alertDialog: AlertDialog =
                AlertDialog.Builder(context, R.style.CustomDialogProgressTheme).setView(view)
                    .setCancelable(false).create()
            // Throws if the progress layout has no view with id text_message.
            val tvText: TextView = view.findViewById<TextView>(R.id.text_message)!!
            tvText.text = text
            return alertDialog
        }

        /**
         * Shows the ErrorInfo's message in the default alert theme. The callback runs only after
         * the button dismisses the dialog. The dialog stays cancelable, so dismissing it by back
         * press skips the callback.
         */
        fun showErrorMessage(
            context: Context, error: ErrorInfo,
            onDialogClickListener: (() -> Unit)? = null
        ) {
            val dialogBuilder: AlertDialog.Builder =
                AlertDialog.Builder(context, R.style.DefaultAlertDialogTheme).setMessage(error.errorMessage)
                    .setPositiveButton("ตกลง") { dialog, _ ->
                        dialog.dismiss()
                        onDialogClickListener?.invoke()
                    }
            dialogBuilder.create().show()
        }

        /**
         * The "Error" default applies only when the argument is omitted. An explicit null goes
         * straight to setMessage.
         */
        fun showErrorMessage(
            context: Context,
            error: String? = "Error",
            onDialogClickListener: (() -> Unit)? = null
        ) {
            val dialogBuilder: AlertDialog.Builder =
                AlertDialog.Builder(context, R.style.DefaultAlertDialogTheme).setMessage(error)
                    .setPositiveButton("ตกลง") { dialog, _ ->
                        dialog.dismiss()
                        onDialogClickListener?.invoke()
                    }
            dialogBuilder.create().show()
        }

        /**
         * Same flow as showErrorMessage, but uses the builder's default theme and a non-null
         * message.
         */
        fun showMessage(context: Context, message: String, onOkClick: (() -> Unit)? = null) {
            val dialogBuilder = AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("ตกลง") { dialog, _ ->
                    dialog.dismiss()
                    onOkClick?.invoke()
                }
            dialogBuilder.create().show()
        }

        // Banner lists below hold drawable resource ids shown by PopupBannerActivityDialog
        fun showEbookForReaderBannerDialog(context: Context) {
            // Starts the activity directly from the given context and adds no intent flags. The
            // list goes in the order written.
            val intent = Intent(context, PopupBannerActivityDialog::class.java)
            val bannerList = arrayListOf(2131231258, 2131231259, 2131231260)
            intent.putIntegerArrayListExtra("bannerList", bannerList)
            context.startActivity(intent)
        }

        fun showEbookIncomeBannerDialog(context: Context) {
            val intent = Intent(context, PopupBannerActivityDialog::class.java)
            val bannerList = arrayListOf(2131231247, 2131231248, 2131231249, 2131231250, 2131231251)
            intent.putIntegerArrayListExtra("bannerList", bannerList)
            context.startActivity(intent)
        }

        fun showCreateEbookInstructionBannerDialog(context: Context) {
            val intent = Intent(context, PopupBannerActivityDialog::class.java)
            val bannerList = arrayListOf(2131231232, 2131231233, 2131231234)
            intent.putIntegerArrayListExtra("bannerList", bannerList)
            context.startActivity(intent)
        }

        fun showRegisterSupportWriterProsBannerDialog(context: Context) {
            val intent = Intent(context, PopupBannerActivityDialog::class.java)
            val bannerList = arrayListOf(2131231268, 2131231269, 2131231270, 2131231271, 2131231272)
            intent.putIntegerArrayListExtra("bannerList", bannerList)
            context.startActivity(intent)
        }

        fun showEditCoinChapterBannerDialog(context: Context) {
            val intent = Intent(context, PopupBannerActivityDialog::class.java)
            val bannerList = arrayListOf(2131231255)
            intent.putIntegerArrayListExtra("bannerList", bannerList)
            context.startActivity(intent)
        }

        fun showCalculateNovelRevenueBannerDialog(context: Context) {
            val intent = Intent(context, PopupBannerActivityDialog::class.java)
            val bannerList = arrayListOf(2131231226, 2131231227)
            intent.putIntegerArrayListExtra("bannerList", bannerList)
            context.startActivity(intent)
        }

        /**
         * Inflates the binding without a parent and uses its root as the whole dialog view.
         */
        fun showConfirmDeleteNovelStoryDialog(context: Context, onDeleteClick: () -> Unit) {
            val binding = DialogConfirmDeleteNovelStoryBinding.inflate(context.getInflater(), null, false)
            val dialogBuilder = AlertDialog.Builder(context, R.style.CustomViewAlertDialogTheme)
                .setView(binding.root)
            val alertDialog = dialogBuilder.create()
            alertDialog.show()
            // Runs after show(), once the dialog's window exists. The transparent background lets
            // the custom layout's own shape show instead of the theme's window background.
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Lets the description shrink from 24 dp down to 12 dp, in 1 dp steps, until it fits
            // its bounds.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.textViewDescription, 12, 24, 1, TypedValue.COMPLEX_UNIT_DIP
            )
            binding.buttonLater.setOnClickListener { alertDialog.dismiss() }
            // Dismisses first, then runs the delete callback. The "later" button only dismisses.
            binding.buttonDelete.setOnClickListener {
                alertDialog.dismiss()
                onDeleteClick()
            }
        }

        /**
         * Reuses the single-button showDialog with no title, so only the message and a dismiss
         * button appear.
         */
        fun showAllowNotificationSettingDialog(context: Context) {
            showDialog(
                context, null, "กรุณาอนุญาติการแจ้งเตือนของแอปพลิเคชัน ธัญวลัย บนเครื่องของคุณก่อนใช้งานค่ะ"
            )
        }

        /**
         * Returns an unshown builder, so the caller can add more before calling show(). A custom
         * TextView replaces the standard title so its font, size and color can be set.
         */
        fun getDialogList(
            context: Context,
            title: String,
            items: Array<String>,
            itemCallback: (DialogInterface, Int) -> Unit,
            negativeButtonText: String?,
            negativeListener: ((DialogInterface, Int) -> Unit)?,
        ): AlertDialog.Builder {
            val textView = TextView(context).apply {
                text = title
                // The dp-to-px results are cut to Int by toInt, so any fractional pixel is
                // dropped. The padding is 16 dp on the sides, 12 dp on top and 0 at the bottom.
                val paddingTop = Utils.dpToPx(12f).toInt()
                val padding = Utils.dpToPx(16f).toInt()
                setPadding(padding, paddingTop, padding, 0)
                setTextColor(ContextCompat.getColor(context, R.color.colorTextBlackDayNight))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f)
                typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.dbx_hell), Typeface.BOLD)
            }
            // A null negativeListener passes null to setNegativeButton. The button then only
            // closes the dialog, as AlertDialog buttons dismiss on their own.
            return AlertDialog.Builder(context, R.style.AlertDialogListTheme)
                .setCustomTitle(textView)
                .setItems(items) { dialog, which -> itemCallback(dialog, which) }
                .setNegativeButton(
                    negativeButtonText ?: "ยกเลิก",
                    negativeListener?.let { listener -> DialogInterface.OnClickListener { dialog, which ->
                        listener(dialog, which) } }
                )
        }
    }
}
