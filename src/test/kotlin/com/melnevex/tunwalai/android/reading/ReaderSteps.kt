package com.melnevex.tunwalai.android.reading

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.flow.story_detail_compose.StoryDetailComposeActivity
import com.melnevex.tunwalai.android.screens.startedFrom
import com.melnevex.tunwalai.android.start.StartHarness
import java.time.Duration

/** A finger on [view] at ([x], [y]) for [holdMillis] (a tap at 0; a long press past ViewConfiguration's timeout). */
internal fun press(view: View, x: Float, y: Float, holdMillis: Long) {
    val down = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    StartHarness.idleUntil(Duration.ofMillis(holdMillis)) { false }
    view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
}

/** The novel reader a story chapter [link] opens: MainActivity, the story detail, then the reader on the chapter. */
internal fun openNovelReader(link: String): ReaderActivity {
    val detail = StartHarness.follow(startedFrom(StartHarness.openMainWithLink(link))!!, StoryDetailComposeActivity::class.java).get()
    return StartHarness.follow(startedFrom(detail)!!, ReaderActivity::class.java).get()
}
