/*
 * One blog entry for the home page, with id, texts, image and okunma.
 */
package com.dornenia.Pojos.news.HomePagePojo

data class BlogModel(
    val blogID: Int,
    val baslik: String,
    val konu: String,
    val resim1: String,
    val okunma: Int
)
