/*
 * Handles the response that loads an e-book's details into the edit activity and passes the book
 * data to an Rx emitter. Success fills the activity's state, and then starts the draft and
 * republish steps. Failure disables the promote-template button and signals the error downstream.
 */
package com.melnevex.tunwalai.android.activity

import android.widget.Toast
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.EBookUpdateInfo
import com.melnevex.shared.models.ebook.MyEBookInfo
import com.melnevex.tunwalai.android.api.IRequestListener
import io.reactivex.ObservableEmitter

class ChapterListRequestListener constructor(val activity: EDitEBookDetailsActivity, private val emitter: ObservableEmitter<EBookUpdateInfo>) : IRequestListener<MyEBookInfo> {

    override fun onComplete(result: MyEBookInfo) {
        // Chapter ids are stored as strings and appended, not replaced, so each completed call
        // adds to whatever the list already holds.
        activity.listChapterOnline.addAll(result.data.chapters.map { it.id.toString() }.toMutableList())
        activity.myEBookInfo = result
        activity.title = result.data.title
        activity.intro = result.data.description
        activity.urlImg = result.data.coverImageUrl
        activity.bindInfo(result)
        activity.getDraftChapter()
        activity.setEbookChangeRePublish()
        activity.binding.buttonPromoteTemplate.isEnabled = true
        // The subscriber gets the book data only when it is present. A null `data` becomes an
        // error carrying the Thai no-data message.
        result.data?.let { emitter.onNext(it) } ?: emitter.onError(Throwable("ไม่มีข้อมูล"))
    }

    override fun onError(errorInfo: ErrorInfo) {
        activity.binding.buttonPromoteTemplate.isEnabled = false
        // The fixed Thai text with code 505 is shown only when the server sent no error message.
        Toast.makeText(activity, errorInfo.errorMessage
                ?: "ไม่สามารถใช้งานได้\u200b (code 505)", Toast.LENGTH_LONG).show()
        // The emitter's error carries the server message, which may be null.
        emitter.onError(Throwable(errorInfo.errorMessage))
    }

}
