/*
 * Sends the connectivity broadcast and reads the toast it leaves. There is none while the active
 * network has Wi-Fi transport, and the no-connection text appears when there is no active network
 * or the network has no transport.
 */
package app.receiver

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.os.Looper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class NetworkChangeReceiverTest {
    val app = RuntimeEnvironment.getApplication()
    val cm = app.getSystemService(ConnectivityManager::class.java)

    fun toastOnChange(): String? {
        // Reset so an earlier toast is not read as this broadcast's; null means none was shown.
        ShadowToast.reset()
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The receiver runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun losingTheNetworkShowsToast() {
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        assertNull(toastOnChange())
        shadowOf(cm).setActiveNetworkInfo(null)
        assertEquals("No internet connection", toastOnChange())
    }

    @Test
    fun networkWithoutTransportCountsAsNone() {
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        assertEquals("No internet connection", toastOnChange())
    }
}
