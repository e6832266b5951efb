/*
 * Keeps one row per ChapterID in the HistoryManga table of the db_history database.
 * InsertHistoryManga asks checkData whether the chapter exists, deletes that row and inserts a
 * fresh one, and allHistoryManga reads all rows back newest first by HistoryID. Failures while
 * reading, inserting or deleting a single item are caught and dropped, so callers get an empty or
 * partial list, or a missing row, rather than an exception.
 */
package com.dornenia.DatabasePackage.Table

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import java.util.ArrayList

class HistoryLite (internal var context: Context) : SQLiteOpenHelper(context, HistoryLite.DATABASE_NAME, null, DATABASE_VERSION) {



    /**
     * Each access runs the query again and builds a new list; if reading fails partway, the rows
     * read so far are still returned.
     */
    val allHistoryManga: ArrayList<HistoryManga>
        get() {
            val siralists = java.util.ArrayList<HistoryManga>()
            val db = this.readableDatabase
            try {
                val cursor = db.rawQuery(HistoryManga.selectQuery, null)
                while (cursor.moveToNext()) {
                    val history = HistoryManga()
                    //sütunların değerlerini aldık
                    history.ProductID = cursor.getInt(cursor.getColumnIndex(HistoryManga.COLUMN_ProductID))
                    history.ChapterID = cursor.getInt(cursor.getColumnIndex(HistoryManga.COLUMN_ChapterID))
                    history.Image = cursor.getBlob(cursor.getColumnIndex(HistoryManga.COLUMN_Image))
                    history.ProductName = cursor.getString(cursor.getColumnIndex(HistoryManga.COLUMN_ProductName))
                    history.ChapterName = cursor.getString(cursor.getColumnIndex(HistoryManga.COLUMN_ChapterName))
                    history.Sirano = cursor.getInt(cursor.getColumnIndex(HistoryManga.COLUMN_SiraNo))
                    siralists.add(history)

                }
                cursor.close()
                // This closes the helper's shared database, and the next readableDatabase or
                // writableDatabase call opens it again.
                db.close()
            } catch (ex: Exception) {
            }

            return siralists
        }


    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(HistoryManga.CREATE_TABLE)
    }

    /**
     * Any change of version drops the table and creates it again empty, so stored history is lost
     * instead of migrated.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS " + HistoryManga.TABLE_NAME)
        onCreate(db)
    }

    fun InsertHistoryManga(_productid:Int,_chapterid:Int,_productName:String,_chapterName:String,_image:ByteArray,_sirano:Int ,_contentType:String) {
        val database = this.writableDatabase
        try {
            // Deleting first keeps one row per chapter: when chapter 12 is saved again, its old
            // row goes and the new insert gets a higher HistoryID, so it sorts to the top.
            if (checkData(_chapterid)) {
                database.delete(HistoryManga.TABLE_NAME, HistoryManga.COLUMN_ChapterID + "=?",
                        arrayOf(_chapterid.toString()))
            }
            //sütunlara değerleri verdik
            val values = ContentValues()
            values.put(HistoryManga.COLUMN_ChapterID,_chapterid)
            values.put(HistoryManga.COLUMN_ProductID,_productid)
            values.put(HistoryManga.COLUMN_ProductName,_productName)
            values.put(HistoryManga.COLUMN_ChapterName,_chapterName)
            values.put(HistoryManga.COLUMN_Image,_image)
            values.put(HistoryManga.COLUMN_SiraNo,_sirano)

            database.insert(HistoryManga.TABLE_NAME, null, values)
            database.close()
        } catch (ex: Exception) {
        }

    }
    //Sil
    fun deleteItem(_chapterid:Int) {
        val database = this.writableDatabase
        try {
            database.delete(HistoryManga.TABLE_NAME, HistoryManga.COLUMN_ChapterID + "=?",
                    arrayOf(_chapterid.toString()))
        } catch (ex: Exception) {
        }
    }

    /**
     * Unlike deleteItem, this has no try block, so a database error reaches the caller.
     */
    fun deleteAllItem() {
        val database = this.writableDatabase
        database.delete(HistoryManga.TABLE_NAME, null, null)
    }

    fun checkData(_chapterid:Int): Boolean {
        val database = this.readableDatabase
        var result = false
        try {

            // The chapter number is appended to the query text; true means at least one matching
            // row exists, and any error gives false.
            val cursor = database.rawQuery(HistoryManga.selectChapterID + _chapterid, null)
            result = cursor.moveToNext()
            cursor.close()

        } catch (e: Exception) {

        }

        return result
    }

    companion object {
        /**
         * Raising this runs onUpgrade, which wipes the table.
         */
        private var DATABASE_VERSION = 1
        private var DATABASE_NAME = "db_history"
    }
}
