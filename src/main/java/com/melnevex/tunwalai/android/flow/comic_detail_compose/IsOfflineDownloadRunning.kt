/*
 * Reports whether the view model has an offline download running.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

fun isOfflineDownloadRunning(viewModel: ComicDetailComposeViewModel): Boolean = viewModel.hasRunningOfflineDownload()
