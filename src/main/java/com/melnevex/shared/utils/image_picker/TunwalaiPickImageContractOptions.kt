package com.melnevex.shared.utils.image_picker

import android.net.Uri
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

/**
 * What PickCropImage picks and how it crops: the image to crop (null lets the member pick one
 * from the sources set in options) and the cropper's options. The set* calls change options and
 * return this, for use in an options { } block.
 */
data class TunwalaiPickImageContractOptions(
    val uri: Uri? = null,
    val options: CropImageOptions = CropImageOptions(),
) {
    fun setImageSource(includeGallery: Boolean, includeCamera: Boolean) = apply {
        options.imageSourceIncludeGallery = includeGallery
        options.imageSourceIncludeCamera = includeCamera
    }

    fun setCropShape(cropShape: CropImageView.CropShape) = apply {
        options.cropShape = cropShape
    }

    /**
     * Sets the ratio and fixes the crop window to it, as the cropper's own builder does.
     */
    fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int) = apply {
        options.aspectRatioX = aspectRatioX
        options.aspectRatioY = aspectRatioY
        options.fixAspectRatio = true
    }

    fun setFixAspectRatio(fixAspectRatio: Boolean) = apply {
        options.fixAspectRatio = fixAspectRatio
    }

    fun setOutputCompressQuality(outputCompressQuality: Int) = apply {
        options.outputCompressQuality = outputCompressQuality
    }

    fun setRequestedSize(
        reqWidth: Int,
        reqHeight: Int,
        reqSizeOptions: CropImageView.RequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE,
    ) = apply {
        options.outputRequestWidth = reqWidth
        options.outputRequestHeight = reqHeight
        options.outputRequestSizeOptions = reqSizeOptions
    }

    fun setGuidelines(guidelines: CropImageView.Guidelines) = apply {
        options.guidelines = guidelines
    }
}

/**
 * The same options under the name the create-character screens use.
 */
typealias PickCropImageOptions = TunwalaiPickImageContractOptions

/**
 * Builds the options for PickCropImage: options { setCropShape(...); setAspectRatio(1, 1) }.
 */
fun options(
    uri: Uri? = null,
    builder: TunwalaiPickImageContractOptions.() -> Unit = {},
): TunwalaiPickImageContractOptions = TunwalaiPickImageContractOptions(uri).apply(builder)
