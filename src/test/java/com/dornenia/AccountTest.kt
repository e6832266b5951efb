/*
 * Drives the account screens through Robolectric against the service that startService brings up,
 * whose state (members, messages, seed and a set of failing calls) each test reads or changes.
 * Helpers build MainActivity on its profile tab, fill forms by view id, click and idle the main
 * looper, and wait for toasts, so a test reads as the steps a user takes. JUnit makes a new
 * instance for every test, so each test gets its own service, which stop ends afterwards. Answers
 * from the service arrive asynchronously, so checks that follow a request go through waitFor
 * rather than a single idle.
 */
package com.dornenia

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dornenia.Activity.LoginActivity
import com.dornenia.Activity.MangaListActivity
import com.dornenia.Activity.MangaProfileActivity
import com.dornenia.DatabasePackage.Table.History
import com.dornenia.DatabasePackage.Table.HistoryProLite
import com.dornenia.Fragments.AvatarAlertFragment
import com.dornenia.Fragments.ForgetPasswordFragment
import com.dornenia.Fragments.LoginFragment
import com.dornenia.Fragments.SignUpFragment
import com.dornenia.Fragments.UserScreenFragment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDateTime

/** Sign up, log in, password reset, log out, account, avatar and wish, from the profile tab and the home page. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val service = startService()
    /**
     * Read from the service's member map on each access, so a test sees and changes the service's
     * live record; the !! fails the test if the seed has no ayse.
     */
    private val ayse get() = service.state.members["ayse"]!!

    @After
    fun stop() = service.stop()

    /**
     * Runs the tasks queued on the main looper so that posted UI work finishes before the next
     * step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * The fragment now in MainActivity's main container, or null when it holds none.
     */
    private fun MainActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.main_frm)
    private fun MainActivity.tab(i: Int) = findViewById<TabLayout>(R.id.actMain_tabLayoutMenu).getTabAt(i)!!
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * Idles after every click, so a fragment switch committed by the click is already in place for
     * the next assertion.
     */
    private fun View.click(id: Int) = findViewById<View>(id).performClick().also { idle() }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Waits until some toast has been shown, returns its text and resets the record, so the next
     * call waits for a new toast instead of reading the old one again.
     */
    private fun toast(): String? {
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast().also { ShadowToast.reset() }
    }

    /** MainActivity on its profile tab: the login form while nobody is logged in. */
    private fun profileTab(): MainActivity {
        // setup runs create, start and resume; tab 3 is the profile tab, which shows LoginFragment
        // while nobody is logged in.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.tab(3).view.performClick()
        idle()
        assertTrue(main.shown() is LoginFragment)
        return main
    }

    private fun View.logIn(name: String, password: String) {
        type(R.id.ftLogin_edt_username, name)
        type(R.id.ftLogin_edt_password, password)
        click(R.id.ftLogin_btn_Login)
    }

    /** Logged in on the profile tab, the user screen shown. */
    private fun userScreen(name: String = "ayse", password: String = "ayse123"): MainActivity {
        val main = profileTab()
        main.window.decorView.logIn(name, password)
        // Login goes through the service, so the switch to UserScreenFragment is awaited rather
        // than idled once.
        waitFor { main.shown() is UserScreenFragment }
        return main
    }

    private fun View.signUp(name: String, password: String, again: String, question: Int) {
        type(R.id.ftSignUp_edt_username, name)
        type(R.id.ftSignUp_edt_name, "Zeynep")
        type(R.id.ftSignUp_edt_surname, "Kaya")
        type(R.id.ftSignUp_edt_password, password)
        type(R.id.ftSignUp_edt_againpassword, again)
        type(R.id.ftSignUp_edt_email, "zeynep@example.com")
        type(R.id.ftSignUp_edt_answer, "Tekir")
        // Item 0 of the question spinner counts as no choice: the tests pass 0 to get the "Gizli
        // Soru Seçiniz" refusal and 1 for the first real question.
        findViewById<Spinner>(R.id.ftSignUp_spn_questions).setSelection(question)
        click(R.id.ftSignUp_btn_SignUp)
    }

    /**
     * Opens sign-up from the login form's link and returns the activity together with its decor
     * view, on which the form's fields are looked up.
     */
    private fun signUpForm(): Pair<MainActivity, View> {
        val main = profileTab()
        main.window.decorView.click(R.id.ftLogin_txt_signUp)
        assertTrue(main.shown() is SignUpFragment)
        return main to main.window.decorView
    }

    @Test
    fun signUpCreatesTheMemberAndReturnsToLogin() {
        val (main, form) = signUpForm()
        form.signUp("zeynep", "zeynep1", "zeynep1", 1)
        // The success toast comes first; idle then lets the switch back to LoginFragment run.
        assertEquals("Kayıt Başarılı !", toast())
        idle()
        assertTrue(main.shown() is LoginFragment)
        // The member record stores the question as the text of spinner item 1, not as its index.
        val member = service.state.members["zeynep"]!!
        assertEquals("İlk evcil hayvanınızın adı nedir?", member.question)
        assertEquals("Tekir", member.answer)
        assertEquals("zeynep1", member.password)
    }

    @Test
    fun signUpRefusesIncompleteOrTakenInput() {
        val (_, form) = signUpForm()
        // The four attempts are refused in turn for no question, an empty username, unmatched
        // passwords and a taken name, each with its own toast.
        form.signUp("zeynep", "zeynep1", "zeynep1", 0)
        assertEquals("Gizli Soru Seçiniz", toast())
        form.signUp("", "zeynep1", "zeynep1", 1)
        assertEquals("Boş Alanları Doldurunuz!", toast())
        form.signUp("zeynep", "zeynep1", "zeynep2", 1)
        assertEquals("Şifreler Uyuşmuyor!", toast())
        form.signUp("ayse", "zeynep1", "zeynep1", 1)
        assertEquals("Bu kullanıcı adı zaten alınmış.", toast())
        // Only the two seeded members remain, so no refused attempt added a member.
        assertEquals(setOf("ayse", "mehmet"), service.state.members.keys)
    }

    @Test
    fun logInOnTheProfileTabShowsTheUserScreen() {
        val main = profileTab()
        val screen = main.window.decorView
        // A wrong password shows the error, keeps the login form and leaves the login flag unset.
        screen.logIn("ayse", "yanlis")
        assertEquals("Kullanıcı adı veya şifre hatalı.", toast())
        assertTrue(main.shown() is LoginFragment)
        assertFalse(LoginSettings(main).check())

        screen.logIn("ayse", "ayse123")
        waitFor { main.shown() is UserScreenFragment }
        // The token stored on the device must equal the one the service issued to ayse.
        assertEquals(ayse.token, LoginSettings(main).token)
        assertEquals("ayse", screen.text(R.id.ftUserScreen_txt_username))
        // The reward point text comes from ayse's record in the service; the avatar loads
        // asynchronously, so only its presence is awaited.
        assertEquals("3", screen.text(R.id.ftUserScreen_txt_rewardPoint))
        val avatar = main.findViewById<ImageView>(R.id.ftUserScreen_img_userProfilePicture)
        waitFor { avatar.drawable != null }
    }

    @Test
    fun logInFromAListRowHandsOverToTheUserTab() {
        // With an unread notification the user screen opens on its notifications tab, whose list needs MainActivity.
        ayse.notifications += standin.Notification(1, "Manga", 1, 0, "Yeni bölüm", "Kara Kılıç 3", "", "")
        val app = RuntimeEnvironment.getApplication()
        // Opens the list in its Akış mode; both the extra key and its value are Ids names turned
        // into strings.
        val recent = Intent(app, MangaListActivity::class.java).putExtra(Ids.mangalist.toString(), Ids.Akış.toString())
        val list = Robolectric.buildActivity(MangaListActivity::class.java, recent).setup().get()
        // Waits for at least two rows so that the row at index 1 exists to be clicked.
        waitFor { (list.findViewById<RecyclerView>(R.id.FtRecentManga_recyclerView)?.childCount ?: 0) > 1 }
        list.findViewById<RecyclerView>(R.id.FtRecentManga_recyclerView).getChildAt(1).performClick()
        // Nobody is logged in, so the row opens LoginActivity instead of the manga, and
        // nextStartedActivity gives that intent.
        val toLogin = shadowOf(list).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)

        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        // With a stored login, LoginActivity.changeFragment turns the switch to UserScreenFragment
        // into a start of MainActivity and finishes itself, which the next lines check.
        login.window.decorView.logIn("ayse", "ayse123")
        var toMain: Intent? = null
        waitFor { shadowOf(login).nextStartedActivity?.also { toMain = it } != null }
        assertTrue(login.isFinishing)
        // The captured intent carries the userTab extra, so MainActivity opens on tab 3 with the
        // user screen.
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        idle()
        assertEquals(3, main.findViewById<TabLayout>(R.id.actMain_tabLayoutMenu).selectedTabPosition)
        assertEquals("ayse", main.window.decorView.text(R.id.ftUserScreen_txt_username))
        // Page 2 of the user screen's pager is the notifications page; its list fills
        // asynchronously with the one notification added above.
        assertEquals(2, main.findViewById<ViewPager>(R.id.ftUserProfile_viewPager).currentItem)
        waitFor { main.findViewById<RecyclerView>(R.id.ftNotification_recyclerView).adapter?.itemCount == 1 }
    }

    @Test
    fun aForgottenPasswordIsResetByTheSecretAnswer() {
        val main = profileTab()
        val screen = main.window.decorView
        screen.click(R.id.ftLogin_txt_forgetPassword)
        assertTrue(main.shown() is ForgetPasswordFragment)
        // Fills the whole reset form for mehmet with the new password typed twice, varying only
        // the secret answer.
        fun reset(answer: String) {
            screen.type(R.id.ftForgetPassword_edt_username, "mehmet")
            screen.type(R.id.ftForgetPassword_edt_secretanswer, answer)
            screen.type(R.id.ftForgetPassword_edt_newPassword, "yeni123")
            screen.type(R.id.ftForgetPassword_edt_newPasswordAgain, "yeni123")
            screen.click(R.id.ftForgetPassword_btn_Accept)
        }
        // A wrong answer is refused and mehmet's stored password stays as seeded.
        reset("Pamuk")
        assertEquals("Gizli sorunun cevabı yanlış.", toast())
        assertEquals("mehmet123", service.state.members["mehmet"]!!.password)

        // The right answer returns to the login form, and the new password then logs in.
        reset("Kara Kılıç")
        waitFor { main.shown() is LoginFragment }
        screen.logIn("mehmet", "yeni123")
        waitFor { main.shown() is UserScreenFragment }
        assertEquals("mehmet", screen.text(R.id.ftUserScreen_txt_username))
    }

    @Test
    fun logOutEndsTheSessionAndResetsTheTab() {
        val main = userScreen()
        // The tab icon shows the avatar once it loads; after logout it must be back to the default
        // account drawable.
        val tabIcon = main.tab(3).view.findViewById<ImageView>(R.id.custom_tab_icon)
        waitFor { tabIcon.drawable != null }
        main.window.decorView.click(R.id.ftUserScreen_btn_LogOut)
        waitFor { main.shown() is LoginFragment }
        assertFalse(LoginSettings(main).check())
        // Logout clears the token on the service as well, not only the local preferences.
        assertNull(ayse.token)
        assertEquals(R.drawable.ic_account_circle_black_24dp, shadowOf(tabIcon.drawable).createdFromResId)
    }

    @Test
    fun aLoginOnAnotherDeviceLogsOut() {
        val main = userScreen()
        // Giving ayse a different token on the service, as a login on another device would, makes
        // the next session check fail; the manga profile screen runs one when it starts and must
        // log out locally.
        ayse.token = "another-device"
        val intent = Intent(main, MangaProfileActivity::class.java).putExtra(Ids.productid.toString(), 1)
        val profile = Robolectric.buildActivity(MangaProfileActivity::class.java, intent).setup().get()
        assertTrue(toast()!!.contains("bir başka cihazdan"))
        assertFalse(LoginSettings(profile).check())
    }

    @Test
    fun theUserScreenShowsTheAccount() {
        // The premium end date lies one month ahead, and the screen must show it exactly as
        // standin.format renders it.
        val until = LocalDateTime.now().plusMonths(1)
        ayse.premiumUntil = until
        // One manga chapter is put in the local history before login, so the history counts read 1
        // for manga and 0 for anime.
        HistoryProLite(RuntimeEnvironment.getApplication()).InsertHistory(History().apply {
            ChapterID = 101; ProductID = 1; ProductName = "Kara Kılıç"; ChapterName = "Bölüm 1"; ContentType = "Manga"
            Image = standin.Images.png("/Content/img/profilepic/kara-kilic.jpg")
        })
        val screen = userScreen().window.decorView
        idle()
        assertEquals("ayse@example.com", screen.text(R.id.ftUserProfile_txt_email))
        assertEquals("Ayşe Yılmaz", screen.text(R.id.ftUserProfile_txt_namesurname))
        assertEquals(standin.format(until), screen.text(R.id.ftUserProfile_txt_premiumDate))
        assertEquals("VIP YÜKSELT", screen.text(R.id.ftUserProfile_btn_vip))
        assertEquals("3", screen.text(R.id.ftUserScreen_txt_rewardPoint))
        assertEquals("1", screen.text(R.id.ftUserScreen_txt_historyMangaCount))
        assertEquals("0", screen.text(R.id.ftUserScreen_txt_historyAnimeCount))
        // Tapping the rozet image only explains, in a toast, how the reward is earned.
        screen.click(R.id.ftUserScreen_img_rozet)
        assertEquals("Ücretsiz Okuma Hakkı,Reklam İzleyerek Kazanılır.", toast())
    }

    @Test
    fun aPickedAvatarShowsOnTheUserScreenAndTheTabButAVipOneNeedsVip() {
        val main = userScreen()
        val avatar = main.findViewById<ImageView>(R.id.ftUserScreen_img_userProfilePicture)
        val tabIcon = main.tab(3).view.findViewById<ImageView>(R.id.custom_tab_icon)
        waitFor { avatar.drawable != null && tabIcon.drawable != null }
        // Keeps the first drawables so the later waits can tell a new image from the old one by
        // identity.
        val (before, tabBefore) = avatar.drawable to tabIcon.drawable
        main.window.decorView.click(R.id.ftUserScreen_fab_userProfilePictureChange)
        val dialog = main.supportFragmentManager.findFragmentByTag("avatar") as AvatarAlertFragment
        val avatars = dialog.requireView().findViewById<RecyclerView>(R.id.ftAvatar_recyclerView)
        // The avatar list fills asynchronously; every seeded avatar must be bound before a row is
        // tapped by position.
        waitFor { avatars.childCount == service.state.seed.avatars.size }

        // Row 3 is a VIP avatar, refused for this non-VIP member without changing the stored
        // avatar.
        avatars.findViewHolderForAdapterPosition(3)!!.itemView.performClick()   // avatar-vip.png
        assertEquals("VIP Olmanız Gerekiyor!", toast())
        assertEquals("avatar1.png", ayse.avatar)

        // Row 2 is accepted, and the new name must reach the service, LoginSettings and both
        // images, the user screen's and the tab icon's.
        avatars.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("Avatar güncellendi.", toast())
        assertEquals("avatar3.png", ayse.avatar)
        assertEquals("avatar3.png", LoginSettings(main).avatar)
        waitFor { avatar.drawable.let { it != null && it !== before } }
        waitFor { tabIcon.drawable.let { it != null && it !== tabBefore } }
    }

    /** Presses the home page's wish button; the dialog, if one opened. */
    private fun wishDialog(main: MainActivity): AlertDialog? {
        // Tab 0 is the home page, where the wish button is shown.
        main.tab(0).view.performClick()
        idle()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ActMain_fab_wish).visibility)
        main.window.decorView.click(R.id.ActMain_fab_wish)
        // Returns null when the press only shows a toast, as it does while nobody is logged in.
        return ShadowDialog.getLatestDialog() as AlertDialog?
    }

    @Test
    fun aWishIsSentFromTheHomePage() {
        val main = userScreen()
        val dialog = wishDialog(main)!!
        // Choosing subject 1 reveals the request section of the dialog before the message is
        // typed.
        dialog.findViewById<Spinner>(R.id.ftAlert_edt_wishSubject)!!.setSelection(1)
        idle()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.wish_lnr_request)!!.visibility)
        dialog.findViewById<EditText>(R.id.ftAlert_edt_wishMessage)!!.setText("Daha çok manga lütfen")
        dialog.findViewById<View>(R.id.ftAlert_btn_send)!!.performClick()
        assertEquals("Mesajınız için teşekkür ederiz! En kısa sürede size dönüş yapacağız.", toast())
        val message = service.state.messages.single()
        // The service receives the username, the email and the text of subject item 1.
        assertEquals(listOf("ayse", "ayse@example.com", "İstek"), listOf(message.ad, message.mail, message.konu))
        // Only the start is compared, because the sent message has more text after a <br>.
        assertTrue(message.mesaj.startsWith("Daha çok manga lütfen<br>"))
        // A sent wish closes the dialog, hides the wish button and stores wishState as false, so
        // the button stays hidden.
        assertFalse(dialog.isShowing)
        assertEquals(View.GONE, main.findViewById<View>(R.id.ActMain_fab_wish).visibility)
        assertFalse(LoginSettings(main).wishState)
    }

    @Test
    fun aWishNeedsALoginASubjectAndAMessage() {
        // With nobody logged in the button only shows a toast and opens no dialog.
        assertNull(wishDialog(Robolectric.buildActivity(MainActivity::class.java).setup().get()))
        assertEquals("Talep Göndermek İçin Giriş Yapmalısınız !", toast())

        val dialog = wishDialog(userScreen())!!
        val send = dialog.findViewById<View>(R.id.ftAlert_btn_send)!!
        // Neither press may close the dialog or send anything, the first lacking a subject and the
        // second a message.
        send.performClick()                     // no subject chosen
        dialog.findViewById<Spinner>(R.id.ftAlert_edt_wishSubject)!!.setSelection(2)
        idle()
        send.performClick()                     // no message
        idle()
        assertTrue(dialog.isShowing)
        assertTrue(service.state.messages.isEmpty())
    }

    @Test
    fun loginAndAvatarErrorAnswersAreToldWithoutACrash() {
        // A call named in failing is answered with an error; a failed getLogin must leave the form
        // usable with its progress bar hidden.
        service.failing += "getLogin"
        val form = profileTab()
        form.window.decorView.logIn("ayse", "ayse123")
        assertEquals("Beklenmeyen bir hata meydana geldi.S4111", toast())
        assertEquals(View.INVISIBLE, form.findViewById<View>(R.id.ftLogin_progressBar).visibility)
        assertTrue(form.shown() is LoginFragment)

        service.failing -= "getLogin"
        service.failing += "AvatarList"
        val main = userScreen()
        main.window.decorView.click(R.id.ftUserScreen_fab_userProfilePictureChange)
        // When the avatar list call fails the dialog still opens, but its RecyclerView gets no
        // adapter.
        assertEquals("Beklenmeyen bir hata meydana geldi.S4", toast())
        val dialog = main.supportFragmentManager.findFragmentByTag("avatar") as AvatarAlertFragment
        assertNull(dialog.requireView().findViewById<RecyclerView>(R.id.ftAvatar_recyclerView).adapter)
    }

    @Test
    fun anAvatarChangeTheServiceRefusesIsToldAndChangesNothing() {
        val main = userScreen()
        main.window.decorView.click(R.id.ftUserScreen_fab_userProfilePictureChange)
        val dialog = main.supportFragmentManager.findFragmentByTag("avatar") as AvatarAlertFragment
        val avatars = dialog.requireView().findViewById<RecyclerView>(R.id.ftAvatar_recyclerView)
        waitFor { avatars.childCount == service.state.seed.avatars.size }
        // The list is loaded first and only the update call then fails, so the toast shows the
        // HTTP status text and neither the service's nor the local avatar changes.
        service.failing += "UpdateUserProfileAvatar"
        avatars.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("HTTP 500 Internal Server Error", toast())
        assertEquals("avatar1.png", ayse.avatar)
        assertEquals("avatar1.png", LoginSettings(main).avatar)
    }
}
