/*
 * Inflates the test layout and hands every tap on its root view to an ActionClickListener built
 * with the app object and code 4.
 */
package com.telretec.charginganimations.activities

import app.charging.callbacks.ActionClickListener
import app.charging.callbacks.BaseActivity
import android.os.Bundle
import com.telretec.charginganimations.databinding.ActivityTestBinding

class ActivityTest : BaseActivity() {
    lateinit var binding: ActivityTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast throws ClassCastException unless the running Application is a MyApp.
        val myApp = application as MyApp
        binding.root.setOnClickListener(ActionClickListener(myApp, 4))
    }
    companion object {
        const val DEFAULT = 0
    }
}
