/*
 * Fills a profile screen from the values LoginSettings holds for the logged-in user. Email, name
 * and VIP date go into text views, and the VIP flag picks the button label and whether the VIP
 * card stays visible. onCreateView only inflates the layout, and onViewCreated binds the views
 * once it exists, using the Context stored in onAttach. Whichever label the button shows, it opens
 * PaymentOptionsActivity.
 */
package com.dornenia.Fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.dornenia.Activity.PaymentOptionsActivity
import com.dornenia.BillingPackage.BillingSettings
import com.dornenia.LoginSettings
import com.dornenia.R

class UserProfileInformationDetailFragment : Fragment() {
    lateinit var billingSettings:BillingSettings
    lateinit var btn_getVip:Button
    lateinit var txt_email:TextView
    lateinit var txt_namesurname:TextView
    lateinit var txt_vipdate:TextView
    lateinit var _context:Context
    lateinit var cardView:CardView

    override fun onAttach(context: Context) {
        _context = context

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return  inflater.inflate(R.layout.fragment_user_profile_information_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btn_getVip = view.findViewById(R.id.ftUserProfile_btn_vip)
        txt_email = view.findViewById(R.id.ftUserProfile_txt_email)
        txt_namesurname = view.findViewById(R.id.ftUserProfile_txt_namesurname)
        txt_vipdate = view.findViewById(R.id.ftUserProfile_txt_premiumDate)
        cardView = view.findViewById(R.id.ftUserProfile_cardView_VIP)


        val loginSettings = LoginSettings(_context)

        // The values are read once, when the view is created. Later changes in LoginSettings show
        // only after the view is recreated.
        txt_email.text = loginSettings.email
        txt_vipdate.text = loginSettings.vipDATE
        txt_namesurname.text = loginSettings.nameSurname

        val VIP_STATE: Boolean = loginSettings.vip


        // Non-VIP users get the other label, and the VIP card is set to GONE so it takes no layout
        // space. For VIP users the card keeps the visibility set in the layout.
        if (VIP_STATE) {
            btn_getVip.text = "VIP YÜKSELT"
        } else {
            btn_getVip.text = "VIP OL"
            cardView.visibility = View.GONE

        }
        // One listener serves both states, so VIP and non-VIP users reach the same payment screen.
        btn_getVip.setOnClickListener {
            startActivity(Intent(_context, PaymentOptionsActivity::class.java))
        }

    }
}
