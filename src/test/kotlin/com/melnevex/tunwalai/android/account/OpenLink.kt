package com.melnevex.tunwalai.android.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue

/** Opens [link] as a tap outside the app: manifest VIEW filter -> ConsiderActivity -> MainActivity -> ActivityNavigate. Returns the intent of the screen it opens. */
internal fun openLink(link: String, screen: Class<out Activity>): Intent {
    val trampoline = StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link))).get()
    assertTrue(trampoline is ConsiderActivity)
    val toMain = StartHarness.nextStarted(trampoline)
    assertEquals(MainActivity::class.java.name, toMain?.component?.className)
    val main = StartHarness.follow(toMain!!, MainActivity::class.java).get()
    val next = generateSequence { StartHarness.nextStarted(main) }
        .firstOrNull { it.component?.className == screen.name }
    assertNotNull("$link did not open ${screen.simpleName}", next)
    return next!!
}
