/*
 * Extension helpers for Android UI code: committing fragment transactions, finding a callback host
 * for a fragment, toggling view visibility, formatting colours, showing toasts, mapping LiveData,
 * splitting mention markup and measuring a view's on-screen bounds. The helpers stand alone,
 * except that the Fragment toast forwards to the Context toast and the two conditional visibility
 * helpers call visible and gone.
 */
package com.melnevex.shared.models.kotlin

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

/**
 * Runs the caller's block against a new transaction and then commits it; if the normal commit
 * throws, the same transaction is committed again with state loss allowed.
 */
fun FragmentManager.inTransaction(func: FragmentTransaction.() -> Unit) {
    val fragmentTransaction = beginTransaction()
    fragmentTransaction.func()
    // Uses a state-loss commit once the host has saved its state
    try {
        if (isStateSaved) fragmentTransaction.commitAllowingStateLoss() else fragmentTransaction.commit()
    } catch (ex: Exception) {
        fragmentTransaction.commitAllowingStateLoss()
    }
}

inline fun <reified T : Any> Fragment.delegate(): T? {
    // Checks the activity, then the target fragment, then the parent fragment, and returns the
    // first one that implements T, or null when none does.
    return activity as? T ?: targetFragment as? T ?: parentFragment as? T
}

/**
 * Runs the block and returns true, so a handler that must report an event as handled can be
 * written as one expression.
 */
inline fun consume(func: () -> Unit): Boolean {
    func()
    return true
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
 * Sets the view to GONE when the predicate is true and to VISIBLE otherwise.
 */
inline fun View.visibleUnless(predicate: () -> Boolean) {
    if (predicate())
        gone()
    else
        visible()
}

/**
 * Sets the view to VISIBLE when the predicate is true and to GONE otherwise.
 */
inline fun View.goneUnless(predicate: () -> Boolean) {
    if (predicate()) {
        visible()
    } else {
        gone()
    }
}

fun Context.getColorCode(@ColorRes res: Int): String {
    // Masking off the alpha byte leaves six hex digits, so 0xFF112233 gives "#112233".
    return String.format("#%06x", ContextCompat.getColor(this, res) and 0x00ffffff)
}

val TextView.textString: String
    get() = this.text.toString()

fun Context.toast(message: String, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, message, duration).show()
}

fun Fragment.toast(message: String, duration: Int = Toast.LENGTH_LONG) {
    // Does nothing when the fragment has no context.
    context?.toast(message, duration)
}

inline fun <X, Y> LiveData<X>.map(crossinline body: (X) -> Y): LiveData<Y> {
    return this.map { body(it) }
}

fun String.splitMentionFormat(): List<String> {
    // Splits at every occurrence of the literal marker; text without the marker comes back as a
    // one-element list.
    return this.split("@[mention-")
}

fun View.locateView(): Rect? {
    val location = IntArray(2)

    try {
        // Fills location with the view's x and y on screen; a null pointer failure here makes the
        // method return null instead of a rectangle.
        this.getLocationOnScreen(location)
    } catch (ex: NullPointerException) {
        return null
    }

    val rect = Rect()
    rect.left = location[0]
    rect.top = location[1]
    // Right and bottom are left and top plus the view's size, so a 40x20 view at (10, 30) gives
    // (10, 30, 50, 50).
    rect.right = rect.left + this.width
    rect.bottom = rect.top + this.height

    return rect
}
