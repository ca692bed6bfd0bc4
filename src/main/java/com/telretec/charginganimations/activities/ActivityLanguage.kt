/*
 * Shows a list of languages with flags and keeps the user's choice in languageModel. The Next
 * button stays disabled until an item is tapped and then passes control to NavigationClickListener
 * along with the from_splash extra. A native ad is shown right away or after a delay depending on
 * the "intro" preference, and it is hidden for pro users or when the config does not name admob.
 */
package com.telretec.charginganimations.activities

import app.charging.callbacks.NavigationClickListener
import app.ui.ItemClickListener
import app.ui.SelectableListAdapter
import databinding.ActivityLanguageBinding
import com.telretec.charginganimations.R
import com.telretec.charginganimations.models.LanguageModel
import prefs.Prefs
import ads.AdManager
import tasks.IntroAdRunnable
import com.telretec.charginganimations.ads.MyConfig
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import java.util.ArrayList

class ActivityLanguage : AppCompatActivity() {
    lateinit var languageModel: LanguageModel
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(b.root)

        val items: java.util.ArrayList<LanguageModel> = ArrayList()
        items.add(LanguageModel(R.drawable.flag_en, "English", "en"))
        items.add(LanguageModel(R.drawable.flag_ar, "Arabic", "ar"))
        items.add(LanguageModel(R.drawable.flag_es, "Spanish", "es"))
        items.add(LanguageModel(R.drawable.flag_hi, "Hindi", "hi"))
        items.add(LanguageModel(R.drawable.flag_in, "Indonesian", "in"))
        items.add(LanguageModel(R.drawable.flag_de, "Dutch", "nl"))
        items.add(LanguageModel(R.drawable.flag_fr, "French", "fr"))
        items.add(LanguageModel(R.drawable.flag_zh, "Chinese", "zh"))
        items.add(LanguageModel(R.drawable.flag_ru, "Russian", "ru"))
        items.add(LanguageModel(R.drawable.flag_ur, "Urdu", "ur"))
        // This starts as the first entry, so the field is set even before any tap, though Next
        // stays disabled until the user picks an item.
        languageModel = items[DEFAULT_INDEX]

        b.languagesRecyclerView.adapter = SelectableListAdapter(this, items, object : ItemClickListener {
            override fun onItemClick(position: Int, item: Any?) {
                val pos: LanguageModel = item as LanguageModel
                languageModel = pos
                // Each tap replaces the stored choice and fully enables Next: visible, clickable,
                // focusable and enabled.
                b.btnNext.visibility = View.VISIBLE
                b.btnNext.isClickable = true
                b.btnNext.isFocusable = true
                b.btnNext.isEnabled = true
            }
        })

        // The extra defaults to false when the activity is started without it.
        val startActivity: Boolean = intent.getBooleanExtra("from_splash", false)
        b.btnNext.isEnabled = false
        b.btnNext.setOnClickListener(NavigationClickListener(this, startActivity, 1))

        if (!MyConfig.isPro && MyConfig.config.NATIVE_LANGUAGE.equals("admob", ignoreCase = true)) {
            val myApp = (application as MyApp)
            // If "intro" has not been set, the ad work goes to IntroAdRunnable after 2000 ms;
            // otherwise a native ad loads into frameNative at once.
            if (!Prefs.preferences!!.getBoolean("intro", false)) {
                b.root.postDelayed(IntroAdRunnable(myApp, this, b, 8), 2000L)
            } else {
                AdManager.loadNative(myApp, this, b.frameNative, false)
            }
        }else{
            b.frameNative.visibility = View.GONE
        }
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
