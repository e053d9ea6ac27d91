/*
 * Robolectric tests of the FCM service. Each test feeds RemoteMessage bundles to
 * onMessageReceived, reads back the notifications it posts, and follows a content intent into the
 * lobby. send builds a bundle from alternating key and value strings. shown asserts there is
 * exactly one notification with the given title and text, then cancels all so the next check
 * starts empty.
 */
package info.obralio.contra.notification.fcm

import android.app.NotificationManager
import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.app.NotificationCompat.*
import com.google.firebase.messaging.RemoteMessage
import com.sun.net.httpserver.HttpServer
import info.obralio.contra.Contra
import info.obralio.contra.models.Notifications
import info.obralio.contra.modules.lobby.MoreGames
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppFireBaseIdServiceTest {
    val app = RuntimeEnvironment.getApplication()
    val svc = Robolectric.buildService(AppFireBaseIdService::class.java).create().get()
    val nm = app.getSystemService(NotificationManager::class.java)

    /**
     * Arguments pair up as key then value; chunked(2) turns them into those pairs.
     */
    fun send(vararg kv: String) = svc.onMessageReceived(RemoteMessage(Bundle().apply {
        putString("from", "1"); kv.toList().chunked(2).forEach { putString(it[0], it[1]) } }))

    fun shown(title: String, text: String) = shadowOf(nm).allNotifications.single().also {
        assertEquals(title, it.extras.getString(EXTRA_TITLE))
        assertEquals(text, "" + it.extras.getCharSequence(EXTRA_TEXT))
        nm.cancelAll()
    }

    @Test
    fun dataMessageShowsNotificationThatOpensLobby() {
        // A 4x4 PNG served locally lets the service download the image and attach it as a big
        // picture. The server stops before the notification is checked, so the download must
        // finish within onMessageReceived.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val srv = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        srv.createContext("/") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.write(png); it.close() }
        srv.start()
        try {
            send("title", "Hi", "message", "Body", "image", "http://127.0.0.1:${srv.address.port}/i.png", "date", "d1")
        } finally { srv.stop(0) }
        val n = shown("Hi", "Body")
        assertNotNull(n.extras.get(EXTRA_PICTURE))
        n.contentIntent.send()
        val i = shadowOf(app).nextStartedActivity
        assertEquals(MoreGames::class.java.name, i.component!!.className)
        val extra = i.getParcelableExtra<Notifications>("notification")!!
        assertEquals("Body", extra.emnMessage)
        assertEquals("d1", extra.emnCrDt)
    }

    @Test
    fun dataTitleWinsElseNotificationBlockElseNothing() {
        // The data title D wins over the notification block's N, and with no data message the text
        // is empty. Without a data title, the fixed app name is the title and the notification
        // body is the text. A message with neither posts nothing.
        send("title", "D", "gcm.n.e", "1", "gcm.n.title", "N", "gcm.n.body", "B")
        assertNull(shown("D", "").extras.get(EXTRA_PICTURE))
        send("gcm.n.e", "1", "gcm.n.body", "B")
        shown("Contra - Super Soldier", "B")
        send("other", "x")
        assertTrue(shadowOf(nm).allNotifications.isEmpty())
    }

    @Test
    fun newTokenIsStored() {
        svc.onNewToken("t1")
        assertEquals("t1", Contra.instance.sharedPreferences!!.getString("FCM_TOKEN", null))
    }
}
