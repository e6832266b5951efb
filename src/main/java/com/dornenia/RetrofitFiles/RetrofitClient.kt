/*
 * Builds the Retrofit instance that IMangaService calls go through, with a fixed base URL and
 * Gson-parsed JSON bodies.
 */
package com.dornenia.RetrofitFiles

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient {
    companion object{
        /**
         * Builds and returns a new Retrofit on every call; nothing is cached between calls.
         */
        fun getClient():Retrofit
        {
            return Retrofit.Builder().baseUrl("http://service.example/MangaService.svc/")
                .addConverterFactory(GsonConverterFactory.create()).build()

        }

    }

}
