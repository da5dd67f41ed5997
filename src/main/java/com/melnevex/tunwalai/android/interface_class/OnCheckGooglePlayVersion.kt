/*
 * Callbacks for a version-check result, flagged when the update is forced, plus a hook to close
 * the app.
 */
package com.melnevex.tunwalai.android.interface_class

interface OnCheckGooglePlayVersion {

    fun onCheckVersion(isForceUpdate: Boolean)

    fun forceFinishApp()
}
