package com.melnevex.shared.utils.image_picker

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView

/**
 * Lets the member pick an image (gallery or camera, as the options allow) and crop it, and gives
 * back the cropper's result (uriContent on success). Runs the cropper's own screen.
 */
class PickCropImage : ActivityResultContract<TunwalaiPickImageContractOptions, CropImageView.CropResult>() {

    private val cropImage = CropImageContract()

    override fun createIntent(context: Context, input: TunwalaiPickImageContractOptions): Intent =
        cropImage.createIntent(context, CropImageContractOptions(input.uri, input.options))

    override fun parseResult(resultCode: Int, intent: Intent?): CropImageView.CropResult =
        cropImage.parseResult(resultCode, intent)
}
