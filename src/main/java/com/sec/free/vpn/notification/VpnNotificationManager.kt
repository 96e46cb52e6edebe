/*
 * Shows the state of a strongSwan VPN profile as a foreground-service notification. Start and stop
 * requests are posted to the main looper, which then calls Service.startForeground with id 1 and a
 * notification built for the current state, or stopForeground. The builder picks the title, text,
 * icon and colour from the state. It also attaches a tap intent that opens the splash activity. On
 * Android O and later the channel id must be registered through createNotificationChannel before
 * the notification is used, and one shared instance comes from getInstance.
 */
package com.sec.free.vpn.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.sec.free.vpn.R
import org.strongswan.android.data.VpnProfile
import org.strongswan.android.logic.VpnStateService.State

class VpnNotificationManager {

    private fun startForegroundNotification(
        context: Service,
        profile: VpnProfile,
        state: State
    ) {
        // Posting to the main looper lets callers on any thread ask for foreground, but
        // startForeground runs later, after this method has returned.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            startForegroundOnMain(
                context,
                profile,
                state
            )
        }
    }

    private fun startForegroundOnMain(
        context: Service,
        profile: VpnProfile,
        state: State
    ) {
        // Reusing id 1 means each call replaces the same notification rather than adding another.
        context.startForeground(
            1,
            buildNotification(context.applicationContext, profile, state)
        )
    }

    private fun buildNotification(
        context: Context,
        profile: VpnProfile,
        state: State
    ): Notification {
        val builder = NotificationCompat.Builder(
            context,
            NOTIFICATION_CHANNEL
        )
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
        // The profile name is the default title, and only the DISABLED branch replaces it.
        var title = profile.name
        Log.e(TAG, "build new notification ${state.name}")
        // Every branch of the when, the else branch included, assigns message, so it is always set
        // before it is read below.
        var message: Int
        // A max and progress of 0 with indeterminate false clears any progress bar.
        builder.setProgress(0, 0, false)
        when (state) {
            State.CONNECTING -> {
                message = R.string.state_connecting
                builder.setSmallIcon(R.drawable.ic_notification_disconnect)
                builder.setColor(ContextCompat.getColor(context, R.color.warning_text))
            }

            State.CONNECTED -> {
                message = R.string.state_connected
                builder.setSmallIcon(R.drawable.ic_notification_success)
                builder.setColor(ContextCompat.getColor(context, R.color.success_text))
                // Only CONNECTED marks the notification ongoing, so the user cannot swipe it away
                // in that state.
                builder.setOngoing(true)
            }

            State.DISCONNECTING -> {
                builder.setSmallIcon(R.drawable.ic_notification_success)
                builder.setColor(ContextCompat.getColor(context, R.color.warning_text))
                message = R.string.state_disconnecting
            }

            State.DISABLED -> {
                builder.setColor(ContextCompat.getColor(context, R.color.warning_text))
                builder.setSmallIcon(R.drawable.ic_notification_disconnect)
                title = context.getString(R.string.notification_defalut)
                message = R.string.notification_content
            }

            else -> {
                // Any other state keeps the profile name and shows the disabled text, and sets no
                // icon or colour here.
                message = R.string.state_disabled
            }
        }
        builder.setContentTitle(title)
        builder.setContentText(context.getString(message))

        val intent = Intent()
        // The target activity is named by a class-name string, so renaming that class without
        // updating this string stops the tap from resolving.
        intent.setClassName(context.packageName, "com.sec.free.vpn.activity.SplashActivity")
        intent.putExtra("source", "notification")
        // With request code 0 and FLAG_UPDATE_CURRENT, every build reuses one PendingIntent and
        // overwrites its extras.
        builder.setContentIntent(
            PendingIntent.getActivity(
                context.applicationContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        return builder.build()
    }

    private fun createNotificationChannel(context: Context) {
        // Channels exist only from API 26, so on older versions nothing is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL,
                context.getString(R.string.permanent_notification_name),
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = context.getString(R.string.permanent_notification_description)
            // VISIBILITY_SECRET hides the notification on a secure lock screen, and badges are
            // turned off.
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            channel.setShowBadge(false)
            val notificationManager: NotificationManager =
                context.getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun stopForegroundNotification(context: Service) {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post { stopForegroundOnMain(context) }
    }

    private fun stopForegroundOnMain(context: Service) {
        // Passing true also removes the notification when the service leaves the foreground.
        context.stopForeground(true)
    }


    companion object {

        private const val TAG = "SEC VPN NOTIFICATION"

        private val NOTIFICATION_CHANNEL =
            "org.strongswan.android.CharonVpnService" + ".VPN_STATE_NOTIFICATION"

        /**
         * Volatile makes the unlocked read in getInstance see an instance published by another
         * thread.
         */
        @Volatile
        private var instance: VpnNotificationManager? = null

        fun getInstance(): VpnNotificationManager {
            var current = instance
            if (current == null) {
                synchronized(this) {
                    // Checking again inside the lock means that two threads passing the null test
                    // together still create only one instance.
                    current = instance ?: VpnNotificationManager()
                    instance = current
                }
            }
            return current!!
        }
    }
}
