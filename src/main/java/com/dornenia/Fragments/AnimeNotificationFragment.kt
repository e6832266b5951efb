/*
 * Inflates the anime notification layout into a plain fragment and keeps the host context from
 * onAttach in _context, which the fragment lifecycle sets before onCreateView runs.
 */
package com.dornenia.Fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.dornenia.R

class AnimeNotificationFragment : Fragment() {

    lateinit var _context: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_anime_notification, container, false)
    }
}
