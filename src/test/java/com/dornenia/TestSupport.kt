package com.dornenia

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.MangaService
import java.io.File

/** Runs the main looper until [done] holds: Retrofit's callbacks arrive there from OkHttp's threads. */
fun waitFor(seconds: Int = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Starts the stand-in service (from [seed]) with the app's credentials and points the JVM's HTTP proxy at it. */
fun startService(seed: File = File("stubs/server/seed.json")): MangaService {
    val app = RuntimeEnvironment.getApplication()
    val service = MangaService(app.getString(R.string.username), app.getString(R.string.password), seed)
    System.setProperty("http.proxyHost", "localhost")
    System.setProperty("http.proxyPort", service.start().toString())
    return service
}

/** The rows [list] shows once [count] are there. */
fun rows(list: androidx.recyclerview.widget.RecyclerView, count: Int): List<View> {
    waitFor { (list.adapter?.itemCount ?: 0) == count }
    list.measure(0, 0)
    list.layout(0, 0, 1080, 5000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** Whether [view] lies wholly on the screen, where a user can reach it (performClick reaches it anywhere). */
fun onScreen(view: View): Boolean {
    val at = IntArray(2).also { view.getLocationOnScreen(it) }
    return view.isShown && view.height > 0 && at[1] >= 0 && at[1] + view.height <= view.rootView.height
}

/** Every text shown under [view]. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Logs [name] in as the app does: the service's getLogin (a fresh token), then LoginSettings.login with its answer. */
fun logIn(name: String, password: String) {
    val app = RuntimeEnvironment.getApplication()
    val r = com.dornenia.RetrofitFiles.RetrofitClient.getClient().create(com.dornenia.RetrofitFiles.IMangaService::class.java)
        .getLogin(app.getString(R.string.username), app.getString(R.string.password), name, password).execute().body()!!.getLoginResult
    LoginSettings(app).login(r.username, password, r.PremiumDurumu, r.PremiumBitisTarihi, r.email, r.token,
        r.member_Ad + " " + r.member_Soyad, r.rozet, r.profileImage, r.OkunmamisMangaBildirimSayisi)
}

/** Makes the logged-in member VIP the one way the app allows: Google Play. [payment] (PaymentOptionsActivity, as the app
 *  starts it) → tab "Tıkla-Öde" → the first package, with the billing stand-in's store paying; the store is reset after. */
fun becomeVip(payment: android.content.Intent = android.content.Intent(RuntimeEnvironment.getApplication(),
    com.dornenia.Activity.PaymentOptionsActivity::class.java)) {
    val pay = org.robolectric.Robolectric.buildActivity(com.dornenia.Activity.PaymentOptionsActivity::class.java, payment).setup().get()
    pay.findViewById<com.google.android.material.tabs.TabLayout>(R.id.ftPaymentOptions_tabLayout).getTabAt(1)!!.select()
    val rows = pay.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.FtBillingAlert_recyclerView)
    waitFor { rows.findViewHolderForAdapterPosition(0) != null }
    com.android.billingclient.api.BillingClient.store = com.android.billingclient.api.BillingClient.Store { _, sku ->
        listOf(com.android.billingclient.api.Purchase("GPA.vip", "token-" + sku.sku, "")) }
    try {
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { LoginSettings(pay).vip }
    } finally {
        com.android.billingclient.api.BillingClient.store = com.android.billingclient.api.BillingClient.UNPAID
    }
}
