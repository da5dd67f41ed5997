package com.melnevex.tunwalai.android.writer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.flow.my_story.MyNovelStoryFragment
import com.melnevex.tunwalai.android.flow.my_story.MyStoryFragment
import com.melnevex.tunwalai.android.fragment.NavHomeFragment
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView.Tab
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.melnevex.tunwalai.android.activity.EditStoryDetailActivity
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The writer's way in: signed in, the launcher, then the Writer tab of the main screen. */
object WriterScreens {

    fun openWriterTab(): Pair<MainActivity, MyStoryFragment> {
        StartHarness.signIn()
        val next = StartHarness.nextStarted(StartHarness.launch(StartHarness.launcherIntent()).get())!!
        val main = StartHarness.follow(next, MainActivity::class.java).get()
        val navHome = main.supportFragmentManager.fragments.filterIsInstance<NavHomeFragment>().single()
        navHome.selectTab(Tab.WRITER_STORY())
        StartHarness.idleUntil(Duration.ofSeconds(20)) { navHome.currentPage is MyStoryFragment }
        return main to navHome.currentPage as MyStoryFragment
    }

    /** Taps the writer menu (three dots) and the row at [position] of its action sheet; the intent it starts. */
    fun chooseFromWriterMenu(main: MainActivity, tab: MyStoryFragment, position: Int): Intent? {
        tab.binding.imageViewThreedot.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val rows = sheet.findViewById<RecyclerView>(R.id.recyclerViewActionSheet)!!
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
        rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        var started: Intent? = null
        StartHarness.idleUntil(Duration.ofSeconds(20)) { StartHarness.nextStarted(main)?.also { started = it } != null }
        return started
    }

    /** A novel's editing screen (story 8801 of the stand-in), as the writer opens it: a tap on it in the Writer tab's novel page. */
    fun openStoryDetail(): EditStoryDetailActivity {
        val (main, tab) = openWriterTab()
        val novels = tab.childFragmentManager.fragments.filterIsInstance<MyNovelStoryFragment>().single()
        StartHarness.idleUntil(Duration.ofSeconds(15)) { texts(novels.requireView()).contains("The Monsoon Letters") }
        row(novels.binding.recyclerView, "The Monsoon Letters").itemView.performClick()
        val screen = next(main, EditStoryDetailActivity::class.java)
        StartHarness.idleUntil(Duration.ofSeconds(20)) { (screen.binding.recyclerView.adapter?.itemCount ?: 0) > 8 }
        return screen
    }

    /** The row of the story's list that shows [text], scrolled into view. */
    fun storyRow(screen: EditStoryDetailActivity, text: String): RecyclerView.ViewHolder = row(screen.binding.recyclerView, text)

    /** The row of [list] that shows [text], scrolled into view. */
    fun row(list: RecyclerView, text: String): RecyclerView.ViewHolder {
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            StartHarness.idleUntil(Duration.ofMillis(50)) { false }
            val row = list.findViewHolderForAdapterPosition(i) ?: continue
            if (texts(row.itemView).contains(text)) return row
        }
        error("no row shows $text: ${texts(list)}")
    }

    /** The view [id] of the first row of [list] that has one, scrolled into view. */
    fun viewInList(list: RecyclerView, id: Int): View {
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            StartHarness.idleUntil(Duration.ofMillis(50)) { false }
            list.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<View>(id)?.let { return it }
        }
        error("no row of the list has view $id")
    }

    /** Follows the activity [from] started last into [screen], and lets it load. */
    fun <T : Activity> next(from: Activity, screen: Class<T>): T {
        val intent = StartHarness.nextStarted(from)!!
        assertEquals(screen.name, intent.component?.className)
        return StartHarness.follow(intent, screen).get()
    }

    /** Taps the row showing [label] of the options sheet [activity] shows, or its view [id]. */
    fun tapInDialog(activity: FragmentActivity, dialog: Class<out Fragment>, label: String? = null, id: Int = 0) {
        StartHarness.idleUntil(Duration.ofSeconds(20)) { activity.supportFragmentManager.fragments.any { dialog.isInstance(it) } }
        val root = activity.supportFragmentManager.fragments.last { dialog.isInstance(it) }.requireView()
        val target = if (label != null) findText(root, label)!!.let { v -> generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() } }
        else root.findViewById<View>(id)!!
        target.performClick()
        StartHarness.idleUntil(Duration.ofMillis(300)) { false }
    }

    /** Taps the clickable view that holds the text [label] under [root]. */
    fun clickText(root: View, label: String) {
        val shown = findText(root, label) ?: error("no $label in ${texts(root)}")
        generateSequence(shown) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        StartHarness.idleUntil(Duration.ofMillis(300)) { false }
    }

    private fun findText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> = buildList {
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
    }
}
