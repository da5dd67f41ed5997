/*
 * Builds cache paths of the form cacheDir/storyId/chapterId.json from the context that Contextor
 * returns, creating the story folder on first use.
 */
package com.melnevex.tunwalai.android.flow.reader

import android.content.Context

import com.melnevex.tunwalai.android.manager.Contextor

import java.io.File

object ChapterDetailUtil {
    private val context: Context?
        get() = Contextor.getInstance().getContext()

    private fun getFolder(storyId: String?): File? {
        // context!! throws if Contextor returns no context. mkdir creates only this one folder
        // level under cacheDir.
        val folder = File(context!!.cacheDir, storyId.toString())
        if (!folder.exists()) {
            folder.mkdir()
        }
        return folder
    }

    fun getFile(storyId: String, chapterId: String): File {
        return File(getFolder(storyId), "$chapterId.json")
    }

}
