/*
 * Application subclass that, at startup, publishes itself as a global instance and requires the
 * Crashlytics component to be present. It also initialises ads, opens private preferences,
 * registers a connectivity receiver and sets Toasty defaults. The boolean helpers read and write
 * those preferences and work only after onCreate has assigned sharedPreferences.
 * isNetworkAvailable reports whether the active network uses one of four transports.
 */
package info.obralio.contra

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.multidex.MultiDex
import app.receiver.NetworkChangeReceiver
import app.galdanix.EmptyCallback
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import es.dmoral.toasty.Toasty

open class Contra: Application() {
    var sharedPreferences: SharedPreferences? = null

    /**
     * Each read creates a new Editor; it throws if read before onCreate has assigned
     * sharedPreferences.
     */
    val editor: SharedPreferences.Editor
        get() {
            return sharedPreferences!!.edit()
        }

    fun writeBoolean(key:String,status:Boolean) {
        // This apply is Kotlin's scope function, not SharedPreferences.apply, so the value is
        // written with a synchronous commit() on the calling thread.
        editor.putBoolean(key,status).apply {
            commit()
        }
    }
    fun readBoolean(key:String):Boolean{
        // A key that was never written reads as false.
        return sharedPreferences!!.getBoolean(key,false)
    }

    override fun onCreate() {

        super.onCreate()

        // Assigned first, so anything started later in onCreate can already reach Contra.instance.
        instance = this

        // App startup fails with this exception if the default FirebaseApp has no Crashlytics
        // component registered.
        FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java) ?: throw NullPointerException("FirebaseCrashlytics component is not present.")

        MobileAds.initialize(this, EmptyCallback.INSTANCE)



        val intent = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // The preferences file is named after the package and is private to the app.
        sharedPreferences = getSharedPreferences(packageName, MODE_PRIVATE)
        registerReceiver(NetworkChangeReceiver(), intent)

        Toasty.currentTypeface = Typeface.DEFAULT
        Toasty.textSize = 16
        Toasty.tintIcon = true
        Toasty.allowQueue = true

    }
    /**
     * Returns false when there is no active network or it has no capabilities; otherwise it
     * returns true if any of Wi-Fi, cellular, Ethernet or Bluetooth transport is present.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val n = cm.activeNetwork
        if (n != null) {
            val nc = cm.getNetworkCapabilities(n) ?: return false
            return nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        }
        return false
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runtimes that load multiple dex files natively need no patching; MultiDex checks and logs that itself.
        MultiDex.install(this)
    }

    companion object InstanceHolder {
        @JvmField
        val companion = this

        /**
         * Reading this before Application.onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance : Contra

    }
}
