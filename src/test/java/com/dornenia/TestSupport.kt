package com.dornenia

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.MangaService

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

/** Starts the stand-in service with the app's credentials and points the JVM's HTTP proxy at it. */
fun startService(): MangaService {
    val app = RuntimeEnvironment.getApplication()
    val service = MangaService(app.getString(R.string.username), app.getString(R.string.password))
    System.setProperty("http.proxyHost", "localhost")
    System.setProperty("http.proxyPort", service.start().toString())
    return service
}

/** Every text shown under [view]. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
