package com.melnevex.tunwalai.android.system

import android.app.Activity
import android.view.ViewGroup
import com.melnevex.tunwalai.android.activity.LockScreenActivity
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.SettingActivity
import com.melnevex.tunwalai.android.activity.pin.PinScreenFragment
import com.melnevex.tunwalai.android.activity.pin.PinSetupScreenFragment
import com.melnevex.tunwalai.android.databinding.ActivitySettingBinding
import com.melnevex.tunwalai.android.databinding.FragmentPinScreenBinding
import com.melnevex.tunwalai.android.databinding.FragmentPinSetupScreenBinding
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.Util
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.ApiStandInServer

/**
 * Turning on the app lock in the settings (tunwalai://setting) opens the PIN set-up; the PIN
 * entered twice alike is stored, a second entry that differs starts over. With a PIN stored, the
 * launch opens on the lock screen.
 */
@RunWith(RobolectricTestRunner::class)
class PinLockTest {

    private fun openPinSetUp(): Activity {
        // The activity started for the link forwards to the settings screen, which follow then
        // brings up.
        val trampoline = StartHarness.launch(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("tunwalai://setting"))).get()
        val setting = StartHarness.follow(StartHarness.nextStarted(trampoline)!!, SettingActivity::class.java).get()
        // The settings layout is the first child of the content frame; binding to it reuses the
        // views already shown instead of inflating new ones.
        val content = setting.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // Setting isChecked in code calls the switch's change listener as a tap would, and that
        // starts the set-up screen.
        ActivitySettingBinding.bind(content).switchLockapp.isChecked = true
        val setUp = StartHarness.nextStarted(setting)!!
        // The mode extra is checked before following, so a start in LOCK mode fails here.
        assertEquals(LockScreenActivity.Mode.SETUP, setUp.getSerializableExtra(LockScreenActivity.EXTRA_KEY_MODE))
        return StartHarness.follow(setUp, LockScreenActivity::class.java).get()
    }

    /**
     * Binds again on each call so it gets the set-up fragment's current view; single fails unless
     * exactly one such fragment is added.
     */
    private fun Activity.pin() = FragmentPinSetupScreenBinding.bind(
        (this as LockScreenActivity).supportFragmentManager.fragments.filterIsInstance<PinSetupScreenFragment>().single().requireView()
    )

    @Test
    fun thePinEnteredTwiceIsStored() {
        val lock = openPinSetUp()
        // The first setText is the entry, and the second, with the same text, is the confirmation.
        lock.pin().pinSetupEditText.setText("2580")
        lock.pin().pinSetupEditText.setText("2580")
        // The stored PIN reads back as the text entered twice.
        assertEquals("2580", Util.loadLockScreen(lock))
        // A matching confirmation also finishes the set-up screen.
        assertTrue(lock.isFinishing)
    }

    @Test
    fun aDifferentConfirmationStartsOver() {
        val lock = openPinSetUp()
        lock.pin().pinSetupEditText.setText("2580")
        lock.pin().pinSetupEditText.setText("1111")
        // After a mismatch nothing is stored, which reads back as the empty string.
        assertEquals("", Util.loadLockScreen(lock))
        // The mismatch makes the error message visible.
        assertTrue(lock.pin().textViewPinErrorMessage.visibility == android.view.View.VISIBLE)
    }

    /** With a PIN stored, the launcher's main screen asks for it first; returns the main screen and the lock. */
    private fun lockAtLaunch(): Pair<MainActivity, android.content.Intent> {
        // Stores the PIN directly, without going through the set-up screens.
        Util.saveLockScreen(StartHarness.context, "2580")
        val launcher = StartHarness.launch(StartHarness.launcherIntent()).get()
        val main = StartHarness.follow(StartHarness.nextStarted(launcher)!!, MainActivity::class.java).get()
        // The lock is started for a result, so it is read from the started-for-result record and
        // not from nextStartedActivity.
        val toLock = shadowOf(main).nextStartedActivityForResult?.intent
        assertEquals(LockScreenActivity.Mode.LOCK, toLock?.getSerializableExtra(LockScreenActivity.EXTRA_KEY_MODE))
        // The intent is returned as well, because receiveResult must be given the same intent the
        // main screen started.
        return main to toLock!!
    }

    @Test
    fun theLaunchStaysLockedUntilTheRightPin() {
        val (main, toLock) = lockAtLaunch()
        val lock = StartHarness.follow(toLock, LockScreenActivity::class.java).get()
        val pin = FragmentPinScreenBinding.bind(lock.supportFragmentManager.fragments.filterIsInstance<PinScreenFragment>().single().requireView())
        // A wrong PIN shows the error and leaves the lock screen open.
        pin.pinEditText.setText("1111")
        assertTrue(pin.textViewPinErrorMessage.visibility == android.view.View.VISIBLE)
        assertFalse(lock.isFinishing)
        pin.pinEditText.setText("2580")
        assertTrue(lock.isFinishing)
        // Hands the main screen the result code the lock screen set, and the main screen stays
        // open on it.
        shadowOf(main).receiveResult(toLock, shadowOf(lock).resultCode, null)
        assertFalse(main.isFinishing)
    }

    @Test
    fun backingOutOfTheLockLeavesTheApp() {
        val (main, toLock) = lockAtLaunch()
        val lock = StartHarness.follow(toLock, LockScreenActivity::class.java).get()
        // Back goes through the dispatcher, the way a system back is handled.
        lock.onBackPressedDispatcher.onBackPressed()
        // The result code left by backing out makes the main screen finish.
        shadowOf(main).receiveResult(toLock, shadowOf(lock).resultCode, null)
        assertTrue(main.isFinishing)
    }

    companion object {
        private lateinit var server: ApiStandInServer

        @JvmStatic
        @BeforeClass
        fun start() {
            server = StartHarness.startApiStandIn()
        }

        @JvmStatic
        @AfterClass
        fun stop() = StartHarness.stopApiStandIn(server)
    }
}
