/*
 * Wraps exactly one GetHomePageResult as the outer home page object.
 */
package com.dornenia.Pojos.news.HomePagePojo

data class HomePagePojo(
    val getHomePageResult: GetHomePageResult
)
