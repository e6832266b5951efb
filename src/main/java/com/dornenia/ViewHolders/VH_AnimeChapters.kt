/*
 * Shows one anime chapter row: setAnimeChapter fills the name, its read or unread color and the
 * formatted view count, then makes this holder the row's click listener. onClick picks a branch by
 * the clicked view's id, calling back into the hosting context for download and remove, or
 * checking login and access before goIntent opens AnimeWatchingActivity. The chapter id stored
 * during binding is what later clicks act on.
 */
package com.dornenia.ViewHolders

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Activity.AnimeWatchingActivity
import com.dornenia.DatabasePackage.DownloadedMangaLite
import com.dornenia.Ids
import com.dornenia.Interfaces.IDownloadedRemove
import com.dornenia.LoginSettings
import com.dornenia.Pojos.news.AnimeProductProfilePojo.BolumModel
import com.dornenia.R

import java.text.DecimalFormat

class VH_AnimeChapters(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    var txt_ChapterName: TextView
    var img_Download: ImageView
    var img_rozet: ImageView
    var txt_ChapterViewCounter: TextView
    var txt_vip: TextView
    /**
     * Access flags read by onClick; setAnimeChapter does not change them, so a holder keeps
     * whatever values it was last given, starting as free and not VIP.
     */
    var isFree: Boolean = true
    var isVIP: Boolean = false
    var id: Int = 0
    var productid: Int = 0
    var img_remove : ImageView

    init {
        img_remove = itemView.findViewById(R.id.customrec_mangachapter_imgRemoveDownloaded)
        txt_ChapterName = itemView.findViewById(R.id.customrec_mangachapter_txtChapterName)
        txt_ChapterViewCounter = itemView.findViewById(R.id.customrec_mangachapter_txtChapterViewCounter)
        txt_vip = itemView.findViewById(R.id.customrec_mangachapter_txtVIP)
        img_Download = itemView.findViewById(R.id.customrec_mangachapter_imgDownload)
        img_rozet = itemView.findViewById(R.id.customrec_mangachapter_imgRozet)
    }


    /**
     * Puts the chapter id and whether a badge is being spent into the intent under the Ids keys,
     * and turns the name to the read color before starting the activity.
     */
    fun goIntent(takeRozet: Boolean) {
        var intent = Intent(itemView.context, AnimeWatchingActivity::class.java)
        intent.putExtra(Ids.chapterid.toString(), id)
        intent.putExtra(Ids.rozetState.toString(), takeRozet)

        txt_ChapterName.setTextColor(itemView.resources!!.getColor(R.color.chapterReadNameColor))
        itemView.context.startActivity(intent)

    }

    override fun onClick(p0: View?) {

        when (p0!!.id) {
            // The hosting context must implement IDownloadedRemove, otherwise the cast throws;
            // after the callback the download and remove icons swap visibility.
            R.id.customrec_mangachapter_imgDownload -> {

                (itemView.context as IDownloadedRemove).downloaded(id)
                img_remove.visibility = View.VISIBLE
                img_Download.visibility = View.GONE

            }
            R.id.customrec_mangachapter_imgRemoveDownloaded -> {
                (itemView.context as IDownloadedRemove).remove(id, productid)
                img_remove.visibility = View.GONE
                img_Download.visibility = View.VISIBLE


            }
            itemView.id -> {

                if (LoginSettings(itemView.context).check()) {

                    // A chapter that is neither free nor VIP opens only if the stored badge count
                    // is above zero, and then it opens with takeRozet true; with a count of 0 a
                    // toast is shown and nothing opens.
                    if (!isFree && !isVIP) {
                        if (LoginSettings(itemView.context).rozet > 0)
                            goIntent(true)
                        else Toast.makeText(itemView.context, "VIP veya Rozet Gerekli!", Toast.LENGTH_SHORT).show()
                    } else goIntent(false)

                } else Toast.makeText(itemView.context, "Giriş Yapman Gerekiyor !", Toast.LENGTH_SHORT).show()

            }
        }


    }

    fun setAnimeChapter(item: BolumModel, isRead: Boolean) {
        var database = DownloadedMangaLite(itemView.context)

        txt_vip.visibility = View.GONE
        img_rozet.visibility = View.GONE

        txt_ChapterName.text = item.ChapterName
        id = item.FilmChapterID

        if (isRead) {
            txt_ChapterName.setTextColor(Color.parseColor("#4b535b"))

            // From API 23 the color is read through ContextCompat with the context's theme; older
            // versions use the Resources call.
            if (Build.VERSION.SDK_INT >= 23)
                txt_ChapterName.setTextColor(ContextCompat.getColor(itemView.context, R.color.chapterReadNameColor))
            else txt_ChapterName.setTextColor(itemView.context.resources.getColor(R.color.chapterReadNameColor))

        } else {
            if (Build.VERSION.SDK_INT >= 23)
                txt_ChapterName.setTextColor(ContextCompat.getColor(itemView.context, R.color.ChapterNameTextColor))
            else txt_ChapterName.setTextColor(itemView.context.resources.getColor(R.color.ChapterNameTextColor))
        }

        // The download icon starts hidden on every binding.
        img_Download.visibility = View.GONE

        val izlenmeSayisi = item.İzlenmeSayisi
        // The font size follows the digit count of the view count: 12345 has 5 digits and gets
        // 12sp, 1234567 has 7 and gets 11sp, and 8 or more digits get 9sp. Below 5 digits the size
        // is left as it already was.
        val length = izlenmeSayisi.toString().length
        if (length == 5) {
            txt_ChapterViewCounter.textSize = 12f
        }

        else if (length == 6) {
            txt_ChapterViewCounter.textSize = 12f
        }
        else if (length == 7) {
            txt_ChapterViewCounter.textSize = 11f
        }
        else if (length > 7) {
            txt_ChapterViewCounter.textSize = 9f
        }
        // Groups thousands using the default locale, so 1234567 shows as 1,234,567 where the comma
        // is the grouping separator.
        var myFormatter = DecimalFormat("#,###")
        var output = myFormatter.format(izlenmeSayisi)

        txt_ChapterViewCounter.text = output
        itemView.setOnClickListener(this)
    }

}
