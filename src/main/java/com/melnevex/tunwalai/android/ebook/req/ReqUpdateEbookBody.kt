/*
 * Request body carrying a title and a list of BaseSegment for an ebook update, Java-serializable
 * under a fixed version id.
 */
package com.melnevex.tunwalai.android.ebook.req

import com.melnevex.library.writer.novel.model.BaseSegment

import java.io.Serializable

data class ReqUpdateEbookBody(
    val title : String,
    val segments: List<BaseSegment>
) : Serializable {
    companion object{
        /**
         * Keeps the serialized form's version id stable if the class changes.
         */
        private const val serialVersionUID = 6930061827L
    }
}
