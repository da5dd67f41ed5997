package com.melnevex.tunwalai.android.flow.ai_character_create

import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.melnevex.shared.utils.image_picker.TunwalaiPickImageContractOptions
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

/**
 * Each generated image (base64 data, with or without a data-URL prefix) closes the AI image sheet,
 * is written to a cache file and goes through the cropper: a 1:1 oval kept within 800x800, as the
 * fragment crops a generated profile image.
 */
internal class CreateImageWithAiSuccessCollector(
    private val context: Context,
    private val fragment: AiCharacterCreateOrEditFragment,
    private val pickGeneratedImageCropLauncher: ManagedActivityResultLauncher<TunwalaiPickImageContractOptions, CropImageView.CropResult?>,
    private val showCreateImageWithAiSheet: MutableState<Boolean>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        showCreateImageWithAiSheet.value = false
        // Nothing is launched once the fragment is detached.
        if (!fragment.isAdded) return
        val generatedFile = File(context.cacheDir, "ai_character_generated_image.png")
        generatedFile.writeBytes(Base64.decode(value.substringAfter("base64,"), Base64.DEFAULT))
        pickGeneratedImageCropLauncher.launch(
            TunwalaiPickImageContractOptions(
                uri = Uri.fromFile(generatedFile),
                options = CropImageOptions().apply {
                    cropShape = CropImageView.CropShape.OVAL
                    aspectRatioX = 1
                    aspectRatioY = 1
                    fixAspectRatio = true
                    outputRequestWidth = 800
                    outputRequestHeight = 800
                    outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
                },
            )
        )
    }
}
