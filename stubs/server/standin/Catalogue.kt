// Stand-in for the app's web service (MangaService.svc), for tests and local runs: not the real service.
// The calls about the catalogue: home page, blogs, lists, categories, search, manga and anime details, reading a chapter
// (the VIP/rozet gate), watching an episode, comment lists, translation groups and the bank-transfer page.
package standin

import java.util.Locale

/**
 * Registers the catalogue calls on MangaService: each route gets a call name, a result name, a
 * fallback answer built from an error message (some ignore it) and a handler reading the request
 * q. Handlers build plain maps and lists from the shared state's seed through its product,
 * chapter, episode and commentList helpers. Some also change that state: blog reads, chapter and
 * episode views, a member's rozet and unlocked chapters. The local helpers order content by date
 * or summed views and cut ranked pages.
 */
internal fun MangaService.catalogueRoutes() {
    val s = state
    val tr = Locale.forLanguageTag("tr")
    // Pairs every chapter with its manga before sorting so answers can name both;
    // sortedByDescending is stable, so chapters with equal dates keep seed order.
    fun chaptersNewestFirst() = s.seed.manga.flatMap { m -> m.chapters.map { m to it } }.sortedByDescending { parseDate(it.second.added) }
    fun episodesNewestFirst() = s.seed.anime.flatMap { a -> a.episodes.map { a to it } }.sortedByDescending { parseDate(it.second.added) }
    // A series ranks by the views of all its chapters summed; one with no chapters sums to 0.
    fun mangaByViews() = s.seed.manga.sortedByDescending { m -> m.chapters.sumOf { it.views } }
    fun animeByViews() = s.seed.anime.sortedByDescending { a -> a.episodes.sumOf { it.views } }
    // Worked example on 10 items: baslangic 2 and bitis 4 give drop(1).take(3), items 2 to 4; a
    // bitis that is not positive runs to the end, a baslangic below 1 counts as 1, and a bitis
    // below baslangic gives an empty page.
    fun ranks(q: Q, all: List<Any>): List<Any> {  // baslangic..bitis, 1-based and inclusive
        val from = maxOf(1, q.int("baslangic"))
        val to = if (q.int("bitis") > 0) q.int("bitis") else all.size
        return all.drop(from - 1).take(maxOf(0, to - from + 1))
    }
    val none = emptyList<Any>()

    route("getHomePage", "getHomePageResult", {
        mapOf("BlogModel" to none, "RecentlyModel" to none, "TopFiveModel" to none, "finishMangaList" to none,
            "freeMangaList" to none, "mangaChapterTimeList" to null, "ozelMangaSerileri" to none,
            "RecentlyAnimeModel" to none, "TopFiveAnimeModel" to none)
    }) {
        // Blogs newest first; the 15 newest chapters and episodes; the top five by views. Upcoming
        // entries whose manga is not found are dropped by mapNotNull, and the rest become a
        // chapter numbered one past the manga's chapter count, with KalanSure added.
        mapOf(
            "BlogModel" to s.seed.blogs.sortedByDescending { parseDate(it.added) }.map {
                mapOf("blogID" to it.id, "baslik" to it.title, "konu" to it.kind, "resim1" to it.image, "okunma" to it.reads)
            },
            "RecentlyModel" to chaptersNewestFirst().take(15).map { (m, c) -> s.chapter(m, c) },
            "TopFiveModel" to mangaByViews().take(5).map { s.product(it) },
            "finishMangaList" to s.seed.manga.filter { !it.ongoing }.map { s.product(it) },
            "freeMangaList" to s.seed.manga.filter { it.free }.map { s.product(it) },
            "mangaChapterTimeList" to s.seed.upcoming.mapNotNull { u ->
                s.manga(u.manga)?.let { m ->
                    s.chapter(m, Chapter(name = u.chapter, number = m.chapters.size + 1)).apply { put("KalanSure", u.remaining) }
                }
            },
            "ozelMangaSerileri" to none,
            "RecentlyAnimeModel" to episodesNewestFirst().take(15).map { (a, e) -> s.episode(a, e) },
            "TopFiveAnimeModel" to animeByViews().take(5).map { s.animeProduct(it) })
    }

    // A null blog fills every field with an empty string or 0 reads, so the not-found and fallback
    // answers keep the detail shape, with the message as the title.
    fun blog(title: String, b: Blog?) = mapOf("baslik" to title, "konu" to (b?.kind ?: ""), "aciklama" to (b?.html ?: ""),
        "resim1" to (b?.image ?: ""), "okunma" to (b?.reads ?: 0), "ekleyen" to (b?.author ?: ""), "ProfilResmi" to (b?.authorImage ?: ""))
    route("BlogDetail", "blogDetailResult", { blog(it, null) }) { q ->
        val b = s.seed.blogs.find { it.id == q.int("BlogID") } ?: return@route blog("Yazı bulunamadı.", null)
        // Counted before the answer is built, so the okunma returned already includes this read.
        if (q.bool("okunmaArtsinmi")) b.reads++
        blog(b.title, b)
    }

    // Manga lists.
    route("NewRecentlyManga", "newRecentlyMangaResult", { none }) {
        chaptersNewestFirst().take(50).map { (m, c) -> s.recentChapter(m, c) }
    }
    // The whole ranking is built first and ranks then cuts the page asked for, so positions stay
    // global: baslangic 6 starts at the sixth most viewed series.
    route("getPopulerMangaList", "getPopulerMangaListResult", { none }) { q -> ranks(q, mangaByViews().map { s.product(it) }) }
    route("getFreeMangaList", "getFreeMangaListResult", { mapOf("hataMesajı" to it, "urunModel" to none) }) {
        mapOf("hataMesajı" to "", "urunModel" to s.seed.manga.filter { it.free }.map { s.product(it) })
    }
    route("getFinishMangaList", "getFinishMangaListResult", { mapOf("hataMesajı" to it, "urunModel" to none) }) {
        mapOf("hataMesajı" to "", "urunModel" to s.seed.manga.filter { !it.ongoing }.map { s.product(it) })
    }
    // Category pictures are named from the id, so category 7 becomes kategori-7.jpg; AddToDate is
    // always empty.
    route("newCategoryList", "newCategoryListResult", { mapOf("CategoryModel" to none, "SeriTurModel" to none) }) {
        mapOf(
            "CategoryModel" to s.seed.categories.map {
                mapOf("CategoryID" to it.id, "CategoryName" to it.name, "Artı18mi" to it.adult, "Link" to slug(it.name),
                    "Pictures" to "kategori-${it.id}.jpg", "AddToDate" to "")
            },
            "SeriTurModel" to s.seed.seriesTypes.map { mapOf("SeriTurID" to it.id, "TurAdi" to it.name) })
    }
    // An id matching no category leaves cat null, so every manga comes back without category
    // fields rather than an empty list.
    route("getCategoryToProductList", "getCategoryToProductListResult", { none }) { q ->
        val cat = s.seed.categories.find { it.id == q.int("id") }
        s.seed.manga.filter { cat == null || cat.id in it.categories }.map { m ->
            s.product(m).apply { if (cat != null) putAll(mapOf("CategoryID" to cat.id, "CategoryName" to cat.name, "CategoryLink" to slug(cat.name))) }
        }
    }

    // Search: name matches go to proModel, or to catProModel when categories were chosen; nothing found = both null
    // (the app then says "Bulunamadı!").
    fun found(list: List<Any>, byCategory: Boolean) =
        if (list.isEmpty()) mapOf("HataMesajı" to "Bulunamadı.", "proModel" to null, "catProModel" to null)
        else mapOf("HataMesajı" to "", "proModel" to (if (byCategory) none else list), "catProModel" to (if (byCategory) list else none))
    // A comma list of ids: "3, 5,x" gives [3, 5]; non-numbers are dropped, and an empty parameter
    // gives no ids, which turns the category filter off.
    fun categoriesOf(q: Q) = q.str("kategoriID").split(',').mapNotNull { it.trim().toIntOrNull() }
    // All filters must hold; each optional one is skipped when its parameter is an empty string,
    // and an empty aranan matches every name. ucretsizmi "Ücretsiz" keeps free series, and any
    // other non-empty value keeps paid ones.
    route("GetMangaSearch", "GetMangaSearchResult", { mapOf("HataMesajı" to it, "proModel" to null, "catProModel" to null) }) { q ->
        val text = q.str("aranan").trim().lowercase(tr)
        val cats = categoriesOf(q)
        found(s.seed.manga.filter { m ->
            m.name.lowercase(tr).contains(text) &&
                (cats.isEmpty() || m.categories.any { it in cats }) &&
                (q.str("seriTurID").isEmpty() || m.type == q.int("seriTurID")) &&
                (q.str("seriDurumu").isEmpty() || m.ongoing == q.bool("seriDurumu")) &&
                (q.str("ucretsizmi").isEmpty() || m.free == (q.str("ucretsizmi") == "Ücretsiz"))
        }.map { s.product(it) }, cats.isNotEmpty())
    }
    // Only the name and category filters apply to anime; seriTurID, seriDurumu and ucretsizmi are
    // not read.
    route("GetAnimeSearch", "GetAnimeSearchResult", { mapOf("HataMesajı" to it, "proModel" to null, "catProModel" to null) }) { q ->
        val text = q.str("aranan").trim().lowercase(tr)
        val cats = categoriesOf(q)
        found(s.seed.anime.filter { a ->
            a.name.lowercase(tr).contains(text) && (cats.isEmpty() || a.categories.any { it in cats })
        }.map { s.animeProduct(it) }, cats.isNotEmpty())
    }

    // Anime lists.
    route("getRecentlyAnime", "getRecentlyAnimeResult", { none }) { episodesNewestFirst().map { (a, e) -> s.episode(a, e) } }
    route("getPopulerAnimeList", "getPopulerAnimeListResult", { none }) { q -> ranks(q, animeByViews().map { s.animeProduct(it) }) }
    route("getAnimeKategoriList", "getAnimeKategoriListResult", { none }) {
        s.seed.animeCategories.map {
            mapOf("KategoriID" to it.id, "KategoriAdi" to it.name, "Arti18mi" to it.adult, "Link" to slug(it.name),
                "Resim" to "kategori-${it.id}.jpg", "Aciklama" to "")
        }
    }
    // id 0 lists all anime without KategoriID; an unknown non-zero id matches no anime and gives
    // an empty list, unlike the manga category route.
    route("getCategoryToAnimeList", "getCategoryToAnimeListResult", { none }) { q ->
        s.seed.anime.filter { q.int("id") == 0 || q.int("id") in it.categories }.map { a ->
            s.animeProduct(a).apply { if (q.int("id") != 0) put("KategoriID", q.int("id")) }
        }
    }
    // Declared with the manga category-list Pojo and called nowhere in the app: answers an empty list.
    route("getAnimeToKategoriList", "getCategoryToProductListResult", { none }) { none }

    // Manga detail and reading.
    fun mangaDetailFailed(message: String) = mapOf("HataMesajı" to message, "girisDurumu" to false, "PremiumDurumu" to false,
        "TakipDurumu" to false, "arti18Durumu" to false, "SeriTuru" to "", "ToplamBolumSayisi" to 0,
        "proModel" to null, "catModel" to none, "ChapterModel" to null)
    // Checks run in order: elsewhere first, then an unknown proID, each answered in the fallback
    // shape.
    route("newMangaDetail", "newMangaDetailResult", ::mangaDetailFailed) { q ->
        if (q.elsewhere) return@route mangaDetailFailed(ELSEWHERE)
        val manga = s.manga(q.int("proID")) ?: return@route mangaDetailFailed("Seri bulunamadı.")
        val m = q.member
        // catModel repeats the product once per category the series has, with that category's
        // fields added; ChapterModel lists the highest chapter number first.
        mapOf("HataMesajı" to null, "girisDurumu" to (m != null), "PremiumDurumu" to (m?.premium ?: false),
            "TakipDurumu" to (m?.mangaFollows?.contains(manga.id) ?: false), "arti18Durumu" to manga.adult,
            "SeriTuru" to (s.seed.seriesTypes.find { it.id == manga.type }?.name ?: ""), "ToplamBolumSayisi" to manga.chapters.size,
            "proModel" to s.product(manga),
            "catModel" to s.seed.categories.filter { it.id in manga.categories }.map { cat ->
                s.product(manga) + mapOf("CategoryID" to cat.id, "CategoryName" to cat.name, "CategoryLink" to slug(cat.name))
            },
            "ChapterModel" to manga.chapters.sortedByDescending { it.number }.map { s.chapter(manga, it) })
    }

    // The gate: a paid chapter opens for a premium member, or for a chapter this member already opened with a rozet;
    // otherwise it spends one rozet, or is refused (informationModel null, which the reader expects on refusal).
    fun pagesRefused(message: String) = mapOf("hataMesajı" to message, "rozet" to 0, "informationModel" to null, "digerBolumler" to none)
    // Refusals go through pagesRefused, so rozet reads 0 on them even when the member has some.
    route("MangaInformationPages", "mangaInformationPagesResult", ::pagesRefused) { q ->
        if (q.elsewhere) return@route pagesRefused(ELSEWHERE)
        val manga = s.mangaOf(q.int("id")) ?: return@route pagesRefused("Bölüm bulunamadı.")
        // first throws if the series found for this chapter id holds no chapter with that id.
        val c = manga.chapters.first { it.id == q.int("id") }
        val m = q.member
        var note: String? = null
        // The gate applies only when both the chapter and its series are paid; a free series opens
        // every chapter to anyone, logged in or not.
        if (!c.free && !manga.free) when {
            m == null -> return@route pagesRefused("Bu bölümü okumak için giriş yapmalısınız.")
            // Nothing is spent here, so re-reading a chapter once bought with a rozet stays free.
            m.premium || c.id in m.unlockedChapters -> {}
            // Worked example: rozet 3 becomes 2, the note ends "Kalan rozet: 2", and the chapter
            // id is kept so the next read passes the check above.
            m.rozet > 0 -> { m.rozet--; m.unlockedChapters += c.id; note = "1 rozet kullanıldı. Kalan rozet: ${m.rozet}" }
            else -> return@route pagesRefused("Bu bölümü okumak için VIP üyelik veya rozet gerekli.")
        }
        // Views are counted only after the gate, so refused reads never count.
        if (q.bool("izlenmeArtsinmi")) c.views++
        mapOf("hataMesajı" to note, "rozet" to (m?.rozet ?: 0),
            "informationModel" to c.pages.map {
                // One entry per page picture, each repeating the series and chapter fields;
                // digerBolumler holds only this chapter.
                mapOf("productID" to manga.id, "chapterID" to c.id, "productName" to manga.name, "chapterName" to c.name,
                    "kapakResmi" to manga.cover, "picture" to it)
            },
            "digerBolumler" to listOf(s.chapter(manga, c)))
    }
    route("newMangaBolumYorumListesi", "newMangaBolumYorumListesiResult", { s.commentList("Manga", 0, null, it) }) { q ->
        val id = q.int("ChapterID")
        // An unknown id makes the ?. chain null and answers the fallback with that id and a
        // not-found message.
        val c = s.mangaOf(id)?.chapters?.first { it.id == id } ?: return@route s.commentList("Manga", id, null, "Bölüm bulunamadı.")
        s.commentList("Manga", id, s.group(c.group))
    }
    route("CeviriGrubuProfile", "CeviriGrubuProfileResult", {
        mapOf("username" to "", "ProfileImage" to "", "Description" to null, "DiscordAddress" to null, "WebSite" to null, "errorMessage" to it)
    }) { q ->
        val name = q.str("memberUsername")
        val g = s.group(name)
        // An unknown group still answers with the name asked for and the default grup.png picture,
        // plus an error message.
        mapOf("username" to name, "ProfileImage" to "$HOST/Content/img/userprofilepicture/${g?.image ?: "grup.png"}",
            "Description" to g?.description, "DiscordAddress" to g?.discord, "WebSite" to g?.website,
            "errorMessage" to (if (g == null) "Çeviri grubu bulunamadı." else null))
    }

    // Anime detail and watching. Anime episodes have no VIP/rozet gate.
    fun animeDetailFailed(message: String) = mapOf("hataMesaji" to message, "TakipDurumu" to false, "arti18Durumu" to false,
        "BolumSayisi" to 0, "animeDetayModel" to null, "animeKategoriList" to none, "bolumModel" to null)
    route("getAnimeDetail", "getAnimeDetailResult", ::animeDetailFailed) { q ->
        val a = s.anime(q.int("ProductID")) ?: return@route animeDetailFailed("Seri bulunamadı.")
        mapOf("hataMesaji" to "", "TakipDurumu" to (q.member?.animeFollows?.contains(a.id) ?: false),
            "arti18Durumu" to a.adult, "BolumSayisi" to a.episodes.size, "animeDetayModel" to s.animeProduct(a),
            "animeKategoriList" to s.seed.animeCategories.filter { it.id in a.categories }.map {
                // A joining id built from both ids: anime 4 with category 12 gives 412, distinct
                // per pair while category ids stay below 100.
                mapOf("KategoriID" to it.id, "KategoriAdi" to it.name, "KategoriBaglamaID" to a.id * 100 + it.id,
                    "Link" to slug(it.name), "ProductID" to a.id, "Arti18mi" to it.adult)
            },
            "bolumModel" to a.episodes.sortedByDescending { it.number }.map { s.episode(a, it) })
    }
    fun watchFailed(message: String) = mapOf("HataMesajı" to message, "girisDurumu" to false, "butonModel" to null,
        "chapterModel" to null, "productModel" to null, "videoModel" to none, "yorumModel" to none)
    // Checks run as in the manga detail, elsewhere then an unknown chapterID, with no VIP or rozet
    // gate after them; butonModel and chapterModel carry the same episode.
    route("getAnimeChapterDetail", "getAnimeChapterDetailResult", ::watchFailed) { q ->
        if (q.elsewhere) return@route watchFailed(ELSEWHERE)
        val id = q.int("chapterID")
        val a = s.animeOf(id) ?: return@route watchFailed("Bölüm bulunamadı.")
        val e = a.episodes.first { it.id == id }
        if (q.bool("izlenmeArtsinmi")) e.views++
        mapOf("HataMesajı" to null, "girisDurumu" to (q.member != null),
            "butonModel" to s.episode(a, e), "chapterModel" to s.episode(a, e), "productModel" to s.animeProduct(a),
            "videoModel" to e.sources.map {
                mapOf("VideoID" to it.id, "FilmChapterID" to e.id, "Kaynak_Adi" to it.name, "Kaynak_URL" to it.url, "Durum" to true)
            },
            "yorumModel" to none)
    }
    // This route reads the key chapterID, where the manga comment list reads ChapterID.
    route("newAnimeBolumYorumListesi", "newAnimeBolumYorumListesiResult", { s.commentList("Anime", 0, null, it) }) { q ->
        val id = q.int("chapterID")
        val e = s.animeOf(id)?.episodes?.first { it.id == id } ?: return@route s.commentList("Anime", id, null, "Bölüm bulunamadı.")
        s.commentList("Anime", id, s.group(e.group))
    }

    // Bank, question and price entries are copied field by field from the seed, in seed order.
    route("VIPHavaleBilgisi", "vipHavaleBilgisiResult", {
        mapOf("aciklama" to it, "bankaBilgileriModel" to none, "soruCevapModel" to none, "premiumPriceInfo" to none)
    }) {
        mapOf("aciklama" to s.seed.bankNote,
            "bankaBilgileriModel" to s.seed.banks.map { mapOf("bankaAdi" to it.name, "iban" to it.iban, "adSoyad" to it.holder) },
            "soruCevapModel" to s.seed.questions.map { mapOf("soru" to it.question, "cevap" to it.answer) },
            "premiumPriceInfo" to s.seed.prices.map { mapOf("baslik" to it.title, "toplamTutar" to it.total, "havaleTutari" to it.transfer) })
    }
}
