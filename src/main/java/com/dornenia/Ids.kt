package com.dornenia

/**
 * Intent extra keys, and the list tabs a link opens by their title.
 */
enum class Ids {
    productid, chapterid, rozetState, blogid, mangalist, animelist, translationGroupName, userTab,
    Trend, Akış, BİTMİŞ, ÜCRETSİZ
}
