/*
 * Picks a WebView data directory suffix at startup. Secondary processes get a suffix from their
 * own process name. The main process gets a fresh recovery suffix only when the default
 * directory's lock file is held elsewhere. configure gathers the process name and lock state, and
 * selectSuffix decides. The suffix is applied with WebView.setDataDirectorySuffix, which must run
 * before the process first uses WebView.
 */
package com.melnevex.tunwalai.android.utils

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.util.Log
import android.webkit.WebView

import androidx.compose.runtime.internal.StabilityInferred

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.OverlappingFileLockException

/**
 * Gives secondary processes their own WebView data directory suffix, and moves the main process
 * to an isolated recovery directory when the default directory lock is held elsewhere.
 */
@StabilityInferred(parameters = 1)
object WebViewDataDirectoryInitializer {
    private const val DEFAULT_WEBVIEW_DIRECTORY = "app_webview"
    private const val LOCK_FILE_NAME = "webview_data.lock"
    private const val RECOVERY_SUFFIX_PREFIX = "recovery"
    private const val TAG = "WebViewDataDirectory"

    fun configure(context: Context) {
        // Application.getProcessName and setDataDirectorySuffix exist only from API 28, so older
        // devices keep the default directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return

        val processName = Application.getProcessName()
        // Only the main process probes the lock, since secondary processes get their own suffix
        // regardless.
        val isDefaultDirectoryLocked = processName == context.packageName &&
            isDefaultDirectoryLocked(context.dataDir)
        // Pid plus elapsed time gives each launch a new directory; for example, pid 1234 at 56789
        // ms gives recovery_1234_56789.
        val recoveryToken = "${Process.myPid()}_${SystemClock.elapsedRealtime()}"
        val suffix = selectSuffix(
            packageName = context.packageName,
            processName = processName,
            isDefaultDirectoryLocked = isDefaultDirectoryLocked,
            recoveryToken = recoveryToken
        ) ?: return

        if (isDefaultDirectoryLocked) {
            Log.w(TAG, "Default WebView data directory is locked; using an isolated recovery directory")
        }
        WebView.setDataDirectorySuffix(suffix)
    }

    internal fun selectSuffix(
        packageName: String,
        processName: String,
        isDefaultDirectoryLocked: Boolean,
        recoveryToken: String
    ): String? = when {
        // For example, process com.app:web under package com.app yields com.app:web, while an
        // unlocked main process falls through to null and keeps the default directory.
        processName != packageName -> processName.toSafeDirectorySuffix()
        isDefaultDirectoryLocked -> "${RECOVERY_SUFFIX_PREFIX}_$recoveryToken"
        else -> null
    }

    /** Treats the directory as locked when the lock file cannot be inspected. */
    internal fun isDefaultDirectoryLocked(dataDirectory: File): Boolean {
        val lockFile = File(File(dataDirectory, DEFAULT_WEBVIEW_DIRECTORY), LOCK_FILE_NAME)
        if (lockFile.exists().not()) return false

        return try {
            RandomAccessFile(lockFile, "rw").use { file ->
                try {
                    // tryLock returns null when another process holds the lock; a lock obtained
                    // here is released at once so the probe itself never keeps it.
                    val lock = file.channel.tryLock()
                    lock?.release()
                    lock == null
                } catch (e: OverlappingFileLockException) {
                    // Thrown when this process already holds a lock on the file, which also counts
                    // as locked.
                    true
                }
            }
        } catch (error: IOException) {
            Log.w(TAG, "Unable to inspect the WebView data directory lock", error)
            true
        } catch (error: SecurityException) {
            Log.w(TAG, "Unable to access the WebView data directory lock", error)
            true
        }
    }

    /**
     * Path separators are replaced because a directory suffix cannot contain them.
     */
    private fun String.toSafeDirectorySuffix(): String =
        replace('/', '_').replace('\\', '_')
}
