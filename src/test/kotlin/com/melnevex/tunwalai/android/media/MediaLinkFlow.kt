package com.melnevex.tunwalai.android.media

import android.content.Intent
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.Assert.assertNotNull
import java.time.Duration

/**
 * A tunwalai:// link the way the app joins it: the manifest's VIEW filter -> ConsiderActivity ->
 * MainActivity (with the link) -> utils.ActivityNavigate. Returns the intent MainActivity starts.
 */
internal fun openLinkFromMain(link: String): Intent {
    val main = StartHarness.openMainWithLink(link)
    var next: Intent? = null
    StartHarness.idleUntil(Duration.ofSeconds(20)) {
        next = next ?: StartHarness.nextStarted(main)
        next != null
    }
    assertNotNull("$link opened nothing from MainActivity", next)
    return next!!
}
