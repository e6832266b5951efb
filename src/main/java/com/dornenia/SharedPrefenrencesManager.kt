/*
 * Reads and writes app settings in the private "Settings" preferences file. The class holds no
 * state, so every call takes a context and opens the file again, and the login question is passed
 * on to LoginSettings, which keeps its own separate file.
 */
package com.dornenia

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

/**
 * App settings kept in SharedPreferences: the theme, first open and the home page's manga/anime
 * side.
 */
class SharedPrefenrencesManager {
    private fun pref(context: Context) = context.getSharedPreferences("Settings", Context.MODE_PRIVATE)

    fun getTheme(context: Context): Int = pref(context).getInt("theme", AppCompatDelegate.MODE_NIGHT_NO)

    fun setTheme(context: Context, theme: Int) = pref(context).edit().putInt("theme", theme).apply()

    fun getPrefFirstOpen(context: Context): Boolean = pref(context).getBoolean("firstOpen", true)

    fun setPrefFirstOpen(context: Context) = pref(context).edit().putBoolean("firstOpen", false).apply()

    /**
     * Returns "LEFT" until a side has been stored.
     */
    fun getSwitchTurn(context: Context): String = pref(context).getString("switchTurn", "LEFT")!!

    fun setSwitchTurn(context: Context, turn: String) = pref(context).edit().putString("switchTurn", turn).apply()

    fun getPrefLogin(context: Context): Boolean = LoginSettings(context).check()
}
