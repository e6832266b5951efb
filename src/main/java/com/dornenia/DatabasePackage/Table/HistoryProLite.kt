/*
 * Stores reading history in the History table of the db_history_new database, where an entry is
 * identified by ChapterID together with ContentType. InsertHistory calls checkData, removes any
 * matching row and inserts the History object as a new row. The latest reading therefore gets the
 * highest HistoryID, and allHistory, ordered by that ID descending, lists it first. getAnimeCount
 * and getMangaCount run the count queries from History. Read and insert failures show a short
 * Toast, while single deletes fail silently.
 */
package com.dornenia.DatabasePackage.Table

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.widget.Toast

import java.util.ArrayList

class HistoryProLite (internal var context: Context) : SQLiteOpenHelper(context, HistoryProLite.DATABASE_NAME, null, DATABASE_VERSION) {


    /**
     * Each access queries again and returns a new list; after an exception and its Toast, the rows
     * gathered so far are still returned.
     */
    val allHistory: ArrayList<History>
        get() {
            val siralists = java.util.ArrayList<History>()
            val db = this.readableDatabase
            try {
                val cursor = db.rawQuery(History.selectQuery, null)
                while (cursor.moveToNext()) {
                    val history = History()
                    //sütunların değerlerini aldık
                    history.ProductID = cursor.getInt(cursor.getColumnIndex(History.COLUMN_ProductID))
                    history.ChapterID = cursor.getInt(cursor.getColumnIndex(History.COLUMN_ChapterID))
                    history.Image = cursor.getBlob(cursor.getColumnIndex(History.COLUMN_Image))
                    history.ProductName = cursor.getString(cursor.getColumnIndex(History.COLUMN_ProductName))
                    history.ChapterName = cursor.getString(cursor.getColumnIndex(History.COLUMN_ChapterName))
                    history.ContentType = cursor.getString(cursor.getColumnIndex(History.COLUMN_ContentType))
                    siralists.add(history)

                }
                cursor.close()
                db.close()
            } catch (ex: Exception) {
                Toast.makeText(context,ex.localizedMessage, Toast.LENGTH_SHORT).show()
            }

            return siralists
        }

    /**
     * COUNT(*) always gives exactly one row, and the value is read through the alias Sayi set in
     * History's query. There is no try block here, so a database error reaches the caller.
     */
    val getAnimeCount: Int
        get() {
            var count = 0
            val db = this.readableDatabase
            val cursor = db.rawQuery(History.queryForAnimeCount,null)
            if (cursor.moveToNext()){
                count = cursor.getInt(cursor.getColumnIndex("Sayi"))
            }
            cursor.close()
            return count
        }
    /**
     * Works the same as getAnimeCount, but for rows whose ContentType is exactly 'Manga'.
     */
    val getMangaCount: Int
        get() {
            var count = 0
            val db = this.readableDatabase
            val cursor = db.rawQuery(History.queryForMangaCount,null)
            if (cursor.moveToNext()){
                count = cursor.getInt(cursor.getColumnIndex("Sayi"))
            }
            cursor.close()
            return count
        }


    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(History.CREATE_TABLE)
    }

    /**
     * Any change of version throws away all history, because the table is dropped and built again
     * empty.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS " + History.TABLE_NAME)
        onCreate(db)
    }

    /**
     * Rows are keyed by ChapterID and ContentType. Re-inserting a chapter removes its old row first, so it
     * reappears at the top of allHistory with a new HistoryID.
     */
    fun InsertHistory(history: History) {
        val database = this.writableDatabase
        try {
            // Only the same chapter with the same ContentType is replaced: chapter 5 saved as
            // 'Anime' stays when chapter 5 is then saved as 'Manga'.
            if (checkData(history.ChapterID,history.ContentType)) {
                database.delete(History.TABLE_NAME, History.COLUMN_ChapterID + "=? and " + History.COLUMN_ContentType + "=?",
                        arrayOf(history.ChapterID.toString(), history.ContentType))
                val slqQuery = "Select * from " + History.TABLE_NAME + " Where " + History.COLUMN_ChapterID + " = " + history.ChapterID
                database.rawQuery(slqQuery, null).close()
            }

            //sütunlara değerleri verdik
            val values = ContentValues()
            values.put(History.COLUMN_ChapterID, history.ChapterID)
            values.put(History.COLUMN_ProductID, history.ProductID)
            values.put(History.COLUMN_ProductName, history.ProductName)
            values.put(History.COLUMN_ChapterName, history.ChapterName)
            values.put(History.COLUMN_Image, history.Image)
            values.put(History.COLUMN_ContentType, history.ContentType)

            database.insert(History.TABLE_NAME, null, values)
            database.close()
        } catch (ex: Exception) {
            Toast.makeText(context,ex.localizedMessage, Toast.LENGTH_SHORT).show()
        }

    }
    //Sil
    fun deleteItem(_chapterid:Int,_contentType: String) {
        val database = this.writableDatabase
        try {
            // Both the chapter and the ContentType must match, so rows of other content types with
            // the same ChapterID are kept; errors are swallowed.
            database.delete(History.TABLE_NAME, History.COLUMN_ChapterID + "=? and " + History.COLUMN_ContentType + "=?",
                    arrayOf(_chapterid.toString(), _contentType))
        } catch (ex: Exception) {
        }
    }

    /**
     * Removes every row of every ContentType and, with no try block, lets errors reach the caller.
     */
    fun deleteAllItem() {
        val database = this.writableDatabase
        database.delete(History.TABLE_NAME, null, null)
    }

    /**
     * Returns true when a row has this ChapterID and ContentType, and false on no match or on failure.
     */
    fun checkData(_chapterid:Int,_contentType: String): Boolean {
        val database = this.readableDatabase
        var result = false
        try {
            // ContentType goes in as a bound argument, while the integer ChapterID is written into
            // the SQL text.
            val slqQuery = "Select * from " + History.TABLE_NAME + " Where " + History.COLUMN_ChapterID + " = " + _chapterid + " and " + History.COLUMN_ContentType + " = ?"
            val cursor = database.rawQuery(slqQuery, arrayOf(_contentType))
            result = cursor.moveToNext()
            cursor.close()

        } catch (e: Exception) {

        }

        return result
    }

    companion object {
        /**
         * Raising this runs onUpgrade and wipes the stored history.
         */
        private var DATABASE_VERSION = 1
        private var DATABASE_NAME = "db_history_new"
    }
}
