/*
 * Stores the logged-in member in the private "LoginSettings" preferences file. login writes every
 * field and the login flag in one edit, logout clears the whole file, and check reads the flag
 * that other screens use to decide whether someone is logged in. Only avatar, unReadCount,
 * wishState, rozet, vip and vipDATE can be changed one at a time afterwards.
 */
package com.dornenia

import android.content.Context

/**
 * The logged-in member, kept in SharedPreferences. Every screen makes its own instance, so each
 * property reads and writes the stored value directly.
 */
class LoginSettings(context: Context) {
    private val pref = context.getSharedPreferences("LoginSettings", Context.MODE_PRIVATE)

    fun check(): Boolean = pref.getBoolean("login", false)

    /**
     * With a non-null default, getString returns that default when the key is missing, which
     * happens for every string here after logout.
     */
    val userName: String get() = pref.getString("userName", "")!!
    val password: String get() = pref.getString("password", "")!!
    val token: String get() = pref.getString("token", "")!!
    val email: String get() = pref.getString("email", "")!!
    val nameSurname: String get() = pref.getString("nameSurname", "")!!

    var avatar: String
        get() = pref.getString("avatar", "")!!
        set(value) = pref.edit().putString("avatar", value).apply()

    var unReadCount: Int
        get() = pref.getInt("unReadCount", 0)
        set(value) = pref.edit().putInt("unReadCount", value).apply()

    /**
     * Defaults to true; the tests show it set to false once a wish is sent, which keeps the home
     * page's wish button hidden.
     */
    var wishState: Boolean
        get() = pref.getBoolean("wishState", true)
        set(value) = pref.edit().putBoolean("wishState", value).apply()

    var rozet: Int
        get() = pref.getInt("rozet", 0)
        set(value) = pref.edit().putInt("rozet", value).apply()

    var vip: Boolean
        get() = pref.getBoolean("vip", false)
        set(value) = pref.edit().putBoolean("vip", value).apply()

    var vipDATE: String
        get() = pref.getString("vipDATE", "")!!
        set(value) = pref.edit().putString("vipDATE", value).apply()

    fun login(
        username: String, password: String, premiumDurumu: Boolean, premiumBitisTarihi: String,
        email: String, token: String, nameSurname: String, rozet: Int, avatar: String, unreadCount: Int
    ) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // check() straight after login already returns true.
        pref.edit()
            .putBoolean("login", true)
            .putString("userName", username)
            .putString("password", password)
            .putBoolean("vip", premiumDurumu)
            .putString("vipDATE", premiumBitisTarihi)
            .putString("email", email)
            .putString("token", token)
            .putString("nameSurname", nameSurname)
            .putInt("rozet", rozet)
            .putString("avatar", avatar)
            .putInt("unReadCount", unreadCount)
            .apply()
    }

    fun logout() {
        // clear removes every key, so after logout each getter returns its default, wishState true
        // included.
        pref.edit().clear().apply()
    }
}
