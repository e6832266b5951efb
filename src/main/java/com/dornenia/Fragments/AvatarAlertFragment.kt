/*
 * Shows a dialog that loads an avatar list from the manga service and lays it out in a
 * three-column grid. onAttach stores the context, and onViewCreated binds the views, wires the
 * back image to dismiss the dialog, and only then calls apiStart. A failed call and an empty body
 * both end in the same error toast.
 */
package com.dornenia.Fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Adapters.RA_AvatarList
import com.dornenia.Pojos.Actions.AvatarPojo.AvatarPojo
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class AvatarAlertFragment : DialogFragment() {

    lateinit var recyclerView: RecyclerView
    lateinit var img_back: ImageView
    lateinit var _context: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_avatar_alert, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.ftAvatar_recyclerView)
        img_back = view.findViewById(R.id.ftSignUp_btn_back)
        img_back.setOnClickListener { dismiss() }
        // This must follow the findViewById calls, because onResponse writes to recyclerView and
        // reading that lateinit field earlier would throw.
        apiStart()
    }

    fun apiStart() {
        var api: IMangaService = RetrofitClient.getClient()!!.create(IMangaService::class.java)
        // The credentials come from string resources. enqueue runs the request in the background,
        // and on Android Retrofit delivers these callbacks on the main thread.
        api.getAvatarList(getString(R.string.username), getString(R.string.password)).enqueue(object : Callback<AvatarPojo> {
            override fun onFailure(call: Call<AvatarPojo>, t: Throwable) {
                Toast.makeText(_context, "Beklenmeyen bir hata meydana geldi.S4", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<AvatarPojo>, response: Response<AvatarPojo>) {
                // A response with a null body is sent to onFailure, so the user sees the same
                // toast as for a network error.
                if (response.body() == null) return onFailure(call, HttpException(response))
                val avatarAdapter = RA_AvatarList(_context, response.body()!!)
                val layoutManager = GridLayoutManager(_context, 3)
                recyclerView.adapter = avatarAdapter
                recyclerView.layoutManager = layoutManager
            }
        })
    }
}
