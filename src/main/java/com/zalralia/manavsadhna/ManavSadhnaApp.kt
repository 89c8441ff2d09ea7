/*
 * Sets up preferences once per process, before any activity is created.
 */
package com.zalralia.manavsadhna

import android.app.Application
import com.zalralia.manavsadhna.utils.preferences.initPreferences

class ManavSadhnaApp : Application() {
    override fun onCreate() {
        super.onCreate()
        initPreferences(this)
    }
}
