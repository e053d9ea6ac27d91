/*
 * Inflates layouts through DataBindingUtil and checks which binding class each one gets, then asks
 * the mapper directly about a view whose tag names another layout.
 */
package info.obralio.contra

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.binding.*

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    val app = RuntimeEnvironment.getApplication()

    fun bound(id: Int) = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(app), id, null, false)!!.javaClass

    @Test
    fun givesEachLayoutItsBindingAndRefusesAWrongTag() {
        assertEquals(GameBinding::class.java, bound(R.layout.activity_main))
        assertEquals(MoreGamesBinding::class.java, bound(R.layout.activity_more_games))
        val m = DataBinderMapperImpl()
        // The tag names activity_more_games, so asking for activity_main throws, while a layout id
        // the mapper has no binding for gives null.
        val v = View(app).apply { tag = "layout/activity_more_games_0" }
        assertThrows(IllegalArgumentException::class.java) { m.getDataBinder(null, v, R.layout.activity_main) }
        assertNull(m.getDataBinder(null, v, R.layout.layout_settings))
    }
}
