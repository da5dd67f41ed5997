/*
 * Checks whether the running build is obsolete according to a server call and whether Google Play
 * offers an update, then shows dialogs that start Play's in-app update flows. checkVersion is the
 * entry point: it reports the result to the listener and to PDPAManager's deferred, then either
 * shows the forced dialog or runs checkToPlaystore. availableAppUpdateInfo and updateType are
 * shared state that must be set before startUpdateFlowForResult runs. The install listener
 * registered at construction turns a finished download into an install or a prompt, and it stays
 * registered until onDestroy. onResume also catches downloads that finished while the app was
 * away.
 */
package com.melnevex.tunwalai.android.utils

import android.app.Activity
import android.content.IntentSender
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.melnevex.lib.chatnovel.utils.SharePrefUtils
import com.melnevex.shared.models.ObsoleteAppVersionModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.interface_class.OnCheckGooglePlayVersion
import com.melnevex.tunwalai.android.manager.PDPAManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GooglePlayCheckVersion(val activity: Activity) : KoinComponent {

    /**
     * Latest Play update info, stored by the Play check, onResume and the refresh. The
     * flexible-update button dereferences it with !!, which holds there because that dialog only
     * appears after the Play check stored an UPDATE_AVAILABLE info.
     */
    private var availableAppUpdateInfo: AppUpdateInfo? = null
    private var appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
    private var isCheckGooglePlay: Boolean = false
    /**
     * Type of the flow last started. The install listener reads it to choose between installing at
     * once (IMMEDIATE) and asking first. While it is still null, a DOWNLOADED event takes the
     * asking branch.
     */
    private var updateType: Int? = null
    private var listener: OnCheckGooglePlayVersion? = null
    private val pdpaManager by inject<PDPAManager>()

    /**
     * Only the DOWNLOADED state acts; progress and other states are ignored.
     */
    private val listenerGoogleUpdate = InstallStateUpdatedListener {
        if (it.installStatus() == InstallStatus.DOWNLOADED) {
            if (updateType == AppUpdateType.IMMEDIATE) {
                installUpdate(activity)
            } else {
                showAlreadyDownloadedDialog()
            }
        }
    }

    init {
        // Registered for the whole lifetime of this object, so the host must call onDestroy to
        // unregister it.
        appUpdateManager.registerListener(listenerGoogleUpdate)
    }

    fun setonCheckGooglePlayVersion(
        onCheckGooglePlayVersion: OnCheckGooglePlayVersion
    ) {
        this.listener = onCheckGooglePlayVersion
    }

    private fun checkToPlaystore(checkVersionInfo: ObsoleteAppVersionModel, activity: Activity) {
        // The work runs on io and results arrive on the main thread. The two-argument subscribe
        // gets either a value or an error; on an error or timeout t is null, so it falls into the
        // else branch.
        checkGooglePlayAndUpdate().observeOn(AndroidSchedulers.mainThread()).subscribeOn(
            Schedulers.io()
        ).subscribe { t, u ->
            if (t == true) {
                activity.runOnUiThread {
                    // Saves the server's version info so that onResume can later decide whether a
                    // downloaded update is installed without asking.
                    SharePrefUtil.setUpdateInfo(activity, checkVersionInfo)
                    if (checkVersionInfo.isObsoleted) {
                        showForceUpdate()
                    } else {
                        val lastUpdate = SharePrefUtils.getLastUpdate(activity)
                        // Limits the prompt to once per calendar day. For example, if it was last
                        // shown today at 09:00, isToday is true and nothing is shown. A value of 0
                        // means it was never shown.
                        if (lastUpdate != 0L && DateUtils.isToday(lastUpdate)) {
                            return@runOnUiThread
                        }

                        // The timestamp is written before the dialog shows, so pressing the left
                        // button still uses up today's prompt.
                        SharePrefUtils.setLastUpdate(
                            activity,
                            Calendar.getInstance().getTimeInMillis()
                        )

                        val inflater = LayoutInflater.from(activity)
                        val view = inflater.inflate(R.layout.dialog_success, null, false)
                        val messageTitle = activity.getString(R.string.dialog_newversion_title)

                        val builder =
                            AlertDialog.Builder(
                                activity,
                                R.style.Theme_MaterialComponents_Dialog_MinWidth
                            )
                        builder.setView(view)
                        // The dialog is not cancelable, so only the two buttons close it.
                        builder.setCancelable(false)
                        val dialog = builder.create()
                        dialog.window?.run {
                            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        }
                        dialog.show()
                        val tvTitle = view.findViewById<TextView>(R.id.tvTitle) as TextView
                        val btnLeft = view.findViewById<TextView>(R.id.btnLeft) as TextView
                        val btnRight = view.findViewById<TextView>(R.id.btnRight) as TextView
                        tvTitle.text = messageTitle

                        btnLeft.setOnClickListener {
                            dialog.dismiss()
                        }

                        // Starts a flexible flow. The download continues in the background, and
                        // the install listener later shows the already-downloaded prompt because
                        // updateType is FLEXIBLE.
                        btnRight.setOnClickListener {
                            dialog.dismiss()
                            updateType = AppUpdateType.FLEXIBLE
                            appUpdateManager.startUpdateFlowForResult(
                                availableAppUpdateInfo!!,
                                updateType!!,
                                activity,
                                MainActivity.UPDATE_GOOGLE_PLAY
                            )
                        }
                    }
                }
            } else {
                // The Play check failed, timed out or found nothing, so only an obsolete build
                // still gets the forced dialog.
                if (checkVersionInfo.isObsoleted) {
                    showForceUpdate()
                }
            }
        }
    }

    /**
     * Public entry point. Each path below calls onCheckVersion once and completes
     * hasForceUpdateDeferred, so code waiting on that deferred is released whether the check
     * succeeds, throws or errors.
     */
    fun checkVersion(activity: Activity) {
        checkVersionFromServer().observeOn(AndroidSchedulers.mainThread()).subscribeOn(
            Schedulers.io()
        ).subscribe({ t ->
            try {
                if (t.isObsoleted) {
                    listener?.onCheckVersion(true)
                    pdpaManager.hasForceUpdateDeferred.complete(true)
                    showForceUpdate()
                } else {
                    listener?.onCheckVersion(false)
                    pdpaManager.hasForceUpdateDeferred.complete(false)
                    // Only a build that is not obsolete goes on to the optional Play update check.
                    checkToPlaystore(t, activity)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                listener?.onCheckVersion(false)
                pdpaManager.hasForceUpdateDeferred.complete(false)
            }
        }, {
            listener?.onCheckVersion(false)
            pdpaManager.hasForceUpdateDeferred.complete(false)
        })
    }

    /**
     * Single-button dialog that cannot be cancelled, so the user can only update or have the app
     * finished.
     */
    private fun showForceUpdate() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_success_1_btn, null, false)
        val messageTitle = activity.getString(R.string.force_version_title)
        val builder =
            AlertDialog.Builder(
                activity,
                R.style.Theme_MaterialComponents_Dialog_MinWidth
            )
        builder.setView(view)
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.show()
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle) as TextView
        val btnRight = view.findViewById<TextView>(R.id.btnRight) as TextView
        tvTitle.text = messageTitle

        btnRight.setOnClickListener {
            // If Play has stored info whose availability is not UPDATE_NOT_AVAILABLE, an IMMEDIATE
            // flow starts. Otherwise the store listing opens and the listener is asked to finish
            // the app.
            if (availableAppUpdateInfo != null && (availableAppUpdateInfo == null || availableAppUpdateInfo!!.updateAvailability() != UpdateAvailability.UPDATE_NOT_AVAILABLE)) {
                updateType = AppUpdateType.IMMEDIATE
                // Fresh info is fetched before the flow starts instead of reusing the stored one.
                appUpdateManager.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
                    availableAppUpdateInfo = appUpdateInfo
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo!!,
                            updateType!!,
                            activity,
                            MainActivity.UPDATE_GOOGLE_PLAY
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        // Retries by fetching info again and starting the flow with the same
                        // IMMEDIATE type.
                        refreshAppUpdateInfo()
                    }
                }
            } else {
                Util.openAppOnPlayStore(activity)
                listener?.forceFinishApp()
            }
        }
    }

    private fun checkVersionFromServer(): Single<ObsoleteAppVersionModel> {
        // Maps the response to its data. Any request error is replaced by a fixed model, so
        // checkVersion's error callback is not reached by request failures.
        return CatalogV2API.apiService.checkBuild("60000007").map {
            it.data
        }.onErrorResumeNext(Single.just(ObsoleteAppVersionModel("123", false)))
    }

    /**
     * Pairs with the registration in init; call it when the host is destroyed.
     */
    fun onDestroy() {
        appUpdateManager.unregisterListener(listenerGoogleUpdate)
    }

    /**
     * If an update has finished downloading, it installs at once when the saved server info marked
     * the build obsolete. Otherwise, such as when no info was saved, it asks the user first.
     */
    fun onResume() {
        appUpdateManager.appUpdateInfo?.addOnSuccessListener { info ->
            availableAppUpdateInfo = info
            when (info.installStatus()) {
                InstallStatus.DOWNLOADED -> {
                    val updateInfo = SharePrefUtil.getUpdateInfo(activity)
                    if (updateInfo != null && updateInfo.isObsoleted) {
                        installUpdate(activity)
                    } else {
                        showAlreadyDownloadedDialog()
                    }
                }
            }
        }


    }

    /**
     * completeUpdate hands over to Play to install. The saved info is cleared so a later onResume
     * does not treat a new download as forced.
     */
    private fun installUpdate(activity: Activity) {
        activity.runOnUiThread {
            appUpdateManager.completeUpdate()
            SharePrefUtil.removeUpdateInfo(activity)
        }
    }

    /**
     * Lets the user choose to install a downloaded update now; the left button only closes the
     * dialog.
     */
    private fun showAlreadyDownloadedDialog() {
        activity.runOnUiThread {
            val inflater = LayoutInflater.from(activity)
            val view = inflater.inflate(R.layout.dialog_success, null, false)
            val messageTitle = activity.getString(R.string.dialog_version_already)

            val builder =
                AlertDialog.Builder(
                    activity,
                    R.style.Theme_MaterialComponents_Dialog_MinWidth
                )
            builder.setView(view)
            builder.setCancelable(false)
            val dialog = builder.create()
            dialog.window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            dialog.show()

            val tvTitle = view.findViewById<TextView>(R.id.tvTitle) as TextView
            val btnLeft: TextView = view.findViewById<TextView>(R.id.btnLeft) as TextView
            val btnRight: TextView = view.findViewById<TextView>(R.id.btnRight) as TextView
            val imageView = view.findViewById<ImageView>(R.id.imvIcon) as ImageView

            imageView.setImageResource(R.drawable.ic_newversion)

            tvTitle.text = messageTitle

            btnLeft.setOnClickListener {
                dialog.dismiss()
            }

            btnRight.setOnClickListener {
                dialog.dismiss()
                installUpdate(activity)
            }
        }
    }

    /**
     * Emits true when Play reports UPDATE_AVAILABLE and false when the info task fails. For any
     * other availability, or a null task, nothing is emitted, so the 30-second timeout turns it
     * into an error. The listener is registered again here.
     */
    private fun checkGooglePlayAndUpdate(): Single<Boolean> {
        appUpdateManager.registerListener(listenerGoogleUpdate)
        val infoTask = appUpdateManager.appUpdateInfo
        return Single.create<Boolean> {
            if (infoTask != null) {
                infoTask.addOnSuccessListener { info ->
                    if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        availableAppUpdateInfo = info
                        it.onSuccess(true)
                        isCheckGooglePlay = true
                    }
                }?.addOnFailureListener { _ ->
                    it.onSuccess(false)
                }
            }
        }.timeout(30, TimeUnit.SECONDS)
    }

    /**
     * Fetches current info and restarts the update flow. updateType must already be set by an
     * earlier flow, because it is dereferenced with !!.
     */
    fun refreshAppUpdateInfo() {
        appUpdateManager.appUpdateInfo?.addOnSuccessListener {
            availableAppUpdateInfo = it
            appUpdateManager.startUpdateFlowForResult(
                availableAppUpdateInfo!!,
                updateType!!,
                activity,
                MainActivity.UPDATE_GOOGLE_PLAY
            )
        }
    }
}
