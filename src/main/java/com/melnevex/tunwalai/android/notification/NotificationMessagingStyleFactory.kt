/*
 * Builds a one-to-one MessagingStyle that holds a single message from the sender, with the device
 * user as the style's own person.
 */
package com.melnevex.tunwalai.android.notification

import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import com.melnevex.tunwalai.android.R

object NotificationMessagingStyleFactory {

    fun create(
        context: Context,
        title: String,
        message: String,
        avatarBitmap: Bitmap?
    ): NotificationCompat.MessagingStyle {
        val selfLabel = context.getString(R.string.notification_self_label)
        // A blank title makes the sender share the self label; for example, a title of " " yields
        // two persons both named with notification_self_label.
        val senderLabel = title.ifBlank { selfLabel }
        val senderPerson = Person.Builder()
            .setName(senderLabel)
            .setIcon(avatarBitmap?.let(IconCompat::createWithBitmap))
            .setImportant(true)
            .build()
        val selfPerson = Person.Builder()
            .setName(selfLabel)
            .build()

        return NotificationCompat.MessagingStyle(selfPerson)
            .setConversationTitle(senderLabel)
            .setGroupConversation(false)
            .addMessage(
                NotificationCompat.MessagingStyle.Message(
                    message,
                    System.currentTimeMillis(),
                    senderPerson
                )
            )
    }
}
