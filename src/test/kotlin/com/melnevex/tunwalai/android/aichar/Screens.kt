package com.melnevex.tunwalai.android.aichar

import android.app.Activity
import android.provider.Settings
import com.melnevex.tunwalai.android.start.StartHarness
import java.time.Duration

/** The view model a screen holds in its `by viewModel()` property (named [property]), private or not. */
@Suppress("UNCHECKED_CAST")
fun <T> viewModelOf(screen: Any, property: String = "viewModel"): T {
    val field = screen.javaClass.getDeclaredField("$property\$delegate").apply { isAccessible = true }
    return (field.get(screen) as Lazy<*>).value as T
}

/**
 * Turns animations off as the developer setting does (Compose's infinite shimmers then stand still), so that
 * idling the main looper ends on screens that show one.
 */
fun animationsOff() {
    Settings.Global.putFloat(StartHarness.context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
}

/**
 * Starts the Facebook SDK as its FacebookInitProvider does in an app whose manifest merges the SDK's (this build's
 * manifest declares neither the provider nor an app id yet): the AI screens' tracking logs app events through it.
 */
fun facebookSdkStarted() {
    if (com.facebook.FacebookSdk.isInitialized()) return
    com.facebook.FacebookSdk.setApplicationId("0")
    com.facebook.FacebookSdk.setClientToken("0")
    @Suppress("DEPRECATION")
    com.facebook.FacebookSdk.sdkInitialize(StartHarness.context)
}

/** Opens [link] from the main screen and builds the activity it starts, which must be [screen]. */
fun <T : Activity> openScreen(link: String, screen: Class<T>): T {
    animationsOff()
    facebookSdkStarted()
    val next = StartHarness.nextStarted(StartHarness.openMainWithLink(link))!!
    return StartHarness.follow(next, screen).get()
}

/** Builds the activity [from] started last, which must be [screen]. */
fun <T : Activity> followNext(from: Activity, screen: Class<T>): T =
    StartHarness.follow(StartHarness.nextStarted(from)!!, screen).get()

/** Lets the screen load from the stand-in until [done] holds (at most 20 s). */
fun loadsUntil(done: () -> Boolean): Boolean = StartHarness.idleUntil(Duration.ofSeconds(20), done)
