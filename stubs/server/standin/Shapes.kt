// Stand-in for the app's web service (MangaService.svc), for tests and local runs: not the real service.
// The JSON shapes of its answers. Keys are the app's Pojo property names, exactly (Gson maps by field name). One map per
// catalogue item carries the fields of every Pojo that item appears in; Gson skips the keys a Pojo does not declare.
package standin

internal const val HOST = "http://service.example"
internal const val ELSEWHERE = "Hesabınız bir başka cihazdan açıldı, lütfen tekrar giriş yapın."

internal fun slug(name: String): String = name.lowercase()
    .replace('ı', 'i').replace('ğ', 'g').replace('ü', 'u').replace('ş', 's').replace('ö', 'o').replace('ç', 'c').replace('â', 'a')
    .replace(Regex("[^a-z0-9]+"), "-").trim('-')

/** A manga as the list and detail Pojos carry it (ProModel, UrunModel, TopFiveModel, MangaModel, CatModel...). */
internal fun State.product(m: Manga): MutableMap<String, Any?> {
    val cat = seed.categories.find { it.id == m.categories.firstOrNull() }
    return linkedMapOf(
        "ProductID" to m.id, "ProductName" to m.name, "Aciklama" to m.description,
        "KapakResmi" to m.cover, "Pictures" to m.cover, "backgroundImage" to m.cover,
        "AddToDate" to m.added, "Yazar" to m.author, "Yil" to m.year,
        "Etiket" to m.name, "MetaDescription" to m.name, "MetaKeywords" to m.name,
        "Arti18mi" to m.adult, "Artı18mi" to m.adult,
        "CategoryID" to (cat?.id ?: 0), "CategoryName" to (cat?.name ?: ""),
        "CategoryLink" to slug(cat?.name ?: ""), "categoryLink" to slug(cat?.name ?: ""),
        "SeriTurID" to m.type, "TurAdi" to (seed.seriesTypes.find { it.id == m.type }?.name ?: ""),
        "SeriDurum" to m.ongoing, "Ucretsizmi" to m.free, "ProductUcretsizmi" to m.free,
        "Durum" to true, "ProductDurum" to true, "MobildeOlsunmu" to m.mobile, "SadeceDorneNia" to false,
        "Ekleyen" to "admin", "ProductEkleyen" to "admin",
        "Link" to "$HOST/Manga/${m.id}/${slug(m.name)}", "proLink" to slug(m.name),
        "TotalView" to m.chapters.sumOf { it.views })
}

/** A manga chapter with its manga (ChapterModel, RecentlyModel, DigerBolumler...), neighbours by number included. */
internal fun State.chapter(m: Manga, c: Chapter): MutableMap<String, Any?> {
    val byNumber = m.chapters.sortedBy { it.number }
    val prev = byNumber.getOrNull(byNumber.indexOf(c) - 1)
    val next = byNumber.getOrNull(byNumber.indexOf(c) + 1)
    return product(m).apply {
        putAll(mapOf(
            "ChapterID" to c.id, "ChapterName" to c.name, "Number" to c.number, "SiraNo" to c.number,
            "Ucretsizmi" to (c.free || m.free), "izlenmeSayisi" to c.views,
            "AddToDateChapter" to c.added, "AddToDateProduct" to m.added, "EklenenTarih" to c.added, "MobilAddToDate" to c.added,
            "ChapterDurum" to true, "MobilDurum" to true, "MobilBildirim" to false, "ReklamDurumu" to false,
            "ChapterEkleyen" to "admin", "chapterLink" to slug(c.name), "KalanSure" to "",
            "hariciCeviriGrubu" to "", "yCeviriGrubu1" to c.group, "yCeviriGrubu2" to "",
            "Geri" to (prev?.id ?: 0), "GeriChapterName" to (prev?.name ?: ""), "GeriChapterLink" to slug(prev?.name ?: ""),
            "ileri" to (next?.id ?: 0), "ileriChapterName" to (next?.name ?: ""), "ileriChapterLink" to slug(next?.name ?: "")))
    }
}

/** NewRecentlyMangaResult, whose keys are lower-case. */
internal fun State.recentChapter(m: Manga, c: Chapter): Map<String, Any?> = mapOf(
    "productID" to m.id, "productName" to m.name, "chapterName" to c.name, "kapakResmi" to m.cover,
    "mobildeOlsunmu" to m.mobile, "arti18mi" to m.adult,
    "turAdi" to (seed.seriesTypes.find { it.id == m.type }?.name ?: ""), "izlenmeSayisi" to c.views)

/** An anime (ProModel, AnimeDetayModel, TopFiveAnimeModel, AnimeModel, ProductModel...). */
internal fun State.animeProduct(a: Anime): MutableMap<String, Any?> = linkedMapOf(
    "ProductID" to a.id, "ProductName" to a.name, "Aciklama" to a.description,
    "KapakResmi" to a.cover, "backgroundImage" to a.cover, "AddToDate" to a.added, "Oyuncular" to a.cast,
    "KategoriID" to (a.categories.firstOrNull() ?: 0), "Arti18mi" to a.adult,
    "Etiket" to a.name, "MetaDescription" to a.name, "MetaKeywords" to a.name,
    "Durum" to true, "MobildeOlsunmu" to true, "Ekleyen" to "admin", "Link" to slug(a.name),
    "ReklamAlani1" to "", "ReklamAlani2" to "", "TotalView" to a.episodes.sumOf { it.views })

/** An anime episode with its anime (BolumModel, ButonModel, ChapterModelX, RecentlyAnimeModel...), neighbours included. */
internal fun State.episode(a: Anime, e: Episode): MutableMap<String, Any?> {
    val byNumber = a.episodes.sortedBy { it.number }
    val prev = byNumber.getOrNull(byNumber.indexOf(e) - 1)
    val next = byNumber.getOrNull(byNumber.indexOf(e) + 1)
    return animeProduct(a).apply {
        putAll(mapOf(
            "FilmChapterID" to e.id, "ChapterName" to e.name, "BolumNo" to e.number, "İzlenmeSayisi" to e.views,
            "Aciklama" to e.name, "AddToDate" to e.added, "ChapterDurum" to true, "FilmDurum" to true,
            "ReklamDurumu" to false, "ChapterEkleyen" to "admin", "Link" to slug(e.name),
            "chapterLink" to slug(e.name), "filmLink" to slug(a.name),
            "hariciCeviriGrubu" to "", "yCeviriGrubu1" to e.group, "yCeviriGrubu2" to "",
            "Geri" to (prev?.id ?: 0), "GeriChapterName" to (prev?.name ?: ""), "GeriChapterLink" to slug(prev?.name ?: ""),
            "ileri" to (next?.id ?: 0), "ileriChapterName" to (next?.name ?: ""), "ileriChapterLink" to slug(next?.name ?: "")))
    }
}

/** İsLoginControlResult, the answer of getLogin and isLoginControl. */
internal fun profile(m: Member): Map<String, Any?> = mapOf(
    "GirisDurumu" to true, "HataMesajı" to "", "username" to m.username, "token" to m.token, "email" to m.email,
    "PremiumDurumu" to m.premium, "PremiumBitisTarihi" to format(m.premiumUntil),
    "member_Ad" to m.name, "member_Soyad" to m.surname, "member_Telefon" to m.phone, "profileImage" to m.avatar,
    "OkunmamisMangaBildirimSayisi" to m.unread, "rozet" to m.rozet)

internal fun loginFailed(message: String): Map<String, Any?> = mapOf(
    "GirisDurumu" to false, "HataMesajı" to message, "username" to "", "token" to "", "email" to "",
    "PremiumDurumu" to false, "PremiumBitisTarihi" to "", "member_Ad" to "", "member_Soyad" to "", "member_Telefon" to "",
    "profileImage" to "", "OkunmamisMangaBildirimSayisi" to 0, "rozet" to 0)

/** The comment list of a manga chapter or an anime episode (newMangaBolumYorumListesiResult / newAnimeBolumYorumListesiResult). */
internal fun State.commentList(kind: String, chapterID: Int, group: Group?, error: String? = null): Map<String, Any?> {
    val rows = comments.filter { it.kind == kind && it.chapterID == chapterID }.map { c ->
        val author = members[c.username]
        mapOf("ChapterCommentID" to c.id, "FilmCommentID" to c.id, "ChapterID" to c.chapterID, "Username" to c.username,
            "Adınız" to (author?.name ?: c.username), "Yetki" to (if (author?.premium == true) "VIP" else ""),
            "PremiumDurumu" to (author?.premium ?: false), "Onay" to true, "Yorum" to c.text, "YorumTarihi" to c.date,
            "profilResmi" to "$HOST/Content/img/avatar/${author?.avatar ?: ""}")
    }
    val groupImage = if (group == null) "" else "$HOST/Content/img/userprofilepicture/${group.image}"
    return mapOf(
        "YCeviri" to group?.name, "YCeviriResmi" to groupImage, "YCeviri1" to null, "YCeviri1Resmi" to "",
        "Message" to (group?.message ?: ""), "Ekleyen" to (group?.name ?: "admin"), "EkleyenResmi" to groupImage,
        "errorMessage" to (error ?: ""),
        "mangaBolumYorumModel" to (if (kind == "Manga") rows else emptyList()),
        "animeBolumYorumModel" to (if (kind == "Anime") rows else emptyList()),
        "animeYorumModel" to emptyList<Any>(), "blogYorumModel" to emptyList<Any>(), "mangayorumModel" to emptyList<Any>())
}
