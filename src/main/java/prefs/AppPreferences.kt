/*
 * Reads and writes settings in the shared preferences held by Contra, through a lazily created
 * single instance. Writes use commit, so the value is stored before the setter returns.
 */
package prefs

import info.obralio.contra.Contra

/**
 * The app's settings, kept in Contra's shared preferences.
 */
class AppPreferences {
    /**
     * The preferences are looked up on each access, and the !! throws if Contra has none yet.
     */
    private val preferences get() = Contra.instance.sharedPreferences!!

    fun getPurchaseStatus(): Boolean? = preferences.getBoolean("purchase_status", false)

    fun isAdFree(): Boolean? = getPurchaseStatus()

    /**
     * Null until the splash screen has counted an opening.
     */
    fun getOpenCount(): Int? = if (preferences.contains("open_count")) preferences.getInt("open_count", 0) else null

    /**
     * GameActivity writes IS_LOGGED_IN once the game has been played; only then is rating offered.
     */
    fun isRatingEnabled(): Boolean = preferences.getBoolean("IS_LOGGED_IN", false)

    /**
     * Speed and slot both default to 0 when they were never set.
     */
    fun getSpeed(): Int = preferences.getInt("speed", 0)

    fun setSpeed(speed: Int) {
        Contra.instance.editor.putInt("speed", speed).commit()
    }

    fun getSlot(): Int = preferences.getInt("slot", 0)

    fun setSlot(slot: Int) {
        Contra.instance.editor.putInt("slot", slot).commit()
    }

    companion object {
        @JvmField
        var instance: AppPreferences? = null

        fun getInstance(): AppPreferences = instance ?: AppPreferences().also { instance = it }
    }
}
