/*
 * Shows a finished promote-template image over a blurred cover background, and lets the user save
 * it to the gallery, share it, or go back with RESULT_OK. The image URI, cover URL, type and id
 * arrive as a parcelable bundle under "EXTRA_DATA". shareUri starts as the incoming URI and is
 * replaced by the gallery URI after a save, so sharing after a save sends the saved copy. Saving
 * decodes the URI into a bitmap and writes a JPEG through MediaStore on API 29+, or writes a file
 * in the public Pictures folder below that. Each share also sends a tracking event through the
 * view model.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan

import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityPromoteTemplateSummaryBinding
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

import jp.wasabeef.glide.transformations.BlurTransformation

import kotlinx.parcelize.Parcelize

import org.koin.androidx.viewmodel.ext.android.viewModel

class PromoteTemplateSummaryActivity : BaseActivity() {

    companion object {}

    /**
     * Payload read from "EXTRA_DATA". type and id go into the saved file name and the sharing
     * event.
     */
    @Parcelize
    data class PromoteTemplateSummaryBundle(
        val promoteTemplateImageUri: Uri?,
        val coverImageUrl: String?,
        val type: String,
        val id: String
    ) : Parcelable

    val binding: ActivityPromoteTemplateSummaryBinding by lazy {
        ActivityPromoteTemplateSummaryBinding.inflate(layoutInflater)
    }

    /**
     * Null when the intent has no such extra. Most uses go through ?., so the screen still opens.
     * The save handler uses !! only after its own null check on the image URI.
     */
    val mData: PromoteTemplateSummaryBundle? by lazy {
        IntentCompat.getParcelableExtra(
            intent,
            "EXTRA_DATA",
            PromoteTemplateSummaryBundle::class.java
        )
    }

    val promoteTemplateSummaryViewModel: PromoteTemplateSummaryViewModel by viewModel()
    /**
     * Shared by the save and share handlers. If it is still null, the send intent carries a null
     * stream.
     */
    private var shareUri: Uri? = null

    override fun getScreenName(): String {
        return "PromoteTemplateSummaryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        initView()
        initValue()
    }

    override fun initView() {
        binding.imageViewPromoteTemplate.setImageURI(mData?.promoteTemplateImageUri)
        shareUri = mData?.promoteTemplateImageUri
        Glide.with(this).load(mData?.coverImageUrl)
            .apply(RequestOptions().transform(BlurTransformation(25, 3), CenterCrop()))
            .into(binding.imageViewBackground)

        binding.buttonSaveImage.setOnClickListener {
            if (mData?.promoteTemplateImageUri != null) {
                // ImageDecoder exists from API 28 (P). Older devices fall back to the MediaStore
                // bitmap loader.
                val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val source =
                        ImageDecoder.createSource(contentResolver, mData!!.promoteTemplateImageUri!!)
                    ImageDecoder.decodeBitmap(source)
                } else {
                    MediaStore.Images.Media.getBitmap(
                        contentResolver,
                        mData!!.promoteTemplateImageUri
                    )
                }

                // The millisecond suffix keeps names distinct across saves. For example, type
                // "ebook" and id "42" give "promote_template_ebook_42_<millis>". A null bundle
                // field appears as "null".
                val fileName =
                    "promote_template_${mData?.type}_${mData?.id}_${System.currentTimeMillis()}"
                shareUri = saveImageFileForUri(fileName, bitmap)
                // The snackbar appears only when a non-blank URI comes back. A failed MediaStore
                // insert returns null and shows nothing.
                if (!shareUri?.toString().isNullOrBlank()) {
                    showSnackbarSaveSuccess()
                }
            }
        }
        // Underlines the whole label. The span starts at the empty builder's length 0 and ends at
        // the length after the append.
        binding.buttonBackToStoryDetail.text = SpannableStringBuilder().apply {
            val spannable = UnderlineSpan()
            val startIndex = length
            append(getString(R.string.ebook_promote_post_save_and_share_btn_right))
            setSpan(spannable, startIndex, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.buttonShare.setOnClickListener {
            val intent: Intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/jpg"
                putExtra(Intent.EXTRA_STREAM, shareUri)
            }
            startActivity(Intent.createChooser(intent, null))
            trackSharing()
        }
        binding.buttonBackToStoryDetail.setOnClickListener {
            setResult(Activity.RESULT_OK)
            this.finish()
        }

        // Posting waits until the root view is attached. This snackbar therefore appears as soon
        // as the screen opens, independent of any save here.
        binding.root.post {
            showSnackbarSaveSuccess()
        }
    }

    override fun initValue() {

    }

    /**
     * The empty override swallows the back press. The only way out here is the back-to-story
     * button, which sets RESULT_OK first.
     */
    override fun onBackPressed() {}

    /**
     * Sends an event only when a user id is stored and the bundle has an id. The type is reduced
     * to exactly "ebook" or "story".
     */
    fun trackSharing() {
        UserStorage.getMelnevexIdOrNull()?.let { melnevexId ->
            // Anything that is not an ebook is tracked as a story
            val type = if (mData?.type == "ebook") "ebook" else "story"

            mData?.id?.let { promoteTemplateId ->
                promoteTemplateSummaryViewModel.trackSharing(
                    melnevexId,
                    type,
                    promoteTemplateId
                )
            }
        }
    }

    fun showSnackbarSaveSuccess() {
        SnackbarUtils.showSnackBarWithIcon(
            binding.root,
            getString(R.string.ebook_promote_post_save_and_share_image_success)
        )
    }

    @Throws(FileNotFoundException::class)
    private fun saveImageFileForUri(fileName: String, bitmap: Bitmap?): Uri? {
        // From API 29 (Q), writes go through MediaStore. Earlier versions write directly to the
        // public directory.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImageQ(fileName, bitmap)
        } else {
            saveImageLegacy(this, fileName, bitmap)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    @Throws(FileNotFoundException::class)
    private fun saveImageQ(fileName: String, bitmap: Bitmap?): Uri? {
        val fileNameWithExtension = "$fileName.jpg"
        val contentValues = ContentValues()
        contentValues.apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameWithExtension)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            // The row stays pending, and hidden from other apps, while the bytes are written. It
            // is cleared below.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val uri = contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )
        // If insert returns null, nothing is written and null is returned. A null bitmap leaves an
        // empty entry.
        uri?.let { contentResolver.openOutputStream(it) }?.use { output ->
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, output)
        }
        // Clearing the values makes the update change only IS_PENDING, not the name or path.
        contentValues.clear()
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
        uri.let {
            if (it != null) {
                contentResolver.update(it, contentValues, null, null)
            }
        }
        return uri
    }

    @Throws(FileNotFoundException::class)
    private fun saveImageLegacy(context: Context, fileName: String, bitmap: Bitmap?): Uri? {
        // The result of mkdirs is ignored. It returns false when the folder already exists.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "$fileName.jpg"
        )

        // Because of the millisecond suffix, a name clash only happens when two saves fall in the
        // same millisecond.
        if (file.exists()) {
            file.delete()
        }

        val fOut = FileOutputStream(file)
        fOut.use { output ->
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, output)
        }

        // Adds the file to the media index so it shows up in the gallery.
        MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), null, null)
        // Returns a content URI rather than a file path, so it can go into the share intent's
        // EXTRA_STREAM.
        return FileProvider.getUriForFile(context, "com.melnevex.tunwalai.android.provider", file)
    }
}
