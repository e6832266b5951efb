// The host's part of a local run, not a test: starts the stand-in service, opens the app at its launcher
// (SplashScreenActivity) under Robolectric as a first-time user would, and saves each screen it reaches as a PNG in
// target/screens, printing which activity it shows. Run it with the README's start command.
package standin

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornenia.Activity.SplashScreenActivity
import com.dornenia.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launcher {
    private var shot = 0

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val service = MangaService(app.getString(R.string.username), app.getString(R.string.password))
        System.setProperty("http.proxyHost", "localhost")
        System.setProperty("http.proxyPort", service.start().toString())
        try {
            val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            val light = splash.findViewById<View>(R.id.ActSplash_btn_light)
            idleUntil { light.isShown }
            show(splash)
            light.performClick()
            var next: Intent? = null
            idleUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
            val main = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup().get()
            idleUntil { (main.findViewById<RecyclerView>(R.id.ftblog_recentlymanga_rec)?.adapter?.itemCount ?: 0) > 0 }
            show(main)
        } finally {
            service.stop()
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun show(activity: Activity) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/${++shot}-${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Showing ${activity.javaClass.simpleName}: $file")
    }
}
