package com.melnevex.tunwalai.android.writer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.flow.my_story.MyStoryFragment
import com.melnevex.tunwalai.android.fragment.NavHomeFragment
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView.Tab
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
        StartHarness.idleUntil(Duration.ofSeconds(2)) { navHome.currentPage is MyStoryFragment }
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
        StartHarness.idleUntil(Duration.ofSeconds(2)) { StartHarness.nextStarted(main)?.also { started = it } != null }
        return started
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
