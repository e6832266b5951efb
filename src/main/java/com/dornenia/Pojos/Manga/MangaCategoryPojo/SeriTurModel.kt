/*
 * Immutable pair of an integer SeriTurID and a non-null TurAdi string.
 */
package com.dornenia.Pojos.Manga.MangaCategoryPojo

data class SeriTurModel(
    val SeriTurID: Int,
    val TurAdi: String
)
