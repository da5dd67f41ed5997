/*
 * Routes each success emission of the view model's create-image-with-AI stream into a
 * CreateImageWithAiSuccessCollector, which receives the context, this fragment, the crop launcher
 * for generated images and the sheet visibility flag.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.canhub.cropper.CropImageView
import com.melnevex.shared.utils.image_picker.TunwalaiPickImageContractOptions

internal suspend fun AiCharacterCreateOrEditFragment.collectCreateImageWithAiSuccess(
    context: Context,
    pickGeneratedImageCropLauncher: ManagedActivityResultLauncher<TunwalaiPickImageContractOptions, CropImageView.CropResult?>,
    showCreateImageWithAiSheet: MutableState<Boolean>,
) {
    // Collection occupies the calling coroutine for as long as it lasts.
    viewModel.createImageWithAiSuccess.collect(
        CreateImageWithAiSuccessCollector(
            context = context,
            fragment = this,
            pickGeneratedImageCropLauncher = pickGeneratedImageCropLauncher,
            showCreateImageWithAiSheet = showCreateImageWithAiSheet,
        ),
    )
}
