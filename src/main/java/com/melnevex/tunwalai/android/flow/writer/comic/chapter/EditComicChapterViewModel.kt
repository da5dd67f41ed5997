/*
 * Backs the comic chapter editor by holding the chapter's image list, the images the user removed
 * and the chapter's publish status, and by passing chapter create, edit, fetch and delete requests
 * to injected use cases. Picked images come in through addImageUris, which enforces a 100-image
 * cap. Each image is then downsized, written as a JPEG under the app's files directory and
 * appended with a fresh id. Error messages and a busy flag go out on shared flows for the screen
 * to collect. Drafts are saved to and removed from a local DAO on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.writer.comic.CreateComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.DeleteComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.shared.models.writer.comic.EditComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.GetComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.PublishComicChapterResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.dao.ComicDao
import com.melnevex.tunwalai.android.database.ComicDatabase
import com.melnevex.tunwalai.android.database.model.ComicChapterEntity
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.CreateComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.DeleteComicLocalImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.EditComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.GetComicChapterUseCase
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The lint suppression is for the held Context, which is used for string resources, the content
 * resolver and the app's files directory.
 */
@SuppressLint("StaticFieldLeak")
class EditComicChapterViewModel(
    private val context: Context,
    private val createComicChapterUseCase: CreateComicChapterUseCase,
    private val editComicChapterUseCase: EditComicChapterUseCase,
    private val getComicChapterUseCase: GetComicChapterUseCase,
    private val deleteComicChapterUseCase: DeleteComicChapterUseCase,
    private val deleteComicLocalImageUseCase: DeleteComicLocalImageUseCase,
    comicDatabase: ComicDatabase,
) : ViewModel() {

    private val comicDao: ComicDao = comicDatabase.comicDao()

    /**
     * Source of new image ids. It is reset to the current list's highest id on every add, so new
     * ids follow existing ones.
     */
    private val counter = AtomicLong(0)

    /**
     * The images in display order. An empty list means the chapter has no images yet.
     */
    private val _comicImagesStateFlow = MutableStateFlow<List<EditComicChapterImageModel>>(ArrayList())
    val comicImagesStateFlow: StateFlow<List<EditComicChapterImageModel>> get() = _comicImagesStateFlow

    /**
     * Error messages for the screen. A MutableSharedFlow with no replay drops a message if nobody
     * is collecting when it is emitted.
     */
    private val _errorSharedFlow = MutableSharedFlow<String>()
    val errorSharedFlow: SharedFlow<String> get() = _errorSharedFlow

    private val _loadingSharedFlow = MutableSharedFlow<Boolean>()
    val loadingSharedFlow: SharedFlow<Boolean> get() = _loadingSharedFlow

    /**
     * Images taken out of the chapter, kept so they can be handled on save. It only ever grows:
     * entries are added, never removed.
     */
    private val _deletedList = mutableListOf<EditComicChapterImageModel> ()
    val deletedList: List<EditComicChapterImageModel> get() = _deletedList

    fun getComicChapter(melnevexId: String, chapterId: String, loadLocal: Boolean) =
        getComicChapterUseCase(GetComicChapterRequestModel(melnevexId, chapterId, loadLocal))

    fun addImageUris(chapterId: String, list: List<Uri>): Boolean {
        // The cap counts the images requested, not the ones that copy successfully. For example,
        // 97 existing plus 3 picked is 100 and allowed, while 98 plus 3 is 101 and rejected with
        // nothing added.
        if (_comicImagesStateFlow.value.size + list.size > 100) {
            // emit suspends, so the error goes out in a coroutine while the method returns false
            // at once.
            viewModelScope.launch {
                _errorSharedFlow.emit(context.getString(R.string.write_error_more_than_100_images))
            }
            return false
        }

        viewModelScope.launch {
            _loadingSharedFlow.emit(true)
            // Suppose existing ids are 3 and 7. The counter is set to 7, so two new images get 8
            // and 9, and an empty list starts new ids at 1.
            _comicImagesStateFlow.update { oldList ->
                counter.set(oldList.maxOfOrNull { it.id } ?: 0)
                val newList = mutableListOf<EditComicChapterImageModel>()
                newList.addAll(oldList)
                newList.addAll(
                    list.mapNotNull {
                        // An image that fails to decode is dropped and uses no id, so the list may
                        // grow by fewer than were picked.
                        val copiedUri = copyInternalStorageAndGetURI(context, it, chapterId) ?: return@mapNotNull null
                        EditComicChapterImageModel(
                            id = counter.incrementAndGet(),
                            uri = copiedUri,
                            imageUrl = null,
                        )
                    }
                )
                newList
            }
            _loadingSharedFlow.emit(false)
        }
        return true
    }

    private suspend fun copyInternalStorageAndGetURI(context: Context, uri: Uri, chapterId: String): Uri? {
        // Decoding, scaling and file writes all run on the IO dispatcher; the caller gets back a
        // content URI, or null.
        return withContext(Dispatchers.IO) {
            //Decode image size
            var options: BitmapFactory.Options? = BitmapFactory.Options()
            // With inJustDecodeBounds set, only the dimensions are read and no bitmap is returned.
            // The stream is then used up, so a new one is opened for the real decode.
            options!!.inJustDecodeBounds = true
            var stream = context.contentResolver.openInputStream(uri)
            BitmapFactory.decodeStream(stream, null, options)

            //Find the sample size that brings the width down to about 2000 px
            val width_tmp = options.outWidth
            var scale = 1
            // A 4500 px wide image gives ceil(2.25) = 3. Anything 2000 px or narrower decodes at
            // scale 1.
            if (width_tmp > 2000) {
                scale = ceil(width_tmp / 2000.0).toInt()
            }

            //Decode with inSampleSize
            options = BitmapFactory.Options()
            options.inSampleSize = scale
            var bitmap: Bitmap?

            stream = context.contentResolver.openInputStream(uri)
            bitmap = BitmapFactory.decodeStream(stream, null, options)
            stream?.close()
            // A file that cannot be decoded (corrupt or not a picture) is not copied, and the user
            // is told.
            if (bitmap == null) {
                _errorSharedFlow.emit(context.getString(R.string.message_upload_image_corrupted))
                return@withContext null
            }

            val lengthBmp = 2000f
            val resizeRatio: Float = lengthBmp / bitmap!!.width
            // The scale keeps the aspect ratio and makes the width exactly 2000. For example, 2250
            // x 6000 gives a ratio of about 0.889 and becomes 2000 x 5333.
            if (bitmap!!.width > 2000 || bitmap!!.height > 50000) {
                bitmap = Bitmap.createScaledBitmap(
                    bitmap!!,
                    Math.round(bitmap!!.width * resizeRatio),
                    Math.round(bitmap!!.height * resizeRatio),
                    false
                )
            }

            val exif = ExifInterface.BITS_PER_SAMPLE_RGB
            val exifInpt = context.contentResolver.openInputStream(uri)
            val exifInterface = ExifInterface(exifInpt!!)
            // Re-encoding through a Bitmap keeps none of the source's metadata, so the orientation
            // tag is read here and written onto the new file below.
            val orientation = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION)
            //copy image to local
            val comicDir =
                File(context.filesDir, "comic")
            // mkdir creates a single level, so the comic directory must exist before the
            // per-chapter one.
            if (!comicDir.exists()) {
                comicDir.mkdir()
            }

            val directory = File(comicDir, chapterId)
            if (!directory.exists()) {
                directory.mkdir()
            }

            // A random name lets the same picture be added twice without overwriting the earlier
            // copy.
            val imageFile = File(directory, UUID.randomUUID().toString() + ".jpg")

            val fout = FileOutputStream(imageFile)
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fout)

            // The orientation is written only after compress has put the JPEG data into the file.
            val new = ExifInterface(imageFile)
            new.setAttribute(ExifInterface.TAG_ORIENTATION,orientation)
            new.saveAttributes()

            fout.flush()
            fout.close()

            // The file is handed out as a content URI under this provider authority rather than as
            // a raw file path.
            FileProvider.getUriForFile(
                context,
                "com.melnevex.tunwalai.android.provider",
                imageFile
            )
        }
    }

    /**
     * These three are thin pass-throughs that return whatever the matching use case returns.
     */
    fun createComicChapter(requestModel: CreateComicChapterRequestModel) = createComicChapterUseCase(requestModel)

    fun editComicChapter(requestModel: EditComicChapterRequestModel) =
        editComicChapterUseCase(requestModel)

    fun deleteComicChapter(requestModel: DeleteComicChapterRequestModel) =
        deleteComicChapterUseCase(requestModel)

    /**
     * Null means no status has been chosen yet.
     */
    internal var comicStatus: PublishStatus? = null

    fun setComicStatus(status: PublishStatus?) {
        comicStatus = status
    }

    /**
     * Gives the status's numeric value, or null when none is set.
     */
    fun getComicStatus(): Int? {
        return comicStatus?.value
    }

    fun setImageList(list: List<EditComicChapterImageModel>?) {
        // A null list clears the images, and a non-null one is copied before being stored.
        _comicImagesStateFlow.update { oldList -> list?.toMutableList() ?: ArrayList() }
    }

    suspend fun saveComicChapterData(data: ComicChapterEntity) =
        withContext(Dispatchers.IO) {
            comicDao.insertComicChapterData(data = data)
        }

    /**
     * Removes the draft row and then the chapter's local image files. If either step throws, the
     * exception comes back as Result.Error, and a failure in the DAO call means the image files
     * are left in place.
     */
    suspend fun deleteComicDraft(chapterId: String) = withContext(Dispatchers.IO) {
        return@withContext try {
            comicDao.deleteComicChapter(chapterId)
            deleteComicLocalImageUseCase.deleteLocalImage(chapterId)
            Result.Success(Unit)
        } catch (error: Exception) {
            Result.Error(error)
        }
    }

    fun addDeletedList(list: List<EditComicChapterImageModel>?) {
        // A null list is ignored, and entries are appended with no check for duplicates.
        list?.also { _deletedList.addAll(it) }
    }

    fun getDeletedList(chapterId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Stored deletions are appended to any already collected, not put in their place. A
            // chapter with no saved draft has none.
            comicDao.getComicChapter(chapterId)?.deletedList.orEmpty().map { image ->
                EditComicChapterImageModel(
                    id = image.id,
                    uri = image.uriString?.let { Uri.parse(it) },
                    imageUrl = image.imageUrl
                )
            }.also {
                _deletedList.addAll(it)
            }
        }
    }

}
