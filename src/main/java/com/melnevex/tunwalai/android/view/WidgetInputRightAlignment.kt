/*
 * A ConstraintLayout row that inflates a layout with a title, an input text, a verify icon and a
 * social icon, and fills it from XML attributes in init. Each property setter writes straight into
 * the bound views. Setting widgetType installs a click handler on the root that, by type, builds a
 * bottom-sheet dialog or callback and hands it to the WidgetListener, which shows it and receives
 * the saved text. The listener is read at click time, so it may be set before or after widgetType.
 */
package com.melnevex.tunwalai.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.LayoutContainerTextInputAlignRightBinding
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.InputBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.SocialInputBottomSheetDialogFragment

class WidgetInputRightAlignment @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs) {
    /**
     * Prefix shown before the description; types 2 to 5 each pick a string resource, and any other
     * type gives an empty prefix.
     */
    private val suggestUrl: String
        get() = when(widgetType){
            2 -> context.getString(R.string.text_social_facebook_input_url_txt)
            3 -> context.getString(R.string.social_input_bottom_sheet_dialog_fragment_string_7f140c42)
            4 -> context.getString(R.string.social_input_bottom_sheet_dialog_fragment_string_7f1403e5)
            5 -> context.getString(R.string.text_social_tictok_input_url_txt)
            else -> ""
        }

    /**
     * Inflated and attached to this view on first access, which happens in init through the hint
     * setter.
     */
    private val binding: LayoutContainerTextInputAlignRightBinding by lazy {
        LayoutContainerTextInputAlignRightBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
    }

    var hint: String = ""
        set(value) {
            binding.textViewInput.hint = value
            field = value
        }

    var title: String? = null
        set(value) {
            binding.textViewTitle.text = value ?: ""
            field = value
        }


    /**
     * The field keeps the raw value that the dialogs receive, while the view shows it with the
     * prefix.
     */
    var description: String? = null
        @SuppressLint("SetTextI18n")
        set(value) {
            field = value
            // Blank or null clears the text; otherwise, with widgetType 2 and value "abc", the
            // view shows the type 2 prefix followed by "abc". Because suggestUrl is read at set
            // time, the description set in init gets no prefix, since widgetType is still 0 then.
            if (value.isNullOrBlank()) binding.textViewInput.text = ""
            else binding.textViewInput.text = suggestUrl + value
        }

    var verifyVisible: Boolean = false
        set(value) {
            binding.imageViewVerify.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    var isVerify: Boolean = false
        set(value) {
            // Only picks the icon; whether it shows is governed separately by verifyVisible.
            if (value) binding.imageViewVerify.setImageResource(R.drawable.ic_verification_account) else binding.imageViewVerify.setImageResource(
                R.drawable.ic_gray_label_sync
            )
            field = value
        }

    var isSocial: Boolean = false
        set(value) {
            binding.imageViewSocial.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    var widgetType: Int = 0
        set(value) {
            // Each assignment replaces the root click listener with one bound to this type.
            itemWidgetListener(value)
            field = value
        }

    private var listener: WidgetListener? = null

    init {
        val array = context.theme.obtainStyledAttributes(
            attrs, R.styleable.WidgetInputRightAlignment, defStyleAttr, 0
        )
        try {
            hint = array.getString(R.styleable.WidgetInputRightAlignment_hint) ?: ""
            title = array.getString(R.styleable.WidgetInputRightAlignment_title)
            description = array.getString(R.styleable.WidgetInputRightAlignment_description)
            isVerify = array.getBoolean(R.styleable.WidgetInputRightAlignment_isVerify, false)
            verifyVisible =
                array.getBoolean(R.styleable.WidgetInputRightAlignment_verifyVisible, false)
            // A missing iconState attribute yields resource id 0.
            binding.imageViewSocial.setImageResource(array.getResourceId( R.styleable.WidgetInputRightAlignment_iconState, 0))
            widgetType = array.getInt(R.styleable.WidgetInputRightAlignment_widgetType,0)
            isSocial = array.getBoolean( R.styleable.WidgetInputRightAlignment_isSocial, false)
            widgetType = array.getInt(R.styleable.WidgetInputRightAlignment_widgetType,0)
        } finally {
            // In finally so the TypedArray is recycled even if a setter throws.
            array.recycle()
        }
    }

    /**
     * Registered on the root view; title and description are read when the click happens, so later
     * changes are reflected. With no listener set, a click does nothing.
     */
    fun itemWidgetListener(type: Int) {
        binding.root.setOnClickListener {
            when(type) {
                1 -> listener?.withoutDialog()
                // Text saved in the social dialog goes to saveData; the dialog itself is only
                // handed to withSocialDialog for showing.
                2,3,4,5,6 -> {
                    val socialInput =
                        SocialInputBottomSheetDialogFragment.newInstance(type, title, description)
                    socialInput.setListener(object : SocialInputBottomSheetDialogFragment.WidgetListener{
                        override fun save(desc: String) {
                            listener?.saveData(desc)
                        }

                    })
                    listener?.withSocialDialog(socialInput)
                }
                // Offers three fixed options and reports the chosen which value as a decimal
                // string, so a which of 1 sends "1", then dismisses the sheet.
                7 -> {
                    val listOption = listOf(
                        OptionListItem(context.getString(R.string.dateDisplay_cbYear), null),
                        OptionListItem(context.getString(R.string.dateDisplay_cbDate), null),
                        OptionListItem(context.getString(R.string.dateDisplay_cbHide), null)
                    )

                    val optionListSheet = OptionListBottomSheetDialogFragment.newInstance(listOption)
                    optionListSheet.setOnOptionItemClickListener(object: OptionListBottomSheetAdapter.OnOptionItemClickListener{
                        override fun onClick(which: Int, value: String) {
                            listener?.saveData(which.toString())
                            optionListSheet.dismiss()
                        }
                    })
                    listener?.withOptionSelectDialog(optionListSheet)
                }
                else -> {
                    // Covers 0 and any type above 7. The dialog is passed along with the text to
                    // saveDataWithError, so the listener can act on the dialog itself.
                    val inputDialog = InputBottomSheetDialogFragment.newInstance(title, description)
                    inputDialog.setListener(object : InputBottomSheetDialogFragment.WidgetListener{
                        override fun save(desc: String) {
                            listener?.saveDataWithError(desc, inputDialog)
                        }
                    })
                    listener?.withDialog(inputDialog)
                }
            }
        }
    }

    fun setWidgetListener(listener: WidgetListener) {
        this.listener = listener
    }

    /**
     * Every method defaults to Unit, so an implementer overrides only the callbacks its widget
     * type triggers.
     */
    interface WidgetListener {
        fun withDialog(dialog: InputBottomSheetDialogFragment) = Unit
        fun withSocialDialog(dialog: SocialInputBottomSheetDialogFragment) = Unit
        fun saveData(desc: String) = Unit
        fun saveDataWithError(desc: String, dialog: InputBottomSheetDialogFragment) = Unit
        fun withOptionSelectDialog(dialog: OptionListBottomSheetDialogFragment) = Unit
        fun withoutDialog() = Unit
    }

    companion object
}
