/*
 * Holds the table and column names of the downloaded-page table as companion constants, with the
 * CREATE statement built from them and a query stem that selects one chapter's pages. Each row
 * keeps its own copy of the manga name, chapter name and cover next to its one page image.
 */
package com.dornenia.DatabasePackage.Table

/**
 * One row per page image of a downloaded chapter, in SiraNo order.
 */
class DownloadedDetayManga {
    companion object {
        val TABLE_NAME = "DownloadedDetayManga"
        val COLUMN_ID = "DetayID"
        val COLUMN_DownloadedChapterID = "DownloadedChapterID"
        val COLUMN_ProductID = "ProductID"
        val COLUMN_BolumAdi = "BolumAdi"
        val COLUMN_KapakImage = "KapakImage"
        val COLUMN_MangaNAME = "MangaName"
        val COLUMN_BolumNo = "BolumNo"
        val COLUMN_Image = "Image"
        val COLUMN_SiraNo = "SiraNo"

        /**
         * Both images are stored as BLOB bytes inside the row, and DetayID is AUTOINCREMENT, so
         * SQLite never reuses the id of a deleted row.
         */
        val CREATE_TABLE = ("CREATE TABLE " + TABLE_NAME + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_DownloadedChapterID + " INTEGER,"
                + COLUMN_ProductID + " INTEGER,"
                + COLUMN_BolumAdi + " TEXT,"
                + COLUMN_KapakImage + " BLOB,"
                + COLUMN_MangaNAME + " TEXT,"
                + COLUMN_BolumNo + " INTEGER,"
                + COLUMN_Image + " BLOB,"
                + COLUMN_SiraNo + " INTEGER)")

        /** Ends in " = " so that the caller can append the chapter id. */
        val selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_DownloadedChapterID + " = "
    }
}
