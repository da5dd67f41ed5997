/*
 * Writes the second string of a pair into an app cache file named after the first string, then
 * wraps both strings in a ProfileAboutSummary.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.profile.data.ProfileAboutSummary
import java.io.File
import java.io.FileOutputStream
import timber.log.Timber

@StabilityInferred(parameters = 0)
class CacheProfileAboutUseCase(private val context: Context) : FlowUseCase<Pair<String, String>, ProfileAboutSummary?>() {
    override suspend fun execute(params: Pair<String, String>): ProfileAboutSummary? {
        // For the pair ("42", "Hi") the target is cacheDir/about42, and a later write for the same
        // first value replaces the earlier content; a failure is only logged, and the summary is
        // returned either way.
        val file = File(context.cacheDir, "about${params.first}")
        try {
            val stream: FileOutputStream = FileOutputStream(file)
            stream.use { stream.write(params.second.toByteArray()) }
        } catch (e: Throwable) {
            Timber.e("Write file failed: ${e.localizedMessage}")
        }
        return ProfileAboutSummary(params.first, params.second)
    }
}
