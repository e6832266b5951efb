/*
 * Shows a translation group's profile. The group name passed in the launching Intent is displayed
 * at once, then sent with a username and password from string resources to
 * IMangaService.getTranslationGroupInformation through Retrofit. The asynchronous callback fills
 * in the returned name, avatar, HTML description and an optional Discord link, and shows or hides
 * the description card and Discord row based on what came back. A failure or an empty body only
 * produces a toast, so the screen keeps the name from the Intent.
 */
package com.dornenia.Activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Ids
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient
import com.dornenia.Pojos.TranslationGroup.TranslationGroupInformationPojo.TranslationGroupInformationPojo
import com.dornenia.Usefull.HtmlConverter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TranslationGroupProfileActivity : AppCompatActivity() {
    /**
     * These view references are bound in onCreate after setContentView; reading any of them before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var crd_description:CardView
    lateinit var lnr_discord:LinearLayout
    lateinit var txt_groupName:TextView
    lateinit var img_groupPicture:ImageView
    lateinit var img_back:ImageView
    lateinit var img_discord:ImageView
    lateinit var txt_description:TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translation_group_profile)
        crd_description=findViewById(R.id.ActTranslationGroupProfile_crd_description)
        lnr_discord=findViewById(R.id.ActTranslationGroupProfile_lnr_discord)
        txt_groupName=findViewById(R.id.ActTranslationGroupProfile_txt_username)
        img_groupPicture=findViewById(R.id.ActTranslationGroupProfile_img_groupProfilePicture)
        img_back=findViewById(R.id.ActTranslationGroupProfile_img_back)
        img_discord=findViewById(R.id.ActTranslationGroupProfile_img_discord)
        txt_description=findViewById(R.id.ActTranslationGroupProfile_txt_description)

        // The extra keyed by the string form of Ids.translationGroupName is both the first text
        // shown and the lookup key for the request below.
        var translationGroupName:String=getIntent()!!.getStringExtra(Ids.translationGroupName.toString())
        txt_groupName.text=translationGroupName

        img_back.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // The back arrow behaves like the system back button.
                onBackPressed()
            }

        })

        var mService = RetrofitClient.getClient().create(IMangaService::class.java)
        val username=getString(R.string.username)
        val password=getString(R.string.password)
        // enqueue runs the request in the background and on Android delivers onFailure or
        // onResponse on the main thread, so both callbacks can touch views directly.
        mService.getTranslationGroupInformation(username,password,translationGroupName).enqueue(
            object : Callback<TranslationGroupInformationPojo> {
                override fun onFailure(
                    call: Call<TranslationGroupInformationPojo>,
                    t: Throwable
                ) {
                    // Network and conversion errors end here, and the screen keeps only the name
                    // from the Intent.
                    Toast.makeText(this@TranslationGroupProfileActivity,"Beklenmeyen bir hata meydana geldi.S1",Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(
                    call: Call<TranslationGroupInformationPojo>,
                    response: Response<TranslationGroupInformationPojo>
                ) {
                    // Retrofit's body() is also null for non-2xx responses, so every HTTP error
                    // lands in this branch, not just an empty payload.
                    if(response.body()==null){
                        Toast.makeText(this@TranslationGroupProfileActivity,"Çeviri Grubunun Bilgileri Gelmedi!",Toast.LENGTH_SHORT).show()
                    }else{
                        var item=response.body()!!.CeviriGrubuProfileResult
                        // The Discord row becomes visible only for a non-null, non-empty address.
                        // Otherwise it keeps its layout visibility and the icon gets no click
                        // handler.
                        if(item.DiscordAddress!=null){
                            if(!item.DiscordAddress.equals("")){
                                lnr_discord.visibility=View.VISIBLE
                                img_discord.setOnClickListener(object: View.OnClickListener{
                                    override fun onClick(v: View?) {
                                        // Hands the stored address to whatever app handles
                                        // ACTION_VIEW for that URI.
                                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.DiscordAddress)))
                                    }

                                })
                            }
                        }
                        if(item.Description.equals("")||item.Description==null){
                            crd_description.visibility=View.GONE
                        }else{
                            crd_description.visibility=View.VISIBLE
                            // Newline characters are stripped from HtmlConverter's output, so the
                            // description renders as one continuous run of text.
                            txt_description.text= HtmlConverter.convertHtml(item.Description).replace("\n","")
                        }
                        // The server's username replaces the name that was shown from the Intent.
                        txt_groupName.text=item.username
                        GlideCentralPoint.avatarPictureForCommentList(item.ProfileImage,img_groupPicture,this@TranslationGroupProfileActivity)
                    }
                }

            }
        )
    }

    /**
     * Only forwards to super. All screen setup lives in the one-argument onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }
}
