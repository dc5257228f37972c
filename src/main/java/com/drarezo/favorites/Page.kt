/*
 * Holds one page of Favorite items together with paging numbers, neighbouring page indexes and
 * first/last flags.
 */
package com.drarezo.favorites

data class Page(
    val pageNum: Int,
    val pageSize: Int,
    val size: Int,
    val pages: Int,
    val firstPage: Int,
    val prePage: Int,
    val nextPage: Int,
    val lastPage: Int,
    val isFirstPage: Boolean,
    val isLastPage: Boolean,
    val hasPreviousPage: Boolean,
    val hasNextPage: Boolean,
    val list: ArrayList<Favorite>
)
