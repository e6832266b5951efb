/*
 * Shows one blog post whose id arrives as an int intent extra: onCreate binds the views, then
 * fetches the post asynchronously through the Retrofit service and fills every field inside the
 * response callback. BlogLite is consulted before the request and written to after a successful
 * body arrives, so local history and the request flag are tied to the same id. Post HTML is
 * rendered into a TextView, with inline images handed to URLImageParser on newer Android versions.
 * The activity also implements Html.ImageGetter with a placeholder drawable.
 */
package com.dornenia.Activity

import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.dornenia.DatabasePackage.Table.BlogLite
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Ids
import com.dornenia.LoginSettings
import com.dornenia.Pojos.ForBlog.BlogDetailPojo.BlogDetail
import com.dornenia.Pojos.ForBlog.BlogDetailPojo.BlogDetailResult
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient
import com.dornenia.URLImageParser
import com.dornenia.Usefull.CustomRewarded

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class BlogDetailActivity : AppCompatActivity(),Html.ImageGetter {

    lateinit var toolbar: Toolbar
    lateinit var txt_blogText:TextView
    lateinit var txt_blogName:TextView
    lateinit var img_blogImage: ImageView
    lateinit var recyclerView: RecyclerView
    lateinit var txt_blogType: TextView
    lateinit var txt_blogViewCount: TextView
    lateinit var txt_bloggerName: TextView
    lateinit var img_bloggerPic: ImageView


    /**
     * Stays 0 when the extra is missing, and 0 suppresses the network request entirely.
     */
    var blogid=0



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blog_detail)


        blogid = intent.getIntExtra(Ids.blogid.toString(),0)
        toolbar = findViewById(R.id.toolbar)
        txt_blogText = findViewById(R.id.ActBlogDetail_txt_blogtext)
        txt_blogName = findViewById(R.id.ActBlogDetail_txt_blogname)
        img_blogImage = findViewById(R.id.ActBlogDetail_img_blogimg)
        txt_blogType = findViewById(R.id.ActBlogDetail_txt_blogtype)
        txt_blogViewCount = findViewById(R.id.ActBlogDetail_txt_blogviewcount)
        txt_bloggerName=findViewById(R.id.ActBlogDetail_txt_bloggerName)
        img_bloggerPic=findViewById(R.id.ActBlogDetail_img_bloggerPic)
        // Built with the toolbar before any data loads, independent of whether a blog id was
        // supplied.
        CustomRewarded(this, toolbar)
        if (blogid!=0){
            val db= BlogLite(this)
            // The inverted result of checkData for this id is what gets sent as the last argument
            // of getBlogDetail.
            val check=!db.checkData(blogid)

            val service=RetrofitClient.getClient().create(IMangaService::class.java)
            // Credentials come from string resources, not from the logged-in profile.
            val username=getString(R.string.username)
            val password=getString(R.string.password)

            service.getBlogDetail(username,password,blogid,check).enqueue(object: Callback<BlogDetail>{
                override fun onResponse(call: Call<BlogDetail>, response: Response<BlogDetail>) {
                    // A null body (for example a non-2xx response) shows the HttpException message
                    // and returns Unit from the callback, skipping history insertion and all view
                    // updates.
                    if (response.body() == null) return Toast.makeText(this@BlogDetailActivity, HttpException(response).message, Toast.LENGTH_SHORT).show()
                    val result: BlogDetailResult =response.body()!!.blogDetailResult
                    // History is recorded only after a body was received, so failed or empty
                    // responses leave BlogLite untouched.
                    db.InsertBlogHistory(blogid)

                    val profil=LoginSettings(this@BlogDetailActivity)

                    // Stays empty unless LoginSettings.check() returns true; only then is it the
                    // path_blogimg resource followed by resim1, so logged-out users get no post
                    // image URL.
                    var imgurl: String?=""

                    if (profil.check()){
                        imgurl=getString(R.string.path_blogimg)+result.resim1
                    }

                    GlideCentralPoint.normalProfilePicture(this@BlogDetailActivity,imgurl!!,img_blogImage)
                    txt_bloggerName.text=result.ekleyen.toString()

                    GlideCentralPoint.memberPicture(result.ProfilResmi,img_bloggerPic,this@BlogDetailActivity)

                    // Screen metrics are passed to URLImageParser so it can size fetched images
                    // against the display.
                    var displayMetrics = DisplayMetrics()
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)

                    val html: Spanned
                    // From API 24 the four-argument fromHtml is used so images go through
                    // URLImageParser with txt_blogText as target; older devices use the
                    // one-argument form, which has no image getter.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){


                        if (result.aciklama.contains("dornenia")){
                            html = Html.fromHtml(result.aciklama, Html.FROM_HTML_MODE_LEGACY, URLImageParser(txt_blogText, this@BlogDetailActivity,displayMetrics), null)
                        }else{
                            html = Html.fromHtml(result.aciklama, Html.FROM_HTML_MODE_LEGACY, URLImageParser(txt_blogText, this@BlogDetailActivity,displayMetrics), null)
                        }

                        txt_blogText.text=html

                    }else{

                        txt_blogText.text= Html.fromHtml(result.aciklama)

                    }




                    txt_blogName.text=result.baslik
                    txt_blogType.text=result.konu
                    // okunma is numeric, so it is converted to text before display.
                    txt_blogViewCount.text=result.okunma.toString()



                }
                override fun onFailure(call: Call<BlogDetail>, t: Throwable) {

                }
            })
        }





    }

    /**
     * Satisfies Html.ImageGetter by returning a new, empty LevelListDrawable for any source,
     * including null.
     */
    override fun getDrawable(source: String?): Drawable {
        return LevelListDrawable()
    }







}
