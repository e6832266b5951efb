/*
 * Binds one downloaded chapter row. set fills in the chapter name, product name and cover bytes,
 * and remembers the chapter id and adapter position. Tapping the cover opens
 * DownloadedMangaReadingActivity with that chapter id. The remove button, wired in init, asks for
 * confirmation through AlertDialogPrepare.AreYouSureAlert. On yes, it passes the id and position
 * to the hosting activity as an IDeleteItem. Because of that cast, the holder can only be created
 * inside a context that implements IDeleteItem.
 */
package com.dornenia.ViewHolders

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornenia.Activity.DownloadedMangaReadingActivity
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Ids
import com.dornenia.Interfaces.IDeleteItem
import com.dornenia.Pojos.Actions.DownloadedMangaPojo
import com.dornenia.R
import com.dornenia.Usefull.AlertDialogPrepare

class VH_DownloadMangaChapter(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener  {
    private lateinit var image: ImageView
    private lateinit var txt_productname: TextView
    lateinit var txt_chapterName: TextView
    private lateinit var img_remove: ImageButton
    lateinit var items: DownloadedMangaPojo

    var id:Int = 0
    /**
     * The position given to the last set call, which is later passed to deleteItem together with
     * the chapter id.
     */
    var positionx: Int = 0

    lateinit private var listener: IDeleteItem

    init {
        image = itemView.findViewById(R.id.customrec_downloadedmangachapter_img_ChapterImage)
        txt_productname = itemView.findViewById(R.id.customrec_downloadedmangachapter_txt_ProductName)
        txt_chapterName = itemView.findViewById(R.id.customrec_downloadedmangachapter_txt_ChapterName)
        img_remove = itemView.findViewById(R.id.customrec_downloadedmangachapter_img_remove)
        // the hosting activity handles the deletion
        listener =  itemView.context as IDeleteItem

        // The remove button is wired once here, while the cover listener is attached in set on
        // every bind.
        img_remove.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        when(v!!.id){
            R.id.customrec_downloadedmangachapter_img_ChapterImage -> {
                        var options: ActivityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(itemView.context as AppCompatActivity)
                        var intent:Intent = Intent(itemView.context,DownloadedMangaReadingActivity::class.java)
                        // The extra here is a chapter id under Ids.chapterid, whereas the list of
                        // downloaded titles sends a product id.
                        intent.putExtra(Ids.chapterid.toString(),id)
                        ContextCompat.startActivity(itemView.context,intent,options.toBundle())

            }
            R.id.customrec_downloadedmangachapter_img_remove  -> {
                // lateinit lets both button listeners capture alert before AreYouSureAlert returns
                // it. They only run on a later tap, by which time alert is assigned.
                lateinit var alert: AlertDialog
                var yesListener = object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Uses the id and positionx values current when yes is tapped, so a rebind
                        // before that changes which row is deleted.
                        listener.deleteItem(id,positionx)
                        alert.hide()
                    }
                }
                var noListener = object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        alert.hide()
                    }
                }

                alert = AlertDialogPrepare.AreYouSureAlert(itemView.context,yesListener,noListener)
            }
        }
    }


    fun set(item: DownloadedMangaPojo, position: Int){
        items = item
        positionx = position

        txt_chapterName.text = item.bolumAdi

        GlideCentralPoint.pictureforByte(itemView.context,image, item.kapakResmi!!)

        txt_productname.text = item.productName
        // Stores chapterID, not productID, because this row opens a single chapter for reading.
        id = item.chapterID
        image.setOnClickListener(this)

    }
}
