/*
 * Holds one reading-history row in its fields, while the companion keeps the table and column
 * names and the SQL text that HistoryProLite uses to create, read, count and clear the History
 * table. selectQuery sorts by the autoincrement HistoryID in descending order, so the newest row
 * comes first.
 */
package com.dornenia.DatabasePackage.Table

import android.graphics.Bitmap

class History {

    var ChapterID: Int=0
    var ProductID: Int=0
    var Image: ByteArray?=null
    var ProductName: String?=null
    var ChapterName: String?=null
    var historyCount: Int=0
    var ContentType: String=""


    companion object {

        //table-sütunlar
        var TABLE_NAME = "History"
            private set
        var COLUMN_ID = "HistoryID"
            private set
        var COLUMN_ChapterID = "ChapterID"
            private set
        var COLUMN_ProductID = "ProductID"
            private set
        var COLUMN_Image = "Image"
            private set
        var COLUMN_ProductName = "ProductName"
            private set
        var COLUMN_ChapterName= "ChapterName"
            private set
        var COLUMN_ContentType= "ContentType"
            private set
        //table oluştur
        var CREATE_TABLE = ("CREATE TABLE " + TABLE_NAME + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_ChapterID + " INTEGER,"
                + COLUMN_ProductID + " INTEGER,"
                + COLUMN_Image + " BLOB,"
                + COLUMN_ProductName + " TEXT,"
                + COLUMN_ChapterName + " TEXT,"
                + COLUMN_ContentType + " TEXT)")
            private set

        var selectQuery: String = "SELECT  * FROM " + TABLE_NAME + " ORDER BY " + COLUMN_ID + " DESC"
        /**
         * Both count queries match ContentType against the exact literals 'Anime' and 'Manga', so
         * rows with any other value are stored but counted by neither.
         */
        var queryForAnimeCount: String = "SELECT  Count(*) as Sayi FROM " + TABLE_NAME +" where "+ COLUMN_ContentType + " = 'Anime' "
        var queryForMangaCount: String = "SELECT  Count(*) as Sayi FROM " + TABLE_NAME +" where "+ COLUMN_ContentType + " = 'Manga' "
        /**
         * The text ends with ' = ' and is only a complete query once a chapter value is appended.
         */
        var selectChapterID = ("Select * from " + TABLE_NAME + " Where " + COLUMN_ChapterID +" = ")
        var bmp: Bitmap? = null

        /**
         * Adds ContentType to a table that was made without it; CREATE_TABLE already has that
         * column.
         */
        var addANewColumn = "ALTER TABLE $TABLE_NAME ADD COLUMN $COLUMN_ContentType TEXT;"
    }
}
