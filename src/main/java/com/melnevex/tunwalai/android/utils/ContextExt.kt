/*
 * Extension helpers on Context and TextView for vibration, toasts, colour and dimension lookups, a
 * screen-size flag, simple alert dialogs and start or end compound drawables. The resource-id
 * overloads resolve the string with getString and pass it to the String versions, so each toast or
 * alert is built in one place.
 */
package com.melnevex.tunwalai.android.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.melnevex.tunwalai.android.kotlin.getErrorMessage
import com.tapjoy.sdk.R

fun Context.createVibratorOneShot(millisecond: Long) {
  val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

  // VibrationEffect exists from API 26, so older devices fall back to the deprecated vibrate call
  // that takes only a duration.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    vibrator.vibrate(VibrationEffect.createOneShot(millisecond, VibrationEffect.DEFAULT_AMPLITUDE))
  } else {
    @Suppress("DEPRECATION") vibrator.vibrate(millisecond)
  }
}

fun Context.showToast(msg: String) {
  Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(@StringRes msg: Int) {
  showToast(getString(msg))
}

fun Context.showLongToast(msg: String) {
  Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
}

fun Context.showLongToast(@StringRes msg: Int) {
  showLongToast(getString(msg))
}

fun Context.getColorCompat(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

fun Context.getDimension(@DimenRes dimenRes: Int) = resources.getDimension(dimenRes)

fun Context.getDimensionPixelSize(@DimenRes dimenRes: Int) =
    resources.getDimensionPixelSize(dimenRes)

fun Context.isLargeScreen(): Boolean {
  // The value comes from a boolean resource, so it follows whichever resource qualifiers match the
  // current configuration.
  return resources.getBoolean(R.bool.lib_is_large_screen)
}

fun Context.justAlert(t: Throwable) {
  justAlert(t.getErrorMessage())
}

fun Context.justAlert(message: String) {
  // The positive button has a null listener, so tapping it only dismisses the dialog.
  AlertDialog.Builder(this).setMessage(message).setPositiveButton(com.tapjoy.sdk.R.string.ok, null).show()
}

fun Context.justAlert(@StringRes res: Int) {
  justAlert(getString(res))
}

@SuppressLint("UseCompatLoadingForDrawables")
fun TextView.drawableStart(@DrawableRes res: Int) {
  // Any exception while loading the resource yields null, which clears the start drawable instead
  // of crashing.
  val drawable = try {
    ContextCompat.getDrawable(context, res)
  } catch (t: Exception) {
    null
  }
  setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
}

/**
 * Unlike the resource overload, this uses setCompoundDrawables, which draws with whatever bounds
 * are already set on the drawable.
 */
fun TextView.drawableStart(drawable: Drawable?) {
  setCompoundDrawables(drawable, null, null, null)
}

fun TextView.drawableEnd(@DrawableRes res: Int) {
  setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, res), null)
}
