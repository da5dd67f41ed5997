package com.melnevex.tunwalai.android.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.melnevex.tunwalai.android.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (see README): runs the app under Robolectric from the launcher the manifest
 * declares, against the API stand-in, and writes what the first screen shows under target/start:
 * its view tree as text (views, and the semantics of Compose content) and a screenshot. Not a test
 * of the regular run: its name has no Test in it, so `mvn test` runs it only when asked
 * (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStart {

    @Test
    fun start() {
        val outDir = File(System.getProperty("appstart.out", "target/start")).apply { mkdirs() }
        val apiStandIn = StartHarness.startApiStandIn()
        try {
            val launcher = StartHarness.launch(StartHarness.launcherIntent()).get()
            var screen: Activity = launcher
            // The launcher is a trampoline: follow what it starts to the first screen.
            StartHarness.nextStarted(launcher)?.let { next ->
                val target = Class.forName(next.component!!.className)
                screen = if (target == MainActivity::class.java) {
                    StartHarness.follow(next, MainActivity::class.java).get()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    StartHarness.follow(next, target as Class<out Activity>).get()
                }
            }
            val root = screen.window.decorView
            // The feed has loaded once the stand-in's content is on screen (or after 20 s).
            val loaded = StartHarness.idleUntil(Duration.ofSeconds(20)) {
                viewTree(root).contains("Popular this week")
            }
            File(outDir, "first-screen.txt").writeText(
                buildString {
                    appendLine("First screen: ${screen.javaClass.name}")
                    appendLine("Home feed content from the stand-in shown: $loaded")
                    appendLine()
                    append(viewTree(root))
                    appendLine()
                    appendLine("Requests to the API stand-in (${apiStandIn.baseUrl()}):")
                    apiStandIn.requests().forEach { appendLine("  $it") }
                },
            )
            writeScreenshot(root, File(outDir, "first-screen.png"))
            println("First screen written to ${outDir.absolutePath} (content loaded: $loaded)")
        } finally {
            StartHarness.stopApiStandIn(apiStandIn)
        }
    }

    private fun writeScreenshot(root: View, file: File) {
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 2400
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** One line per shown view: class, id, bounds and text; Compose content as its semantics. */
    private fun viewTree(root: View): String = buildString { appendView(root, 0) }

    private fun StringBuilder.appendView(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        append("  ".repeat(depth)).append(view.javaClass.simpleName)
        idName(view)?.let { append(" #").append(it) }
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        append(" [${location[0]},${location[1]} ${view.width}x${view.height}]")
        if (view is TextView && !view.text.isNullOrEmpty()) append(" \"").append(view.text).append('"')
        view.contentDescription?.takeIf { it.isNotEmpty() }?.let { append(" desc=\"").append(it).append('"') }
        appendLine()
        if (view is ViewRootForTest) {
            // Compose lays out a changed composition only when the window draws, which Robolectric
            // does not do: lay it out first, so its semantics hold what the screen shows.
            view.measureAndLayoutForTest()
            appendSemantics(view.semanticsOwner.unmergedRootSemanticsNode, depth + 1)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) appendView(view.getChildAt(i), depth + 1)
        }
    }

    private fun StringBuilder.appendSemantics(node: SemanticsNode, depth: Int) {
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
        val description = node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        val tag = node.config.getOrNull(SemanticsProperties.TestTag)
        if (texts != null || description != null || tag != null) {
            append("  ".repeat(depth)).append("compose")
            val bounds = node.boundsInWindow
            append(" [${bounds.left.toInt()},${bounds.top.toInt()} ${bounds.width.toInt()}x${bounds.height.toInt()}]")
            tag?.let { append(" tag=").append(it) }
            texts?.let { append(" \"").append(it).append('"') }
            description?.let { append(" desc=\"").append(it).append('"') }
            appendLine()
        }
        node.children.forEach { appendSemantics(it, depth + 1) }
    }

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) {
            null
        } else {
            try {
                view.resources.getResourceEntryName(view.id)
            } catch (e: Exception) {
                null
            }
        }
}
