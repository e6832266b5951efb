package com.dornenia.DatabasePackage.Table

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Opens "db_blog", which records the blog posts read on this device, so that a post's read count
 * goes up once per device.
 */
class BlogLite(internal var context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $TABLE_NAME($COLUMN_BlogID INTEGER PRIMARY KEY)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
        onCreate(db)
    }

    fun InsertBlogHistory(_blogid: Int) {
        val values = ContentValues()
        values.put(COLUMN_BlogID, _blogid)
        writableDatabase.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE)
    }

    /**
     * True when this post has been read on this device.
     */
    fun checkData(_blogid: Int): Boolean {
        val cursor = readableDatabase.rawQuery("SELECT * FROM $TABLE_NAME WHERE $COLUMN_BlogID = ?", arrayOf(_blogid.toString()))
        val result = cursor.moveToNext()
        cursor.close()
        return result
    }

    companion object {
        private const val DATABASE_VERSION = 1
        private const val DATABASE_NAME = "db_blog"
        private const val TABLE_NAME = "BlogHistory"
        private const val COLUMN_BlogID = "BlogID"
    }
}
