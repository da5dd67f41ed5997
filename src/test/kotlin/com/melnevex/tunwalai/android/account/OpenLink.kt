package com.melnevex.tunwalai.android.account

import android.app.Activity
import android.content.Intent
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.Assert.assertNotNull

/** Opens [link] as a tap outside the app: manifest VIEW filter -> ConsiderActivity -> MainActivity -> ActivityNavigate. Returns the intent of the screen it opens. */
internal fun openLink(link: String, screen: Class<out Activity>): Intent {
    val main = StartHarness.openMainWithLink(link)
    val next = generateSequence { StartHarness.nextStarted(main) }
        .firstOrNull { it.component?.className == screen.name }
    assertNotNull("$link did not open ${screen.simpleName}", next)
    return next!!
}
