/*
 * Connects the notification features to three backends: the member API for per-user settings and
 * push-token registration, Firebase Cloud Messaging for the device token and topic subscriptions,
 * and shared preferences for local flags. Most suspend methods catch Exception and return
 * Result.Error instead of throwing, so callers branch on Success or Error. The preference-backed
 * members are synchronous and read or write through SharePrefUtil or UserPref.
 */
package com.melnevex.tunwalai.android.data.repository

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.data.TokenBody
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.model.NotificationSettingGroup
import com.melnevex.tunwalai.android.model.SingleNotificationSettingRequest
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

class NotificationRepositoryImpl(
    private val appContext: Context,
    private val dispatcher: CoroutineDispatcherProvider,
    private val memberApi: MemberApiService,
    private val firebaseMessaging: FirebaseMessaging,
) : NotificationRepository {

    override suspend fun getNotificationSettings(melnevexNumericId: Int): Result<List<NotificationSettingGroup>> {
        // Runs on the injected IO dispatcher and unwraps only the groups list from the response's
        // data wrapper; a network or parsing exception becomes Result.Error.
        return withContext(dispatcher.io) {
            try {
                val response = memberApi.getNotificationSettings(melnevexNumericId)
                Result.Success(response.data.groups)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    override suspend fun updateNotificationSettingById(
        melnevexNumericId: Int,
        messageTypeId: Int,
        request: SingleNotificationSettingRequest,
    ): Result<Unit> {
        return withContext(dispatcher.io) {
            try {
                // The response is discarded, so Success(Unit) means only that the call did not
                // throw.
                memberApi.updateNotificationSettingById(melnevexNumericId, messageTypeId, request)
                Result.Success(Unit)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * Persisted through SharePrefUtil with the application context, so the value survives
     * restarts; reads and writes run on the caller's thread.
     */
    override var isNotificationEnabled: Boolean
        get() = SharePrefUtil.isNotificationEnabled(appContext)
        set(isNotificationEnabled) {
            SharePrefUtil.setNotificationEnabled(appContext, isNotificationEnabled)
        }

    /**
     * Returns the locally stored token and does not query Firebase; refresh it from
     * getFirebaseMessagingToken when needed.
     */
    override var currentFirebaseToken: String
        get() = SharePrefUtil.getCurrentFirebaseToken(appContext)
        set(token) {
            SharePrefUtil.saveCurrentFirebaseToken(appContext, token)
        }

    override suspend fun getFirebaseMessagingToken(): Result<String> {
        return try {
            // await suspends until the Firebase task completes, and a failed task rethrows its
            // exception, which the catch turns into Result.Error.
            val token = firebaseMessaging.token.await()
            Result.Success(token)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun subscribeToFirebaseTopic(topic: String): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                // The task is awaited, so Success is returned only after Firebase reports that the
                // subscription completed.
                firebaseMessaging.subscribeToTopic(topic).await()
                Result.Success(Unit)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    override suspend fun unsubscribeFromFirebaseTopic(topic: String): Result<Unit> {
        return try {
            firebaseMessaging.unsubscribeFromTopic(topic).await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun registerFirebaseToken(
        melnevexNumericId: String,
        tokenBody: TokenBody
    ): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                val responseBody = memberApi.registerTokenAsync(melnevexNumericId, tokenBody)
                // Success carries the reply's isSuccessful flag, so an unsuccessful HTTP reply
                // gives Success(false), and only a thrown exception gives Error.
                Result.Success(responseBody.isSuccessful)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    override suspend fun unregisterFirebaseToken(
        melnevexNumericId: String,
        tokenBody: TokenBody
    ): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                val responseBody = memberApi.unregisterTokenAsync(melnevexNumericId, tokenBody)
                // Mirrors registerFirebaseToken, so an unsuccessful reply also gives
                // Success(false) here.
                Result.Success(responseBody.isSuccessful)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * Sets a one-way marker; nothing in this class clears it.
     */
    override fun setHaveSetTheNotificationBefore() {
        SharePrefUtil.setHaveSetTheNotificationBefore(appContext)
    }

    override fun haveSetTheNotificationBefore(): Boolean {
        return SharePrefUtil.haveSetTheNotificationBefore(appContext)
    }

    override fun setUseNewNotificationFlag(context: Context, useNewFlag: Boolean) {
        // Uses the caller's context rather than appContext, unlike the other preference accessors.
        return SharePrefUtil.setUseNewNotificationFlag(context, useNewFlag)
    }

    override fun useNewNotificationFlag(context: Context): Boolean {
        return SharePrefUtil.useNewNotificationFlag(context)
    }

    override fun isNotifyUpdateNewStory(melnevexNumericId: Int): Boolean {
        // UserPref keys this flag by the user id as a string, so each account has its own setting.
        return UserPref.isNotifyUpdateNewStory(appContext, melnevexNumericId.toString())
    }

    override suspend fun setNotifyFromMessagingType() {
        // The announcement topic is joined whether or not a user is logged in.
        firebaseMessaging.subscribeToTopic("announcement-tunwalai")
        // A null userInfoModel selects the guest topics: they are joined when no user info is
        // present and left otherwise.
        if (AppConfig.getInstance().userInfoModel == null) {
            firebaseMessaging.subscribeToTopic("Guest-tunwalai")
            firebaseMessaging.subscribeToTopic("Guest")
        } else {
            firebaseMessaging.unsubscribeFromTopic("Guest-tunwalai")
            firebaseMessaging.unsubscribeFromTopic("Guest")
        }
    }
}
