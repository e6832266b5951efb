// Stand-in for the app's web service (MangaService.svc), for tests and local runs: not the real service.
// The calls about members: version check, sign-up, log in/out, password reset, avatar, rozet, premium, contact,
// follows, notifications and posting/deleting comments. The texts are those the app's callers react to.
package standin

import java.time.LocalDateTime
import java.util.UUID

internal fun MangaService.memberRoutes() {
    val s = state
    val unknown = "Kullanıcı bulunamadı."

    route("getVersionControl", "getVersionControlResult") { q ->
        if ((q.str("version").toIntOrNull() ?: 0) >= s.seed.minVersion) "true" else "false"
    }

    // Session: getLogin opens a new one (new token), which closes any other device's.
    route("getLogin", "getLoginResult", ::loginFailed) { q ->
        val m = q.member
        when {
            m == null -> loginFailed(unknown)
            m.password != q.str("memberPassword") -> loginFailed("Kullanıcı adı veya şifre hatalı.")
            else -> { m.token = UUID.randomUUID().toString(); profile(m) }
        }
    }
    route("isLoginControl", "isLoginControlResult", ::loginFailed) { q ->
        val m = q.member
        when {
            m == null -> loginFailed(unknown)
            m.password != q.str("memberPassword") -> loginFailed("Kullanıcı adı veya şifre hatalı.")
            q.elsewhere -> loginFailed(ELSEWHERE)
            else -> { m.playerID = q.str("playerID"); profile(m) }
        }
    }
    route("getCikisYap", "getCikisYapResult") { q ->
        val m = q.member ?: return@route unknown
        m.token = null
        "Çıkış yapıldı."
    }

    route("getUyeOl", "getUyeOlResult") { q ->
        val username = q.str("memberUsername").trim()
        val fields = listOf("memberPassword", "email", "soru", "cevap", "ad", "soyad").map { q.str(it).trim() }
        when {
            username.isEmpty() || fields.any { it.isEmpty() } -> "Lütfen tüm alanları doldurun."
            q.str("memberPassword") != q.str("confirmPassword") -> "Şifreler uyuşmuyor."
            s.members.keys.any { it.equals(username, ignoreCase = true) } -> "Bu kullanıcı adı zaten alınmış."
            s.members.values.any { it.email.equals(q.str("email").trim(), ignoreCase = true) } -> "Bu e-posta adresi zaten kayıtlı."
            else -> {
                s.join(username, q.str("memberPassword"), q.str("email").trim(), q.str("ad").trim(), q.str("soyad").trim(),
                    q.str("soru"), q.str("cevap").trim())
                "true"
            }
        }
    }
    route("SifremiUnuttum", "SifremiUnuttumResult") { q ->
        val m = q.member
        val password = q.str("memberNewPassword")
        when {
            m == null -> unknown
            !m.answer.trim().equals(q.str("cevap").trim(), ignoreCase = true) -> "Gizli sorunun cevabı yanlış."
            password.isEmpty() || password != q.str("memberConfirmNewPassword") -> "Şifreler uyuşmuyor."
            else -> { m.password = password; m.token = null; "true" }
        }
    }
    route("UyeDogrulamaKoduAl", "UyeDogrulamaKoduAlResult") { q ->
        if (q.member == null) unknown else "Doğrulama kodu e-posta adresinize gönderildi."
    }

    route("AvatarList", "AvatarListResult", { emptyList<Any>() }) {
        s.seed.avatars.mapIndexed { i, a -> mapOf("AvatarID" to a.id, "ResimAdi" to a.file, "SiraNo" to i + 1, "VIPOzelmi" to a.vip) }
    }
    route("UpdateUserProfileAvatar", "UpdateUserProfileAvatarResult") { q ->
        val m = q.member
        val avatar = s.seed.avatars.find { it.id == q.int("id") }
        when {
            m == null -> unknown
            avatar == null -> "Avatar bulunamadı."
            avatar.vip && !m.premium -> "Bu avatar VIP üyelere özeldir."
            else -> { m.avatar = avatar.file; "Avatar güncellendi." }
        }
    }

    route("RozetChange", "rozetChangeResult", { mapOf("message" to it, "rozet" to 0) }) { q ->
        val m = q.member ?: return@route mapOf("message" to unknown, "rozet" to 0)
        m.rozet = maxOf(0, m.rozet + q.int("artir") - q.int("cikar"))
        mapOf("message" to "${q.int("artir")} rozet kazandınız! Toplam rozet: ${m.rozet}", "rozet" to m.rozet)
    }

    // Premium: only this call makes a member premium, for "ay" months (or the months of the package priced "tutar").
    val monthsOfPrice = mapOf("5.99" to 1, "10.99" to 2, "14.99" to 3, "19.99" to 4, "24.99" to 5, "30.99" to 6, "54.99" to 12)
    route("getUyePremiumOdeme", "getUyePremiumOdemeResult", { mapOf("message" to it, "premiumBitisTarihi" to "") }) { q ->
        val m = q.member
        val order = q.str("googleSiparisID")
        val months = if (q.int("ay") > 0) q.int("ay") else monthsOfPrice[q.str("tutar")] ?: 0
        val failed = when {
            m == null -> unknown
            months <= 0 -> "Geçersiz paket."
            order.isNotEmpty() && s.payments.any { it.orderID == order } -> "Bu sipariş zaten işlendi."
            else -> null
        }
        if (m == null || failed != null) return@route mapOf("message" to failed, "premiumBitisTarihi" to "")
        val from = m.premiumUntil?.takeIf { m.premium } ?: LocalDateTime.now()
        m.premiumUntil = from.plusMonths(months.toLong())
        s.payments += Payment(m.username, q.str("tutar"), order, months)
        mapOf("message" to "Premium üyeliğiniz ${format(m.premiumUntil)} tarihine kadar uzatıldı.",
            "premiumBitisTarihi" to format(m.premiumUntil))
    }

    route("Iletisim", "iletisimResult") { q ->
        if (q.str("mesaj").isBlank()) return@route "Lütfen bir mesaj yazın."
        s.messages += ContactMessage(q.str("ad"), q.str("mail"), q.str("konu"), q.str("mesaj"))
        "Mesajınız için teşekkür ederiz! En kısa sürede size dönüş yapacağız."
    }

    // Follows.
    fun follow(path: String, key: String, follows: (Member) -> MutableSet<Int>, exists: (Int) -> Boolean, add: Boolean) =
        route(path, key) { q ->
            val m = q.member ?: return@route unknown
            val id = q.int("ProductID")
            when {
                !exists(id) -> "Seri bulunamadı."
                add -> if (follows(m).add(id)) "Takip edildi." else "Zaten takip ediyorsunuz."
                else -> { follows(m).remove(id); "Takipten çıkarıldı." }
            }
        }
    follow("getMangaTakipEt", "getMangaTakipEtResult", { it.mangaFollows }, { s.manga(it) != null }, true)
    follow("getMangaTakipBirak", "getMangaTakipBirakResult", { it.mangaFollows }, { s.manga(it) != null }, false)
    follow("getAnimeTakipEt", "getAnimeTakipEtResult", { it.animeFollows }, { s.anime(it) != null }, true)
    follow("getAnimeTakipBirak", "getAnimeTakipBirakResult", { it.animeFollows }, { s.anime(it) != null }, false)

    route("TakipEdilenMangalar", "TakipEdilenMangalarResult",
        { mapOf("MangaModel" to emptyList<Any>(), "AnimeModel" to emptyList<Any>(), "ErrorMessage" to it) }) { q ->
        val m = q.member
        val list = m?.mangaFollows?.mapNotNull { s.manga(it) }?.map {
            s.product(it) + mapOf("MangaTakipID" to it.id, "username" to m.username)
        }
        mapOf("MangaModel" to (list ?: emptyList()), "AnimeModel" to emptyList<Any>(), "ErrorMessage" to (if (m == null) unknown else ""))
    }
    route("TakipEdilenAnimeler", "TakipEdilenAnimelerResult",
        { mapOf("AnimeModel" to emptyList<Any>(), "MangaModel" to emptyList<Any>(), "ErrorMessage" to it) }) { q ->
        val m = q.member
        val list = m?.animeFollows?.mapNotNull { s.anime(it) }?.map {
            s.animeProduct(it) + mapOf("AnimeTakipID" to it.id, "username" to m.username)
        }
        mapOf("AnimeModel" to (list ?: emptyList()), "MangaModel" to emptyList<Any>(), "ErrorMessage" to (if (m == null) unknown else ""))
    }

    // Notifications. getBildirimAc and getBildirimSil answer the unread count as a numeric string (the app does toInt()).
    route("getBildirim", "getBildirimResult", { mapOf("BildirimModel" to emptyList<Any>(), "OkunmamisBildirimSayisi" to 0) }) { q ->
        val m = q.member
        val list = m?.notifications?.reversed()?.map {
            mapOf("BildirimID" to it.id, "Tur" to it.type, "ProductID" to it.productID, "ChapterID" to it.chapterID,
                "Baslik" to it.title, "Aciklama" to it.text, "Resim" to it.image, "AddToDate" to it.date,
                "Okundumu" to it.read, "YonlenecekSayfa" to "", "username" to m.username)
        }
        mapOf("BildirimModel" to (list ?: emptyList()), "OkunmamisBildirimSayisi" to (m?.unread ?: 0))
    }
    route("getBildirimAc", "getBildirimAcResult", { "0" }) { q ->
        val m = q.member ?: return@route "0"
        m.notifications.find { it.id == q.int("BildirimID") }?.read = true
        m.unread.toString()
    }
    route("getBildirimSil", "getBildirimSilResult", { "0" }) { q ->
        val m = q.member ?: return@route "0"
        m.notifications.removeIf { it.id == q.int("BildirimID") }
        m.unread.toString()
    }
    route("getTopluBildirimSil", "getTopluBildirimSilResult") { q ->
        val m = q.member ?: return@route unknown
        m.notifications.clear()
        "true"
    }

    // Comments. Deleting sends no member, so the service cannot check whose comment it is (the app only offers it on
    // the member's own comments, or to "admin").
    fun comment(path: String, key: String, kind: String, exists: (Int) -> Boolean) = route(path, key) { q ->
        val m = q.member
        val text = q.str("yorum").trim()
        when {
            m == null -> unknown
            !exists(q.int("ChapterID")) -> "Bölüm bulunamadı."
            text.isEmpty() -> "Yorum boş olamaz."
            else -> { s.comments += Comment(s.nextId(), kind, q.int("ChapterID"), m.username, text, now()); "true" }
        }
    }
    comment("getMangaBolumYorumYap", "getMangaBolumYorumYapResult", "Manga") { s.mangaOf(it) != null }
    comment("getAnimeBolumYorumYap", "getAnimeBolumYorumYapResult", "Anime") { s.animeOf(it) != null }
    route("deleteMangaBolumYorum", "deleteMangaBolumYorumResult") { q ->
        if (s.comments.removeIf { it.kind == "Manga" && it.id == q.int("yorumID") }) "true" else "false"
    }
    route("deleteAnimeBolumYorum", "deleteAnimeBolumYorumResult") { q ->
        if (s.comments.removeIf { it.kind == "Anime" && it.id == q.int("yorumID") }) "true" else "false"
    }
}
