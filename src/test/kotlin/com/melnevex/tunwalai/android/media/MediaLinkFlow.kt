package com.melnevex.tunwalai.android.media

import android.content.Intent
import android.net.Uri
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import java.time.Duration

/**
 * A tunwalai:// link the way the app joins it: the manifest's VIEW filter -> ConsiderActivity ->
 * MainActivity (with the link) -> utils.ActivityNavigate. Returns the intent MainActivity starts.
 */
internal fun openLinkFromMain(link: String): Intent {
    val trampoline = StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link))).get()
    assertTrue(trampoline is ConsiderActivity)
    val toMain = StartHarness.nextStarted(trampoline)
    assertEquals(MainActivity::class.java.name, toMain?.component?.className)
    assertEquals(link, toMain!!.getStringExtra(ConsiderActivity.EXTRA_LINK_WEB_URL))
    val main = StartHarness.follow(toMain, MainActivity::class.java).get()
    var next: Intent? = null
    StartHarness.idleUntil(Duration.ofSeconds(5)) {
        next = next ?: StartHarness.nextStarted(main)
        next != null
    }
    assertNotNull("$link opened nothing from MainActivity", next)
    return next!!
}
