/*
 * Runs the splash screen: it picks the next screen from the saved intro flag and overlay
 * permission, plays an intro video, connects billing, and downloads an asset archive while a
 * countdown fills the progress bar. When the download succeeds, the archive is unpacked into
 * internal storage. For non-pro users the extracted JSON then replaces the ad config before an
 * interstitial, an app-open ad or a direct move onward. The countdown and the download listener
 * share the adFlowFinished and loadFailed flags, so the countdown's end reveals the Start button
 * only after the ad flow has finished. goToNextScreen relies on launchIntent having been set in
 * onCreate.
 */
package com.telretec.charginganimations.activities

import com.telretec.charginganimations.databinding.ActivityStartBinding
import downloadsettings.DownloadConfig
import downloadevents.DownloadError
import downloadevents.DownloadListener
import request.DownloadTask
import handlers.StartCallback
import prefs.AnimationPrefs
import prefs.Prefs
import ads.AdManager
import text.TextConcat
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.View
import android.widget.Toast
import app.charging.callbacks.BaseActivity
import app.charging.callbacks.ProAccessCallback
import app.charging.callbacks.StartActionTask
import app.charging.callbacks.StartClickListener
import app.charging.callbacks.VideoPreparedListener
import parsing.ConfigParser
import com.telretec.charginganimations.R
import com.telretec.charginganimations.ads.AD_CONFIG
import com.telretec.charginganimations.ads.MyConfig
import billing.BillingConnector
import helpers.AppHelper
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException

class ActivityStart : BaseActivity() {

    /**
     * Set true at the end of onSuccess whether the ad flow completed or threw. onFinish checks it
     * only once, so if the download is still running when the countdown ends, the timer never
     * shows the Start button.
     */
    @JvmField var adFlowFinished: Boolean = false
    /**
     * Set by onError; onFinish consumes it by clearing it and switching the bar for the retry
     * button.
     */
    @JvmField var loadFailed: Boolean = false
    val assetUrl = "https://downloads.example/files/assets.zip"
    /**
     * Countdown length in milliseconds; it is also the progress bar's max, so each elapsed
     * millisecond is one progress unit.
     */
    @JvmField var splashDuration = 8000

    fun startAssetDownload() {
        val baseDir = filesDir
        val zip = File(baseDir.absolutePath, "neptune.zip")

        // Ticks every 10 ms and shows elapsed time. For example, with 8000 total and 6000 ms left,
        // progress is 2000, a quarter of the bar.
        val handler: CountDownTimer = object : CountDownTimer(splashDuration.toLong(), 10) {
            override fun onTick(millisUntilFinished: Long) {
                val progress = (splashDuration - millisUntilFinished).toInt()
                binding.progressBar.progress = progress
            }

            override fun onFinish() {
                if (loadFailed) {
                    loadFailed = false
                    binding.retryButton.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    binding.progressBar.progress = 0
                    return
                }
                // Until the download and ad flow have finished there is nothing to start, so the
                // bar is left as it is.
                if(!adFlowFinished) return
                // A splash ad moves on by itself when it closes, so Start shows only without one.
                if(!MyConfig.config.SPLASH_APP_OPEN.equals("on", true) && !MyConfig.config.INTER_SPLASH.equals("admob", true)){
                    binding.progressBar.visibility = View.GONE
                    binding.startButton.visibility = View.VISIBLE
                }
            }
        }

        DownloadTask().apply {
            url = assetUrl
            dir = baseDir.absolutePath
            fileName = zip.name
            // Fall back to the default timeout when none has been configured yet
            val config = DownloadConfig.instance
            // The recheck inside the lock stops a second thread from overwriting a timeout that
            // was set while this one waited, so the 20000 ms default only fills an unset value.
            if (config.readTimeout == 0) {
                synchronized(DownloadConfig::class.java) {
                    if (config.readTimeout == 0) {
                        config.readTimeout = 20000
                    }
                }
            }
            readTimeout = config.readTimeout
            executor = DownloadTask.defaultExecutor()
            proxy = null

            start(object : DownloadListener {
                override fun onSuccess() {
                    try {
                        // The archive is unpacked straight into filesDir, which is where
                        // update2.json is read from next.
                        val zip = File(baseDir.absolutePath, "neptune.zip")
                        AppHelper.unzip(zip, baseDir)
                        // Pro users skip config parsing and all splash ads.
                        if(MyConfig.isPro){
                            goToNextScreen()
                        }
                        else{
                            val reader =
                                FileReader(File(baseDir.absolutePath, "update2.json"))
                            // Replacing the shared config means onFinish and goToNextScreen read
                            // the downloaded ad switches from here on.
                            MyConfig.config = ConfigParser().parse(reader) as AD_CONFIG
                            val ad =
                                application as MyApp
                            // Load the language screen's native ad if the intro hasn't been played yet
                            val isIntroPlayed = Prefs.preferences!!.getBoolean("intro", false)
                            if (isIntroPlayed.not() && MyConfig.config.NATIVE_LANGUAGE.equals("admob", true)){
                                AdManager.loadNativeAd(ad, getString(R.string.NATIVE_LanguageTo2))
                            }
                            // The interstitial takes priority over the app-open ad. The integer
                            // passed to ProAccessCallback differs per path: 0 here and 1 below.
                            if (MyConfig.config.INTER_SPLASH.equals("admob", true)){
                                ad.showInterstitial(
                                    ProAccessCallback(
                                        this@ActivityStart,
                                        ad,
                                        0
                                    )
                                )
                            }
                            else if (MyConfig.config.SPLASH_APP_OPEN.equals("on", true)){
                                ad.appOpenAd.show(
                                    ProAccessCallback(
                                        this@ActivityStart,
                                        ad,
                                        1
                                    )
                                )
                            }
                            else{
                                goToNextScreen()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    adFlowFinished = true
                }

                override fun onError(error: DownloadError) {
                    loadFailed = true
                    binding.progressBar.progress = 0
                    binding.progressBar.visibility = View.GONE
                    binding.retryButton.visibility = View.VISIBLE
                    // Cancelling stops further ticks, so the bar is not advanced again after the
                    // reset above.
                    handler.cancel()
                    Toast.makeText(
                        this@ActivityStart,
                        R.string.download_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        }

        // The max is set before the timer starts so that tick values span the whole bar.
        binding.progressBar.max = splashDuration
        handler.start()
    }

    lateinit var launchIntent: Intent
    lateinit var binding: ActivityStartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If intro hasn't been seen yet, ask for language
        // Otherwise, check for overlay permission first
        if (!Prefs.preferences!!.getBoolean("intro", false)){
            // The from_splash extra is added on both first-run paths but not on the path to Home.
            launchIntent = Intent(this, ActivityLanguage::class.java).putExtra("from_splash", true)
        }
        else{
            launchIntent = if (!Settings.canDrawOverlays(this)){
                Intent(this, ActivityAskPerm::class.java).putExtra("from_splash", true)
            }
            else{
                Intent(this, ActivityHome::class.java)
            }
        }
        binding.startButton.setOnClickListener{ goToNextScreen() }

        // A default profile picture is written only when no saved animation path exists. It goes
        // into the app's external user directory.
        if (!AnimationPrefs.getSavedPath(this).exists()) {
            val profileImage = BitmapFactory.decodeResource(resources, R.drawable.p)
            profileImage?.let {
                // getExternalFilesDir returns null when shared storage is unavailable, and the !!
                // then throws.
                val userDir = getExternalFilesDir("user")!!
                if (!userDir.exists()) {
                    userDir.mkdirs()
                }
                val file = File(userDir, "profile.jpg")
                try {
                    val stream = FileOutputStream(file)
                    it.compress(Bitmap.CompressFormat.PNG, 80, stream)
                    stream.flush()
                    stream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

      // Built from the package name and raw resource id, so the URI resolves to the bundled intro
      // video.
      val uri =  ("android.resource://" + packageName + "/" + R.raw.intro)
        binding.videoView.setOnPreparedListener(VideoPreparedListener(this))
        // The prepared listener is attached before the URI is set, so its callback can fire for
        // this video.
        binding.root.postDelayed(StartActionTask(this, 0), 350)
        binding.videoView.setVideoURI(Uri.parse(uri))

        binding.retryButton.setOnClickListener(StartClickListener(this, 1))

        BillingHolder().also { holder ->
            // Create the holder's client and start its connection
            holder.client = BillingConnector(
                AppHelper(),
                this,
                TextConcat()
            )
            holder.client?.startConnection(
                BillingSetupListener(
                    holder,
                    StartCallback(this, 19)
                )
            )
        }
        // The download starts last, after the binding, launchIntent and listeners exist, because
        // its callbacks touch the views and may call goToNextScreen.
        StartActionTask(this, 1).run()
        startAssetDownload()
    }


    /**
     * Shows the app-open ad without a callback when enabled, then starts the chosen screen at
     * once. It finishes the splash so Back does not return here, and it requires launchIntent to
     * have been set in onCreate.
     */
    fun goToNextScreen() {
        if (MyConfig.config.ADMOB_APP_OPEN.equals("on", true)) {
            (application as MyApp).appOpenAd.show(null)
        }
        startActivity(launchIntent)
        finish()
    }

}
