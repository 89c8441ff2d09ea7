package com.zalralia.manavsadhna.utils.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings. The login and dashboard screens write TOKEN, ID, LANGUAGE, MOBILE_NUMBER
 * and SELECTED_AREA (an Area as JSON); the screens here read them.
 */
const val PREFERENCES_NAME = "manav_sadhna_preferences"

private lateinit var preferences: SharedPreferences

/**
 * Called once by the Application before any screen reads a setting.
 */
fun initPreferences(context: Context) {
    preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
}

fun getString(key: String, default: String?): String? = preferences.getString(key, default)

fun getInteger(key: String, default: Int = 0): Int = preferences.getInt(key, default)
