/*
 * Lets the signed-in user edit their own profile: avatar, frame and badge, cover photo, display
 * name, gender and social contact fields, each saved to the server through EditMyProfileViewModel.
 * onCreate takes the user model from AppConfig, and only when one exists does initValue fill the
 * screen and wire a listener to each input widget. Every field edit writes the new value into the
 * held profile object and then goes through updateProfileAPI. That method collects Loading,
 * Success and Error and reports back through an updateErrorCallback. Photo picks go through crop
 * launchers that show the cropped file at once and upload it once the activity is resumed, putting
 * the stored image back on failure. Each onResume fetches the profile again and updates the email
 * widget and its verified flag.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.canhub.cropper.CropImageView
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.utils.image_picker.PickCropImage
import com.melnevex.shared.utils.image_picker.options
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityEditMyProfileReuiBinding
import com.melnevex.tunwalai.android.flow.edit_profile.EditMyProfileViewModel
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.profile.ProfileFragment
import com.melnevex.tunwalai.android.flow.profile_frame.EditProfileFrameActivity
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.InputBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.SocialInputBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.errorMessage
import com.melnevex.tunwalai.android.kotlin.httpErrorMessage
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.view.WidgetInputRightAlignment
import java.io.File
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Most state lives in mUserInfoModel, taken once in onCreate. The widgets are filled from it in
 * initValue and changed afterwards only by the callbacks and refreshProfile.
 */
class EditMyProfileActivity : BaseActivity() {
    /**
     * Resolved lazily through Koin the first time a coroutine below uses it.
     */
    private val editMyProfileViewModel: EditMyProfileViewModel by viewModel()

    companion object {
        // Callers start the screen with this intent; it carries no extras, because the screen
        // reads the user from AppConfig and UserStorage.
        fun getIntent(activity: Activity) = Intent(activity, EditMyProfileActivity::class.java)
    }

    /**
     * Both methods have empty default bodies, so each caller overrides only the outcome it cares
     * about. Most social fields override just success(), and a failed request then only shows the
     * error sheet.
     */
    interface updateErrorCallback {
        fun updateErrorMsg(msg: String) {}
        fun success() {}
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later
     * binding use sees the same view tree.
     */
    private val binding by lazy { ActivityEditMyProfileReuiBinding.inflate(layoutInflater) }
    /**
     * Launchers are created as field initializers because registerForActivityResult must run
     * before the activity is started. Registering one from a click handler would be too late.
     */
    private val pickProfileImageLauncher =
        registerForActivityResult(PickCropImage()) { result: CropImageView.CropResult ->
            if (result.isSuccessful) {
                // The second argument asks for a unique file name, so two crops in a row do not
                // overwrite each other's file. A null path, for example after a failed copy,
                // leaves the screen unchanged.
                val path = result.getUriFilePath(this, true)
                path?.let {
                    val imageUri = Uri.fromFile(File(it))
                    mSelectImageProfileUri = imageUri
                    // The cropped image is shown before the upload has even started. If the upload
                    // fails, uploadProfileImage puts the stored avatar back.
                    binding.imageViewProfileDetail.setImageUrl(imageUri.toString())
                    // Frame and badge are applied again after the image is replaced, the same
                    // order initValue uses.
                    setProfileAssets()
                    // Without a stored id the preview still changes but nothing is uploaded.
                    // launchWhenResumed holds the upload until onResume, which follows the result
                    // callback when returning from the picker.
                    UserStorage.melnevexIdOrNull?.let { userId ->
                        lifecycleScope.launchWhenResumed {
                            uploadProfileImage(userId, imageUri)
                        }
                    }
                }
            }
        }

    /**
     * Cover counterpart of pickProfileImageLauncher. Here the preview is loaded directly with
     * Glide rather than through the profile image view.
     */
    private val pickCoverImageLauncher =
        registerForActivityResult(PickCropImage()) { result: CropImageView.CropResult ->
            if (result.isSuccessful) {
                val path = result.getUriFilePath(this, true)
                path?.let {
                    val imageUri = Uri.fromFile(File(it))
                    mSelectedCoverUri = imageUri
                    // Center-crop with the default cover as placeholder, matching how initValue
                    // loads the stored cover.
                    Glide.with(this)
                        .load(imageUri)
                        .apply(RequestOptions().centerCrop().placeholder(R.drawable.ic_default_cover))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.imageViewProfileCover)
                    UserStorage.melnevexIdOrNull?.let { userId ->
                        lifecycleScope.launchWhenResumed {
                            uploadCoverImage(userId, imageUri)
                        }
                    }
                }
            }
        }

    /**
     * Only an OK result from the frame screen re-applies frame and badge. A cancel keeps the
     * current ones.
     */
    private val pickProfileAssetLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // This reads profileAssets from mUserInfoModel, so it shows new assets only when the
            // frame screen has updated that same model.
            setProfileAssets()
        }
    }

    /**
     * Null only when AppConfig had no user at onCreate. In that case onCreate returns early, and
     * none of the listeners that read this field are ever set.
     */
    private var mUserInfoModel: UserInfoModel? = null
    private var mSelectImageProfileUri: Uri? = null
    private var mSelectedCoverUri: Uri? = null

    /**
     * Not cancelable, so a back press cannot hide it while an upload is running. It is created on
     * first use and reused for both cover and avatar uploads.
     */
    private val customProgressDialog by lazy { CustomProgressDialog(this).apply { setCancelable(false) } }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // With no user model the activity stays on an empty layout with no listeners. onResume
        // still runs refreshProfile, which returns early for the same reason.
        mUserInfoModel = AppConfig.getInstance().userInfoModel ?: return
        initView()
        initValue()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from VerifyEmailActivity fetches the profile again
        // and updates the email verified state.
        refreshProfile()
    }

    /**
     * Each widget gets its type number before any listener is attached. Then every editable widget
     * gets a listener whose save path calls updateProfileAPI with the changed profile.
     */
    private fun bindWidgetType() {
        binding.widgetEmail.widgetType = 1
        binding.widgetGender.widgetType = 7
        binding.widgetFaceBook.widgetType = 2
        binding.widgetTwitter.widgetType = 3
        binding.widgetInstagram.widgetType = 5
        binding.widgetLine.widgetType = 4
        binding.widgetEmailSocial.widgetType = 6
        // The email widget only opens the verification screen; nothing here edits the email
        // itself.
        binding.widgetEmail.setWidgetListener(object : WidgetInputRightAlignment.WidgetListener {
            override fun withoutDialog() {
                val intent = Intent(this@EditMyProfileActivity, VerifyEmailActivity::class.java)
                startActivity(intent)
            }
        })
        binding.widgetDisplayName.setWidgetListener(object : WidgetInputRightAlignment.WidgetListener {
            override fun withDialog(dialog: InputBottomSheetDialogFragment) {
                dialog.show(supportFragmentManager, "InputBottomSheetDialogFragment")
            }

            // The dialog is passed in so it can stay open and show the server's message on
            // failure, and be closed only on success.
            override fun saveDataWithError(desc: String, dialog: InputBottomSheetDialogFragment) {
                val activity = this@EditMyProfileActivity
                mUserInfoModel?.userProfileModel?.let {
                    // The profile object is changed before the request is sent and restored on an
                    // error; the widgets are only updated in success().
                    val previousName = it.displayName
                    it.displayName = desc
                    updateProfileAPI(it, object : updateErrorCallback {
                        // updateProfileAPI calls updateErrorMsg on a request error, beside the
                        // separate error sheet.
                        override fun updateErrorMsg(msg: String) {
                            it.displayName = previousName
                            dialog.updateErrorMsg(msg)
                        }

                        override fun success() {
                            dialog.dismiss()
                            activity.binding.widgetDisplayName.description = desc
                            activity.binding.textViewDisplayName.text = desc
                        }
                    })
                }
            }
        })
        binding.widgetGender.setWidgetListener(object : WidgetInputRightAlignment.WidgetListener {
            override fun withOptionSelectDialog(dialog: OptionListBottomSheetDialogFragment) {
                dialog.show(supportFragmentManager, "OptionListBottomSheetDialogFragment")
            }

            // desc is the selected option as a numeric string; toInt throws on any other text.
            // Example: "1" stores gender 1 and, once saved, the widget shows the male label.
            override fun saveData(desc: String) {
                val activity = this@EditMyProfileActivity
                mUserInfoModel?.userProfileModel?.let {
                    it.setGender(desc.toInt())
                    updateProfileAPI(it, object : updateErrorCallback {
                        override fun success() {
                            activity.binding.widgetGender.description = desc
                            activity.displayGender(desc.toInt())
                        }
                    })
                }
            }
        })
        // The Facebook, Instagram, Twitter, Line and contact-email listeners share one shape. Each
        // writes its field into the profile, then sets its widget text only in success().
        binding.widgetFaceBook.setWidgetListener(object : WidgetInputRightAlignment.WidgetListener {
            override fun withSocialDialog(dialog: SocialInputBottomSheetDialogFragment) {
                dialog.show(supportFragmentManager, "SocialInputBottomSheetDialogFragment")
            }

            override fun saveData(desc: String) {
                val activity = this@EditMyProfileActivity
                mUserInfoModel?.userProfileModel?.let {
                    it.facebookId = desc
                    updateProfileAPI(it, object : updateErrorCallback {
                        override fun success() {
                            activity.binding.widgetFaceBook.description = desc
                        }
                    })
                }
            }
        })
        binding.widgetInstagram.setWidgetListener(object : WidgetInputRightAlignment.WidgetListener {
            override fun withSocialDialog(dialog: SocialInputBottomSheetDialogFragment) {
                dialog.show(supportFragmentManager, "SocialInputBottomSheetDialogFragment")
            }

            override fun saveData(desc: String) {
                val activity = this@EditMyProfileActivity
                mUserInfoModel?.userProfileModel?.let {
                    it.instagramId = desc
                    updateProfileAPI(it, object : updateErrorCallback {
                        override fun success() {
                            activity.binding.widgetInstagram.description = desc
                        }
                    })
                }
            }
        })
        binding.widgetTwitter.setWidgetListener(object : WidgetInputRightAlignment.WidgetListener {
            override fun withSocialDialog(dialog: SocialInputBottomSheetDialogFragment) {
                dialog.show(supportFragmentManager, "SocialInputBottomSheetDialogFragment")
            }

            override fun saveData(desc: String) {
                val activity = this@EditMyProfileActivity
                mUserInfoModel?.userProfileModel?.let {
                    it.twitterId = desc
                    updateProfileAPI(it, object : updateErrorCallback {
                        override fun success() {
                            activity.binding.widgetTwitter.description = desc
                        }
                    })
                }
            }
        })
        binding.widgetLine.setWidgetListener(object : WidgetInputRightAlignment.WidgetListener {
            override fun withSocialDialog(dialog: SocialInputBottomSheetDialogFragment) {
                dialog.show(supportFragmentManager, "SocialInputBottomSheetDialogFragment")
            }

            override fun saveData(desc: String) {
                val activity = this@EditMyProfileActivity
                mUserInfoModel?.userProfileModel?.let {
                    it.lineId = desc
                    updateProfileAPI(it, object : updateErrorCallback {
                        override fun success() {
                            activity.binding.widgetLine.description = desc
                        }
                    })
                }
            }
        })
        binding.widgetEmailSocial.setWidgetListener(object : WidgetInputRightAlignment.WidgetListener {
            override fun withSocialDialog(dialog: SocialInputBottomSheetDialogFragment) {
                dialog.show(supportFragmentManager, "SocialInputBottomSheetDialogFragment")
            }

            override fun saveData(desc: String) {
                val activity = this@EditMyProfileActivity
                mUserInfoModel?.userProfileModel?.let {
                    it.emailContact = desc
                    updateProfileAPI(it, object : updateErrorCallback {
                        override fun success() {
                            activity.binding.widgetEmailSocial.description = desc
                        }
                    })
                }
            }
        })
    }

    /**
     * 0 gives female and 1 gives male; every other value, negatives included, falls to the
     * gayLesbian string. Example: 2 shows the third label.
     */
    fun displayGender(gender: Int) {
        binding.widgetGender.description =
            when (gender) {
                0 -> getString(R.string.female)
                1 -> getString(R.string.male)
                else -> getString(R.string.gayLesbian)
            }
    }

    /**
     * Missing assets become empty URLs through orEmpty, so the view always gets a string and never
     * null.
     */
    private fun setProfileAssets() {
        mUserInfoModel?.userProfileModel?.let { userProfileModel ->
            val profileUrl = userProfileModel.profileAssets?.profileFrameUrl.orEmpty()
            val badgeUrl = userProfileModel.profileAssets?.profileBadgeUrl.orEmpty()
            binding.imageViewProfileDetail.run {
                setFrameUrl(profileUrl)
                setBadgeUrl(badgeUrl)
            }
        }
    }

    /**
     * Stops early if the activity is already finishing, so no listeners or image loads start on a
     * closing screen.
     */
    override fun initValue() {
        if (isFinishing) return
        binding.buttonBack.setOnClickListener { finish() }

        bindWidgetType()

        binding.imageViewProfileDetail.setOnClickListener {
            pickProfileAction()
        }
        binding.imageViewChangeCover.setOnClickListener { pickCoverPhoto() }
        // Follower and following screens open only when a member id is stored; otherwise the tap
        // does nothing.
        binding.textViewFollower.setOnClickListener {
            val memberId = UserStorage.memberIdOrNull ?: return@setOnClickListener
            ActivityNavigate.getInstance().onOpenFollowerActivity(this, memberId)
        }
        binding.textViewFollowing.setOnClickListener {
            val memberId = UserStorage.memberIdOrNull ?: return@setOnClickListener
            ActivityNavigate.getInstance().onOpenFollowingActivity(this, memberId)
        }
        mUserInfoModel?.userProfileModel?.let { userProfileModel ->
            binding.textViewDisplayName.text = userProfileModel.displayName
            // The count is appended with its bold span. The exclusive end keeps the later space
            // and label plain, so only the number is bold.
            binding.textViewFollower.text = SpannedString(SpannableStringBuilder().apply {
                append(Util.getCoolFormat(userProfileModel.followingStat?.totalFollower), StyleSpan(Typeface.BOLD), SPAN_INCLUSIVE_EXCLUSIVE)
                append(" ")
                append(getString(R.string.follower))
            })
            binding.textViewFollowing.text = SpannedString(SpannableStringBuilder().apply {
                append(Util.getCoolFormat(userProfileModel.followingStat?.totalFollowingWriter), StyleSpan(Typeface.BOLD), SPAN_INCLUSIVE_EXCLUSIVE)
                append(" ")
                append(getString(R.string.following_))
            })
            userProfileModel.imageUrl?.let { imageUrl ->
                // The default avatar is shown as an empty image
                val isDefaultProfileImage = Uri.parse(imageUrl).path == "/files/member/default-new-avatar.png"
                // A URL whose path matches the default avatar is shown as empty whatever its host,
                // so the view shows its own empty state instead.
                binding.imageViewProfileDetail.run {
                    setImageUrl(if (isDefaultProfileImage) "" else imageUrl)
                    val profileUrl =
                        userProfileModel.profileAssets?.profileFrameUrl.orEmpty()
                    val badgeUrl =
                        userProfileModel.profileAssets?.profileBadgeUrl.orEmpty()
                    setFrameUrl(profileUrl)
                    setBadgeUrl(badgeUrl)
                }
            }
            // The cover is loaded as a Bitmap so the listener can derive the gradient color from
            // the same pixels that are shown.
            Glide.with(this)
                .asBitmap()
                .load(userProfileModel.coverImageUrl)
                .apply(RequestOptions().centerCrop().placeholder(R.drawable.ic_default_cover))
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide handle the failure as usual, so the
                        // placeholder stays in place.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Palette runs in a coroutine; the gradient view is set only after the
                        // color is ready, and the cover shows first.
                        lifecycleScope.launch {
                            val background =
                                getBackgroundPalette(resource)
                            binding.imageViewGradient.background = background.gradientDrawable
                        }
                        // Returning false lets Glide put the bitmap into the cover view itself;
                        // the listener only adds the gradient.
                        return false
                    }

                    // The resource is never null from onResourceReady, so the let branch runs and
                    // the continuation is resumed exactly once, from the generate callback.
                    private suspend fun getBackgroundPalette(resource: Bitmap?) =
                        suspendCoroutine<ProfileFragment.Background> { continuation ->
                            resource?.let {
                                // generate works asynchronously and delivers the palette to the
                                // callback, which is what lets suspendCoroutine wait for it.
                                Palette.from(it).generate { palette ->
                                    val defaultColor = Color.parseColor("#FDEBDD")
                                    // The vibrant color is preferred, then the dominant color,
                                    // then the fixed default. A null palette also falls back to
                                    // the default.
                                    val mutedColor =
                                        palette?.getVibrantColor(
                                            palette.getDominantColor(defaultColor)
                                        )
                                    // Top to bottom from transparent to the chosen color, so the
                                    // cover fades into that color at its lower edge.
                                    val gradientDrawable = GradientDrawable(
                                        GradientDrawable.Orientation.TOP_BOTTOM,
                                        intArrayOf(Color.TRANSPARENT, mutedColor ?: defaultColor)
                                    )
                                    continuation.resume(
                                        ProfileFragment.Background(
                                            gradientDrawable,
                                            mutedColor ?: defaultColor
                                        )
                                    )
                                }
                            }
                        }

                })
                .into(binding.imageViewProfileCover)
            // Called last, after the header views, to fill the editable widgets from the same
            // profile.
            setProfile(userProfileModel)
        }
    }

    /**
     * Overwrites every editable widget from the given profile, including null fields. It is used
     * only once, from initValue.
     */
    private fun setProfile(userProfileModel: UserProfileModel) {
        binding.widgetEmail.description = userProfileModel.email
        binding.widgetDisplayName.description = userProfileModel.displayName
        binding.widgetFaceBook.description = userProfileModel.facebookId
        binding.widgetLine.description = userProfileModel.lineId
        binding.widgetTwitter.description = userProfileModel.twitterId
        binding.widgetInstagram.description = userProfileModel.instagramId
        binding.widgetEmailSocial.description = userProfileModel.emailContact
        // getGender feeds displayGender, so any value other than 0 or 1 shows the third label.
        displayGender(userProfileModel.getGender())
    }

    /**
     * Shows a two-item sheet: frame settings first, photo upload second. The order matters because
     * the click handler chooses by index.
     */
    private fun pickProfileAction() {
        val items = listOf(
            OptionListItem(
                title = getString(R.string.setting_frame),
                drawableRes = R.drawable.ic_setting_frame
            ),
            OptionListItem(
                title = getString(R.string.upload_frame),
                drawableRes = R.drawable.ic_upload_profile
            )
        )
        // lateinit lets the click listener, which is built inside the dialog's own initializer,
        // refer to the dialog and dismiss it.
        lateinit var optionListDialog: OptionListBottomSheetDialogFragment
        optionListDialog = OptionListBottomSheetDialogFragment.newInstance(items).apply {
            setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
                override fun onClick(which: Int, value: String) {
                    // Index 0 (frame settings) opens the frame screen, whose OK result reloads
                    // frame and badge; index 1 (upload) starts the photo picker.
                    if (which == 0) {
                        pickProfileAssetLauncher.launch(
                            EditProfileFrameActivity.getIntent(this@EditMyProfileActivity)
                        )
                    } else {
                        pickProfilePhoto()
                    }
                    // The sheet closes after either choice, once the frame screen or picker launch
                    // has been requested.
                    optionListDialog.dismiss()
                }
            })
        }
        optionListDialog.show(
            supportFragmentManager,
            "OptionListBottomSheetDialogFragment"
        )

    }

    /**
     * Gallery only, with a fixed square crop and visible guidelines.
     */
    private fun pickProfilePhoto() {
        pickProfileImageLauncher.launch(
            options {
                setImageSource(includeGallery = true, includeCamera = false)
                setCropShape(CropImageView.CropShape.RECTANGLE)
                setAspectRatio(1, 1)
                // RESIZE_FIT scales the result to fit within 400 by 400 while keeping its ratio.
                // With the 1:1 crop this gives a 400 by 400 image, for example from a 1200 by 1200
                // crop.
                setRequestedSize(
                    400,
                    400,
                    CropImageView.RequestSizeOptions.RESIZE_FIT
                )
                setGuidelines(CropImageView.Guidelines.ON)
            }
        )
    }

    /**
     * Same gallery-only crop setup as the avatar, but with no requested size, so the cropped cover
     * keeps the resolution of the selected area.
     */
    private fun pickCoverPhoto() {
        pickCoverImageLauncher.launch(
            options {
                setImageSource(includeGallery = true, includeCamera = false)
                setCropShape(CropImageView.CropShape.RECTANGLE)
                // 3:1 ratio, for example 1500 by 500, to match the wide cover area.
                setAspectRatio(3, 1)
                setGuidelines(CropImageView.Guidelines.ON)
            }
        )
    }

    /**
     * Sends the whole profile object, with the field the caller has already changed. Results come
     * back on the lifecycle scope, so callbacks run only while the activity is alive.
     */
    private fun updateProfileAPI(
        userInfoModel: UserProfileModel?,
        callback: updateErrorCallback
    ) {
        // These guards return silently: no loading dialog appears and neither callback method
        // runs, so an open input dialog stays as it is.
        userInfoModel ?: return
        // Needed only for the save on success. Without an AppConfig user the request is never
        // sent.
        val localUserProfile = AppConfig.getInstance().userInfoModel ?: return
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        lifecycleScope.launch {
            editMyProfileViewModel.updateProfile(melnevexId, userInfoModel).collect {
                when (it) {
                    is Result.Success -> {
                        // What is saved is the model AppConfig returns, not the argument. The edit
                        // is stored only if both refer to the same profile object.
                        Util.saveUserInfo(this@EditMyProfileActivity, localUserProfile)
                        callback.success()
                        showLoadingProgress(false)
                    }
                    is Result.Error -> {
                        // The callback is told of the error, and an open input dialog stays on
                        // screen beside the error sheet.
                        callback.updateErrorMsg(it.throwable.errorMessage.orEmpty())
                        // errorMessage may be null here; the sheet gets it as is, while the
                        // callback gets an empty string instead.
                        val bottomSheetDialogFragment =
                            ErrorBottomSheetDialogFragment.newInstance(message = it.throwable.errorMessage)
                        bottomSheetDialogFragment.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
                        showLoadingProgress(false)
                    }
                    // Loading shows the shared loading dialog; Success and Error each hide it
                    // after handling their outcome.
                    Result.Loading -> {
                        showLoadingProgress(true)
                    }
                }
            }
        }
    }

    /**
     * Called by onCreate before initValue; all screen setup happens in initValue.
     */
    override fun initView() {

    }

    /**
     * The screen name reported by the base activity's tracking.
     */
    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.EDIT_PROFILE.screenName
    }

    /**
     * Launches its own coroutine and returns at once, so a caller does not wait for the upload to
     * finish.
     */
    suspend fun uploadCoverImage(melnevexId: String, uri: Uri) {
        // Tied to the activity lifecycle, so collection stops when the activity is destroyed.
        lifecycleScope.launch {
            editMyProfileViewModel.uploadCoverImage(this@EditMyProfileActivity, melnevexId, uri).collect {
                // The progress dialog shows on Loading and closes on any other result; an error is
                // shown and the stored cover is restored.
                if (it is Result.Loading) {
                    customProgressDialog.setMessage(getString(R.string.saving))
                        .show()
                } else customProgressDialog.dismiss()
                if (it is Result.Error) {
                    Util.showErrorMessage(it.throwable.httpErrorMessage)
                    // On failure the cover from the stored profile is loaded again over the local
                    // preview. A null URL shows the placeholder.
                    Glide.with(this@EditMyProfileActivity)
                        .load(mUserInfoModel?.userProfileModel?.coverImageUrl)
                        .apply(RequestOptions().centerCrop().placeholder(R.drawable.ic_default_cover))
                        .into(binding.imageViewProfileCover)
                }
            }
        }
    }

    /**
     * Same flow as uploadCoverImage, with the uploading message and the avatar put back on error.
     */
    suspend fun uploadProfileImage(melnevexId: String, uri: Uri) {
        lifecycleScope.launch {
            editMyProfileViewModel.uploadProfileImage(this@EditMyProfileActivity, melnevexId, uri).collect {
                if (it is Result.Loading) {
                    customProgressDialog.setMessage(getString(R.string.uploading)).show()
                } else customProgressDialog.dismiss()
                if (it is Result.Error) {
                    Util.showErrorMessage(it.throwable.httpErrorMessage)
                    // The same default-avatar check as initValue, so a failed upload restores the
                    // empty state, not the default image.
                    val imageUrl = mUserInfoModel?.userProfileModel?.imageUrl.orEmpty()
                    val isDefaultProfileImage = Uri.parse(imageUrl).path == "/files/member/default-new-avatar.png"
                    binding.imageViewProfileDetail.setImageUrl(if (isDefaultProfileImage) "" else imageUrl)
                    // Frame and badge are applied again after the image is restored.
                    setProfileAssets()
                }
            }
        }
    }

    /**
     * Shared by all updateProfileAPI calls; each Loading shows the dialog and each later result
     * hides it.
     */
    fun showLoadingProgress(isShow: Boolean) {
        // No dialog changes once the activity is finishing.
        if (isFinishing) return
        if (isShow) {
            ProgressLoadingDialog.show(supportFragmentManager)
        } else {
            ProgressLoadingDialog.dismiss(supportFragmentManager)
        }
    }

    /**
     * Updates only the email widget and the stored profile. The other widgets keep the values that
     * initValue set.
     */
    private fun refreshProfile() {
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
        // Without an authorize model there is no id to ask for, so nothing is fetched.
        if (userInfoModel.authorizeModel == null) {
            return
        }
        lifecycleScope.launch {
            // The id comes from authorizeModel, not from UserStorage as in updateProfileAPI.
            // orEmpty sends an empty string when the numeric id is missing.
            editMyProfileViewModel.getUserProfile(userInfoModel.authorizeModel?.melnevexNumericId.orEmpty()).collect {
                when (it) {
                    is Result.Error -> {
                        Util.showErrorMessage(
                            it.throwable.httpErrorMessage
                        )
                    }
                    Result.Loading -> {
                        //do nothing
                    }
                    is Result.Success -> {
                        val userProfile = it.data
                        // Replaces the profile on the model AppConfig returns. Later edits see the
                        // fresh profile only if mUserInfoModel is that same object.
                        userInfoModel.userProfileModel = userProfile
                        // The verify indicator is turned on here, so it appears only after the
                        // first successful refresh.
                        binding.widgetEmail.description = userProfile.email
                        binding.widgetEmail.verifyVisible = true
                        binding.widgetEmail.isVerify = userProfile.isVerifiedEmail
                    }
                }
            }
        }
    }

}
