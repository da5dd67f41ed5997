/*
 * Saves inbox items as a JSON array in list.json under the app's files directory, doing all file
 * work on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.usecase

import android.content.Context
import com.google.gson.Gson
import com.melnevex.shared.models.inbox.InboxItem
import com.melnevex.shared.utils.extension.createDirectory
import java.io.File
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils

class WriteLocalNotificationListUseCase(private val context: Context) {

    private val gson = Gson()

    suspend operator fun invoke(
        inboxItems: List<InboxItem>?
    ) = withContext(Dispatchers.IO) {
        // A null list returns early and leaves any earlier file as it was, while an empty list
        // still writes "[]".
        if (inboxItems == null) return@withContext

        val inboxFolder = File(context.filesDir, "local_notification")
        inboxFolder.createDirectory()

        val listFile = File(inboxFolder, "list.json")
        val content = gson.toJson(inboxItems)
        FileUtils.write(listFile, content, Charsets.UTF_8)
    }
}
