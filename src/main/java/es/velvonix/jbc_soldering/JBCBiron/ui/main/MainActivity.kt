/*
 * Entry activity that shows no layout of its own. It starts SplashActivity at once and then closes
 * itself.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.main

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import es.velvonix.jbc_soldering.JBCBiron.ui.splash.view.SplashActivity

/**
 * It just redirects to the SplashActivity
 */
class MainActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, SplashActivity::class.java))
        // Finishing takes this activity off the back stack, so pressing Back from the splash never
        // returns to it.
        finish()
    }
}
