/*
 * Builds, shows and returns two custom confirmation dialogs, connecting the caller's two click
 * listeners to the two buttons of an inflated layout. Each method creates the dialog, makes its
 * window background transparent so only the layout is drawn, attaches the view and shows it before
 * returning. The listeners receive the clicked button, not the dialog, so callers keep the
 * returned dialog to dismiss it.
 */
package com.dornenia.Usefull

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AlertDialog

import com.dornenia.R

class AlertDialogPrepare {
    companion object {
        fun AdultWarningAlert(_context: Context, listenerYES: View.OnClickListener, listenerNO: View.OnClickListener): AlertDialog {
            val inflater = LayoutInflater.from(_context)
            val inflated = inflater.inflate(R.layout.custom_alert_adultwarning, null)
            val alertDialog: AlertDialog = AlertDialog.Builder(_context).create()
            // Back presses and outside taps do not close this dialog, so the caller's button
            // listeners must dismiss it.
            alertDialog.setCancelable(false)
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            val goAheadButton = inflated.findViewById<Button>(R.id.alert_btn_goahead)
            val backButton = inflated.findViewById<Button>(R.id.alert_btn_back)
            goAheadButton.setOnClickListener(listenerYES)
            backButton.setOnClickListener(listenerNO)

            alertDialog.setView(inflated)
            alertDialog.show()

            return alertDialog
        }

        /**
         * Unlike the adult warning, this dialog keeps the default cancelable state, so back or an
         * outside tap also closes it.
         */
        fun AreYouSureAlert(_context: Context, listenerYES: View.OnClickListener, listenerNO: View.OnClickListener): AlertDialog{
            val inflater = LayoutInflater.from(_context)
            val inflated = inflater.inflate(R.layout.custom_alert_areusure, null)
            val alertDialog = AlertDialog.Builder(_context).create()
            val yesButton = inflated.findViewById<Button>(R.id.alert_btn_yes)
            val noButton = inflated.findViewById<Button>(R.id.alert_btn_no)
            yesButton.setOnClickListener(listenerYES)
            noButton.setOnClickListener(listenerNO)

            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            alertDialog.setView(inflated)
            alertDialog.show()

            return alertDialog
        }
    }
}
