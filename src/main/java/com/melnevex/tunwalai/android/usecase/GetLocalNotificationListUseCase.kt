/*
 * Reads saved inbox items from a JSON file under the app's private files directory and parses them
 * into a list on the IO dispatcher. Failures give an empty list instead of an error.
 */
package com.melnevex.tunwalai.android.usecase

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnevex.shared.models.inbox.InboxItem

import java.io.File

import kotlin.text.Charsets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.apache.commons.io.FileUtils

class GetLocalNotificationListUseCase(private val context: Context) {
    private val gson = Gson()

    suspend operator fun invoke(): List<InboxItem> =
        withContext(Dispatchers.IO) {
            try {
                // Gson returns null for empty input, which the elvis turns into an empty list.
                gson.fromJson(
                    FileUtils.readFileToString(
                        File(context.filesDir, "local_notification/list.json"),
                        Charsets.UTF_8
                    ).orEmpty(),
                    object : TypeToken<List<InboxItem>>() {}.type
                ) ?: listOf()
            } catch (ex: Exception) {
                // A missing file, unreadable text or malformed JSON all end here.
                listOf()
            }
        }
}
