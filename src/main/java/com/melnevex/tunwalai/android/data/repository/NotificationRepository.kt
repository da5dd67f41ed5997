/*
 * Defines the notification contract. It covers the current Firebase token and locally kept flags
 * for prior setup and the new-flag choice. It also covers per-member settings fetched and updated
 * by message type, topic subscribe and unsubscribe, and registering the token with the backend.
 * Remote operations are suspend functions that return Result, so failures arrive as values.
 */
package com.melnevex.tunwalai.android.data.repository

import android.content.Context

import com.melnevex.tunwalai.android.api.data.TokenBody
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.model.NotificationSettingGroup
import com.melnevex.tunwalai.android.model.SingleNotificationSettingRequest

interface NotificationRepository {

    var currentFirebaseToken: String

    fun haveSetTheNotificationBefore(): Boolean

    fun setHaveSetTheNotificationBefore()

    fun useNewNotificationFlag(context: Context): Boolean

    fun setUseNewNotificationFlag(context: Context, useNewFlag: Boolean)

    var isNotificationEnabled: Boolean

    suspend fun setNotifyFromMessagingType()

    suspend fun getNotificationSettings(melnevexNumericId: Int): Result<List<NotificationSettingGroup>>

    suspend fun updateNotificationSettingById(
        melnevexNumericId: Int,
        messageTypeId: Int,
        request: SingleNotificationSettingRequest
    ): Result<Unit>

    /**
     * Deprecated with an empty message; answers synchronously for a member id rather than through
     * Result.
     */
    @Deprecated("")
    fun isNotifyUpdateNewStory(melnevexNumericId: Int): Boolean

    suspend fun subscribeToFirebaseTopic(topic: String): Result<Unit>

    suspend fun unsubscribeFromFirebaseTopic(topic: String): Result<Unit>

    suspend fun getFirebaseMessagingToken(): Result<String>

    /**
     * Takes the member id as a String, whereas the settings calls take an Int.
     */
    suspend fun registerFirebaseToken(
        melnevexNumericId: String,
        tokenBody: TokenBody
    ): Result<Boolean>

    suspend fun unregisterFirebaseToken(
        melnevexNumericId: String,
        tokenBody: TokenBody
    ): Result<Boolean>

}
