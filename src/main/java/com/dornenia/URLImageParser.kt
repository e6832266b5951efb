/*
 * Supplies images for Html text. getDrawable returns an empty URLDrawable at once and starts an
 * AsyncTask that downloads the source URL in the background. On success the task sizes the image
 * to fit the screen width, stores it inside the placeholder, then redraws the TextView and makes
 * it taller.
 */
package com.dornenia

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.text.Html
import android.util.DisplayMetrics
import android.widget.TextView
import java.io.InputStream
import java.net.URL

class URLImageParser(var container: TextView, var context: Context, var displayMetrics: DisplayMetrics) : Html.ImageGetter {
    var display: DisplayMetrics = displayMetrics

    override fun getDrawable(source: String): Drawable {
        val urlDrawable = URLDrawable()
        val asyncTask = ImageGetterAsyncTask(urlDrawable, context, displayMetrics)
        asyncTask.execute(source)
        return urlDrawable
    }

    /**
     * This is an inner class so that onPostExecute can reach the outer container TextView.
     */
    inner class ImageGetterAsyncTask(var urlDrawable: URLDrawable?, context: Context, display: DisplayMetrics?) : AsyncTask<String, Void, Drawable>() {

        var displayMetrics: DisplayMetrics? = display
        var context: Context = context
        var source: String = ""
        var height = 0
        var width = 0

        override fun doInBackground(vararg params: String): Drawable? {
            // Only the first URL passed to execute is used.
            this.source = params[0]
            return fetchDrawable(source)
        }

        override fun onPostExecute(result: Drawable?) {
            if (result != null) {
                // The placeholder takes the image's scaled bounds, so the text reserves that much
                // space for it.
                urlDrawable!!.setBounds(0, 0, result.bounds.right, result.bounds.bottom)
                urlDrawable!!.drawable = result
                container.invalidate()
                // The view grows by the image's minimum height to make room for the image that was
                // just inserted.
                container.height = container.height + result.minimumHeight
            }
        }

        /**
         * Any exception, including a failed fetch, yields null. Example: an image 1500 px wide on
         * a 1080 px screen gives diff 420 and width 1080; its height shrinks in the same
         * proportion.
         */
        fun fetchDrawable(urlString: String): Drawable? {
            return try {
                val drawable: Drawable = fetch(urlString).use { Drawable.createFromStream(it, "src") }
                width = drawable.minimumWidth
                height = drawable.minimumHeight
                // Shrink images wider than the screen; GIFs keep their size
                if (!urlString.contains(".gif")) {
                    val diff = drawable.minimumWidth - displayMetrics!!.widthPixels
                    if (diff > 0) {
                        width -= diff
                        // Integer math rounds down. Example: 1500 by 1000 on a 1080 px screen
                        // gives 1000 * 1080 / 1500 = 720.
                        height = height * width / drawable.minimumWidth
                    }
                }
                drawable.setBounds(0, 0, width, height)
                drawable
            } catch (e: Exception) {
                null
            }

        }

        private lateinit var inputStream: InputStream
        /**
         * When LoginSettings.check() fails, no connection is opened and the return reads the unset
         * property. That throws, and fetchDrawable turns it into null.
         */
        private fun fetch(urlString: String): InputStream {
            val loginSettings = LoginSettings(context)
            if (loginSettings.check()) {
                val url = URL(urlString)
                val conn = url.openConnection()
                conn.connect()
                inputStream = conn.getInputStream()
            }
            return inputStream
        }
    }
}
