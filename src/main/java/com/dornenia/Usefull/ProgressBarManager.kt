/*
 * Shows or hides a single ProgressBar held in a companion field that every instance shares. The
 * field must be assigned before play or pause, which throw while it is null.
 */
package com.dornenia.Usefull

import android.content.Context
import android.view.View
import android.widget.ProgressBar

class ProgressBarManager(var context: Context) {
    companion object{
        var progressBar: ProgressBar? = null
    }

    fun play(){
        progressBar!!.visibility = View.VISIBLE
    }

    fun pause(){
        // INVISIBLE keeps the bar's layout space, so surrounding views do not shift.
        progressBar!!.visibility = View.INVISIBLE
    }
}
