/*
 * Callbacks for four separate selections; seri state and payment state may arrive null, but
 * content type may not.
 */
package com.dornenia.Interfaces

interface ISelectedSeriType {
    fun selectedSeriType(seriTypeID:Int,selectedTypePosition:Int)
    fun selectedSeriState(seriState:String?)
    fun selectedPaymentState(paymentState:String?)
    fun selectedContentType(contentType:String)
}
