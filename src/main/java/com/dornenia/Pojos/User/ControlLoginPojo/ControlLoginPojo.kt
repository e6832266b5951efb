package com.dornenia.Pojos.User.ControlLoginPojo

/*
    Kullanıcının oturum denetimi sonucunu saran model.
 */

data class ControlLoginPojo(
    val isLoginControlResult: İsLoginControlResult
)
