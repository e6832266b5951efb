/*
 * Holds the table name, column names and SQL text for the downloaded-chapter table; callers run
 * these strings themselves.
 */
package com.dornenia.DatabasePackage.Table

/**
 * One row per downloaded chapter.
 */
class DownloadedMangaChapter {
    companion object {
        val TABLE_NAME = "DownloadedMangaChapter"
        val COLUMN_ID = "ChapterID"
        val COLUMN_ProductID = "ProductID"
        val COLUMN_BolumSirasi = "BolumSirasi"
        val COLUMN_BolumAdi = "BolumAdi"
        val COLUMN_KapakImage = "KapakImage"
        val COLUMN_MangaNAME = "MangaName"

        /**
         * ChapterID is the primary key, so each chapter has one row, while ProductID is not unique
         * and one manga may have many chapter rows.
         */
        val CREATE_TABLE = ("CREATE TABLE " + TABLE_NAME + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY,"
                + COLUMN_ProductID + " INTEGER,"
                + COLUMN_BolumSirasi + " INTEGER,"
                + COLUMN_BolumAdi + " TEXT,"
                + COLUMN_KapakImage + " BLOB,"
                + COLUMN_MangaNAME + " TEXT)")

        /** Ends in " = " so that the caller can append the product id. */
        val selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ProductID + " = "
        /**
         * Like selectQuery, it ends in " = " so that the caller can append a chapter id, and it
         * matches at most one row.
         */
        val selectChapterID = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ID + " = "
        val selectAllQuery = "SELECT * FROM " + TABLE_NAME
    }
}
