/*
 * Builds the home screen: it inflates the view binding, gives each toolbar and drawer button a
 * HomeClickListener with its own integer, sets up a pager that cannot be swiped, and fills a side
 * menu whose taps go to stringpressed. onCreate also uses MyConfig and stored preferences to
 * decide whether to show a banner ad, a one-time dialog, the pro badge and a version-gated dialog.
 * selectTab restyles the drawer's tab views so that only the chosen one is activated and labelled.
 * Back presses open a confirmation dialog instead of finishing the activity directly.
 */
package com.telretec.charginganimations.activities

import app.charging.callbacks.BaseActivity
import app.charging.callbacks.DialogActionListener
import app.charging.callbacks.DialogDismissListener
import app.charging.callbacks.HomeClickListener
import app.charging.callbacks.HomeStartupRunnable
import app.ui.HomePagerAdapter
import app.ui.ChoiceAdapter
import app.ui.ItemClickListener
import support.PagerSetupRunnable
import bindings.BatteryInfoBinding
import databinding.ActivityHomeBinding
import com.telretec.charginganimations.models.MenuItem
import prefs.AnimationPrefs
import prefs.Prefs
import ads.AdManager
import com.telretec.charginganimations.R
import com.telretec.charginganimations.ads.MyConfig
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import java.util.ArrayList

class ActivityHome : BaseActivity() {

    lateinit var binding: ActivityHomeBinding
    /**
     * Padding for the selected tab, in pixels because setPadding takes pixels; unselected tabs get
     * 5 horizontally and 0 vertically.
     */
    private var selectedPaddingHorizontal = 15
    private var selectedPaddingVertical = 5
    /**
     * These lateinit fields must be assigned before selectTab runs, or reading them throws
     * UninitializedPropertyAccessException; anim is set in onCreate.
     */
    lateinit var paramOn: LinearLayout.LayoutParams
    lateinit var paramOff: LinearLayout.LayoutParams
    lateinit var anim: Animation
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivMenu.setOnClickListener(HomeClickListener(this, 0))
        binding.ivSetting.setOnClickListener(HomeClickListener(this, 2))
        binding.rate.setOnClickListener(HomeClickListener(this, 3))
        binding.btnDone.setOnClickListener(HomeClickListener(this, 4))

        val myPagerAdapter = HomePagerAdapter(this)
        // Keeping up to 4 pages on each side alive and turning off swiping means pages change only
        // through code, never by user drag.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.isUserInputEnabled = false
        anim = AnimationUtils.loadAnimation(this, R.anim.fade_out)
        val anim2: Animation = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        // Posting defers pager setup until the root view has been attached and laid out.
        binding.root.post(PagerSetupRunnable(26, this, myPagerAdapter))

        val items: java.util.ArrayList<MenuItem> = ArrayList()
        items.add(MenuItem(R.drawable.ic_menu_home, getString(R.string.home), "HOME"))
        items.add(MenuItem(R.drawable.ic_menu_language, getString(R.string.change_language), "LANG"))
        items.add(MenuItem(R.drawable.ic_menu_rate, getString(R.string.rate_us), "RATE"))
        items.add(MenuItem(R.drawable.ic_menu_share, getString(R.string.share), "SHARE"))
        items.add(MenuItem(R.drawable.ic_menu_more, getString(R.string.more_apps), "MORE"))
        // The feedback entry carries the "RATE" action, so it takes the same branch in
        // stringpressed as the rate entry.
        items.add(MenuItem(R.drawable.ic_menu_feedback, getString(R.string.feedback), "RATE"))
        items.add(MenuItem(R.drawable.ic_menu_policy, getString(R.string.privacy_policy), "POLICY"))
        items.add(MenuItem(R.drawable.ic_menu_report, getString(R.string.report), "REPORT"))
        binding.rvRightMenu.adapter = ChoiceAdapter(this, items, object : ItemClickListener {
            override fun onItemClick(position: Int, item: Any?) {
                val pos: MenuItem = item as MenuItem
                stringpressed(pos)
            }
        })
        binding.btnCloseMenu.setOnClickListener(HomeClickListener(this, 5))

        binding.btnStart.setOnClickListener(HomeClickListener(this, 6))

        AnimationPrefs.initialize(this)

        // The banner loads only when BANNER_DASH equals "ADMOB" in any letter case and the user is
        // not pro; otherwise the ad frame is removed from layout.
        if (MyConfig.config.BANNER_DASH.equals("ADMOB", ignoreCase = true) && !MyConfig.isPro) {
            AdManager.loadBanner(application as MyApp, this, binding.frameLayout, true, 8)
        }else{
            binding.frameLayout.visibility = View.GONE
        }

        binding.root.postDelayed(HomeStartupRunnable(this, 0), 2000L)

        // This runs only on one manufacturer's devices with API level 29 or higher (SDK_INT > 28),
        // and only while the "xio" flag is still false.
        if (Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)) {
            if (Build.VERSION.SDK_INT > 28 && !Prefs.preferences!!.getBoolean("xio", false)) {
                // The flag is saved before the dialog is shown, so the dialog appears at most once
                // even if the app is closed while it is open.
                Prefs.editor!!.putBoolean("xio", true)
                Prefs.editor!!.apply()
                val dialog = Dialog(this, R.style.dialoghome)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialogshow)
                dialog.findViewById<View>(R.id.btnAllow).setOnClickListener(DialogDismissListener(dialog, 1))
                dialog.findViewById<View>(R.id.btnCancel).setOnClickListener(DialogActionListener(dialog, this, 1))
                dialog.show()
            }
        }

        // Pro users get the badge in place of the ad button, but adBtn still gets its listener
        // below in every case.
        if (MyConfig.isPro) {
            binding.adBtn.visibility = View.GONE
            binding.proSign.visibility = View.VISIBLE
            binding.proSign.setOnClickListener(HomeClickListener(this, 7))
        }
        binding.adBtn.setOnClickListener(HomeClickListener(this, 8))

        try {
            // For example, "4" shows the dialog and "3" does not; a non-numeric value throws
            // NumberFormatException, which the catch swallows, so no dialog appears.
            if (MyConfig.config.VERSION_NUM.toInt() > 3) {
                val dialog22 = Dialog(this, R.style.dialoghome)
                val dialogBinding = BatteryInfoBinding.inflate(dialog22.layoutInflater)
                dialog22.setContentView(dialogBinding.root as LinearLayout)
                dialog22.setCancelable(false)
                (dialogBinding.okButton as Button).setOnClickListener(HomeClickListener(this, 1))
                dialog22.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resets every child of relDrawer to the off state (a copy of paramOff, empty text, small
     * padding), then gives the chosen view a fade-out animation, a copy of paramOn, larger padding
     * and its label. Each child is cast to TextView, so a child of any other type throws
     * ClassCastException.
     */
    fun selectTab(view: View, text: String) {
        for (i in 0 until binding.relDrawer.childCount) {
            binding.relDrawer.getChildAt(i).isActivated = false
            // A fresh LayoutParams per child stops the views from sharing and changing one
            // instance.
            binding.relDrawer.getChildAt(i).layoutParams = LinearLayout.LayoutParams(paramOff)
            (binding.relDrawer.getChildAt(i) as TextView).text = ""
            binding.relDrawer.getChildAt(i).setPadding(5, 0, 5, 0)
        }
        view.startAnimation(anim)
        view.layoutParams = LinearLayout.LayoutParams(paramOn)
        view.setPadding(
            selectedPaddingHorizontal,
            selectedPaddingVertical,
            selectedPaddingHorizontal,
            selectedPaddingVertical
        )
        (view as TextView).text = text
        view.isActivated = true
    }

    override fun onBackPressed() {
        // Back does not call super, so the activity stays open unless the dialog's runnable acts.
        AnimationPrefs.showConfirmDialog(this, getString(R.string.sureExit), getString(R.string.sureExitMesage), HomeStartupRunnable(this,1), getString(R.string.exit), getString(R.string.cancel))
    }

    private fun stringpressed(item: MenuItem) {
        // The drawer closes first in every case; an action with no matching branch, such as
        // "HOME", does nothing else.
        binding.root.closeDrawers()
        when (item.action) {
            "MORE" -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")).setPackage("com.android.vending"))
            "RATE" -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")).setPackage("com.android.vending"))
            "SHARE" -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                shareIntent.putExtra(Intent.EXTRA_TEXT,  "\n Checkout this Awesome Charging Animation  app \n\n" + "https://play.google.com/store/apps/details?id=$packageName" + "\n\n")
                startActivity(Intent.createChooser(shareIntent, "choose one"))
            }
            "LANG" -> startActivity(Intent(this, ActivityLanguage::class.java))
            "POLICY" -> startActivity(Intent(this, ActivityPolicy::class.java))
            "REPORT" -> try {
                val intent2 = Intent(Intent.ACTION_SENDTO)
                intent2.data = Uri.parse("mailto:feedback@mail.example")
                intent2.putExtra(Intent.EXTRA_SUBJECT, "Charging Animation App")
                intent2.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                startActivity(Intent.createChooser(intent2, "Send feedback"))
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(this@ActivityHome, "No Email client found", Toast.LENGTH_SHORT).show()
            }
        }
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
