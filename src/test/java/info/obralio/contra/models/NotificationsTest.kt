/*
 * Round-trips a Notifications through a Parcel and compares its five fields, once fully set and
 * once with only the message, so that the id stays null.
 */
package info.obralio.contra.models

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    fun Notifications.fields() = listOf(emnId, emnFrom, emnTo, emnMessage, emnCrDt)

    fun roundTrip(n: Notifications) {
        val p = Parcel.obtain()
        p.writeParcelable(n, 0)
        // Reading starts at the current position, which is past the written data until it is reset
        // to 0.
        p.setDataPosition(0)
        assertEquals(n.fields(), p.readParcelable<Notifications>(javaClass.classLoader)!!.fields())
    }

    @Test
    fun parcelsEveryFieldAndANullId() {
        roundTrip(Notifications().apply { emnId = 7; emnFrom = "f"; emnTo = "t"; emnMessage = "m"; emnCrDt = "d" })
        roundTrip(Notifications().apply { emnMessage = "m" })
    }
}
