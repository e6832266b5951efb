/*
 * Holds one row of the HistoryManga table that HistoryLite reads and writes, and in its companion
 * the table name, column names and SQL text that HistoryLite builds its statements from.
 */
package com.dornenia.DatabasePackage.Table

import android.graphics.Bitmap

class HistoryManga {

    var ChapterID: Int=0
    var ProductID: Int=0
    var Image: ByteArray?=null
    var ProductName: String?=null
    var ChapterName: String?=null
    var Sirano: Int=0
    var historyCount: Int=0
    var ContentType: String=""

    companion object {

        //table-sütunlar
        var TABLE_NAME = "HistoryManga"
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
        var COLUMN_SiraNo= "SiraNo"
            private set
        //table oluştur
        var CREATE_TABLE = ("CREATE TABLE " + TABLE_NAME + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY,"
                + COLUMN_ChapterID + " INTEGER,"
                + COLUMN_ProductID + " INTEGER,"
                + COLUMN_Image + " BLOB,"
                + COLUMN_ProductName + " TEXT,"
                + COLUMN_ChapterName + " TEXT,"
                + COLUMN_SiraNo + " REAL)")
            private set

        /**
         * Listing the latest entry first works because HistoryID is an INTEGER PRIMARY KEY without
         * AUTOINCREMENT, which still gets one more than the largest existing ID on each insert.
         */
        var selectQuery: String = "SELECT  * FROM " + TABLE_NAME + " ORDER BY " + COLUMN_ID + " DESC"
        /**
         * HistoryLite.checkData appends the chapter number directly to this text.
         */
        var selectChapterID = ("Select * from " + TABLE_NAME + " Where " + COLUMN_ChapterID +" = ")

        var bmp: Bitmap? = null
    }
}
