/*
 * Downloads an optional picture from the given URI, then builds and posts one notification whose
 * tap opens MoreGames through a task stack carrying the passed Notifications extra. The download
 * blocks the calling thread before any notification work starts. The expanded style depends on
 * whether a picture arrived. Sound depends on API level: below Oreo it is set on the builder,
 * while on Oreo and above it is set on a channel with ID "10001". Both the request code and the
 * notification ID are drawn at random from 65 to 79.
 */
@file:JvmName("NotificationHelper")

package app.notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import events.Listener
import info.obralio.contra.R
import info.obralio.contra.models.Notifications
import info.obralio.contra.modules.lobby.MoreGames
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Random

fun showNotification(title: String?, imageUri: Uri?, message: String?, notifications: Notifications?, context: Context) {
    // A null imageUri becomes the text "null" here, so URL() throws and the notification is posted
    // without a picture.
    val imageUrl: String = imageUri.toString()
    val `in`: InputStream
    var bmp: Bitmap? = null
    var connection: HttpURLConnection? = null
    // Any failure while fetching only loses the picture; the notification is still built and
    // posted below. The stream is closed and the connection released either way.
    try {
        val url = URL(imageUrl)
        connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        connection.setDoInput(true)
        connection.connect()
        `in` = connection.inputStream
        // use closes the stream after decoding; decodeStream returns null for data it cannot
        // decode, which leaves bmp null.
        bmp = `in`.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        connection?.disconnect()
    }

    if (Listener.listener == null) {
        Listener.listener = Listener()
    }
    Listener.listener!!.start()
    val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, Intent(context, MoreGames::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
    val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    //Notification Audios
    val audioAttributes = AudioAttributes.Builder()
        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
        .build()
    val ChannelID = "10001"
    // No channel is given here; on Oreo and above it is set in the channel block further down.
    val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, null as String?)
        .setSmallIcon(R.drawable.ic_notification_)
        .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
        .setContentTitle(title ?: "Contra - Super Soldier")
        .setColor(context.getResources().getColor(R.color.colorPrimary))
        .setContentText(message)
        .setPriority(Notification.PRIORITY_HIGH)
        .setVibrate(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))
        .setLights(Color.BLUE, 3000, 3000)
        .setAutoCancel(true)
        .addAction(NotificationCompat.Action(R.mipmap.ic_launcher, "View", pendingIntent))
    val bigTextStyle = NotificationCompat.BigTextStyle()
    bigTextStyle.bigText(message)
    notificationBuilder.setStyle(bigTextStyle)

    //IF < OREO
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        // On Oreo and above the channel's sound applies instead, because the builder's sound is
        // not used there.
        notificationBuilder.setSound(defaultSoundUri)
    }
    // setStyle replaces the big-text style, so a downloaded picture takes the place of the
    // expanded message text.
    if (bmp != null) {
        val s = NotificationCompat.BigPictureStyle()
            .bigPicture(bmp)
        notificationBuilder.setStyle(s)
    }

    //OREO DEVICES
    val notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(ChannelID, "notification name", NotificationManager.IMPORTANCE_DEFAULT)
        channel.enableLights(true)
        channel.lightColor = Color.RED
        channel.enableVibration(true)
        channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
        channel.setSound(defaultSoundUri, audioAttributes)
        notificationBuilder.setChannelId(ChannelID)
        notificationManager.createNotificationChannel(channel)
    }

    //on action -> open more games activity
    if (Listener.listener == null) {
        Listener.listener = Listener()
    }
    Listener.listener!!.start()
    val intent1 = Intent(context, MoreGames::class.java)
    intent1.putExtra("notification", notifications)
    val stackBuilder = TaskStackBuilder.create(context)
    stackBuilder.addNextIntent(intent1)
    val random = Random()
    // nextInt(15) returns 0 to 14, so the request code is 65 to 79; for example, a draw of 7 gives
    // 72.
    val randomNumber = random.nextInt(80 - 65) + 65
    // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same request
    // code, so an earlier notification sharing that code opens with this Notifications extra.
    val pendingIntent1 = stackBuilder.getPendingIntent(randomNumber, PendingIntent.FLAG_UPDATE_CURRENT)
    notificationBuilder.setContentIntent(pendingIntent1)
    val notification = notificationBuilder.build()
    notification.defaults = notification.defaults or Notification.DEFAULT_SOUND
    val notificationManager1 = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val random1 = Random()
    val randomNumber1 = random1.nextInt(80 - 65) + 65
    // IDs come from the same 15-value range, so posting under an ID that is already showing
    // replaces that notification.
    notificationManager1.notify(randomNumber1, notification)
}
