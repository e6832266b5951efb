package com.dornenia.Pojos.User.LoginPojo

import com.dornenia.Pojos.User.ControlLoginPojo.İsLoginControlResult

/*
    Giriş sonucunu saran model. Sonuç, oturum denetimiyle aynı alanları taşır.
 */
data class LoginPojo(
    val getLoginResult: İsLoginControlResult
)
