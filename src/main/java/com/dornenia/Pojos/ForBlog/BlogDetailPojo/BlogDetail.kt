/*
 * Service reply for one blog post, wrapping its detail result.
 */
package com.dornenia.Pojos.ForBlog.BlogDetailPojo

data class BlogDetail(
    val blogDetailResult: BlogDetailResult
)
