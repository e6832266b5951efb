/*
 * Shows the fragment_manga_notification layout and adds no behaviour of its own. The context
 * handed to onAttach is kept in _context for later use.
 */
package com.dornenia.Fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.dornenia.R

class MangaNotificationFragment : Fragment() {
    lateinit var _context: Context
    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_manga_notification, container, false)
    }
}
