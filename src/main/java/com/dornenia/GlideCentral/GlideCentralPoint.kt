/*
 * Loads images with Glide, either straight into ImageViews or as compressed byte arrays that are
 * written into local history and downloaded-chapter records. The three AsyncTask inner classes
 * share one flow: execute() hands URLs to doInBackground, which blocks on Glide's FutureTarget off
 * the main thread and turns bitmaps into bytes, and onPostExecute then builds a record on the main
 * thread and inserts it. SaveImageHistory and SaveAnimeImageHistory store one WEBP thumbnail per
 * entry, while DownloadMangaChapterr uses urlToByte to cut every page into 1000-pixel-high JPEG
 * slices and urlToByte2 for the cover. The companion object's display helpers apply crops,
 * rounding and sizing, and some of them consult LoginSettings before choosing what to show.
 * lstBitmap is companion-wide state that bitmapResize clears and refills on each call.
 */
package com.dornenia.GlideCentral

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.dornenia.DatabasePackage.DownloadedMangaLite
import com.dornenia.DatabasePackage.Table.HistoryProLite
import com.dornenia.LoginSettings
import com.dornenia.Pojos.Actions.DownloadedMangaPojo
import com.dornenia.Pojos.Manga.MangaPagesPojo.InformationModel
import com.dornenia.Pojos.news.AnimeWatchingPojo.ButonModel
import com.dornenia.R

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class GlideCentralPoint {

    /**
     * Runs with one URL: the image is fetched and encoded in the background, then a Manga history
     * row for chapter is inserted with it as the image.
     */
    inner class SaveImageHistory(context: Context, chapter: InformationModel) : AsyncTask<String, Void, List<ByteArray>>() {
        lateinit var chapter: InformationModel
        lateinit var _context : Context
        init {
            this.chapter = chapter
            this._context = context;
        }

        override fun doInBackground(vararg params: String?): List<ByteArray> {
            val resim = ArrayList<ByteArray>()
            // The first execute() argument must be a non-null String URL; any further arguments
            // are ignored, and a missing or null one throws here.
            val url = params[0] as String
            // get() blocks until Glide has decoded the bitmap, which is why this runs in
            // doInBackground rather than on the main thread.
            var bitmap: Bitmap? = Glide.with(_context).asBitmap().load(url).submit().get()
            resim.add(convertToByte(bitmap!!,_context));


            return resim
        }

        override fun onPreExecute() {
            super.onPreExecute()

        }

        override fun onPostExecute(result: List<ByteArray>) {
            super.onPostExecute(result)

            val _historyliteSql = HistoryProLite(_context)
            var _yeniekleme = com.dornenia.DatabasePackage.Table.History()
            _yeniekleme.ProductID = chapter.productID
            _yeniekleme.ChapterID = chapter.chapterID
            _yeniekleme.ProductName = (chapter.productName)
            _yeniekleme.ChapterName = chapter.chapterName
            // The list from doInBackground holds exactly one element, the WEBP bytes from
            // convertToByte.
            _yeniekleme.Image = result[0]
            _yeniekleme.ContentType = "Manga"

            _historyliteSql.InsertHistory(_yeniekleme)

        }
    }

    /**
     * Same flow as SaveImageHistory, but the record is filled from an episode ButonModel and
     * tagged as Anime.
     */
    inner class SaveAnimeImageHistory(context: Context, episode: ButonModel) : AsyncTask<String, Void, List<ByteArray>>() {
        lateinit var episode: ButonModel
        lateinit var _context : Context
        init {
            this.episode = episode
            this._context = context;
        }

        override fun doInBackground(vararg params: String?): List<ByteArray> {
            val resim = ArrayList<ByteArray>()
            val url = params[0] as String
            var bitmap: Bitmap? = Glide.with(_context).asBitmap().load(url).submit().get()
            resim.add(convertToByte(bitmap!!,_context));


            return resim
        }

        override fun onPreExecute() {
            super.onPreExecute()

        }

        override fun onPostExecute(result: List<ByteArray>) {
            super.onPostExecute(result)

            val _historyliteSql = HistoryProLite(_context)
            var _yeniekleme = com.dornenia.DatabasePackage.Table.History()
            _yeniekleme.ProductID = episode.ProductID
            // Anime entries take their chapter ID from FilmChapterID.
            _yeniekleme.ChapterID = episode.FilmChapterID
            _yeniekleme.ProductName = episode.ProductName
            _yeniekleme.ChapterName = episode.ChapterName
            _yeniekleme.Image = result[0]
            _yeniekleme.ContentType = "Anime"

            _historyliteSql.InsertHistory(_yeniekleme)

        }
    }

    /**
     * Takes a list of page URLs and stores them, together with the chapter's cover, as one
     * downloaded-chapter record; siraNo is copied into that record unchanged.
     */
    inner class DownloadMangaChapterr(context: Context, chapter: InformationModel, var siraNo: Int) : AsyncTask<ArrayList<Any>, Void, ArrayList<ByteArray>>() {
        lateinit var chapter: InformationModel
        lateinit var _context : Context
        /**
         * Created in onPreExecute and dismissed in onPostExecute; AsyncTask runs both on the main
         * thread around doInBackground, so it is initialised before it is used.
         */
        lateinit var progressDialog: ProgressDialog
        init {
            this.chapter = chapter
            this._context = context;
        }
        override fun doInBackground(vararg params: ArrayList<Any>?): ArrayList<ByteArray> {
            val resim = ArrayList<ByteArray>()
            // Only the first argument list is read; elements that are not Strings are skipped, and
            // each page's slices are appended in URL order, so one tall page can contribute
            // several entries.
            val urls = params[0]!!
            for(url in urls)
            {
                if(url is String)
                {
                    val slices= urlToByte(_context, url)
                    for(slice in slices)
                    {
                        resim.add(slice)
                    }
                }
            }
            // The cover image is appended last and taken off again in onPostExecute
            val _fullPath= _context.getResources()!!.getString(R.string.path_profilepic) + chapter?.kapakResmi;
            resim.add(urlToByte2(_context,_fullPath))
            return resim

        }

        override fun onPreExecute() {
            super.onPreExecute()

            // Blocks the screen with a dialog for as long as the pages are being downloaded.
            progressDialog = ProgressDialog.show(
                _context, "Birazc\u0131k Beklemen Gerekiyor...",
                "B\u00f6l\u00fcm Y\u00fckleniyor !"
            );
        }

        override fun onPostExecute(result: ArrayList<ByteArray>) {
            super.onPostExecute(result)

            progressDialog.dismiss();
            val lite= DownloadedMangaLite(_context)
            val saveTable= DownloadedMangaPojo()
            // This relies on doInBackground adding the cover last. Removing it leaves only the
            // page slices, in page order, for resim.
            val kapakResmi= result[result.size-1]
            saveTable.kapakResmi = kapakResmi
            result.removeAt(result.size-1)
            saveTable.productName = chapter.productName
            saveTable.bolumAdi = chapter.chapterName
            saveTable.productID = chapter.productID
            saveTable.chapterID = chapter.chapterID
            saveTable.siraNo = siraNo
            saveTable.resim = result
            // The record is written on the main thread, after the dialog has been closed.
            lite.InsertDownloadedManga(saveTable)
        }

    }

    companion object
    {
        // Shared by all callers through the companion object; bitmapResize empties and refills it
        // and returns this same instance, so a list it returned changes on the next call.
        val lstBitmap: ArrayList<Bitmap> = ArrayList<Bitmap>()

        // Loads a fixed animated GIF into img; none of the arguments change which image is shown.
        fun gif(_context: Context,img: ImageView) {
            Glide.with(_context).asGif().load("https://media.example/Content/img/mobile/login-screen.gif").override(0, 0).into(img)
        }

        // Splits tall images into 1000px-high JPEG slices
        fun urlToByte(_context: Context,picUrl:String): ArrayList<ByteArray>{
            // JPEG quality 60 applies to every slice; this function blocks on get(), so callers
            // must be on a background thread such as doInBackground.
            val quality=60
            val list:ArrayList<ByteArray> = ArrayList<ByteArray>()
            val futureTarget: FutureTarget<Bitmap> = Glide.with(_context).asBitmap().load(picUrl).submit()
            val bitmap: Bitmap = futureTarget.get()
            // Number of full 1000-pixel slices. For a 2500-pixel-high page cut is 2: slices start
            // at rows 0 and 1000, parTop ends at 2000, and the check below adds a 500-pixel
            // remainder, giving three entries.
            var cut = bitmap.height / 1000
            var parTop = 0
            if (cut != 0) {
                while (cut>0)
                {
                    val slice=Bitmap.createBitmap(bitmap, 0, parTop, bitmap.width, 1000)
                    cut--
                    parTop += 1000

                    val byteArrayOutputStream = ByteArrayOutputStream()
                    slice.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
                    val element: ByteArray = byteArrayOutputStream.toByteArray()
                    list.add(element)
                }
                // A trailing slice is added only when the height is not a multiple of 1000; a
                // 2000-pixel page yields exactly two slices.
                if (bitmap.height - parTop > 0) {
                    val slice=Bitmap.createBitmap(bitmap, 0, parTop, bitmap.width, bitmap.height - parTop)

                    val byteArrayOutputStream = ByteArrayOutputStream()
                    slice.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
                    val element: ByteArray = byteArrayOutputStream.toByteArray()
                    list.add(element)
                }
            } else {
                    // Images under 1000 pixels high (cut is 0) are encoded whole as a single
                    // element.
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
                    val element: ByteArray = byteArrayOutputStream.toByteArray()
                    list.add(element)
            }


            return list
        }

        // Encodes the whole image as one JPEG at quality 60 with no slicing; like urlToByte it
        // blocks until Glide has loaded the bitmap.
        fun urlToByte2(_context: Context,picUrl:String):ByteArray
        {
            val quality=60
            val futureTarget: FutureTarget<Bitmap> = Glide.with(_context).asBitmap().load(picUrl).submit()
            val bitmap: Bitmap = futureTarget.get()
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
            return byteArrayOutputStream.toByteArray()
        }

        // Lets Glide decode the stored bytes, center-cropped to fill img.
        fun pictureforByte(_context: Context, img: ImageView, bs:ByteArray)
        {
            Glide.with(_context).load(bs).transform(CenterCrop()).into(img)
        }

        // Encodes as WEBP at quality 90, the format used for the history thumbnails.
        fun convertToByte(bitmap: Bitmap,context: Context) : ByteArray {
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.WEBP, 90, stream)
            return stream.toByteArray()
        }

        // Center-crops first, so the 30-pixel rounded corners are applied to the cropped result.
        fun blogPicture(_context : Context,_picture: String, imgView : ImageView)
        {
            Glide.with(_context).load(_picture).transform(CenterCrop(),RoundedCorners(30)).into(imgView)
        }
        // Plain load with no transformation and no login check.
        fun normalProfilePicture(_context : Context, _picture: String, imgView : ImageView){
            try {
                Glide.with(_context).load(_picture).into(imgView)
            }
            catch (e: Exception)
            {
                // Load failures are ignored
            }

        }
        // Does nothing when _context is null; otherwise LoginSettings.check() chooses between the
        // requested picture and a fixed locked image, both center-cropped with 8-pixel corners.
        fun normalProfilePicture(_context : Context?,_picture: String, imgView : ImageView,isMobile:Boolean){
            if(_context != null) {
                if (LoginSettings(_context).check()) {
                    Glide.with(_context).load(_picture).transform(
                        CenterCrop(),
                        RoundedCorners(8)
                    ).into(imgView)
                }
                else {
                    Glide.with(_context).load("https://www.media.example/Content/img/mobile-locked.jpg").transform(
                        CenterCrop(),
                        RoundedCorners(8)
                    ).into(imgView)

                }
            }

        }
        // SIZE_ORIGINAL keeps the source dimensions instead of scaling to the view, so long pages
        // keep their full resolution; load_animee shows until the load finishes.
        fun mangaPage(_context: Context,_picture: String, imgView : ImageView){
            Glide.with(_context).load(_picture).placeholder(R.drawable.load_animee).override(SIZE_ORIGINAL).into(imgView)
        }

        // Overload for stored byte slices, scaled to fit inside imgView without cropping.
        fun mangaPage(_context: Context,_picture: ByteArray, imgView : ImageView){
            Glide.with(_context).load(_picture).fitCenter().into(imgView)
        }

        // Guards against null bitmaps and bitmaps that were already recycled.
        private fun recycle(source: Bitmap?)
        {
            if (source != null && !source.isRecycled)
                source.recycle()
        }

        // Splits the bitmap into 1000px-high slices and stores them in lstBitmap
        private fun bitmapResize(source: Bitmap):ArrayList<Bitmap>{

            var cut = source.height / 1000
            var parTop = 0
            // Emptied first so the returned list holds only this call's slices.
            if(lstBitmap.size>0)
            {
                lstBitmap.clear()
            }
            if (cut != 0) {
                while (cut>0)
                {
                    val slice=Bitmap.createBitmap(source, 0, parTop, source.width, 1000)
                    cut--
                    parTop += 1000
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // Each slice is compressed at quality 50 and decoded back, so the stored
                    // bitmap carries the lossy re-encoding; full slices use WEBP, while the
                    // remainder and whole-image cases use JPEG.
                    slice?.compress(Bitmap.CompressFormat.WEBP, 50, byteArrayOutputStream)
                    val element: ByteArray = byteArrayOutputStream.toByteArray()
                    val btm= BitmapFactory.decodeStream(ByteArrayInputStream(element))
                    lstBitmap.add(btm)
                    recycle(btm)
                }
                if (source.height - parTop > 0) {
                    val slice=Bitmap.createBitmap(source, 0, parTop, source.width, source.height - parTop)
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    slice?.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream)
                    val element: ByteArray = byteArrayOutputStream.toByteArray()
                    val btm= BitmapFactory.decodeStream(ByteArrayInputStream(element))
                    lstBitmap.add(btm)
                    recycle(btm)
                }
            } else {
                // Sources under 1000 pixels high become a single re-encoded bitmap.
                val byteArrayOutputStream = ByteArrayOutputStream()
                source.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream)
                val element: ByteArray = byteArrayOutputStream.toByteArray()
                val b= BitmapFactory.decodeStream(ByteArrayInputStream(element))
                lstBitmap.add(b)
            }
            return lstBitmap
        }
        // Prefixes resimAdi with R.string.path_avatar and shows the result circle-cropped at 300
        // by 300 pixels.
        fun avatarPicture(resimAdi: String, imgAvatar: ImageView, context: Context){
            val pictureRoot = context.getString(R.string.path_avatar) + resimAdi
            Glide.with(context)
                .load(pictureRoot)
                .centerCrop()
                .circleCrop()
                .override(300, 300)
                .into(imgAvatar)
        }
        // Unlike avatarPicture, resimAdi is loaded as given, with no path prefix.
        fun avatarPictureForCommentList(resimAdi: String, imgAvatar: ImageView, context: Context){
            Glide.with(context)
                .load(resimAdi)
                .circleCrop()
                .override(300, 300)
                .into(imgAvatar)
        }
        fun memberPicture(resimAdi: String, imgAvatar: ImageView, context: Context){
            // When the user is not logged in, nothing is loaded and imgAvatar keeps whatever it
            // already shows.
            if(LoginSettings(context).check())
            {
                val pictureRoot = context.getString(R.string.path_userprofilepicture) + resimAdi
                Glide.with(context)
                    .load(pictureRoot)
                    .centerCrop()
                    .circleCrop()
                    .override(300, 300)
                    .into(imgAvatar)
            }


        }

    }
}
