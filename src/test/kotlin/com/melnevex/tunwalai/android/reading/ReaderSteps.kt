package com.melnevex.tunwalai.android.reading

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.flow.story_detail_compose.StoryDetailComposeActivity
import com.melnevex.tunwalai.android.screens.startedFrom
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.Assert.assertEquals
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** A finger on [view] at ([x], [y]) for [holdMillis] (a tap at 0; a long press past ViewConfiguration's timeout). */
internal fun press(view: View, x: Float, y: Float, holdMillis: Long) {
    val down = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    StartHarness.idleUntil(Duration.ofMillis(holdMillis)) { false }
    view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
}

/** The novel reader a story chapter [link] opens: MainActivity, the story detail, then the reader on the chapter. */
internal fun openNovelReader(link: String): ReaderActivity = novelReader(link).get()

/** [openNovelReader]'s reader with its controller, for a test that takes it through its lifecycle. */
internal fun novelReader(link: String): ActivityController<ReaderActivity> {
    val toDetail = startedFrom(StartHarness.openMainWithLink(link))!!
    assertEquals(StoryDetailComposeActivity::class.java.name, toDetail.component?.className)
    val detail = StartHarness.follow(toDetail, StoryDetailComposeActivity::class.java).get()
    val toReader = startedFrom(detail)
    assertEquals(ReaderActivity::class.java.name, toReader?.component?.className)
    return StartHarness.follow(toReader!!, ReaderActivity::class.java)
}
