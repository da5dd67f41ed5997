/*
 * Reports whether any activity on the device can handle this intent.
 */
package com.melnevex.tunwalai.android.kotlin

import android.content.Intent
import android.content.pm.PackageManager

fun Intent.isAppInstalled(packageManager: PackageManager): Boolean =
    this.resolveActivityInfo(packageManager, 0) != null
