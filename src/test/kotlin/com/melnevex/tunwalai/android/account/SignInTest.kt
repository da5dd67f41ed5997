package com.melnevex.tunwalai.android.account

import android.app.Activity
import android.content.Intent
import com.melnevex.tunwalai.android.activity.login.SignUpActivity
import com.facebook.FacebookSdk
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.activity.login.SignInActivity
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.AppConfig
import org.junit.After
import org.junit.Before
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.ApiStandInServer
import java.time.Duration

/**
 * The login link -> LoginActivity -> SignInActivity; signing in with e-mail stores the
 * stand-in's user; signing up registers and signs in; forgot password sends the reset mail.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Before fun facebook() = StartHarness.startFacebookSdk()
    @After fun signOut() { StartHarness.signOut() }

    @Test
    fun signingInWithEmailStoresTheUserAndOpensMain() {
        // Signing out here as well as in @After means no user is stored when the login link is
        // followed.
        StartHarness.signOut()
        val login = StartHarness.follow(openLink("tunwalai://login", LoginActivity::class.java), LoginActivity::class.java).get()
        // LoginActivity starts SignInActivity by itself; the test checks that target, then
        // launches it.
        val toSignIn = StartHarness.nextStarted(login)!!
        assertEquals(SignInActivity::class.java.name, toSignIn.component?.className)
        val signIn = StartHarness.follow(toSignIn, SignInActivity::class.java).get()

        // What the form's fields and its sign-in button do.
        signIn.viewModel.onSignInEmailChanged("pim@example.com")
        signIn.viewModel.onSignInPasswordChanged("secret1")
        // The two messages are the ones the view model would show for a bad e-mail or an empty
        // password; with valid input neither should appear.
        signIn.viewModel.submitSignIn(invalidEmailMessage = "bad e-mail", emptyPasswordMessage = "no password")

        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { signIn.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
        val user = AppConfig.getInstance().userInfoModel!!
        assertEquals("Pim Reader", user.userProfileModel.displayName)
        // melnevexNumericId is held as a string, so it is compared with "502".
        assertEquals("502", user.authorizeModel.melnevexNumericId)
        assertTrue(apiStandIn!!.requests().any { it.startsWith("POST /auth -> 200") })

        // LoginActivity takes the result and opens the main screen.
        shadowOf(login).receiveResult(toSignIn, Activity.RESULT_OK, null)
        assertEquals(MainActivity::class.java.name, StartHarness.nextStarted(login)?.component?.className)
    }

    @Test
    fun signingUpRegistersAndSignsIn() {
        StartHarness.signOut()
        val signIn = openSignIn()
        // What the sign-in screen's register button does.
        signIn.signUpLauncher.launch(Intent(signIn, SignUpActivity::class.java))
        val toSignUp = StartHarness.nextStarted(signIn)!!
        val signUp = StartHarness.follow(toSignUp, SignUpActivity::class.java).get()
        signUp.viewModel.onSignUpDisplayNameChanged("Pim Reader")
        signUp.viewModel.onSignUpEmailChanged("pim@example.com")
        signUp.viewModel.onSignUpPasswordChanged("secret123")
        signUp.viewModel.onSignUpTermsAcceptedChanged(true)
        // The three messages are for a missing name, a bad e-mail and a missing password; all
        // fields are valid here, so none is used.
        signUp.viewModel.submitSignUp("no name", "bad e-mail", "no password")

        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { signUp.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).resultCode)
        assertEquals("Pim Reader", AppConfig.getInstance().userInfoModel!!.userProfileModel.displayName)
        // Log entries read "METHOD path -> status"; cutting at " ->" leaves only the method and
        // path.
        val sent = apiStandIn!!.requests().map { it.substringBefore(" ->") }
        // Keeping only these three calls and taking the last three checks that this sign-up sent
        // the e-mail check, the registration and the sign-in in that order, whatever other
        // requests went out.
        assertEquals(listOf("POST /app/TUNWALAI_202/email/check", "POST /register", "POST /auth"),
            sent.filter { it in setOf("POST /app/TUNWALAI_202/email/check", "POST /register", "POST /auth") }.takeLast(3))
    }

    @Test
    fun forgotPasswordSendsTheResetMail() {
        StartHarness.signOut()
        val signIn = openSignIn()
        signIn.viewModel.onForgotPasswordClick()
        signIn.viewModel.onForgotPasswordEmailChanged("pim@example.com")
        signIn.viewModel.submitForgotPassword("bad e-mail")
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            signIn.viewModel.signInUiModel.value.forgotPasswordSentEmail == "pim@example.com"
        })
        assertTrue(apiStandIn!!.requests().any { it.startsWith("POST /melnevex/pim@example.com/security/password/requestresetmail -> 200") })
    }

    private fun openSignIn(): SignInActivity {
        val login = StartHarness.follow(openLink("tunwalai://login", LoginActivity::class.java), LoginActivity::class.java).get()
        return StartHarness.follow(StartHarness.nextStarted(login)!!, SignInActivity::class.java).get()
    }

    @Test
    fun aBadEmailSendsNothing() {
        StartHarness.signOut()
        val signIn = openSignIn()
        // Counting the log first lets the check below look only at requests this test caused.
        val before = apiStandIn!!.requests().size
        signIn.viewModel.onSignInEmailChanged("not-an-email")
        signIn.viewModel.submitSignIn(invalidEmailMessage = "bad e-mail", emptyPasswordMessage = "no password")
        // The condition never holds, so this only gives any wrongly sent request a second to reach
        // the log.
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
        assertEquals("bad e-mail", signIn.viewModel.signInUiModel.value.emailError)
        // No password was entered, so one submit produces both errors.
        assertEquals("no password", signIn.viewModel.signInUiModel.value.passwordError)
        assertTrue(apiStandIn!!.requests().drop(before).none { it.contains("/auth") })
    }

    @Test
    fun anAddressWithALongDomainEndingSignsIn() {
        StartHarness.signOut()
        val signIn = openSignIn()
        // An address whose domain ending is longer than three letters must pass the e-mail check;
        // the screen finishing shows the sign-in went through.
        signIn.viewModel.onSignInEmailChanged("pim@example.online")
        signIn.viewModel.onSignInPasswordChanged("secret1")
        signIn.viewModel.submitSignIn(invalidEmailMessage = "bad e-mail", emptyPasswordMessage = "no password")
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { signIn.isFinishing })
    }

    @Test
    fun aRecreatedLoginScreenDoesNotOpenSignInAgain() {
        StartHarness.signOut()
        val login = StartHarness.follow(openLink("tunwalai://login", LoginActivity::class.java), LoginActivity::class.java)
        // The first instance starts SignInActivity; after recreate, get() returns the new
        // instance, which must have started nothing.
        assertEquals(SignInActivity::class.java.name, StartHarness.nextStarted(login.get())?.component?.className)
        login.recreate()
        assertEquals(null, StartHarness.nextStarted(login.get()))
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
