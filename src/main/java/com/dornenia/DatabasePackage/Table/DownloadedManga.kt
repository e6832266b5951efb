package com.dornenia.DatabasePackage.Table

/**
 * One row per downloaded manga. ProductID is unique, so downloading a further chapter of the same
 * manga keeps a single row.
 */
class DownloadedManga {
    companion object {
        val TABLE_NAME = "DownloadedManga"
        val COLUMN_ProductID = "ProductID"
        val COLUMN_MangaNAME = "MangaName"
        val COLUMN_KapakImage = "KapakImage"

        val CREATE_TABLE = ("CREATE TABLE " + TABLE_NAME + "("
                + COLUMN_ProductID + " INTEGER PRIMARY KEY,"
                + COLUMN_MangaNAME + " TEXT,"
                + COLUMN_KapakImage + " BLOB)")

        val selectQuery = "SELECT * FROM " + TABLE_NAME
    }
}
