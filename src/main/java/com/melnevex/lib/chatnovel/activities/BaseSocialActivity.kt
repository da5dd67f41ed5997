/*
 * Base screen for editing a social-style post (character name, counts, caption, images, location,
 * post date and up to five comments) that subclasses specialise through getTypeSocial and
 * getCommentResourceId. The post being edited lives in the shared companion field mContentSocial,
 * while the screen works on the copy tempContentSocial: views are filled from the copy, applyTemp
 * writes the views back into it, and only save copies it into mContentSocial. Images come from a
 * pick-and-crop launcher, and the last picked files are tracked so unsaved crops are deleted when
 * the screen finishes. initCreate must run setContentView, then initView, then initValue, because
 * each step needs the one before.
 */
package com.melnevex.lib.chatnovel.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageView
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.activity.BaseActivity
import com.melnevex.lib.chatnovel.activity.PreviewSocialActivity
import com.melnevex.lib.chatnovel.customview.InputDateTimeDialog
import com.melnevex.lib.chatnovel.customview.JoystagramCommentItemView
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.extension.intoImage
import com.melnevex.shared.models.services.model.ContentSocial
import com.melnevex.shared.utils.image_picker.PickCropImage
import com.melnevex.shared.utils.image_picker.options
import java.io.File
import java.util.UUID

abstract class BaseSocialActivity : BaseActivity() {

    companion object {
        /**
         * Shared by every instance, so a caller sets it before starting the screen; initCreate
         * creates a new post with a random UUID if it is still null, and save writes into this
         * same object.
         */
        var mContentSocial: ContentSocial? = null
        /**
         * Result code passed to setResult when the Save button succeeds, just before finish.
         */
        var RESULT_SAVE: Int = 333
    }

    /**
     * Working copy made in initCreate; preview and validation read it, so unsaved edits never
     * reach mContentSocial until save.
     */
    var tempContentSocial: ContentSocial? = null

    private var imgUser: ImageView? = null
    var edtUsername: EditText? = null
        private set
    private var edtLike: EditText? = null; private var viewLike: EditText? = null
    private var edtComment: EditText? = null; private var viewComment: EditText? = null
    private var edtRetweet: EditText? = null; private var viewRetweet: EditText? = null
    var edtContent: EditText? = null
        private set
    private var imgContent: ImageView? = null
    private var edtLocation: EditText? = null; private var location: EditText? = null
    private var textViewPostDate: TextView? = null; private var viewPostDate: TextView? = null
    private var imgClose: ImageView? = null; private var viewImageClose: ImageView? = null
    private var layoutCommentContainer: LinearLayout? = null
    private var txtPreview: TextView? = null; private var viewPreviw: TextView? = null
    private var txtSave: TextView? = null; private var viewSave: TextView? = null
    private var inputDateTimeDialog: InputDateTimeDialog? = null

    /**
     * Set by the image click listener before the picker is launched, and read again when the crop
     * result comes back to decide whether it fills the avatar or the content image.
     */
    private var isClickProfile = false

    var mCurrentUserImageUrl: Uri? = null
        private set
    var mCurrentContentImageUrl: Uri? = null
        private set
    /**
     * Newest cropped file not yet committed by save; a new pick deletes the previous one, and
     * finish deletes whatever is still held here.
     */
    private var mLastPickedUserImageUrl: Uri? = null
    private var mLastPickedContentImageUrl: Uri? = null

    /**
     * Decoded on first use and made circular, so the avatar placeholder and error image match the
     * circle-cropped loaded avatar.
     */
    private val avatarPlaceholder: Drawable by lazy {
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.placeholder_chat_avatar)
        RoundedBitmapDrawableFactory.create(resources, bitmap).apply {
            isCircular = true
        }
    }

    /**
     * Registered as a field so registration happens while the activity is created; only a
     * successful crop with a non-null file path reaches onImagePicked.
     */
    private val cropImage = registerForActivityResult(PickCropImage()) { result ->
        if (result.isSuccessful) {
            val url = result.getUriFilePath(this, true)
            url?.let {
                onImagePicked(Uri.parse(it))
            }
        }
    }


    private fun pickPhoto() {
        cropImage.launch(
            options {
                // Aspect ratio is 1:1 for both images, but only the avatar has it fixed, so a
                // content crop starts square and can be resized freely.
                setImageSource(true, false)
                setCropShape(CropImageView.CropShape.RECTANGLE)
                setAspectRatio(1, 1)
                // Only the profile image is locked to a square crop
                setFixAspectRatio(isClickProfile)
                setOutputCompressQuality(80)
                // Output is compressed at quality 80 and resized to fit within 700 by 700.
                setRequestedSize(700, 700, CropImageView.RequestSizeOptions.RESIZE_FIT)
                setGuidelines(CropImageView.Guidelines.ON)
            }
        )
    }

    /**
     * Shared by both image views; comparing the clicked view by identity with imgUser picks the
     * target, so any other view counts as the content image.
     */
    private val onEditProfileButtonClicked = View.OnClickListener { v ->
        isClickProfile = v === imgUser
        pickPhoto()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCreate()
    }

    /**
     * Open so subclasses can change setup, but the order matters: the layout must be set before
     * initView looks up views, and initView must run before initValue fills them.
     */
    open fun initCreate() {
        setContentView(R.layout.activity_joystagram_edit)

        if (mContentSocial == null) mContentSocial = ContentSocial(UUID.randomUUID().toString())
        tempContentSocial = mContentSocial?.copy()

        initView()
        initValue()
    }

    open fun getCommentResourceId(): Int = R.layout.social_comment_itemview

    /**
     * Each counter field is stored under two names pointing to the same view, and each is limited
     * to numeric input so applyTemp can parse it as a Long.
     */
    override fun initView() {
        imgUser = findViewById(R.id.img_user)
        // The default avatar is shown circle-cropped until initValue and refreshImage load the
        // post's own image.
        intoImage(
            ImageLoaderExtension
                .loadWithMetaSize(
                    this,
                    R.drawable.placeholder_chat_avatar
                )
                .apply(RequestOptions.centerCropTransform())
                .apply(RequestOptions.centerCropTransform().circleCrop()),
            imgUser
        )

        edtUsername = findViewById(R.id.edt_username)
        viewLike = findViewById(R.id.edt_like); edtLike = viewLike
        edtLike?.inputType = InputType.TYPE_CLASS_NUMBER
        viewComment = findViewById(R.id.edt_comment); edtComment = viewComment
        edtComment?.inputType = InputType.TYPE_CLASS_NUMBER
        viewRetweet = findViewById(R.id.edt_retweet); edtRetweet = viewRetweet
        edtRetweet?.inputType = InputType.TYPE_CLASS_NUMBER
        edtContent = findViewById(R.id.edt_content_text)
        imgContent = findViewById(R.id.img_content_image)
        location = findViewById(R.id.edt_location)
        edtLocation = location
        viewPostDate = findViewById(R.id.edt_post_date)
        textViewPostDate = viewPostDate
        viewImageClose = findViewById(R.id.img_close)
        imgClose = viewImageClose
        layoutCommentContainer = findViewById(R.id.layout_comment_container)
        viewPreviw = findViewById(R.id.txt_preview)
        txtPreview = viewPreviw
        viewSave = findViewById(R.id.txt_save)
        txtSave = viewSave

        // Save commits only after validate passes; the result code and finish follow save so the
        // caller sees the updated mContentSocial.
        txtSave?.setOnClickListener {
            if (validate()) {
                save()
                setResult(RESULT_SAVE)
                finish()
            }
        }

        // Preview copies the current view values into tempContentSocial only and sends that copy,
        // leaving mContentSocial untouched.
        txtPreview?.setOnClickListener {
            applyTemp()
            val i = Intent(this, PreviewSocialActivity::class.java)
            i.putExtra("type", getTypeSocial())
            i.putExtra("info", tempContentSocial)
            startActivity(i)
        }

        limitInt()
    }

    /**
     * Runs after onCreate and again whenever the screen returns to the foreground, such as from
     * preview or the cropper, so images are reloaded from the working copy each time.
     */
    override fun onStart() {
        super.onStart()
        refreshImage()
    }

    private fun refreshImage() {
        // A local picked path takes priority over the remote URL; with neither, an empty string is
        // passed to the loader.
        if (!tempContentSocial?.localContentImageUrl.isNullOrEmpty()) {
            val loadContentImg =
                ImageLoaderExtension.loadWithMetaSize(this, tempContentSocial?.localContentImageUrl ?: "")
            intoImage(loadContentImg, imgContent)
        } else {
            val loadContentImg = ImageLoaderExtension.loadWithMetaSize(
                this,
                if (tempContentSocial?.contentImageUrl != null) tempContentSocial?.contentImageUrl else ""
            ).apply(RequestOptions.centerCropTransform())
            intoImage(loadContentImg, imgContent)
        }

        if (!tempContentSocial?.localUserImageUrl.isNullOrEmpty()) {
            val loadUserImg =
                ImageLoaderExtension.loadWithMetaSize(this, tempContentSocial?.localUserImageUrl ?: "")
                    .apply(
                        RequestOptions.centerCropTransform().circleCrop()
                            .placeholder(avatarPlaceholder)
                            .error(avatarPlaceholder)
                    )
            intoImage(loadUserImg, imgUser)

        } else {
            val loadUserImg =
                ImageLoaderExtension.loadWithMetaSize(
                    this,
                    if (tempContentSocial?.userImageUrl != null) tempContentSocial?.userImageUrl else ""
                )
                    .apply(RequestOptions.centerCropTransform())
                    .apply(
                        RequestOptions.centerCropTransform().circleCrop()
                            .placeholder(avatarPlaceholder)
                            .error(avatarPlaceholder)
                    )
            intoImage(loadUserImg, imgUser)
        }
    }

    /**
     * Copies every editable view into tempContentSocial. A blank counter becomes 0, and otherwise
     * the text is parsed; the 7-character filter keeps the largest value at 9999999, well inside a
     * Long. Picked image paths overwrite the local URLs only when a pick happened on this screen.
     */
    private fun applyTemp() {
        tempContentSocial?.let { temp ->
            temp.username = edtUsername?.text.toString()
            if (edtLike?.text != null && edtLike?.text!!.isNotEmpty()) {
                temp.likeCount = edtLike?.text.toString().toLong()
            } else {
                temp.likeCount = 0
            }
            if (edtComment?.text != null && edtComment?.text!!.isNotEmpty()) {
                temp.commentCount = edtComment?.text.toString().toLong()
            } else {
                temp.commentCount = 0
            }
            if (edtRetweet?.text != null && edtRetweet?.text!!.isNotEmpty()) {
                temp.retweetCount = edtRetweet?.text.toString().toLong()
            } else {
                temp.retweetCount = 0
            }

            temp.contentLabel = edtContent?.text.toString()
            mCurrentContentImageUrl?.let {
                temp.localContentImageUrl = it.path
            }
            mCurrentUserImageUrl?.let {
                temp.localUserImageUrl = it.path
            }

            temp.location = edtLocation?.text.toString()
            temp.postDate = textViewPostDate?.text.toString()

            // Comments are rebuilt from the five row views in order, keeping only rows whose info
            // is non-null, so two filled rows give a two-item list.
            temp.comments?.clear()
            for (i in 0 until 5) {
                val view =
                    layoutCommentContainer?.getChildAt(i) as JoystagramCommentItemView
                view.info?.let { temp.comments?.add(it) }
            }
        }
    }

    /**
     * Refreshes the working copy, then copies each field into mContentSocial. Image paths are
     * copied only when set, and comments only when the list is non-empty, so an empty list keeps
     * the earlier comments.
     */
    fun save() {
        applyTemp()

        mContentSocial?.let { mNonNullContentSocial ->
            mNonNullContentSocial.username = tempContentSocial?.username.toString()

            mNonNullContentSocial.likeCount = tempContentSocial?.likeCount ?: 0
            mNonNullContentSocial.commentCount = tempContentSocial?.commentCount ?: 0
            mNonNullContentSocial.retweetCount = tempContentSocial?.retweetCount ?: 0

            mNonNullContentSocial.contentLabel = tempContentSocial?.contentLabel
            tempContentSocial?.localContentImageUrl?.let {
                mNonNullContentSocial.localContentImageUrl = it
            }
            tempContentSocial?.localUserImageUrl?.let {
                mNonNullContentSocial.localUserImageUrl = it
            }
            mNonNullContentSocial.location = tempContentSocial?.location

            val postDate = tempContentSocial?.postDate ?: ""

            // The date passes through convertTextPostDateLocalize, which currently returns it
            // unchanged.
            mNonNullContentSocial.postDate = convertTextPostDateLocalize(postDate)
            tempContentSocial?.comments?.let {
                if (it.isNotEmpty()) {
                    mNonNullContentSocial.comments = it
                }
            }
        }

        // Clearing these marks the picked files as committed, so the deletion in finish leaves
        // them alone.
        mLastPickedUserImageUrl = null
        mLastPickedContentImageUrl = null
    }

    /**
     * Checks run in order and stop at the first failure with a toast: name, caption, avatar, and a
     * content image only when getTypeSocial returns 1.
     */
    open fun validate(): Boolean {
        if (edtUsername?.text != null && edtUsername?.text!!.isEmpty()) {
            Toast.makeText(
                this,
                getString(R.string.please_enter_character_name),
                Toast.LENGTH_LONG
            ).show()
            return false
        } else if (edtContent?.text != null && edtContent?.text!!.isEmpty()) {
            Toast.makeText(this, getString(R.string.please_enter_caption), Toast.LENGTH_LONG).show()
            return false
        } else if (tempContentSocial?.localUserImageUrl == null) {
            Toast.makeText(
                this,
                getString(R.string.please_select_character),
                Toast.LENGTH_LONG
            ).show()
            return false
        } else if (getTypeSocial() == 1 &&
            tempContentSocial?.localContentImageUrl == null
        ) {
            Toast.makeText(
                this, getString(R.string.please_select_picture_content),
                Toast.LENGTH_LONG
            ).show()
            return false
        }
        return true
    }

    override fun initValue() {
        imgClose?.setOnClickListener { onBackPressed() }
        edtUsername?.setText(if (tempContentSocial?.username != null) tempContentSocial?.username else "")

        edtLocation?.setText(if (tempContentSocial?.location != null) tempContentSocial?.location else "")

        textViewPostDate?.text =
            if (tempContentSocial?.postDate != null) tempContentSocial?.postDate else ""

        edtContent?.setText(if (tempContentSocial?.contentLabel != null) tempContentSocial?.contentLabel else "")
        // A zero count leaves its field blank; applyTemp turns blank back into 0, so zero survives
        // a round trip.
        if (tempContentSocial?.likeCount != 0L) {
            edtLike?.setText(tempContentSocial?.likeCount.toString())
        }
        if (tempContentSocial?.commentCount != 0L) {
            edtComment?.setText(tempContentSocial?.commentCount.toString())
        }
        if (tempContentSocial?.retweetCount != 0L) {
            edtRetweet?.setText(tempContentSocial?.retweetCount.toString())
        }

        // Both images share one listener, which tells them apart by the clicked view.
        imgUser?.setOnClickListener(onEditProfileButtonClicked)
        imgContent?.setOnClickListener(onEditProfileButtonClicked)
        textViewPostDate?.setOnClickListener { showChooseDatetime() }

        // Same priority as refreshImage: a local path is used first, then the remote URL.
        if (tempContentSocial?.localUserImageUrl != null) {
            intoImage(
                ImageLoaderExtension
                    .loadWithMetaSize(
                        this,
                        if (tempContentSocial?.localUserImageUrl != null) tempContentSocial?.localUserImageUrl else ""
                    )
                    .apply(
                        RequestOptions.centerCropTransform().circleCrop()
                            .placeholder(avatarPlaceholder)
                            .error(avatarPlaceholder)
                    ),
                imgUser
            )
        } else {
            intoImage(
                ImageLoaderExtension
                    .loadWithMetaSize(
                        this,
                        if (tempContentSocial?.userImageUrl != null) tempContentSocial?.userImageUrl else ""
                    )
                    .apply(
                        RequestOptions.centerCropTransform().circleCrop()
                            .placeholder(avatarPlaceholder)
                            .error(avatarPlaceholder)
                    ),
                imgUser
            )
        }
        if (tempContentSocial?.localContentImageUrl != null) {
            intoImage(
                ImageLoaderExtension
                    .loadWithMetaSize(
                        this,
                        if (tempContentSocial?.localContentImageUrl != null) tempContentSocial?.localContentImageUrl else ""
                    ),
                imgContent
            )
        } else {
            intoImage(
                ImageLoaderExtension
                    .loadWithMetaSize(
                        this,
                        if (tempContentSocial?.contentImageUrl != null) tempContentSocial?.contentImageUrl else ""
                    ),
                imgContent
            )
        }

        // Always builds exactly five comment rows using the subclass's layout. Row i shows
        // comments[i] when it exists, so with three comments, rows 0 to 2 are filled and rows 3
        // and 4 get null info; applyTemp later reads these five children back.
        for (i in 0 until 5) {
            val view = JoystagramCommentItemView(
                this,
                getCommentResourceId()
            )

            val l = tempContentSocial?.comments?.size ?: 0
            if (i < l) {
                view.info = tempContentSocial!!.comments!![i]
            } else {
                view.info = null
            }
            layoutCommentContainer?.addView(view)
        }
    }

    /**
     * The chosen value is written only to the date view, and applyTemp copies that text into
     * tempContentSocial.postDate.
     */
    fun showChooseDatetime() {
        inputDateTimeDialog = InputDateTimeDialog().apply {
            setOnChooseDateTime {
                textViewPostDate?.text = it
            }
        }
        inputDateTimeDialog?.show(
            supportFragmentManager,
            InputDateTimeDialog::class.java.name
        )
    }

    /**
     * Records the URI for the chosen slot, stores its path in the working copy, shows it right
     * away, then deletes the previous uncommitted pick for that slot before remembering this one.
     */
    private fun onImagePicked(uri: Uri?) {
        if (uri == null) {
            return
        }
        if (isClickProfile) {
            mCurrentUserImageUrl = uri
            tempContentSocial?.localUserImageUrl = uri.path.toString()
            intoImage(
                ImageLoaderExtension.loadWithMetaSize(this, uri.toString())
                    .apply(
                        RequestOptions.centerCropTransform().circleCrop()
                            .placeholder(avatarPlaceholder)
                            .error(avatarPlaceholder)
                    ), imgUser
            )

            mLastPickedUserImageUrl?.let {
                deleteImageUrl(it)
            }

            mLastPickedUserImageUrl = uri

        } else {
            mCurrentContentImageUrl = uri
            tempContentSocial?.localContentImageUrl = uri.path.toString()
            intoImage(
                ImageLoaderExtension.loadWithMetaSize(this, uri.toString())
                    .apply(RequestOptions.centerCropTransform()), imgContent
            )

            mLastPickedContentImageUrl?.let {
                deleteImageUrl(it)
            }

            mLastPickedContentImageUrl = uri

        }
    }

    /**
     * A URI without a path makes the File constructor throw, and that exception is caught and
     * printed like any delete failure.
     */
    private fun deleteImageUrl(fileUri: Uri) {
        try {
            File(fileUri.path).delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Seven characters per counter, so the largest value is 9999999.
     */
    private fun limitInt() {
        edtLike?.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(7)))
        edtComment?.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(7)))
        edtRetweet?.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(7)))
    }

    /**
     * Public hook applied to the post date in save; the text is returned as is.
     */
    fun convertTextPostDateLocalize(postDate: String): String {
        return postDate
    }

    /**
     * Default post type 1. It is sent to the preview as "type", and only this value makes validate
     * require a content image.
     */
    open fun getTypeSocial(): Int {
        return 1
    }

    /**
     * Runs after super.finish and removes any picked files that save did not commit; after a save
     * both fields are null, so nothing is deleted.
     */
    override fun finish() {
        super.finish()
        mLastPickedUserImageUrl?.let {
            deleteImageUrl(it)
        }
        mLastPickedContentImageUrl?.let {
            deleteImageUrl(it)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        checkShowDialogConfirmDiscard()
    }

    /**
     * A confirmation dialog appears when the name, location or caption has text, or an avatar has
     * been picked or was already set. Counters, post date and content image alone do not trigger
     * it. With none of these, the screen finishes at once.
     */
    private fun checkShowDialogConfirmDiscard() {
        var isShow = false

        if (!edtUsername?.text.isNullOrEmpty()) {
            isShow = true
        }

        if (!edtLocation?.text.isNullOrEmpty()) {
            isShow = true
        }

        if (!edtContent?.text.isNullOrEmpty()) {
            isShow = true
        }

        if (mCurrentUserImageUrl != null || tempContentSocial?.localUserImageUrl != null) {
            isShow = true
        }

        if (isShow) {
            val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
            alertDialog.setTitle("ยกเลิก")
            alertDialog.setMessage("คุณแน่ใจหรือไม่ที่จะละทิ้งการเปลี่ยนแปลงที่เกิดขึ้น")
            alertDialog.setPositiveButton(
                "ละทิ้ง"
            ) { dialog, _ ->
                dialog.dismiss()
                // Discarding goes through finish, so uncommitted picked files are deleted here as
                // well.
                finish()
            }
            alertDialog.setNegativeButton(
                "ไม่"
            ) { dialog, _ -> dialog.dismiss() }
            val alert: AlertDialog = alertDialog.create()
            alert.show()
        } else {
            finish()
        }
    }
}
