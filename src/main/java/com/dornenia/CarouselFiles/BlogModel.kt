/*
 * Holds one blog entry's id, name, type, image reference and view count as a carousel item, which
 * SampleAdapter reads through these getters.
 */
package com.dornenia.CarouselFiles

import alirezat775.lib.carouselview.CarouselModel

class BlogModel(
    private var blogID: Int,
    private var blogName: String,
    private var blogType: String,
    private var blogImage: String,
    private var blogViewCount: String,
) : CarouselModel() {

    fun getBlogId(): Int {
        return blogID
    }

    /**
     * The view count is kept as a string, so it is shown exactly as given.
     */
    fun getBlogViewCount(): String {
        return blogViewCount
    }

    fun getBlogName(): String {
        return blogName
    }

    fun getBlogImage(): String {
        return blogImage
    }

    fun getBlogType(): String {
        return blogType
    }
}
