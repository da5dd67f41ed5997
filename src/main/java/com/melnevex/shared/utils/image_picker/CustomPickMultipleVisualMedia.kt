package com.melnevex.shared.utils.image_picker

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Picks up to maxItems images with the system photo picker. The system picker refuses a limit
 * above its own (MediaStore.getPickImagesMaxLimit), so the limit asked for is capped to it.
 */
class CustomPickMultipleVisualMedia(
    private var maxItems: Int,
) : ActivityResultContracts.PickMultipleVisualMedia(maxItems) {

    /** Changes the limit for the next launch, e.g. to the slots left after images already picked. */
    fun updateMaxItems(maxItems: Int) {
        this.maxItems = maxItems
    }


    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
        val intent = super.createIntent(context, input)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            intent.action == MediaStore.ACTION_PICK_IMAGES
        ) {
            if (maxItems == 1) {
                // A single image is picked without a limit extra; the picker refuses a limit of one.
                intent.removeExtra(MediaStore.EXTRA_PICK_IMAGES_MAX)
            } else {
                intent.putExtra(
                    MediaStore.EXTRA_PICK_IMAGES_MAX,
                    maxItems.coerceAtMost(MediaStore.getPickImagesMaxLimit()),
                )
            }
        }
        return intent
    }
}
