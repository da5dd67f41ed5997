/*
 * Runs a bottom-anchored dialog where the user enters a chat character's name, description, side
 * and avatar, then passes the built character to a callback. onCreateView inflates the layout,
 * initView binds views and shows a circular placeholder avatar, and initValue wires the listeners;
 * initValue must run after initView because it dereferences the name field with !!. Tapping the
 * avatar opens a gallery-only square crop, and the resulting URI is kept and drawn as a circle.
 * Subclasses supply the confirm label and turn the collected values into a CharacterChat, while
 * the public setters prefill fields once the views exist.
 */
package com.melnevex.lib.chatnovel.fragments.writer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageView
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.fragments.BaseFragment
import com.melnevex.lib.chatnovel.interfaceclass.OperationCallback
import com.melnevex.shared.models.services.listener.OnUploadImageListener
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.shared.utils.image_picker.PickCropImage
import com.melnevex.shared.utils.image_picker.options

/**
 * Subclasses choose the confirm label and how the entered values become a CharacterChat. The
 * setters use safe calls, so calling them before onCreateView has bound the views does nothing.
 */
abstract class BaseNCharacterDialog : BaseFragment() {

    private var mRootView: View? = null
    private var mCharacterName: EditText? = null
    private var mCharacterStatus: EditText? = null

    var mLeftAlignMent: RadioButton? = null
    var mRightAlignMent: RadioButton? = null
    private var mAddCharacter: TextView? = null
    private var imgClose: ImageView? = null
    private var layoutSelectLeftRightCharacter: View? = null
    var txtWarningEdit: TextView? = null

    private var mCallback: OperationCallback<CharacterChat>? = null
    private var mCharacterImage: ImageView? = null
    /**
     * Stays null until the user picks and crops an image, so getCharacter may receive a null URI.
     */
    private var mCurrentUri: Uri? = null

    private var tempUrl: String? = null
    /**
     * Returning null means no callback fires, but the confirm click still dismisses the dialog.
     */
    abstract fun getCharacter(selectedUri: Uri?, name: String?, alignment: String?, description: String?): CharacterChat?
    abstract fun getConfirmButtonText():String?
    private val isEnableSelectLeftRight: Boolean = true
    /**
     * The launcher is registered while the fragment is being constructed, as the AndroidX result
     * API requires before the fragment is created. Only a successful result with a non-null file
     * path reaches onImagePicked.
     */
    private val cropImage = registerForActivityResult(PickCropImage()) { result ->
        if (result.isSuccessful) {
            val uriFilePath = result.getUriFilePath(requireContext(), true)
            uriFilePath?.also { onImagePicked(Uri.parse(uriFilePath)) }
        }
    }

    /**
     * Lazy, so resources are read only on first use, after the fragment is attached. The same
     * circular drawable serves as the initial image, the loading placeholder and the error image.
     */
    private val avatarPlaceholder by lazy {
        val bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.placeholder_chat_avatar)
        val drawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
        drawable.isCircular = true
        drawable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.new_character_dialog_layout, container, false)
        initView()
        initValue()
        return mRootView
    }

    override fun onStart() {
        super.onStart()
        // Guarded because there may be no dialog or window; when they exist, the dialog is
        // anchored to the bottom of the screen.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setGravity(Gravity.BOTTOM)
        }
    }

    override fun getAnimation(): Int {
        return R.style.MyDialogSlideAnimation
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    override fun getStyle(): Int {
        return R.style.DialogTheme
    }

    override fun initView() {
        mRootView?.also { rootView ->
            mAddCharacter = rootView.findViewById(R.id.textView_buttonAddCharacter_newCharacterDialog)
            mCharacterName = rootView.findViewById(R.id.editText_characterName_newCharacterDialog)
            mCharacterStatus = rootView.findViewById(R.id.editText_characterStatus_newCharacterDialog)
            mLeftAlignMent = rootView.findViewById(R.id.radioButton_characterAlignLeft_newCharacterDialog)
            mRightAlignMent = rootView.findViewById(R.id.radioButton_characterAlignRight_newCharacterDialog)
            mCharacterImage = rootView.findViewById(R.id.circleImage_characterImage_newCharacterDialog)
            mCharacterImage?.also {
                Glide.with(rootView.context)
                    .load(avatarPlaceholder)
                    .into(it)
            }
            imgClose = rootView.findViewById(R.id.img_close)
            layoutSelectLeftRightCharacter = rootView.findViewById(R.id.inputLayout_characterStatus_newCharacterDialog_side)
            txtWarningEdit = rootView.findViewById(R.id.txt_warning_edit)
        }
    }

    /**
     * Only afterTextChanged reacts, re-checking the confirm button on every edit of the name.
     */
    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            checkCanSave(s.toString())
        }
    }


    /**
     * The name is trimmed of every character up to a space, including control characters. For
     * example, "  " trims to empty and disables the button, while " Ann " becomes "Ann" and
     * enables it. The colours are parsed from string resources, so those strings must hold colour
     * values that Color.parseColor accepts. This only runs on text changes, so the button keeps
     * its layout state until the first edit.
     */
    fun checkCanSave(name: String?) {
        var canSave = false
        if (name != null) {
            val trimName = name.trim { it <= ' ' }
            canSave = trimName.isNotEmpty()
        }
        if (canSave) {
            mAddCharacter?.isEnabled = true
            mAddCharacter?.isClickable = true
            mAddCharacter?.setTextColor(Color.parseColor(getString(R.string.text_add_character_pink)))
        } else {
            mAddCharacter?.isEnabled = false
            mAddCharacter?.isClickable = false
            mAddCharacter?.setTextColor(Color.parseColor(getString(R.string.text_add_character_gray)))
        }
    }

    /**
     * Stores the picked URI for the confirm click, then loads it center-cropped into a circle with
     * the placeholder as fallback.
     */
    private fun onImagePicked(uri: Uri?) {
        uri?.also {
            mCurrentUri = uri
            mCurrentUri.toString()
            ImageLoaderExtension.loadWithMetaSize(requireContext(), mCurrentUri.toString())
                .apply(
                    RequestOptions
                        .centerCropTransform()
                        .circleCrop()
                        .placeholder(avatarPlaceholder)
                        .error(avatarPlaceholder)
                )
                .into(mCharacterImage!!)
        }
    }

    @Deprecated("")
    private fun uploadImage(uri: Uri?, listener: OnUploadImageListener) {
        if (uri == null) {
            listener.onFinish(null)
            return
        }
    }

    override fun initValue() {
        // Only the name field is watched; the description has no effect on whether saving is
        // allowed.
        mCharacterName!!.addTextChangedListener(mTextWatcher)
        mAddCharacter?.text = getConfirmButtonText()
        mAddCharacter?.setOnClickListener {
            if (mCallback != null) {
                val character: CharacterChat? = if (isEnableSelectLeftRight){
                    // Left is chosen only when the left radio is checked, so right is used
                    // whenever left is unchecked, including when neither radio is checked.
                    getCharacter(
                        mCurrentUri,
                        mCharacterName?.text.toString(),
                        if (mLeftAlignMent?.isChecked == true) CHARACTER_ALIGN_LEFT else CHARACTER_ALIGN_RIGHT,
                        mCharacterStatus?.text.toString()
                    )
                } else {
                    getCharacter(
                        mCurrentUri,
                        mCharacterName?.text.toString(),
                        CHARACTER_ALIGN_LEFT,
                        mCharacterStatus?.text.toString()
                    )
                }

                if (character != null) {
                    // A non-null tempUrl overrides whatever the subclass put on the character
                    // before it is passed on with code 0.
                    tempUrl?.also { character.tempUrl = it }
                    mCallback?.onFinished(character, 0)
                }
            }
            // Runs whether or not a callback is set and whether or not a character was built, so
            // the dialog always closes on confirm.
            dismiss()
        }
        mCharacterImage?.setOnClickListener { pickPhoto() }
        imgClose?.setOnClickListener {  dismiss() }

        if (isEnableSelectLeftRight){
            layoutSelectLeftRightCharacter?.visibility = View.VISIBLE
        } else {
            layoutSelectLeftRightCharacter?.visibility = View.GONE
        }
    }

    fun setCharacterName(name: String?) {
        mCharacterName?.setText(name)
    }

    fun setCharacterDescription(description: String?) {
        mCharacterStatus?.setText(description)
    }

    /**
     * A null URL becomes an empty string, which the error fallback turns into the placeholder. The
     * width hint is the view's measured width, which is 0 before the first layout pass.
     */
    fun setCharacterImage(url: String?) {
        val actualUrl = url ?: ""
        mCharacterImage?.also { imageView ->
            ImageLoaderExtension.loadWithMetaSize(requireContext(), actualUrl, imageView.measuredWidth)
                .apply(
                    RequestOptions
                        .centerCropTransform()
                        .circleCrop()
                        .placeholder(avatarPlaceholder)
                        .error(avatarPlaceholder)
                )
                .into(imageView)

        }
    }

    /**
     * Any value other than CHARACTER_ALIGN_LEFT selects right. When side selection is disabled,
     * the radios are left untouched.
     */
    fun setCharacterAlignment(align: String) {
        if (isEnableSelectLeftRight) {
            if (align == CHARACTER_ALIGN_LEFT) {
                mLeftAlignMent?.isChecked = true
                mRightAlignMent?.isChecked = false
            } else {
                mLeftAlignMent?.isChecked = false
                mRightAlignMent?.isChecked = true
            }
        }
    }

    fun setCallback(operationCallback: OperationCallback<CharacterChat>?) {
        mCallback = operationCallback
    }

    companion object {
        /**
         * These strings are what getCharacter receives as the alignment and what
         * setCharacterAlignment compares against.
         */
        const val CHARACTER_ALIGN_LEFT = "left"
        const val CHARACTER_ALIGN_RIGHT = "right"
    }

    /**
     * Gallery only, with a 1:1 rectangular crop resized to fit within 700×700 at compression
     * quality 80. The result is shown as a circle by onImagePicked.
     */
    private fun pickPhoto() {
        cropImage.launch(
            options {
                setImageSource(includeGallery = true, includeCamera = false)
                setCropShape(CropImageView.CropShape.RECTANGLE)
                setAspectRatio(1, 1)
                setOutputCompressQuality(80)
                setRequestedSize(700, 700, CropImageView.RequestSizeOptions.RESIZE_FIT)
                setGuidelines(CropImageView.Guidelines.ON)
            }
        )
    }

}
