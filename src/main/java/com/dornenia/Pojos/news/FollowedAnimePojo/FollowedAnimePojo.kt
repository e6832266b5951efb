/*
 * Wraps exactly one non-null TakipEdilenAnimelerResult as its single property.
 */
package com.dornenia.Pojos.news.FollowedAnimePojo

data class FollowedAnimePojo(
    val TakipEdilenAnimelerResult: TakipEdilenAnimelerResult
)
