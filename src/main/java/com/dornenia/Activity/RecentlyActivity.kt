/*
 * Displays the activity_recently layout and nothing else; it reads no extras and loads no data.
 */
package com.dornenia.Activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dornenia.R

class RecentlyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recently)
    }
}
