/*
 * Binds one chapter row of a RecyclerView and handles its clicks. The adapter calls setFree or
 * setVIP to fill the row. Both store the chapter's ID in a field that onClick later reads, so a
 * bind must come before any click. A tap on the row opens MangaReadingActivity when LoginSettings
 * allows it. The download and remove buttons hand the chapter to the hosting context through
 * IDownloadedRemove and swap which of the two buttons is visible.
 */
package com.dornenia.ViewHolders

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Activity.MangaReadingActivity
import com.dornenia.Activity.PaymentOptionsActivity
import com.dornenia.DatabasePackage.DownloadedMangaLite
import com.dornenia.Ids
import com.dornenia.Interfaces.IDownloadedRemove
import com.dornenia.LoginSettings
import com.dornenia.Pojos.Manga.MangaProductProfilePojo.ChapterModel
import com.dornenia.R

import java.text.DecimalFormat

class VH_MangaChapters(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    var img_remove: ImageButton
    var txt_ChapterName: TextView
    var txt_ChapterViewCounter: TextView
    var txt_vip: TextView
    var img_Download: ImageButton
    var img_rozet: ImageView
    /**
     * isFree is read in onClick to decide whether opening the chapter needs VIP or a rozet.
     */
    var isFree = false
    var isVIP = false
    /**
     * id holds the bound ChapterID. productid is set only when download buttons are wired, and
     * otherwise keeps its previous value in this recycled holder, starting at 0.
     */
    var id = 0
    var productid = 0
    var loginSettings: LoginSettings
    /**
     * Passes the chapter ID and takeRozet as extras keyed by the Ids names. It recolors the title
     * to the read colour before starting the activity, so the row looks read at once.
     */
    fun goIntent(takeRozet: Boolean) {
        val intent = Intent(itemView.context, MangaReadingActivity::class.java)
        intent.putExtra(Ids.chapterid.toString(), id)
        intent.putExtra(Ids.rozetState.toString(), takeRozet)
        txt_ChapterName.setTextColor(itemView.resources!!.getColor(R.color.chapterReadNameColor))
        itemView.context.startActivity(intent)
    }

    /**
     * Used when a non-VIP user taps download: it opens the payment screen and shows the same toast
     * as a blocked read.
     */
    fun goPaymentScreen() {
        val intent = Intent(itemView.context, PaymentOptionsActivity::class.java)
        itemView.context.startActivity(intent)
        Toast.makeText(itemView.context, "VIP veya Rozet Gerekli!", Toast.LENGTH_SHORT).show()
    }

    /**
     * Dispatches on the clicked view's ID. The local id shadows the chapter-ID field, hence
     * this.id in the calls. The hosting context must implement IDownloadedRemove, or the cast
     * throws.
     */
    override fun onClick(v: View?) {
        val id = v!!.id
        if (id == R.id.customrec_mangachapter_imgDownload) {
            // Only VIP users may download. The buttons are swapped right after the call, without
            // waiting on any result from it.
            if (loginSettings.vip) {
                (itemView.context as IDownloadedRemove).downloaded(this.id)
                img_remove.visibility = View.VISIBLE
                img_Download.visibility = View.GONE
            } else {
                goPaymentScreen()
            }
        } else if (id == R.id.customrec_mangachapter_imgRemoveDownloaded) {
            (itemView.context as IDownloadedRemove).remove(this.id, productid)
            img_remove.visibility = View.GONE
            img_Download.visibility = View.VISIBLE
        } else {
            // Example: a logged-in non-VIP user with rozet 2 on a paid chapter opens it with
            // takeRozet true. With rozet 0 only a toast shows. A free chapter, or any VIP user,
            // opens with false.
            if (id == itemView.id) {
                if (loginSettings.check()) {
                    if (!isFree && !loginSettings.vip) {
                        if (loginSettings.rozet > 0) {
                            goIntent(true)
                        } else {
                            Toast.makeText(itemView.context, "VIP veya Rozet Gerekli!", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        goIntent(false)
                    }
                } else {
                    Toast.makeText(itemView.context, "Giriş Yapman Gerekiyor !", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Binds a row with the VIP label and badge hidden. The remove listener, productid and the
     * button visibility are set only when _isVIP is true.
     */
    fun setFree(item: ChapterModel, isRead: Boolean, _isVIP: Boolean, _isFree: Boolean) {
        val lite = DownloadedMangaLite(itemView.context)
        txt_vip.visibility = View.GONE
        img_rozet.visibility = View.GONE
        isFree = _isFree
        img_Download.setOnClickListener(this)
        if (_isVIP) {
            productid = item.ProductID
            img_remove.setOnClickListener(this)
            // checkData on the local DownloadedMangaLite store decides which of the two buttons
            // shows.
            if (lite.checkData(item.ChapterID)) {
                img_remove.visibility = View.VISIBLE
                img_Download.visibility = View.GONE
            } else {
                img_Download.visibility = View.VISIBLE
                img_remove.visibility = View.GONE
            }
        }
        isVIP = _isVIP
        if (isRead) {
            txt_ChapterName.setTextColor(Color.parseColor("#4b535b"))
            if (Build.VERSION.SDK_INT >= 23) {
                txt_ChapterName.setTextColor(ContextCompat.getColor(itemView.context, R.color.chapterReadNameColor))
            } else {
                txt_ChapterName.setTextColor(itemView.context.resources.getColor(R.color.chapterReadNameColor))
            }
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                txt_ChapterName.setTextColor(ContextCompat.getColor(itemView.context, R.color.ChapterNameTextColor))
            } else {
                txt_ChapterName.setTextColor(itemView.context.resources.getColor(R.color.ChapterNameTextColor))
            }
        }
        txt_ChapterName.text = item.ChapterName
        id = item.ChapterID
        val izlenmeSayisi = item.izlenmeSayisi
        // The text size shrinks with the digit count. For 1234567 the length is 7, giving 11sp.
        // With four digits or fewer no branch matches, so the size is left as it was.
        val lenght = izlenmeSayisi.toString().length
        if (lenght == 5) {
            txt_ChapterViewCounter.textSize = 12f
        } else if (lenght == 6) {
            txt_ChapterViewCounter.textSize = 12f
        } else if (lenght == 7) {
            txt_ChapterViewCounter.textSize = 11f
        } else if (lenght > 7) {
            txt_ChapterViewCounter.textSize = 9f
        }
        // The #,### pattern groups thousands with the default locale's separator, e.g. 1234567
        // becomes 1,234,567 in an English locale.
        val myFormatter = DecimalFormat("#,###")
        val output = myFormatter.format(izlenmeSayisi)
        txt_ChapterViewCounter.text = output
        itemView.setOnClickListener(this)
    }

    /**
     * Binds a paid row: the VIP label and badge are shown, and both download buttons are always
     * wired. isVIP comes from item.Ucretsizmi, not from _isVIP.
     */
    fun setVIP(item: ChapterModel, isRead: Boolean, _isVIP: Boolean, _isFree: Boolean) {
        val lite = DownloadedMangaLite(itemView.context)
        txt_vip.visibility = View.VISIBLE
        img_rozet.visibility = View.VISIBLE
        isVIP = item.Ucretsizmi
        isFree = _isFree
        // A stored chapter shows the remove button, otherwise the download button, so exactly one
        // of them is visible; both act, as a click swaps them.
        productid = item.ProductID
        img_remove.setOnClickListener(this)
        img_Download.setOnClickListener(this)
        if (lite.checkData(item.ChapterID)) {
            img_remove.visibility = View.VISIBLE
            img_Download.visibility = View.GONE
        } else {
            img_Download.visibility = View.VISIBLE
            img_remove.visibility = View.GONE
        }
        if (isRead) {
            txt_ChapterName.setTextColor(Color.parseColor("#4b535b"))
        } else {
            txt_ChapterName.setTextColor(ContextCompat.getColor(itemView.context, R.color.ChapterNameTextColor))
        }
        txt_ChapterName.text = item.ChapterName
        id = item.ChapterID
        val izlenmeSayisi = item.izlenmeSayisi
        // Same digit-count sizing as in setFree: lengths 5 and 6 give 12sp, 7 gives 11sp and
        // longer gives 9sp.
        val lenght = izlenmeSayisi.toString().length
        if (lenght == 5) {
            txt_ChapterViewCounter.textSize = 12f
        } else if (lenght == 6) {
            txt_ChapterViewCounter.textSize = 12f
        } else if (lenght == 7) {
            txt_ChapterViewCounter.textSize = 11f
        } else if (lenght > 7) {
            txt_ChapterViewCounter.textSize = 9f
        }
        val myFormatter = DecimalFormat("#,###")
        val output = myFormatter.format(izlenmeSayisi)
        txt_ChapterViewCounter.text = output
        itemView.setOnClickListener(this)
    }

    /**
     * Each lookup runs once per holder. These IDs must exist in the row layout, since the fields
     * have non-null types.
     */
    init {
        img_remove = itemView.findViewById(R.id.customrec_mangachapter_imgRemoveDownloaded)
        txt_ChapterName = itemView.findViewById(R.id.customrec_mangachapter_txtChapterName)
        txt_ChapterViewCounter = itemView.findViewById(R.id.customrec_mangachapter_txtChapterViewCounter)
        txt_vip = itemView.findViewById(R.id.customrec_mangachapter_txtVIP)
        img_Download = itemView.findViewById(R.id.customrec_mangachapter_imgDownload)
        img_rozet = itemView.findViewById(R.id.customrec_mangachapter_imgRozet)
        loginSettings = LoginSettings(itemView.context)
    }
}
