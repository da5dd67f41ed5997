package com.melnevex.tunwalai.android.system

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.activity.login.SignInActivity
import com.melnevex.tunwalai.android.flow.notification.NotificationActivity
import com.melnevex.tunwalai.android.manager.SignOutManager
import com.melnevex.tunwalai.android.receiver.DailyCheckInAlarmReceiver
import com.melnevex.tunwalai.android.receiver.InboxAlarmReceiver
import com.melnevex.tunwalai.android.screens.startedFrom
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.ApiStandInServer
import java.time.Duration

/**
 * The reminder alarms, set when a signed-in user's main screen starts (sign-in hands over to it) and
 * cancelled at sign-out; the inbox reminder delivered to the manifest's receiver as AlarmManager does.
 */
@RunWith(RobolectricTestRunner::class)
class LocalReminderAlarmTest {

    /**
     * A getter, so each use reads StartHarness.context anew instead of keeping a value from when
     * the test object was built.
     */
    private val context get() = StartHarness.context
    /**
     * Wraps the notification service again on each access; the shadow keeps the notifications the
     * receivers post, looked up by id.
     */
    private val notifications get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * Runs after every test, including those that end signed out, so the next test starts with no
     * stored user.
     */
    @After
    fun signOut() = Util.deleteUserInfo(context)

    @Test
    fun inboxAlarmWithUnreadItemsShowsANotificationThatOpensTheInbox() {
        // Stores the user through Util.saveUserInfo instead of going through the sign-in screens.
        signIn("1234")
        // A count of 3 is above zero; inboxAlarmShowsNothingWhenSignedOutOrInboxEmpty checks the
        // zero case.
        UserPref.saveItemInboxCount(context, 3)

        fireAlarm(InboxAlarmReceiver::class.java)

        // The inbox notification is looked up by the id 726; null means nothing was posted under
        // that id.
        val shown = notifications.getNotification(726)
        assertNotNull("no inbox notification", shown)
        assertEquals(context.getString(R.string.inbox_notification_title), shadowOf(shown).contentTitle.toString())
        // The tap goes through ConsiderActivity, which opens the inbox.
        val tap = shadowOf(shown.contentIntent).savedIntent
        // savedIntent is the Intent the PendingIntent wraps, so its target is checked without
        // sending it.
        assertEquals(ConsiderActivity::class.java.name, tap.component?.className)
        // setup runs create, start and resume on the activity built from the tap's intent, during
        // which it forwards to the next screen.
        val trampoline = Robolectric.buildActivity(ConsiderActivity::class.java, tap).setup().get()
        assertEquals(NotificationActivity::class.java.name, StartHarness.nextStarted(trampoline)?.component?.className)
    }

    @Test
    fun inboxAlarmShowsNothingWhenSignedOutOrInboxEmpty() {
        // No user is stored here, since @After deleted any earlier one, so this first call covers
        // the signed-out case.
        fireAlarm(InboxAlarmReceiver::class.java)
        assertNull(notifications.getNotification(726))

        signIn("1234")
        // Signed in now but with a count of zero, so the second null comes from the empty inbox
        // alone.
        UserPref.saveItemInboxCount(context, 0)
        fireAlarm(InboxAlarmReceiver::class.java)
        assertNull(notifications.getNotification(726))
    }

    @Test
    fun signingInSetsBothRemindersAndSigningOutCancelsThem() {
        StartHarness.startFacebookSdk()
        // startedFrom gives the intent the main screen started for the login link, and follow
        // brings it up as a LoginActivity.
        val login = StartHarness.follow(startedFrom(StartHarness.openMainWithLink("tunwalai://login"))!!, LoginActivity::class.java).get()
        // Kept because the sign-in screen's result is later delivered to login against this same
        // intent.
        val toSignIn = StartHarness.nextStarted(login)!!
        val signIn = StartHarness.follow(toSignIn, SignInActivity::class.java).get()
        signIn.viewModel.onSignInEmailChanged("pim@example.com")
        signIn.viewModel.onSignInPasswordChanged("secret1")
        signIn.viewModel.submitSignIn(invalidEmailMessage = "bad e-mail", emptyPasswordMessage = "no password")
        // Idles for up to 20 seconds until the sign-in screen finishes itself after the server's
        // answer.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { signIn.isFinishing })
        // Robolectric does not hand a finished screen's result back by itself, so RESULT_OK is
        // delivered to login by hand, and login then starts the main screen.
        shadowOf(login).receiveResult(toSignIn, Activity.RESULT_OK, null)
        val main = StartHarness.follow(StartHarness.nextStarted(login)!!, MainActivity::class.java).get()
        // The names are sorted, so the daily check-in receiver comes before the inbox receiver
        // whatever order they were scheduled in.
        assertEquals(listOf(DailyCheckInAlarmReceiver::class.java.name, InboxAlarmReceiver::class.java.name), reminders(main))

        // Signs out through the same activity whose AlarmManager was just read, so the check below
        // sees the cancellations there.
        SignOutManager.doSignOut(main)
        assertEquals(emptyList<String>(), reminders(main))
    }

    /**
     * The receivers that the pending alarms of [screen]'s AlarmManager fire (a device has one alarm service; Robolectric
     * keeps the alarms of each context's AlarmManager apart, and a BaseActivity's context is its own configuration context).
     */
    private fun reminders(screen: Context) = shadowOf(screen.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        .mapNotNull { shadowOf(it.operation).savedIntent.component?.className }.sorted()

    private fun signIn(id: String) {
        // Only the numeric id is set, in the nested authorize model; every other field keeps its
        // default.
        val user = UserInfoModel().apply { authorizeModel = AuthorizeModel().apply { melnevexNumericId = id } }
        Util.saveUserInfo(context, user)
    }

    /** Looks the receiver up in the manifest and hands it the alarm's explicit intent. */
    private fun fireAlarm(receiver: Class<out BroadcastReceiver>) {
        val component = ComponentName(context, receiver)
        // getReceiverInfo throws when the manifest declares no such receiver, so a missing
        // declaration fails the test.
        val info = context.packageManager.getReceiverInfo(component, 0)
        // Creates the receiver from the manifest's class name through its no-argument constructor,
        // as the system would, not from the class passed in.
        val instance = Class.forName(info.name).getDeclaredConstructor().newInstance() as BroadcastReceiver
        // The intent carries only the component, with no action or extras.
        instance.onReceive(context, Intent().setComponent(component))
    }

    companion object {
        /**
         * Nullable because only start sets it; stop still receives it if starting failed.
         */
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
