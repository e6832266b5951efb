/*
 * Top-level holder whose only property is a TakipEdilenMangalarResult, which carries the manga
 * list.
 */
package com.dornenia.Pojos.Manga.FollowedMangaPojo

data class FollowedMangaPojo(
    val TakipEdilenMangalarResult: TakipEdilenMangalarResult
)
