/*
 * Stores downloaded manga in a SQLite database with three tables: one row per manga, one per
 * chapter and one per page image. Inserts start at the manga level and pass down through the
 * chapter and page inserts. Deletes run the other way: page rows go first, then chapter rows, and
 * the manga row is dropped once it has no chapters left. Read methods build DownloadedMangaPojo
 * objects from cursors: the manga list, a product's chapters and a chapter's page images. Each
 * method opens the database through the helper, and only some of them close it afterwards.
 */
package com.dornenia.DatabasePackage

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.dornenia.DatabasePackage.Table.DownloadedDetayManga
import com.dornenia.DatabasePackage.Table.DownloadedManga
import com.dornenia.DatabasePackage.Table.DownloadedMangaChapter
import com.dornenia.Pojos.Actions.DownloadedMangaPojo

/**
 * Helper for the database file "db" at version 1; onCreate builds all three tables only when that
 * file is first created.
 */
class DownloadedMangaLite(var context: Context) : SQLiteOpenHelper(context, "db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(DownloadedManga.CREATE_TABLE)
        db.execSQL(DownloadedMangaChapter.CREATE_TABLE)
        db.execSQL(DownloadedDetayManga.CREATE_TABLE)
    }

    /**
     * Because this body is empty, raising the version number passed to the constructor leaves the
     * existing tables as they are, so schema changes in the table classes do not reach a database
     * that already exists.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }


    /**
     * Writes the manga row, then a chapter row through InsertDownloadedChapter, then one row per
     * image through InsertDownloadedDetails. A single call fills all three tables; a chapter
     * already stored gets no second set of image rows.
     */
    fun InsertDownloadedManga(item: DownloadedMangaPojo) {

        val db = this.writableDatabase

        val values = ContentValues()
        values.put(DownloadedManga.COLUMN_ProductID, item.productID)
        values.put(DownloadedManga.COLUMN_MangaNAME, item.productName)
        values.put(DownloadedManga.COLUMN_KapakImage, item.kapakResmi)

        // The insert result is not checked, so the chapter insert below runs whether or not this
        // row was added.
        db.insert(DownloadedManga.TABLE_NAME, null, values)

        this.InsertDownloadedChapter(item)

        db.close()

    }

    /**
     * Reads every manga row on each access and returns an empty list when there are none; the
     * cursor is closed but the database is left open.
     */
    val mangaList: ArrayList<DownloadedMangaPojo>
        get() {

            val db = this.readableDatabase
            val cursor = db.rawQuery(DownloadedManga.selectQuery, null)

            val list = ArrayList<DownloadedMangaPojo>()

            while (cursor.moveToNext()) {

                val pojo = DownloadedMangaPojo()

                pojo.productID = cursor.getInt(cursor.getColumnIndex(DownloadedManga.COLUMN_ProductID))
                pojo.productName = cursor.getString(cursor.getColumnIndex(DownloadedManga.COLUMN_MangaNAME))
                pojo.kapakResmi = cursor.getBlob(cursor.getColumnIndex(DownloadedManga.COLUMN_KapakImage))

                list.add(pojo)


            }
            cursor.close()

            return list

        }


    fun InsertDownloadedChapter(item: DownloadedMangaPojo) {

        val db = this.writableDatabase

        val values = ContentValues()

        values.put(DownloadedMangaChapter.COLUMN_ProductID, item.productID)
        values.put(DownloadedMangaChapter.COLUMN_ID, item.chapterID)
        values.put(DownloadedMangaChapter.COLUMN_BolumSirasi, item.siraNo)
        values.put(DownloadedMangaChapter.COLUMN_BolumAdi, item.bolumAdi)
        values.put(DownloadedMangaChapter.COLUMN_KapakImage, item.kapakResmi)
        values.put(DownloadedMangaChapter.COLUMN_MangaNAME, item.productName)

        // A chapter already stored is refused by its key and keeps the pages it has.
        if (db.insert(DownloadedMangaChapter.TABLE_NAME, null, values) != -1L)
            this.InsertDownloadedDetails(item)

        db.close()

    }


    fun getChapterList(productid: Int): ArrayList<DownloadedMangaPojo> {

        val db = this.readableDatabase
        // The product ID is appended directly after selectQuery, so that string must end where a
        // value is expected. Ordering by chapter order returns chapters stored as 3, 1, 2 in the
        // order 1, 2, 3.
        val cursor = db.rawQuery(DownloadedMangaChapter.selectQuery + productid + " ORDER BY " + DownloadedMangaChapter.COLUMN_BolumSirasi, null)

        val list = ArrayList<DownloadedMangaPojo>()

        while (cursor.moveToNext()) {

            val pojo = DownloadedMangaPojo()

            pojo.chapterID = cursor.getInt(cursor.getColumnIndex(DownloadedMangaChapter.COLUMN_ID))
            pojo.productName = cursor.getString(cursor.getColumnIndex(DownloadedMangaChapter.COLUMN_MangaNAME))
            pojo.kapakResmi = cursor.getBlob(cursor.getColumnIndex(DownloadedMangaChapter.COLUMN_KapakImage))
            pojo.productID = cursor.getInt(cursor.getColumnIndex(DownloadedMangaChapter.COLUMN_ProductID))
            pojo.siraNo = cursor.getInt(cursor.getColumnIndex(DownloadedMangaChapter.COLUMN_BolumSirasi))
            pojo.bolumAdi = cursor.getString(cursor.getColumnIndex(DownloadedMangaChapter.COLUMN_BolumAdi))

            list.add(pojo)


        }

        cursor.close()
        db.close()

        return list

    }


    fun getDeleteChapter(ChapterID: Int, productID: Int) {

        val db = this.writableDatabase

        // Page rows are matched by chapter ID alone. The count below runs after the chapter row is
        // gone, so a product with 2 chapters keeps its manga row after the first delete (count 1)
        // and loses it after the second (count 0).
        db.delete(DownloadedDetayManga.TABLE_NAME, DownloadedDetayManga.COLUMN_DownloadedChapterID + "=?", arrayOf(ChapterID.toString()))
        db.delete(DownloadedMangaChapter.TABLE_NAME, DownloadedMangaChapter.COLUMN_ID + "=?", arrayOf(ChapterID.toString()))

        val chapterCount = this.getChapterCount(productID)


        if (chapterCount == 0) {
            db.delete(DownloadedManga.TABLE_NAME, DownloadedManga.COLUMN_ProductID + "=?", arrayOf(productID.toString()))
        }


    }


    /**
     * Removes all three levels by product ID, children first, with no count check.
     */
    fun deleteAllChapter(productID: Int) {

        val db = this.writableDatabase

        db.delete(DownloadedDetayManga.TABLE_NAME, DownloadedDetayManga.COLUMN_ProductID + "=?", arrayOf(productID.toString()))
        db.delete(DownloadedMangaChapter.TABLE_NAME, DownloadedMangaChapter.COLUMN_ProductID + "=?", arrayOf(productID.toString()))
        db.delete(DownloadedManga.TABLE_NAME, DownloadedManga.COLUMN_ProductID + "=?", arrayOf(productID.toString()))

    }


    fun getChapterCount(productID: Int): Int {

        var count = 0

        val db = this.readableDatabase
        // Uses the same selectQuery as getChapterList but without ORDER BY; cursor.count gives 0
        // when the product has no chapters.
        val cursor = db.rawQuery(DownloadedMangaChapter.selectQuery + productID, null)
        count = cursor.count
        cursor.close()

        return count

    }


    fun checkData(_chapterid: Int): Boolean {

        var durum = false

        val db = this.readableDatabase


        try {

            // use closes the cursor. moveToNext is true only when at least one chapter row
            // matches, so true means the chapter is already stored; any exception from the query
            // yields false.
            durum = db.rawQuery(DownloadedMangaChapter.selectChapterID + _chapterid, null).use { it.moveToNext() }


        } catch (e: Exception) {

            durum = false

        }

        return durum

    }


    /**
     * This overload counts chapter rows across all products.
     */
    fun getChapterCount(): Int {

        var count = 0

        val db = this.readableDatabase
        val cursor = db.rawQuery(DownloadedMangaChapter.selectAllQuery, null)
        count = cursor.count
        cursor.close()

        return count

    }



    fun InsertDownloadedDetails(item: DownloadedMangaPojo) {

        val db = this.writableDatabase

        // Shared columns are set once. The loop overwrites only the image and SiraNo columns, so
        // each insert reuses the same values with the next image.
        val values = ContentValues()
        values.put(DownloadedDetayManga.COLUMN_DownloadedChapterID, item.chapterID)
        values.put(DownloadedDetayManga.COLUMN_ProductID, item.productID)
        values.put(DownloadedDetayManga.COLUMN_BolumAdi, item.bolumAdi)
        values.put(DownloadedDetayManga.COLUMN_KapakImage, item.kapakResmi)
        values.put(DownloadedDetayManga.COLUMN_MangaNAME, item.productName)
        values.put(DownloadedDetayManga.COLUMN_BolumNo, item.siraNo)

        // Page numbers start at 1, so three images get SiraNo 1, 2 and 3; an empty resim writes no
        // rows.
        var i = 1

        for (img in item.resim) {
            values.put(DownloadedDetayManga.COLUMN_Image, img)
            values.put(DownloadedDetayManga.COLUMN_SiraNo, i)

            db.insert(DownloadedDetayManga.TABLE_NAME, null, values)
            i++
        }



        db.close()

    }


    fun getMangaDetails(chapterid: Int): DownloadedMangaPojo {

        val db = this.readableDatabase
        val cursor = db.rawQuery(DownloadedDetayManga.selectQuery + chapterid, null)

        val list = ArrayList<ByteArray>()
        val pojo = DownloadedMangaPojo()

        while (cursor.moveToNext()) {

            // productName is overwritten on every row and ends as the last row's value. With no
            // rows, pojo keeps its defaults and resim becomes an empty list.
            pojo.productName = cursor.getString(cursor.getColumnIndex(DownloadedDetayManga.COLUMN_MangaNAME))

            list.add(cursor.getBlob(cursor.getColumnIndex(DownloadedDetayManga.COLUMN_Image)))


        }

        pojo.resim = list

        cursor.close()
        db.close()

        return pojo

    }
}
