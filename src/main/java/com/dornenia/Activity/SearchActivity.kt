/*
 * Runs a manga or anime search from a text box and the filter choices made in a dialog, then shows
 * the results in a grid. The filter dialog writes its choices back through the ISelectedCategories
 * and ISelectedSeriType callbacks into this activity's fields. Those fields are read again when
 * the dialog reopens and when a search starts. The content type comes first from a stored switch
 * setting and then from the dialog, and it decides which endpoint the search button or the
 * keyboard send action calls. Each search runs asynchronously, and its callback puts a new adapter
 * and layout manager on the list.
 */
package com.dornenia.Activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Adapters.ForAnime.RA_SearchAnimeList
import com.dornenia.Adapters.RA_SearchMangaList
import com.dornenia.Fragments.FilterAlertFragment
import com.dornenia.Interfaces.ISelectedCategories
import com.dornenia.Interfaces.ISelectedSeriType
import com.dornenia.Pojos.Manga.SearchPojo.SearchProductPojo
import com.dornenia.Pojos.news.SearchAnimePojo.SearchAnimePojo
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient
import com.dornenia.SharedPrefenrencesManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class SearchActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener, View.OnClickListener,
    ISelectedCategories, ISelectedSeriType {

    lateinit var spinner: Spinner
    lateinit var edt_Search: EditText
    lateinit var imgBtn_Search: ImageButton
    lateinit var rec_Search: RecyclerView
    lateinit var btn_filter: Button

    /**
     * Category ids joined by commas, each with a comma in front, so ids 3 and 7 give ",3,7"; the
     * search methods strip the first comma and send "3,7".
     */
    var selectedCategories = ""
    /**
     * Null means no filter; these three values are sent only by the manga search, while the anime
     * search sends just the text and categories.
     */
    var selectedState: String? = null
    var selectedPaymentState: String? = null
    var selectedType: Int? = null

    /**
     * These hold list positions in the dialog, not server ids, so that reopening the dialog can
     * show the earlier choices.
     */
    var selectedTypePosition = 0
    var selectedCategoriesPosition: ArrayList<Int>? = null
    /**
     * Only "Manga" and "Anime" start a search; any other value makes the button and send action do
     * nothing.
     */
    var selectedContentType = "Manga"

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }

    /**
     * Called by the filter dialog; the value is stored as given and later passed unchanged to the
     * manga search.
     */
    override fun selectedSeriState(seriState: String?) {
        selectedState = seriState
    }

    override fun selectedPaymentState(paymentState: String?) {
        selectedPaymentState = paymentState
    }

    override fun selectedSeriType(seriTypeID: Int, selectedTypePosition: Int) {
        // -1 means no type filter (the header, position 0), which the dialog restores too.
        // The parameter has the same name as the field, so `this` is needed to write the field.
        this.selectedTypePosition = selectedTypePosition
        if (seriTypeID==-1)
            selectedType=null
        else{
            selectedType = seriTypeID
        }
    }

    /**
     * The string is rebuilt from scratch, so each call replaces the earlier choice instead of
     * adding to it; an empty list leaves "" and so no category filter.
     */
    override fun selectedCategories(
        CategoryList: ArrayList<Int>,
        selectedCategoriesPosition: ArrayList<Int>
    ) {
        // The list object itself is kept, not copied, and it is handed back to the dialog on the
        // next open.
        this.selectedCategoriesPosition = selectedCategoriesPosition
        selectedCategories = ""
        CategoryList.forEach {
            selectedCategories += ",$it"
        }

    }

    /**
     * The search button and the filter button share this listener, and the view id picks the
     * action.
     */
    override fun onClick(v: View?) {

        when {
            v!!.id == imgBtn_Search.id -> {
                if (selectedContentType == "Manga")
                    searchManga(selectedType,selectedState,selectedPaymentState)
                else if (selectedContentType == "Anime")
                    searchAnime()
            }
            v.id == btn_filter.id -> {
                openFilterDialog()
            }
        }
    }

    /**
     * Loads the current choices into a new dialog so it opens showing them; a null positions list
     * is replaced first so the dialog always gets a list.
     */
    fun openFilterDialog() {
        val alert = FilterAlertFragment()
        if (selectedCategoriesPosition == null)
            selectedCategoriesPosition = ArrayList()

        alert.selectedState = selectedState
        // The dialog receives "" in place of a null payment state.
        alert.selectedPaymentState = selectedPaymentState ?: ""
        alert.selectedContentType = selectedContentType
        alert.selectedCategoriesPosition = selectedCategoriesPosition!!
        alert.selectedTypePosition = selectedTypePosition

        alert.show(supportFragmentManager, "filter")
    }

    override fun selectedContentType(contentType: String) {
        // Categories belong to one content type: a switch clears them (the dialog shares this list).
        if (contentType != selectedContentType) { selectedCategories = ""; selectedCategoriesPosition?.clear() }
        selectedContentType = contentType
        if (contentType == "Manga")
            edt_Search.hint = "Manga Adı..."
        else
            edt_Search.hint = "Anime Adı..."
    }

    /**
     * Views must be bound before the listeners and hint below use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        spinner = findViewById(R.id.ActSearch_Spinner)
        edt_Search = findViewById(R.id.ActSearch_edt_search)
        imgBtn_Search = findViewById(R.id.ActSearch_imgbtn_searchbutton)
        rec_Search = findViewById(R.id.ActSearch_recyclerView)
        btn_filter = findViewById(R.id.ActSearch_btn_filter)

        imgBtn_Search.setOnClickListener(this)
        btn_filter.setOnClickListener(this)

        val shared = SharedPrefenrencesManager()
        // "LEFT" selects manga; any other stored value selects anime.
        if (shared.getSwitchTurn(this) == "LEFT") {
            selectedContentType = "Manga"
            edt_Search.hint = "Manga Adı..."
        }
        else {
            selectedContentType = "Anime"
            edt_Search.hint = "Anime Adı..."
        }

        // The keyboard send action runs the same search as the search button.
        edt_Search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
                return when (actionId) {
                    EditorInfo.IME_ACTION_SEND -> {
                        if (selectedContentType == "Manga")
                            searchManga(selectedType,selectedState,selectedPaymentState)
                        else if (selectedContentType == "Anime")
                            searchAnime()
                        // Returning false leaves the action unconsumed, so the editor's default
                        // handling still runs.
                        false
                    }
                    else -> false
                }
            }

        })

    }

    /**
     * Sends the trimmed category string and the typed text, or "" when the box is empty, together
     * with the user name and password read from string resources.
     */
    private fun searchAnime() {
        // Drop the leading comma left by selectedCategories()
        if (selectedCategories.isNotEmpty() && selectedCategories[0] == ',')
            // The stripped value is written back to the field, so a second search without new
            // choices finds no comma to strip.
            selectedCategories = selectedCategories.substring(1)

        var st_edtSearch = ""

        if (edt_Search.text != null && edt_Search.text.toString().isNotEmpty())
            st_edtSearch = edt_Search.text.toString()

        // A new service proxy is created for each search from the shared client.
        val service = RetrofitClient.getClient().create(IMangaService::class.java)
        val normalUser = getString(R.string.username)
        val password = getString(R.string.password)

        val call = service.SearchAnime(normalUser, password, st_edtSearch, selectedCategories)

        call.enqueue(object : Callback<SearchAnimePojo> {
            // Runs for network or conversion failures, and for HTTP error codes (no body).
            override fun onFailure(call: Call<SearchAnimePojo>, t: Throwable) {
                Toast.makeText(this@SearchActivity, "Beklenmeyen bir hata meydana geldi.S3", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(
                call: Call<SearchAnimePojo>,
                response: Response<SearchAnimePojo>
            ) {
                // A missing body is wrapped as an HttpException and sent to onFailure, so the user
                // sees the same error toast as for a network failure.
                if (response.body() == null) return onFailure(call, HttpException(response))
                // "Not found" appears only when both lists are null. A null body, which Retrofit
                // gives for non-2xx replies, went to onFailure above. An empty but non-null list
                // still builds an empty adapter.
                if (response.body()?.GetAnimeSearchResult?.proModel == null) {

                    if (response.body()?.GetAnimeSearchResult?.catProModel == null) {

                        Toast.makeText(this@SearchActivity, "Bulunamadı!", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                // The adapter gets the whole body and chooses its own rows from the two lists.
                val adapter = RA_SearchAnimeList(this@SearchActivity, response.body()!!)
                // Three columns if proModel has items, or if it doesn't and catProModel has items;
                // for example an empty proModel with two catProModel entries still gives 3, and
                // two empty lists give 1.
                var hasResults =
                    response.body()?.GetAnimeSearchResult?.proModel != null && response.body()?.GetAnimeSearchResult?.proModel!!.size > 0

                if (!hasResults)
                    hasResults = response.body()?.GetAnimeSearchResult?.catProModel != null && response.body()?.GetAnimeSearchResult?.catProModel!!.size > 0

                val manager =
                    GridLayoutManager(this@SearchActivity, if (hasResults) 3 else 1)

                rec_Search.adapter = adapter
                rec_Search.layoutManager = manager
            }

        })
    }

    /**
     * The parameters have the same names as the fields they come from; both callers pass those
     * fields unchanged.
     */
    fun searchManga(selectedType: Int?, selectedState: String?, selectedPaymentState: String?) {

        // Drop the leading comma left by selectedCategories()
        if (selectedCategories.isNotEmpty() && selectedCategories[0] == ',')
            selectedCategories = selectedCategories.substring(1)

        var st_edtSearch = ""

        if (edt_Search.text != null && edt_Search.text.toString().isNotEmpty())
            st_edtSearch = edt_Search.text.toString()

        val service = RetrofitClient.getClient().create(IMangaService::class.java)
        val normalUser = getString(R.string.username)
        val password = getString(R.string.password)

        // Unlike the anime call, this request also carries the type id, state and payment state,
        // each null when no filter is set.
        val call = service.Search(normalUser, password, st_edtSearch, selectedCategories, selectedType, selectedState, selectedPaymentState)

        call.enqueue(object : Callback<SearchProductPojo> {
            // Shows the same error text as the anime search.
            override fun onFailure(call: Call<SearchProductPojo>, t: Throwable) {
                Toast.makeText(this@SearchActivity, "Beklenmeyen bir hata meydana geldi.S3", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(
                call: Call<SearchProductPojo>,
                response: Response<SearchProductPojo>
            ) {
                if (response.body() == null) return onFailure(call, HttpException(response))
                // Same rule as the anime search: both lists null means nothing was found, and no
                // body at all goes to onFailure.
                if (response.body()?.GetMangaSearchResult?.proModel == null) {

                    if (response.body()?.GetMangaSearchResult?.catProModel == null) {

                        Toast.makeText(this@SearchActivity, "Bulunamadı!", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                // As with anime, the adapter receives the whole body instead of a single list.
                val adapter = RA_SearchMangaList(this@SearchActivity, response.body()!!)
                var hasResults =
                    response.body()?.GetMangaSearchResult?.proModel != null && response.body()?.GetMangaSearchResult?.proModel!!.size > 0

                if (!hasResults)
                    hasResults = response.body()?.GetMangaSearchResult?.catProModel != null && response.body()?.GetMangaSearchResult?.catProModel!!.size > 0

                // The column count follows the same rule as the anime search: 3 when either list
                // has items, else 1.
                val manager =
                    GridLayoutManager(this@SearchActivity, if (hasResults) 3 else 1)

                rec_Search.adapter = adapter
                rec_Search.layoutManager = manager
            }

        })

    }
}
