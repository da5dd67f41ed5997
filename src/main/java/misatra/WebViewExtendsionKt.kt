/*
 * WebView helpers that play slide or fade animations from app resources and run JavaScript in the
 * loaded page.
 */
package misatra

import android.view.animation.AnimationUtils
import android.webkit.WebView
import com.melnevex.ebook.R

fun WebView.slideUp() {
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_to_top))
}

fun WebView.slideDown() {
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_to_bottom))
}

fun WebView.slideLeft() {
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_left))
}

fun WebView.slideRight() {
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_right))
}

fun WebView.fadeIn() {
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
}

/**
 * The text is evaluated as-is, so a call needs its parentheses, e.g. "next()" loads
 * "javascript:next()".
 */
fun WebView.performJavascript(funcName: String) {
    loadUrl("javascript:$funcName")
}
