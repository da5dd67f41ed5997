/*
 * Two Handler subclasses drive the download progress bar of the offline comic and story detail
 * screens. For message 324, each counts the WorkInfo entries tagged with the story's "_chapter"
 * tag and how many of them are finished, then shows the percentage. Once all are finished, each
 * hides the bar after 200 ms, refreshes the menu and clears isDownloading. Message 325 saves the
 * current chapter display to the database, and other codes are ignored.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.work.WorkInfo
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible

class OfflineHandler(private val _This: OfflineComicDetailV2Activity, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        when(msg.what){
            // download progress update
            324 ->{
                // The sender must put a list of WorkInfo in obj, or this cast throws.
                val worksInfo = msg.obj as MutableList<WorkInfo>
                val workInfoF = arrayListOf<WorkInfo>()
                worksInfo.forEach { info ->
                    if(info.tags.contains(_This.storyId+"_chapter") && info.state.isFinished){
                        workInfoF.add(info)
                    }
                }
                // Emptiness is checked on all works, not only this story's; if none carries this
                // story's tag, total is empty and the bar is hidden after the delay as if
                // finished.
                if(worksInfo.isNotEmpty()){
                    val total = worksInfo.filter { it.tags.contains(_This.storyId+"_chapter") }
                    val totalSize = workInfoF.size
                    val totalWork = total.size.toFloat()
                    // Example: 3 of 4 tagged works finished gives 300 / 4.0 = 75.0.
                    val process = ((totalSize*100)/totalWork)
                    _This.runOnUiThread {
                        // The bar stays visible while any tagged work is unfinished; otherwise the
                        // hide is posted 200 ms later on this handler.
                        if(total.size != 0 && totalSize != total.size){
                            _This.binding.progressAllDownload.visible()
                        } else {
                            postDelayed({
                                _This.runOnUiThread {
                                    _This.binding.progressAllDownload.gone()
                                    _This.checkMenuItem()
                                    _This.isDownloading = false
                                }
                            }, 200)
                        }
                        // Set on both branches, so a finished batch shows 100 before the delayed
                        // hide.
                        _This.binding.progressAllDownload.progress = process
                    }

                }else{
                    _This.runOnUiThread {
                        _This.isDownloading = false
                        _This.binding.progressAllDownload.gone()
                    }
                }
            }

            // save the current chapter display
            325->{
                _This.saveCurrentChapterDisplayToDatabase()
            }
        }
    }
}

/**
 * Same flow and message codes as OfflineHandler, for the story detail activity; it tests the
 * finished case first instead of the unfinished one.
 */
class OfflineStoryHandler(val activity: OfflineStoryDetailV2Activity, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // download progress update
            324 -> {
                val workInfoList = msg.obj as MutableList<WorkInfo>
                val success =
                    workInfoList.filter { it.tags.contains("${activity.storyId}_chapter") && it.state.isFinished }
                if (workInfoList.size > 0) {
                    val progressCount = success.size
                    val totalCount = workInfoList.filter { it.tags.contains("${activity.storyId}_chapter") }.size
                    val progress = (progressCount * 100f) / totalCount
                    activity.runOnUiThread {
                        // A totalCount of 0 means only other stories' works were passed, which
                        // leads to the same delayed hide as a completed batch.
                        if (totalCount == 0 || progressCount == totalCount) {
                            postDelayed({
                                activity.runOnUiThread {
                                    activity.binding.progressAllDownload.gone()
                                    activity.checkMenuItem()
                                    activity.isDownloading = false
                                }
                            }, 200)
                        } else {
                            activity.binding.progressAllDownload.visible()
                        }
                        activity.binding.progressAllDownload.progress = progress
                    }
                } else {
                    activity.runOnUiThread {
                        activity.isDownloading = false
                        activity.binding.progressAllDownload.gone()
                    }
                }
            }
            // current chapter update
            325 -> {
                activity.saveCurrentChapterDisplayToDatabase()
            }
        }
    }
}
