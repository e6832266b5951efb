/*
 * Covers paying and earning rozet: the Google Play purchase path from the user tab through
 * PaymentOptionsActivity, the IBAN tab's bank details, questions and prices, and rozet from
 * rewarded ads on the home page and the free-manga list. BillingClient.store is a settable hook
 * that tests replace to decide what a purchase returns; tearDown puts it back to UNPAID so a
 * purchase never carries into the next test. The local service starts with each test instance, and
 * its state is both seeded input and the record checked afterwards.
 */
package com.dornenia

import android.app.Activity
import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.dornenia.Activity.LoginActivity
import com.dornenia.Activity.MangaListActivity
import com.dornenia.Activity.PaymentOptionsActivity
import com.dornenia.Fragments.LoginFragment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    /**
     * Application context used to read LoginSettings after each flow.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val service = startService()

    @After
    fun tearDown() {
        // Reset before the service stops, so the next test starts with purchases unpaid.
        BillingClient.store = BillingClient.UNPAID
        service.stop()
    }

    /** The user tab's "VIP OL" → PaymentOptionsActivity → tab "Tıkla-Öde": its package rows, once listed. */
    private fun billingRows(): RecyclerView {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab 3 is the user tab; its VIP button exists only once the tab's content is in place,
        // hence the wait.
        main.findViewById<TabLayout>(R.id.actMain_tabLayoutMenu).getTabAt(3)!!.select()
        waitFor { main.findViewById<View>(R.id.ftUserProfile_btn_vip) != null }
        main.findViewById<Button>(R.id.ftUserProfile_btn_vip).performClick()
        // Builds the payment screen from the intent the VIP button started.
        val pay = Robolectric.buildActivity(PaymentOptionsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val tab = pay.findViewById<TabLayout>(R.id.ftPaymentOptions_tabLayout).getTabAt(1)!!
        assertEquals("Tıkla-Öde", tab.text)
        tab.select()
        val rows = pay.findViewById<RecyclerView>(R.id.FtBillingAlert_recyclerView)
        // Waiting for position 2 means at least three package rows are bound before any test
        // clicks one.
        waitFor { rows.findViewHolderForAdapterPosition(2) != null }
        return rows
    }

    /**
     * Fails with a null error if the position is not bound at the time of the call.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    /** The home page once its toolbar offers the reward, and the free-manga list opened from it. */
    private fun homeThenList(): Pair<MainActivity, ActivityController<MangaListActivity>> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The reward item shows only after the home page has finished its own set-up, so the wait
        // comes before the free list is opened.
        waitFor { main.reward().isVisible }
        main.supportFragmentManager.findFragmentById(R.id.main_frm)!!.requireView().findViewById<View>(R.id.ftblog_lnr_FreeList).performClick()
        // The controller is returned, not just the activity, so tests can later pause, stop and
        // destroy the list to get back home.
        val list = Robolectric.buildActivity(MangaListActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        assertTrue(list.get().reward().isVisible)
        return main to list
    }

    /**
     * The reward item of the activity's toolbar menu, used both to tap it and to check its
     * visibility.
     */
    private fun Activity.reward() = findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.reward)

    /** Picks "Rozet Kazan" from the toolbar (it sits in the overflow menu). */
    private fun Activity.tapReward() = findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.reward, 0)

    @Test
    fun googlePlayPurchaseIsRecordedAndMakesTheMemberVip() {
        logIn("ayse", "ayse123")
        val rows = billingRows()
        // Row 2 is the three-month package; its price is shown in the Turkish format with a comma.
        assertEquals(listOf("3 Aylık Paket", "₺14,99"), texts(rows.row(2)))

        // With the default store the purchase comes back unpaid: a toast only, no payment
        // recorded, no VIP.
        rows.row(2).performClick() // the billing stand-in: the user does not pay
        waitFor { ShadowToast.getTextOfLatestToast() == "Ödeme Yapılmadı !" }
        assertTrue(service.state.payments.isEmpty())
        assertFalse(LoginSettings(app).vip)

        // This store returns one purchase with order id GPA.3 and a token built from the package's
        // sku.
        BillingClient.store = BillingClient.Store { _, sku -> listOf(Purchase("GPA.3", "token-" + sku.sku, "")) }
        rows.row(2).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Ödeme başarıyla yapıldı!" }
        val paid = service.state.payments.single()
        // The recorded amount uses a dot (14.99), and the month count comes from the package.
        assertEquals(listOf("ayse", "14.99", "GPA.3", 3), listOf(paid.username, paid.amount, paid.orderID, paid.months))
        val ayse = service.state.members["ayse"]!!
        assertTrue(ayse.premium)
        assertTrue(LoginSettings(app).vip)
        // The local VIP end date is the service's premiumUntil in the shared date format.
        assertEquals(standin.format(ayse.premiumUntil), LoginSettings(app).vipDATE)
    }

    @Test
    fun purchaseTheServiceCannotRecordLeavesTheMemberUnpaid() {
        logIn("mehmet", "mehmet123")
        val rows = billingRows()
        BillingClient.store = BillingClient.Store { _, _ -> listOf(Purchase("GPA.1", "token", "")) }
        // The service is stopped after the rows were listed, so the purchase succeeds but
        // recording it cannot reach the service.
        service.stop()

        rows.row(0).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Ödeme Bilgisi Aktarılamadı!" }
        assertFalse(LoginSettings(app).vip)
        assertEquals("", LoginSettings(app).vipDATE)
    }

    @Test
    fun ibanTabShowsTheChosenBankCopiesItsIbanAndListsQuestionsAndPrices() {
        // Opened directly; tab 0 is the IBAN tab.
        val pay = Robolectric.buildActivity(PaymentOptionsActivity::class.java).setup().get()
        assertEquals("IBAN", pay.findViewById<TabLayout>(R.id.ftPaymentOptions_tabLayout).getTabAt(0)!!.text)
        val spinner = pay.findViewById<Spinner>(R.id.ftIban_spinner)
        // The spinner receives its adapter only once the bank list arrives.
        waitFor { spinner.adapter != null }
        val seed = service.state.seed
        assertEquals(seed.bankNote, pay.findViewById<TextView>(R.id.ftIban_txt_not).text.toString())

        // Spinner position 2 maps to seed.banks[1], since the prompt takes position 0.
        spinner.setSelection(2) // position 0 is "Banka Seçiniz"
        // Runs the queued selection callback so the bank fields are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val bank = seed.banks[1]
        assertEquals(listOf(bank.name, bank.iban, bank.holder), listOf(R.id.ftIban_txt_banka, R.id.ftIban_txt_iban,
            R.id.ftIban_txt_adsoyad).map { pay.findViewById<TextView>(it).text.toString() })

        pay.findViewById<View>(R.id.ftIban_img_copy).performClick()
        // The copy icon puts the IBAN as the first clip item.
        assertEquals(bank.iban, pay.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        assertEquals("IBAN kopyalandı!", ShadowToast.getTextOfLatestToast())

        pay.findViewById<View>(R.id.ftIban_img_sss).performClick()
        // Every text in the questions dialog, collected from its window's view tree.
        val dialog = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(seed.questions.all { "Soru: ${it.question}" in dialog && "Cevap: ${it.answer}" in dialog })

        val prices = pay.findViewById<RecyclerView>(R.id.ftiban_recyclerView)
        // Each price row shows title, total and transfer amount, the last two with a ₺ suffix, in
        // seed order.
        assertEquals(seed.prices.map { listOf(it.title, "${it.total}₺", "${it.transfer}₺") },
            (0 until prices.childCount).map { texts(prices.getChildAt(it)) })
    }

    @Test
    fun rewardedAdEarnsARozetOnAListAndAgainBackHome() {
        logIn("ayse", "ayse123")
        // The member starts with 3 rozet, as the error test confirms.
        val (main, list) = homeThenList()

        list.get().tapReward()
        // One ad reward raises 3 to 4, on the service and locally.
        waitFor { ShadowToast.getTextOfLatestToast() == "1 rozet kazandınız! Toplam rozet: 4" }
        assertEquals(4, LoginSettings(app).rozet)
        assertEquals(4, service.state.members["ayse"]!!.rozet)

        list.pause().stop().destroy() // back home: the shared ad's callbacks come to the screen that shows it
        main.tapReward()
        // The home page earns the next rozet (4 to 5), and its reward item must be visible again
        // afterwards.
        waitFor { ShadowToast.getTextOfLatestToast() == "1 rozet kazandınız! Toplam rozet: 5" && main.reward().isVisible }
        assertEquals(5, LoginSettings(app).rozet)
    }

    @Test
    fun visitorTappingRewardIsSentToLogIn() {
        val (main, list) = homeThenList()

        list.get().tapReward()
        // A visitor tapping on the list is sent to LoginActivity with a toast.
        assertEquals(LoginActivity::class.java.name, shadowOf(list.get()).nextStartedActivity.component!!.className)
        assertEquals("Rozet Kazanmak İçin Giriş Yapmalısınız!", ShadowToast.getTextOfLatestToast())

        list.pause().stop().destroy()
        main.tapReward()
        // From the home page the same tap swaps in LoginFragment in place, without starting an
        // activity.
        waitFor { main.supportFragmentManager.findFragmentById(R.id.main_frm) is LoginFragment }
    }

    @Test
    fun errorAnswersAreToldWithoutACrash() {
        logIn("ayse", "ayse123")
        // The rozet update is answered with HTTP 500, so both counts must stay at 3.
        service.failing += "RozetChange"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.reward().isVisible }
        main.tapReward()
        waitFor { ShadowToast.getTextOfLatestToast() == "HTTP 500 Internal Server Error" }
        assertEquals(3, LoginSettings(app).rozet)
        assertEquals(3, service.state.members["ayse"]!!.rozet)
    }

    @Test
    fun ibanAnswerAfterLeavingTheScreenIsDropped() {
        // The first screen goes through its whole lifecycle while the lock on service.state is
        // held.
        synchronized(service.state) {                             // the stand-in answers once the screen is gone
            Robolectric.buildActivity(PaymentOptionsActivity::class.java).setup().pause().stop().destroy()
        }
        val pay = Robolectric.buildActivity(PaymentOptionsActivity::class.java).setup().get()
        val spinner = pay.findViewById<Spinner>(R.id.ftIban_spinner)
        // The second screen must still fill in normally despite the late answer for the destroyed
        // one.
        waitFor { spinner.adapter != null }                       // after the first answer
        assertEquals(service.state.seed.bankNote, pay.findViewById<TextView>(R.id.ftIban_txt_not).text.toString())
    }
}
