/*
 * Turns incoming push messages into a single system notification. onMessageReceived checks the app
 * preference, builds NotificationParams from the message bundle and passes both to
 * showNotification. showNotification renders the header, message and ticker as HTML and attaches
 * the raw bundle to a SplashActivity intent that opens on tap. Every push reuses one notification
 * ID and one channel.
 */
package ru.yandex.mobile.avia.kotlin.api.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import app.core.AppPreferences
import app.notification.NotificationParams
import com.yandex.metrica.push.gcm.MetricaGcmListenerService
import ru.yandex.mobile.avia.R
import ru.yandex.mobile.avia.ui.activity.SplashActivity

/**
 * Сервис, принимающий сообщения из GCM для развертывания пушей
 */
class PushService : MetricaGcmListenerService() {
    /**
     * @param text HTML-строка
     * @return текст или null, если строка пустая
     */
    private fun toHtml(text: String): CharSequence? {
        // An empty string returns null instead of an empty HTML span.
        return if (TextUtils.isEmpty(text)) null else Html.fromHtml(text)
    }

    private fun showNotification(pushData: NotificationParams, bundle: Bundle) {
        val context = applicationContext
        val intent =
                Intent(context, SplashActivity::class.java).apply {
                    // The untouched push bundle reaches SplashActivity under the key pushBundle.
                    putExtra("pushBundle", bundle)
                }
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent, so a tap
        // always delivers the newest bundle.
        val pendingIntent =
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)

        val channelId = "AVIA"

        val builder = NotificationCompat.Builder(context, channelId)
        builder.setContentTitle(toHtml(pushData.header))
        builder.setContentText(toHtml(pushData.message))
        builder.setSmallIcon(R.drawable.pw_notification)

        val ticker = pushData.ticker
        builder.setTicker(toHtml(ticker))
        builder.setWhen(System.currentTimeMillis())

        builder.setContentIntent(pendingIntent)
        // звук, вибрация и индикатор
        builder.setDefaults(7)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(toHtml(pushData.message)))

        val notification = builder.build()
        // Auto-cancel removes the notification once the user taps it.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Since Android 8 a notification shows only on a channel the app has created.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(android.app.NotificationChannel(
                    channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // The constant ID makes each new push replace the notification already shown.
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    override fun onMessageReceived(from: String, data: Bundle) {
        val preferences = AppPreferences.getInstance()
        // When pushes are disabled in preferences, the message is dropped without any notice.
        if (preferences.isPushNotificationEnabled) {
            // A NotificationException from building the parameters or showing is only logged, so
            // that push shows nothing; other exceptions propagate.
            try {
                showNotification(NotificationParams(applicationContext, data), data)
            } catch (e: NotificationParams.NotificationException) {
                Log.e(TAG, "onMessageReceived", e)
            }
        }
    }

    companion object {
        private val TAG = "PushService"
        private val NOTIFICATION_ID = 5123112
    }
}
