package com.dornenia

import org.robolectric.RuntimeEnvironment
import com.dornenia.DatabasePackage.Table.History
import com.dornenia.DatabasePackage.Table.HistoryProLite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private val db = HistoryProLite(RuntimeEnvironment.getApplication())

    private fun history(chapterID: Int, contentType: String) = History().apply {
        ChapterID = chapterID
        ProductID = 7
        ProductName = "Kara Kılıç"
        ChapterName = "Bölüm $chapterID"
        ContentType = contentType
    }

    @Test
    fun recordedChapterIsReadUntilDeleted() {
        db.InsertHistory(history(41, "Manga"))
        assertTrue(db.checkData(41, "Manga"))
        assertEquals(1, db.getMangaCount)

        db.deleteItem(41)
        assertFalse(db.checkData(41, "Manga"))
        assertEquals(0, db.allHistory.size)
    }
}
