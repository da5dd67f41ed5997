/*
 * Extension helpers for fragment transactions, view visibility, snackbars, toasts, user fields, Rx
 * singles and small number conversions. For fragments, the add and replace helpers first require
 * the container to be a ViewGroup, logging to Crashlytics and returning false if it is not. They
 * then reject any DialogFragment by throwing, build the transaction with the caller's configure
 * block, and hand it to commitSafely, which picks the commit variant. The Activity, Fragment and
 * Dialog snackbar overloads all forward to the View version, using the window decor view as the
 * anchor.
 */
package com.melnevex.tunwalai.android.kotlin

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.Single

/**
 * Returns false only for an unusable container; a DialogFragment throws instead of returning
 * false.
 */
internal fun FragmentManager.commitReplaceSafely(
    containerView: View?,
    fragment: Fragment,
    tag: String? = null,
    owner: String,
    allowStateLoss: Boolean = false,
    now: Boolean = false,
    configure: (FragmentTransaction.() -> Unit)? = null
): Boolean {
    // The safe cast gives null both for a null view and for a non-ViewGroup view, so both cases
    // log and return false.
    val container = containerView as? ViewGroup ?: run {
        logInvalidFragmentContainer(owner, fragment, containerView)
        return false
    }

    requireContainerCompatibleFragment(owner, fragment)

    // commitSafely returns Unit, so let turns a completed commit into true; exceptions from commit
    // calls propagate unchanged.
    return beginTransaction()
        .apply {
            // Configure runs before replace because FragmentTransaction applies custom animations
            // only to operations added after setCustomAnimations.
            configure?.invoke(this)
            replace(container.id, fragment, tag)
        }
        .commitSafely(allowStateLoss, now)
        .let { true }
}

/**
 * Same flow as commitReplaceSafely, but add keeps fragments already in the container.
 */
internal fun FragmentManager.commitAddSafely(
    containerView: View?,
    fragment: Fragment,
    tag: String? = null,
    owner: String,
    allowStateLoss: Boolean = false,
    now: Boolean = false,
    configure: (FragmentTransaction.() -> Unit)? = null
): Boolean {
    val container = containerView as? ViewGroup ?: run {
        logInvalidFragmentContainer(owner, fragment, containerView)
        return false
    }

    requireContainerCompatibleFragment(owner, fragment)

    return beginTransaction()
        .apply {
            configure?.invoke(this)
            add(container.id, fragment, tag)
        }
        .commitSafely(allowStateLoss, now)
        .let { true }
}

/**
 * Fixes both flags to true, so the transaction runs through commitNowAllowingStateLoss.
 */
internal fun FragmentManager.commitReplaceNowAllowingStateLoss(
    containerView: View?,
    fragment: Fragment,
    tag: String? = null,
    owner: String,
    configure: (FragmentTransaction.() -> Unit)? = null
): Boolean {
    return commitReplaceSafely(
        containerView = containerView,
        fragment = fragment,
        tag = tag,
        owner = owner,
        allowStateLoss = true,
        now = true,
        configure = configure
    )
}

/**
 * Example: now = true and allowStateLoss = false selects commitNow; FragmentTransaction throws if
 * a now variant is used after configure called addToBackStack.
 */
fun FragmentTransaction.commitSafely(allowStateLoss: Boolean, now: Boolean) {
    when {
        now && allowStateLoss -> commitNowAllowingStateLoss()
        now -> commitNow()
        allowStateLoss -> commitAllowingStateLoss()
        else -> commit()
    }
}

/**
 * check throws IllegalStateException carrying this message when the fragment is a DialogFragment.
 */
fun requireContainerCompatibleFragment(owner: String, fragment: Fragment) {
    check(fragment !is DialogFragment) {
        "$owner cannot attach DialogFragment ${fragment.javaClass.name} to a container view. Use show() instead."
    }
}

/**
 * Example: a null container gives id View.NO_ID, label "View.NO_ID" and actual "null".
 */
fun logInvalidFragmentContainer(owner: String, fragment: Fragment, containerView: View?) {
    val containerId = containerView?.id ?: View.NO_ID
    // A non-null view resolves its id name; a null view falls back to the plain label.
    val containerIdName = containerView?.safeResourceName(containerId)
        ?: containerId.toContainerIdLabel()
    val fragmentName = fragment.javaClass.name
    val actualName = containerView?.javaClass?.name ?: "null"
    val message =
        "Invalid fragment container at $owner, id=$containerIdName, actual=$actualName, fragment=$fragmentName"

    // runCatching sends the message to Logcat if Crashlytics throws, for instance when it is not
    // initialized; recordException files a non-fatal report.
    runCatching {
        FirebaseCrashlytics.getInstance().log(message)
        FirebaseCrashlytics.getInstance().recordException(IllegalStateException(message))
    }.onFailure { throwable ->
        Log.e("FragmentContainer", message, throwable)
    }
}

/**
 * Resource name of [viewId], or its hex label when it cannot be resolved.
 */
fun View.safeResourceName(@IdRes viewId: Int): String {
    // getResourceName throws for ids with no resource entry, and any such exception becomes the
    // label instead.
    return try {
        resources.getResourceName(viewId)!!
    } catch (e: Exception) {
        viewId.toContainerIdLabel()
    }
}

fun Int.toContainerIdLabel(): String {
    // View.NO_ID is -1 and gets a readable name; any other id is shown in hex, for example 255
    // gives "0xff".
    return if (this == View.NO_ID) {
        "View.NO_ID"
    } else {
        "0x${Integer.toHexString(this)}"
    }
}

/**
 * Custom SnackBar
 */
fun View.snackbar(
    text: String,
    @DrawableRes drawableResId: Int
) {
    // The built-in text stays empty because the message goes in the custom layout; 2000 is a
    // custom duration in milliseconds.
    val snackbar = Snackbar.make(this, "", 2000)
    snackbar.view.background = ContextCompat.getDrawable(snackbar.context, R.drawable.rect_drawable_snack_bar_bg)
    val customView = LayoutInflater.from(snackbar.context).inflate(R.layout.layout_snack_bar, null)
    customView.findViewById<TextView>(R.id.tv_message)!!.text = text
    // The close button is hidden, yet it still dismisses the snackbar if made visible.
    customView.findViewById<ImageView>(R.id.btn_close_this_msg)!!.also {
        it.visibility = View.GONE
        it.setOnClickListener { snackbar.dismiss() }
    }
    val resultView = customView.findViewById<ImageView>(R.id.iv_indicator)!!
    // A resource id of 0 means no indicator icon.
    if (drawableResId != 0) {
        resultView.visible()
        resultView.setImageResource(drawableResId)
    } else {
        resultView.gone()
    }
    (snackbar.view as ViewGroup).also {
        // Setup Margin
        val params = it.layoutParams as ViewGroup.MarginLayoutParams
        // Only the bottom margin is replaced; the other three margins keep their current values.
        params.setMargins(
            params.leftMargin,
            params.topMargin,
            params.rightMargin,
            16.dpi()
        )
        it.layoutParams = params
        // Index 0 puts the custom view before the Snackbar's own children.
        it.addView(customView, 0)
    }
    snackbar.show()
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * Android Toast Kotlin Extensions
 */
fun Context.toast(message: String, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, message, duration).show()
}

fun Fragment.toast(message: String, duration: Int = Toast.LENGTH_LONG) {
    context?.toast(message, duration)
}

/**
 * Falls back to "0" when the user info or its authorize model is null.
 */
val AppConfig.melnevexId: String
    get() = userInfoModel?.authorizeModel?.melnevexNumericId ?: "0"

val AppConfig.displayName: String?
    get() = userInfoModel?.userProfileModel?.displayName

val AppConfig.profileId: String?
    get() = userInfoModel?.userProfileModel?.id

/**
 * completion runs only when a stored id exists; inline lets the lambda return from the calling
 * function.
 */
inline fun doOnMelnevexIdIsPresent(completion: (melnevexId: String) -> Unit) {
    UserStorage.getMelnevexId()?.let {
        completion(it)
    }
}

/**
 * Work is subscribed on the io scheduler and results arrive on the main scheduler; no Disposable
 * is returned from here.
 */
fun <T> Single<T>.subscribeWithResult(completion: (Result<T>) -> Unit) {
    subscribeOn(TunwalaiScheduler.ioScheduler())
        .observeOn(TunwalaiScheduler.mainScheduler())
        .subscribe(ResultSingleObserver{
            completion(it)
        })
}

/**
 * With the default attachToRoot = false, the view gets this parent's layout params but is not
 * added to it.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/**
 * Only exactly 1 is true; null, 0 or 2 all give false.
 */
fun Int?.toBoolean(): Boolean = this?.let { it == 1 } ?: false

/**
 * Negative odd numbers give a remainder of -1, so -3 is correctly not even.
 */
val Int.isEven
    get() = this % 2 == 0

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun Activity.snackbar(
    text: String,
    @androidx.annotation.DrawableRes drawableResId: Int
) {
    window.decorView.snackbar(text, drawableResId)
}

fun Fragment.snackbar(
    text: String,
    // default indicator drawable
    @androidx.annotation.DrawableRes drawableResId: Int = R.drawable.activities_daily_reward_drawable_7f0804d4
) {
    // requireActivity throws if the fragment is not attached to an activity.
    requireActivity().window.decorView.snackbar(text, drawableResId)
}

fun Dialog.snackbar(
    text: String,
    @androidx.annotation.DrawableRes drawableResId: Int
) {
    // If the dialog has no window, no snackbar is shown.
    this.window?.decorView?.snackbar(text, drawableResId)
}


/**
 * Converting before dividing avoids integer division, so 25 gives 0.25 and not 0.
 */
fun Int.percent(): Double = this.toDouble()/100
