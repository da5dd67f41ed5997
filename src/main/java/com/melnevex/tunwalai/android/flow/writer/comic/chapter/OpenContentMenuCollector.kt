/*
 * Opens the chapter preview once chapter data is ready. On success it hides the loader and starts
 * the preview screen with the typed title, the images and the activity's default reading mode.
 * Failure only hides the loader, and any other state shows it.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.comic.preview.PreviewComicChapterActivity
import kotlinx.coroutines.flow.FlowCollector

class OpenContentMenuCollector(
        private val activity: EditComicChapterActivity
) : FlowCollector<Result<EditComicChapterDisplayedModel>> {
    override suspend fun emit(value: Result<EditComicChapterDisplayedModel>) {
        when (value) {
            is Result.Success -> {
                activity.translucentLoadingDialog.dismiss()
                val modelSuccess = value.data
                // The title comes from the text field rather than the model, so unsaved title
                // edits appear in the preview.
                val intent = PreviewComicChapterActivity.getIntent(
                        context = activity,
                        title = activity.binding.editTextChapterTitle.text.toString(),
                        comicItemList = modelSuccess.images?.map {
                            // Only id, uri and imageUrl are carried into each preview item; a null
                            // image list becomes an empty list.
                            EditComicChapterImageModel(
                                    id = it.id,
                                    uri = it.uri,
                                    imageUrl = it.imageUrl
                            )
                        } ?: listOf(),
                        readingMode = activity.defaultReadingMode
                )
                activity.startActivity(intent)
            }
            is Result.Error -> {
                activity.translucentLoadingDialog.dismiss()
            }
            else -> activity.translucentLoadingDialog.show()
        }
    }
}
