/*
 * Holds one ImageView and one URL string in companion fields shared across the app. Calling
 * getBitmap before saveBitmap throws, because both fields are lateinit.
 */
package com.dornenia.Usefull

import android.widget.ImageView

class BitmapSaver {
    companion object{
        lateinit var imageView: ImageView
        lateinit var currentWallpaperUrl: String
        fun saveBitmap(img: ImageView) {
            imageView = img
        }
        fun getBitmap(): ImageView{
            return imageView
        }
    }
}
