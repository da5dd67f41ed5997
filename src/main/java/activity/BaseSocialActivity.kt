/*
 * Provides an editing screen for one social post. It loads the shared ContentSocial from the
 * companion object, edits a working copy in tempContentSocial, and writes the copy back only when
 * Save passes validate(). onCreate runs initCreate, which sets the layout, makes sure
 * mContentSocial exists, copies it, then calls initView to bind views and listeners and initValue
 * to fill them; onStart then loads both images through refreshImage. Cropped images arrive through
 * cropImage into onImagePicked, which records them as local URLs and deletes the previously picked
 * file. applyTemp gathers the form into the copy for both preview and save, and finish deletes
 * picked files that were not saved.
 */
package activity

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
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageView
import com.melnevex.ebook.R
import com.melnevex.shared.utils.image_picker.PickCropImage
import com.melnevex.shared.utils.image_picker.options
import com.melnevex.lib.chatnovel.customview.InputDateTimeDialog
import com.melnevex.lib.chatnovel.customview.JoystagramCommentItemView
import misatra.ImageLoaderExtension
import java.io.File
import java.util.UUID
import com.melnevex.shared.models.services.model.ContentSocial
import com.melnevex.shared.models.services.model.SocialCommentInfo

abstract class BaseSocialActivity : AppCompatActivity() {
    companion object {
        /**
         * Shared across screens. initCreate creates it with a random UUID when it is null, and
         * save copies the edited fields into it; the preview screen receives tempContentSocial
         * instead.
         */
        var mContentSocial: ContentSocial? = null
        /**
         * Result code set just before finishing after a successful save.
         */
        val RESULT_SAVE: Int = 333
    }

    /**
     * Current content image, either remote or local, set only by refreshImage and onImagePicked.
     * applyTemp writes it back to contentImageUrl only when its scheme starts with http.
     */
    var mCurrentContentImageUrl: Uri? = null
        private set
    var mCurrentUserImageUrl: Uri? = null
        private set

    /**
     * Most recent cropped files of this session. Each new pick deletes the previous one of the
     * same kind, save clears both so the files survive, and finish deletes whatever remains.
     */
    private var mLastPickedUserImageUrl: Uri? = null
    private var mLastPickedContentImageUrl: Uri? = null

    lateinit var imgUser: ImageView
    private var imgClose: ImageView? = null
    private var viewImageClose: ImageView? = null
    var edtUsername: EditText? = null
        private set
    private var viewLike: EditText? = null
    private var edtLike: EditText? = null
    private var viewComment: EditText? = null
    private var edtComment: EditText? = null
    private var viewRetweet: EditText? = null
    private var edtRetweet: EditText? = null
    var edtContent: EditText? = null
        private set
    lateinit var imgContent: ImageView
    private var location: EditText? = null
    private var edtLocation: EditText? = null

    private var layoutCommentContainer: LinearLayout? = null
    private var txtPreview: TextView? = null
    private var viewPreviw: TextView? = null
    private var viewSave: TextView? = null

    /**
     * True when the picker was opened from imgUser. It decides whether onImagePicked fills the
     * avatar or the content image, and whether the crop aspect is locked.
     */
    private var isClickProfile = false
    private var inputDateTimeDialog: InputDateTimeDialog? = null

    private var viewPostDate: TextView? = null
    private var textViewPostDate: TextView? = null

    /**
     * Working copy edited by the form; its values reach mContentSocial only through save.
     */
    var tempContentSocial: ContentSocial? = null

    /**
     * Optional map from a stored image URL to a replacement URL, read once from the launching
     * intent. In refreshImage, a stored URL a with entry a to b loads b, while a URL with no entry
     * loads unchanged.
     */
    val imageMatcher: HashMap<String, String>? by lazy {
        intent.getSerializableExtra("extra_image_matcher") as HashMap<String, String>?
    }

    /**
     * Circular placeholder and error image for the avatar, decoded on first use.
     */
    val avatarPlaceholder: Drawable by lazy {
        val avatarBitmap = BitmapFactory.decodeResource(resources, R.drawable.placeholder_avatar)
        val avatar = RoundedBitmapDrawableFactory.create(resources, avatarBitmap)
        avatar.isCircular = true
        avatar
    }

    /**
     * Receives the crop result; only a successful crop that yields a file path reaches
     * onImagePicked.
     */
    private var cropImage = registerForActivityResult(PickCropImage()) { it ->
        if (it.isSuccessful) {
            it.getUriFilePath(this, true)?.let { uriString -> onImagePicked(Uri.parse(uriString)) }
        }
    }

    /**
     * Shared by imgUser and imgContent. The identity check routes the result, so any view other
     * than imgUser counts as the content image.
     */
    private var onEditProfileButtonClicked: View.OnClickListener = View.OnClickListener { view ->
        isClickProfile = view === imgUser
        pickPhoto()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCreate()
    }

    /**
     * Back goes through the discard check, which may ask for confirmation instead of closing at
     * once.
     */
    override fun onBackPressed() = checkShowDialogConfirmDiscard()

    /**
     * Layout passed to each comment row view; subclasses override this to change the row.
     */
    open fun getCommentResourceId(): Int {
        return R.layout.social_comment_itemview
    }

    /**
     * The copy must exist before initView and initValue run, because both read tempContentSocial.
     */
    open fun initCreate() {
        setContentView(R.layout.activity_joystagram_edit)
        if (BaseSocialActivity.mContentSocial == null) {
            val uuid = UUID.randomUUID().toString();
            BaseSocialActivity.mContentSocial = ContentSocial(uuid);
        }

        tempContentSocial = BaseSocialActivity.mContentSocial?.copy()

        initView()
        initValue()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so both images are reloaded from the working copy each time the
        // screen becomes visible again.
        refreshImage()
    }

    fun initView() {
        // The !! makes a missing avatar or content view fail at once; every other view is optional
        // and accessed with ?.
        imgUser = findViewById<ImageView>(R.id.img_user)!!
        viewImageClose = findViewById(R.id.img_close)
        viewImageClose?.let { it ->
            imgClose = it
        }
        edtUsername = findViewById(R.id.edt_username)
        viewLike = findViewById(R.id.edt_like)
        viewLike?.let { it ->
            edtLike = it
        }
        edtLike?.setInputType(InputType.TYPE_CLASS_NUMBER)
        viewComment = findViewById(R.id.edt_comment)
        viewComment?.let { it ->
            edtComment = it
        }
        edtComment?.setInputType(InputType.TYPE_CLASS_NUMBER)
        viewRetweet = findViewById(R.id.edt_retweet)
        viewRetweet?.let { it ->
            edtRetweet = it
        }
        edtRetweet?.setInputType(InputType.TYPE_CLASS_NUMBER)
        edtContent = findViewById(R.id.edt_content_text)
        imgContent = findViewById<ImageView>(R.id.img_content_image)!!
        location = findViewById(R.id.edt_location)
        location?.let { it ->
            edtLocation = it
        }
        viewPostDate = findViewById(R.id.edt_post_date)
        viewPostDate?.let { it ->
            textViewPostDate = it
        }

        layoutCommentContainer = findViewById(R.id.layout_comment_container)
        viewPreviw = findViewById(R.id.txt_preview)
        viewPreviw?.let { it ->
            txtPreview = it
        }


        // Only a passing validate saves, sets RESULT_SAVE and closes the screen.
        viewSave = findViewById(R.id.txt_save)
        viewSave?.let { it ->
            it.setOnClickListener {
                if (validate()) {
                    save()
                    setResult(BaseSocialActivity.Companion.RESULT_SAVE)
                    finish()
                }
            }
        }


        txtPreview?.setOnClickListener {
            // applyTemp runs first so the preview shows unsaved edits. The copy travels as an
            // intent extra, which Android only accepts for Serializable or Parcelable values.
            applyTemp()

            val intent = Intent(this, PreviewSocialActivity::class.java)
            intent.putExtra("extra_type", getTypeSocial())

            // Send tempContentSocial to the preview screen
            intent.putExtra("extra_info", tempContentSocial)

            startActivity(intent)
        }


        limitInt()
    }


    /**
     * Loads both images and prefers a locally picked file over the stored URL. Only the stored-URL
     * branch consults imageMatcher, and an empty URL leaves the current URI unchanged while Glide
     * is still asked to load it.
     */
    fun refreshImage() {

        if (tempContentSocial?.localContentImageUrl.isNullOrEmpty()) {
            var imageUrl = tempContentSocial?.contentImageUrl ?: ""
            imageMatcher?.also {
                imageUrl = it[imageUrl] ?: imageUrl
            }

            if (imageUrl.isNotEmpty()) {
                mCurrentContentImageUrl = Uri.parse(imageUrl)
            }

            Glide.with(this).load(imageUrl).apply(RequestOptions.centerCropTransform()).into(imgContent)
        } else {
            val imageUrl = tempContentSocial?.localContentImageUrl ?: ""
            // A local file always becomes the current URI, even when a stored URL is also set.
            mCurrentContentImageUrl = Uri.parse(imageUrl)

            Glide.with(this)
                .load(imageUrl)
                .apply(RequestOptions.centerCropTransform())
                .into(imgContent)

        }


        if (tempContentSocial?.localUserImageUrl.isNullOrEmpty()) {
            var imageUrl = tempContentSocial?.userImageUrl ?: ""
            imageMatcher?.also {
                imageUrl = it[imageUrl] ?: imageUrl
            }

            if (imageUrl.isNotEmpty()) {
                mCurrentUserImageUrl = Uri.parse(imageUrl)
            }

            Glide.with(this)
                .load(imageUrl)
                .apply(RequestOptions.centerCropTransform())
                .apply(
                    RequestOptions.centerCropTransform()
                        .circleCrop()
                        .placeholder(avatarPlaceholder)
                        .error(avatarPlaceholder)
                )
                .into(imgUser)
        } else {
            val imageUrl = tempContentSocial?.localUserImageUrl ?: ""
            mCurrentUserImageUrl = Uri.parse(imageUrl)

            Glide.with(this)
                .load(imageUrl)
                .apply(
                    RequestOptions.centerCropTransform()
                        .circleCrop()
                        .placeholder(avatarPlaceholder)
                        .error(avatarPlaceholder)
                )
                .into(imgUser)
        }
    }


    /**
     * Copies the form values into tempContentSocial without saving. Both preview and save call it.
     */
    fun applyTemp() {
        tempContentSocial?.also {
            it.username = edtUsername?.text?.toString() ?: ""

            // An empty counter becomes 0. Because limitInt allows at most 7 characters, the
            // largest value reaching toLong is 9999999.
            tempContentSocial?.likeCount =
                if (edtLike?.text.isNullOrEmpty()) 0L else edtLike?.text.toString().toLong()

            tempContentSocial?.commentCount =
                if (edtComment?.text.isNullOrEmpty()) 0L else edtComment?.text.toString().toLong()

            tempContentSocial?.retweetCount =
                if (edtRetweet?.text.isNullOrEmpty()) 0L else edtRetweet?.text.toString().toLong()

            tempContentSocial?.contentLabel = edtContent?.text.toString()

            // Only URIs whose scheme starts with http, ignoring case, update the remote URL
            // fields. Picked local files stay in the local fields that onImagePicked set.
            mCurrentContentImageUrl?.takeIf {
                it.scheme?.startsWith("http", true) == true
            }?.also {
                tempContentSocial?.contentImageUrl = mCurrentContentImageUrl.toString()
            }
            mCurrentUserImageUrl?.takeIf {
                it.scheme?.startsWith("http", true) == true
            }?.also {
                tempContentSocial?.userImageUrl = mCurrentUserImageUrl.toString()
            }

            tempContentSocial?.location = edtLocation?.text.toString()
            tempContentSocial?.postDate = textViewPostDate?.text.toString()

            // Comments are rebuilt from the five row views. Rows whose info is null are skipped,
            // so the list can hold fewer than five entries.
            tempContentSocial?.also {
                it.comments?.clear()
            }

            for (i in 0 until 5) {
                var infoItemView =
                    layoutCommentContainer?.getChildAt(i) as JoystagramCommentItemView?
                infoItemView?.info?.also { socialCommentInfo ->
                    tempContentSocial?.comments?.add(socialCommentInfo)
                }
            }
        }
    }


    /**
     * Pushes the working copy into the shared mContentSocial field by field. Local image URLs are
     * overwritten only when the copy has one, so a null never erases an earlier pick.
     */
    fun save() {
        applyTemp()

        // Move data from tempContentSocial to BaseSocialActivity.mContentSocial
        mContentSocial?.let {

            tempContentSocial.let { temp ->
                it.username = temp?.username.toString()
                it.likeCount = temp?.likeCount ?: 0
                it.commentCount = temp?.commentCount ?: 0
                it.retweetCount = temp?.retweetCount ?: 0
                it.contentLabel = temp?.contentLabel

                temp?.localContentImageUrl?.let { localContentImageUrl ->
                    it.localContentImageUrl = localContentImageUrl
                }

                temp?.localUserImageUrl?.let { localUserImageUrl ->
                    it.localUserImageUrl = localUserImageUrl
                }

                it.location = temp?.location
                it.postDate = temp?.postDate

                // Assigns a new list, so later changes to the copy's comments do not alter the
                // saved list.
                it.comments = temp?.comments?.toMutableList() ?: mutableListOf()
            }
        }

        // Clearing these stops finish from deleting the files that were just saved.
        mLastPickedUserImageUrl = null
        mLastPickedContentImageUrl = null
    }

    /**
     * Checks the fields in order and shows a toast only for the first failure. The order is name,
     * caption, a locally picked avatar, and for type 1 a locally picked content image.
     */
    open fun validate(): Boolean {
        // The != false test also treats a missing view as empty.
        if (edtUsername?.text?.isEmpty() != false) {
            Toast.makeText(this, getString(R.string.please_enter_character_name), Toast.LENGTH_LONG)
                .show()
            return false
        }

        if (edtContent?.text?.isEmpty() != false) {
            Toast.makeText(this, getString(R.string.please_enter_caption), Toast.LENGTH_LONG).show()
            return false
        }

        // The elvis binds tighter than ==, so this fails whenever the copy has no local avatar
        // URL, even if a remote avatar is showing.
        if (mCurrentUserImageUrl == null || tempContentSocial?.localUserImageUrl ?: null == null) {
            Toast.makeText(this, getString(R.string.please_select_character), Toast.LENGTH_LONG)
                .show()
            return false
        }

        if (getTypeSocial() == 1) {
            if (mCurrentContentImageUrl == null || tempContentSocial?.localContentImageUrl ?: null == null) {
                Toast.makeText(this, getString(R.string.please_select_picture_content), Toast.LENGTH_LONG)
                    .show()
                return false
            }
        }

        return true
    }


    /**
     * Fills the views from tempContentSocial; a count of 0 is shown as an empty field rather than
     * as 0.
     */
    fun initValue() {
        imgClose?.setOnClickListener {
            onBackPressed()
        }

        edtUsername?.setText(tempContentSocial?.username ?: "")
        edtLocation?.setText(tempContentSocial?.location ?: "")
        textViewPostDate?.setText(tempContentSocial?.postDate ?: "")
        edtContent?.setText(tempContentSocial?.contentLabel ?: "")

        var number = tempContentSocial?.likeCount ?: 0L
        var text = if (number == 0L) "" else number.toString()
        edtLike?.setText(text)

        number = tempContentSocial?.commentCount ?: 0L
        text = if (number == 0L) "" else number.toString()
        edtComment?.setText(text)

        number = tempContentSocial?.retweetCount ?: 0L
        text = if (number == 0L) "" else number.toString()
        edtRetweet?.setText(text)

        imgUser.setOnClickListener(onEditProfileButtonClicked)
        imgContent.setOnClickListener(onEditProfileButtonClicked)
        textViewPostDate?.setOnClickListener {
            showChooseDatetime()
        }

        // Always builds five comment rows. For example, with two stored comments, rows 0 and 1
        // receive them and rows 2 to 4 receive null info.
        for (i in 0 until 5) {
            var view = JoystagramCommentItemView(this, getCommentResourceId())
            var count = tempContentSocial?.comments?.size ?: 0
            var info: SocialCommentInfo? = if (i < count) tempContentSocial?.comments?.get(i) else null
            view.setInfo(info)
            layoutCommentContainer?.addView(view)
        }
    }

    /**
     * Each call creates a new dialog, and the chosen text goes straight into the post date field.
     */
    fun showChooseDatetime() {
        inputDateTimeDialog = InputDateTimeDialog()
        inputDateTimeDialog?.setOnChooseDateTime {
            textViewPostDate?.setText(it)
        }

        inputDateTimeDialog?.show(supportFragmentManager, InputDateTimeDialog::class.java.name)
    }

    /**
     * The new URI becomes both the current URI and the local URL in the copy. The previously
     * picked file of the same kind is then deleted.
     */
    private fun onImagePicked(uri: Uri?) {
        uri?.let {
            if (isClickProfile) {
                mCurrentUserImageUrl = it
                tempContentSocial?.localUserImageUrl = it.toString()
                ImageLoaderExtension.loadWithMetaSize(this, it.toString())
                    .apply(
                        RequestOptions()
                            .circleCrop()
                            .placeholder(avatarPlaceholder)
                            .error(avatarPlaceholder)
                    )
                    .into(imgUser)

                // The inner it shadows the picked URI and refers here to the previous file.
                mLastPickedUserImageUrl?.also {
                    deleteImageUrl(it)
                }
                mLastPickedUserImageUrl = uri

            } else {
                mCurrentContentImageUrl = it
                tempContentSocial?.localContentImageUrl = it.toString()
                ImageLoaderExtension.loadWithMetaSize(this, it.toString())
                    .apply(RequestOptions.centerCropTransform())
                    .into(imgContent)

                mLastPickedContentImageUrl?.also {
                    deleteImageUrl(it)
                }
                mLastPickedContentImageUrl = uri
            }
        }
    }


    /**
     * Treats the URI path as a file path; any exception is printed and ignored.
     */
    fun deleteImageUrl(imageUrl: Uri?) {
        try {
            val file = File(imageUrl?.path)
            file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Limits the counter fields to at most 7 digits.
     */
    fun limitInt() {
        edtLike?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(7))
        edtComment?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(7))
        edtRetweet?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(7))
    }

    /**
     * Runs after super.finish on every exit, including after save, where both fields have already
     * been cleared.
     */
    override fun finish() {
        super.finish()

        mLastPickedUserImageUrl?.also {
            deleteImageUrl(it)
        }
        mLastPickedContentImageUrl?.also {
            deleteImageUrl(it)
        }
    }


    /**
     * Asks before leaving when a name, location, caption or avatar is present. Counters, comments
     * and the content image do not trigger the dialog. Discard finishes the screen, and the other
     * button only closes the dialog.
     */
    fun checkShowDialogConfirmDiscard() {
        var isShow = false

        if (edtUsername?.text.isNullOrEmpty().not()) isShow = true
        if (edtLocation?.text.isNullOrEmpty().not()) isShow = true
        if (edtContent?.text.isNullOrEmpty().not()) isShow = true
        if (mCurrentUserImageUrl?.toString().isNullOrEmpty().not()) isShow = true
        if (tempContentSocial?.localUserImageUrl.isNullOrEmpty().not()) isShow = true

        if (isShow) {
            val AlertDialog = AlertDialog.Builder(this)
            AlertDialog.setTitle("ยกเลิก")
            AlertDialog.setMessage("คุณแน่ใจหรือไม่ที่จะละทิ้งการเปลี่ยนแปลงที่เกิดขึ้น")
            AlertDialog.setPositiveButton("ละทิ้ง") { di, _ ->
                di.dismiss()
                finish()
            }
            AlertDialog.setNegativeButton("ไม่") { di, _ ->
                di.dismiss()
            }

            val alertDialog: AlertDialog = AlertDialog.create()
            alertDialog.show()
        } else {
            finish()
        }
    }

    /**
     * Opens the picker with cropping. The output is scaled to fit within 700 by 700 at compression
     * quality 80, and the 1:1 aspect is locked only for the avatar.
     */
    fun pickPhoto() {
        cropImage.launch(options {
            setImageSource(true, false)
            setCropShape(CropImageView.CropShape.RECTANGLE)
            setAspectRatio(1, 1)
            setFixAspectRatio(isClickProfile)
            setOutputCompressQuality(80)
            setRequestedSize(700, 700, CropImageView.RequestSizeOptions.RESIZE_FIT)
            setGuidelines(CropImageView.Guidelines.ON)
        })
    }

    /**
     * Post type. The value 1 makes validate require a content image, and the value is sent to the
     * preview as extra_type.
     */
    open fun getTypeSocial(): Int {
        return 1
    }
}
