/*
 * Activity that runs an NES emulator screen. onCreate picks the save slot, shows banner and
 * interstitial ads unless ad-free, and wires buttons, pad keys and joystick to listener objects
 * and controllerState. It then reads rom.nes from assets and starts EmulatorRunnable on its own
 * thread with this activity. The volatile fields are shared with that thread. onDestroy clears
 * running and joins the thread before destroying the view, and onResume reloads the banners.
 */
package info.obralio.contra.modules.galdanix

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.actions.CaptureVideoClickListener
import app.actions.SaveStateClickListener
import app.base.BaseActivity
import app.billing.ShopClickListener
import app.controller.ControllerState
import app.emulator.EmulatorRunnable
import app.joystick.JoystickMoveListener
import app.moregames.CaptureAudioClickListener
import app.galdanix.AdLoadCallback
import app.galdanix.EmptyCallback
import app.galdanix.EmulatorResetClickListener
import app.galdanix.ErrorDialogRunnable
import app.galdanix.SelectModeClickListener
import app.galdanix.SelectOptionClickListener
import app.galdanix.SlotFourClickListener
import app.galdanix.SlotOneClickListener
import app.galdanix.SlotThreeClickListener
import app.galdanix.SlotTwoClickListener
import app.viewmodel.MainViewModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.suzukiplan.emulator.nes.core.NESView
import info.obralio.contra.Contra
import info.obralio.contra.R
import io.github.controlwear.virtual.joystick.android.JoystickView
import prefs.AppPreferences
import ui.binding.GameBindingBase

class GameActivity : BaseActivity() {

    override fun init() {
        // The ViewModel is scoped to this activity, so it survives configuration changes;
        // observeData subscribes to it.
        val mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        observeData(mainViewModel)
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        /**
         * Posts the error dialog to the UI thread, so it can be called from a background thread; a
         * null activity throws at the !!.
         */
        @JvmStatic
        fun showOnUiThread(activity: GameActivity?, message: String?): Unit {
            activity!!.runOnUiThread(ErrorDialogRunnable(activity, message, null))
        }
    }

    /**
     * Set true just before the emulator thread starts and false in onDestroy; volatile makes the
     * write visible across threads.
     */
    @Volatile
    @JvmField
    var running = false
    private var frameBuffer: ByteArray? = null

    private lateinit var binding:GameBindingBase

    @JvmField
    var emulatorView: NESView? = null
    /**
     * Volatile so that a value set on one thread is seen by another; it starts at 0.
     */
    @Volatile
    @JvmField
    var pendingAction: Int = 0
    @JvmField
    var rom: ByteArray? = null
    private var emulatorThread: Thread? = null
    /**
     * Pad flags in this object are written by the button callbacks below on the UI thread.
     */
    val controllerState = ControllerState()

    var slot:Int = 1

    /**
     * Both views are assigned in either branch of onCreate, but the two requests are built only
     * when ads are enabled.
     */
    private lateinit var mAdView1:AdView
    private lateinit var mAdView2:AdView
    private lateinit var adRequest1: AdRequest
    private lateinit var adRequest2: AdRequest

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent and then set as the content view, so the findViewById calls
        // below resolve against this layout.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_main, null, false)

        setContentView(binding.root)

        init()

        // A stored slot of 0 or less becomes 1 and is saved back, while a stored 3 is used as-is.
        if (AppPreferences.getInstance().getSlot() <= 0) {

            slot = 1

            AppPreferences.getInstance().setSlot(1)

        }else{

            slot = AppPreferences.getInstance().getSlot()

        }

        // The !! throws if the ad-free flag comes back null.
        val isAdFreeEnabled = AppPreferences.getInstance().isAdFree()!!
        if (!isAdFreeEnabled) {
            MobileAds.initialize(this, EmptyCallback.INSTANCE)

            mAdView1 = findViewById<AdView>(R.id.activity_main_adView)
            mAdView2 = findViewById<AdView>(R.id.activity_main_adView2)

            adRequest1 = AdRequest.Builder().build()
            adRequest2 = AdRequest.Builder().build()

            mAdView1.loadAd(adRequest1)
            mAdView2.loadAd(adRequest2)


            // With ?., no callback is attached if no interstitial is held at this point.
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    tag
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                    // Called when fullscreen content failed to show.
                    tag
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    tag

                    // Dropping the reference after the ad is shown keeps the same single-use
                    // interstitial from being shown again.
                    interstitialAd = null
                }
            }

        } else {
            // In ad-free mode the views are still looked up so the lateinit fields are set, then
            // hidden.
            mAdView1 = findViewById<AdView>(R.id.activity_main_adView)
            mAdView2 = findViewById<AdView>(R.id.activity_main_adView2)
            mAdView1.visibility = View.GONE
            mAdView2.visibility = View.GONE
        }

        AppPreferences.getInstance().also {
            // The also block ignores its receiver; this only marks IS_LOGGED_IN in Contra's
            // preferences, which Contra.onCreate has already opened.
            Contra.instance.writeBoolean("IS_LOGGED_IN",true)
        }

        findViewById<View>(R.id.capture_video).setOnClickListener(
                CaptureVideoClickListener(this,1)
        )
        findViewById<View>(R.id.capture_audio).setOnClickListener(
                CaptureAudioClickListener(this, 1)
        )
        findViewById<View>(R.id.reset).setOnClickListener(
                EmulatorResetClickListener(this)
        )
        // x1 to x4 pick the four save slots; x5/x7 and x6/x8 share a listener class and differ
        // only by the 1 or 0 passed.
        findViewById<View>(R.id.x1).setOnClickListener(
                SlotOneClickListener(this)
        )
        findViewById<View>(R.id.x2).setOnClickListener(
                SlotTwoClickListener(this)
        )
        findViewById<View>(R.id.x3).setOnClickListener(
                SlotThreeClickListener(this)
        )
        findViewById<View>(R.id.x4).setOnClickListener(
                SlotFourClickListener(this)
        )
        findViewById<View>(R.id.x5).setOnClickListener(
                SelectModeClickListener(this,1)
        )
        findViewById<View>(R.id.x6).setOnClickListener(
                SelectOptionClickListener(this,1)
        )
        findViewById<View>(R.id.x7).setOnClickListener(
                SelectModeClickListener(this,0)
        )
        findViewById<View>(R.id.x8).setOnClickListener(
                SelectOptionClickListener(this,0)
        )
        findViewById<View>(R.id.btn_save).setOnClickListener(SaveStateClickListener(this,2))

        findViewById<View>(R.id.btn_load).setOnClickListener(
                ShopClickListener(this,1)
        )
        // attach button listeners
        findViewById<PushableImageView>(R.id.control_a).onPushChanged = {
            pushed -> controllerState.pad.a_pressed = pushed
        }
        // Each callback copies the pushed state into the matching pad flag, so a press sets it
        // true and a release sets it false.
        findViewById<PushableImageView>(R.id.control_b).onPushChanged = {
            pushed -> controllerState.pad.b_pressed = pushed
        }
        findViewById<PushableTextView>(R.id.btn_select).onPushChanged = {
            pushed -> controllerState.pad.select_pressed = pushed
        }
        findViewById<PushableTextView>(R.id.btn_start).onPushChanged = {
            pushed -> controllerState.pad.start_pressed = pushed
        }

        // Looked up before the thread starts, because the runnable receives this activity.
        emulatorView = findViewById<NESView>(R.id.nes_view)

        // start session
        rom = assets.open("rom.nes").use { it.readBytes() }
        // rom and running are set before start(), so the new thread is guaranteed to see both.
        running = true
        emulatorThread = Thread(EmulatorRunnable(this, 1))
        emulatorThread!!.start()

        // The instance is created if absent before isAdFree is read; the same check is repeated in
        // onResume.
        if (AppPreferences.instance == null) {
            AppPreferences.instance = AppPreferences()
        }
        AppPreferences.instance!!.also {
            val isAdFreeEnabled = it.isAdFree()!!

            if (!isAdFreeEnabled) {
                val adRequest = AdRequest.Builder().build()

                val INTERSTITIAL_UNIT_ID: String = resources.getString(R.string.admob_interstitial)

                // The interstitial unit id comes from a string resource; AdLoadCallback gets the
                // activity so it can receive the loaded ad.
                InterstitialAd.load(this, INTERSTITIAL_UNIT_ID, adRequest, AdLoadCallback(this))

            }
        }

        // joystick
        findViewById<JoystickView>(R.id.joystickView).setOnMoveListener(
                JoystickMoveListener(this)
        )

    }

    /**
     * Order matters: clearing running lets the emulator loop end, join blocks the UI thread until
     * it has, and only then is the view destroyed so the thread cannot draw into it.
     */
    override fun onDestroy() {
        // stop session
        running = false
        if (emulatorThread != null) {
            emulatorThread!!.join()
        }
        emulatorThread = null
        if (emulatorView != null) {
            emulatorView!!.destroy()
        }
        emulatorView = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        if (AppPreferences.instance == null) {
            AppPreferences.instance = AppPreferences()
        }
        AppPreferences.instance!!.also {
            val isAdFreeEnabled = it.isAdFree()!!

            // Same condition under which onCreate built adRequest1 and adRequest2, so the banners
            // are reloaded on every resume only when ads are on.
            if (!isAdFreeEnabled) {
                mAdView1.loadAd(adRequest1)
                mAdView2.loadAd(adRequest2)
            }
        }

    }

    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Re-applied on every focus gain because the bars can come back after a dialog or a swipe;
        // IMMERSIVE keeps them hidden until the user swipes from an edge.
        if (hasFocus) {
            window
                    .decorView
                    .systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            or View.SYSTEM_UI_FLAG_IMMERSIVE)
        }
    }

}
