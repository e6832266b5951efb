/*
 * Shows one selectable avatar and changes the user's profile avatar when it is clicked. setEt
 * copies the avatar's id, file name and VIP requirement into fields and loads the picture, and
 * onClick uses those fields for the request. The request runs asynchronously through Retrofit, and
 * only a response with a body updates the stored avatar and informs the hosting context.
 */
package com.dornenia.ViewHolders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Interfaces.IChangeAvatarProfile
import com.dornenia.LoginSettings
import com.dornenia.Pojos.Actions.AvatarPojo.AvatarResult
import com.dornenia.Pojos.Actions.ChangeAvatar.ChangeProfileAvatarPojo
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/*

**** this class for ChangeAvatar ****

*/
class VH_AvatarList(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    var txt_VIP: TextView
    var img_Avatar: ImageView
    var necessaryVIP = false
    var avatarID = 0
    var avatarName = ""

    init {
        txt_VIP = itemView.findViewById(R.id.custom_rec_txt_vip)
        img_Avatar = itemView.findViewById(R.id.custom_rec_img_avatar)

    }

    override fun onClick(p0: View?) {
        // A VIP-only avatar is refused with a toast unless the stored login reports VIP.
        if (necessaryVIP && !LoginSettings(itemView.context).vip) {
            Toast.makeText(itemView.context, "VIP Olmanız Gerekiyor!", Toast.LENGTH_SHORT).show()
        }
        else {
            val client = RetrofitClient.getClient().create(IMangaService::class.java)
            // Sends the app's username and password string resources, the stored user name and
            // this row's avatar id.
            val call = client.UpdateUserAvatar(
                    itemView.context.getString(R.string.username),
                    itemView.context.getString(R.string.password),
                    LoginSettings(itemView.context).userName, avatarID)

            call.enqueue(object : Callback<ChangeProfileAvatarPojo> {

                override fun onFailure(call: Call<ChangeProfileAvatarPojo>, t: Throwable) {
                    // The avatar stays as it was; the user is told the error.
                    Toast.makeText(itemView.context, t.message ?: t.toString(), Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(call: Call<ChangeProfileAvatarPojo>, response: Response<ChangeProfileAvatarPojo>) {
                    // A response without a body, such as an HTTP error, goes through onFailure
                    // wrapped in an HttpException, so it shows the same error toast.
                    if (response.body() == null) return onFailure(call, HttpException(response))

                    // The avatar is stored locally before the context is told; the context must
                    // implement IChangeAvatarProfile or the cast throws.
                    LoginSettings(itemView.context).avatar = avatarName
                    (itemView.context as IChangeAvatarProfile).changeAvatar(avatarName)

                    Toast.makeText(itemView.context, response.body()!!.UpdateUserProfileAvatarResult, Toast.LENGTH_SHORT).show()
                }

            })
        }

    }


    fun setEt(item : AvatarResult) {

        necessaryVIP = item.VIPOzelmi
        avatarID = item.AvatarID
        avatarName = item.ResimAdi
        // INVISIBLE keeps the label's space in the layout, so rows line up whether or not the
        // avatar needs VIP.
        if (!item.VIPOzelmi) txt_VIP.visibility = View.INVISIBLE
        else txt_VIP.visibility = View.VISIBLE

        GlideCentralPoint.avatarPicture(avatarName, img_Avatar, itemView.context)

        // Registered on every binding, so a click always uses the fields set by the latest setEt.
        itemView.setOnClickListener(this)

    }
}
