/*
 * Callback for fading in or out and for receiving a bitmap list.
 */
package com.dornenia.Interfaces

import android.graphics.Bitmap

interface ILastPage {
    fun fadeIn()
    fun fadeOut()
    fun getBitmap(bitmapList:ArrayList<Bitmap>)
}
