// Stand-in for the app's web service (MangaService.svc), for tests and local runs: not the real service.
// Its data: the catalogue as read from seed.json (counters included), and what members do, kept in memory.
package standin

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

// The catalogue, as seed.json spells it. Every parameter has a default so that Gson fills what the file leaves out.
class Category(val id: Int = 0, val name: String = "", val adult: Boolean = false)
class SeriesType(val id: Int = 0, val name: String = "")
class Group(val name: String = "", val description: String = "", val discord: String = "", val website: String = "",
            val image: String = "", val message: String = "")
class Chapter(val id: Int = 0, val name: String = "", val number: Int = 0, val free: Boolean = false, var views: Int = 0,
              val group: String = "", val added: String = "", val pages: List<String> = emptyList())
class Manga(val id: Int = 0, val name: String = "", val description: String = "", val categories: List<Int> = emptyList(),
            val type: Int = 0, val adult: Boolean = false, val free: Boolean = false, val ongoing: Boolean = true,
            val mobile: Boolean = false, val author: String = "", val year: String = "", val cover: String = "",
            val added: String = "", val chapters: List<Chapter> = emptyList())
class Upcoming(val manga: Int = 0, val chapter: String = "", val remaining: String = "")
class Source(val id: Int = 0, val name: String = "", val url: String = "")
class Episode(val id: Int = 0, val name: String = "", val number: Int = 0, var views: Int = 0, val group: String = "",
              val added: String = "", val sources: List<Source> = emptyList())
class Anime(val id: Int = 0, val name: String = "", val description: String = "", val categories: List<Int> = emptyList(),
            val adult: Boolean = false, val cast: String = "", val cover: String = "", val added: String = "",
            val episodes: List<Episode> = emptyList())
class Blog(val id: Int = 0, val title: String = "", val kind: String = "", val html: String = "", val image: String = "",
           var reads: Int = 0, val author: String = "", val authorImage: String = "", val added: String = "")
class Avatar(val id: Int = 0, val file: String = "", val vip: Boolean = false)
class Bank(val name: String = "", val iban: String = "", val holder: String = "")
class Question(val question: String = "", val answer: String = "")
class Price(val title: String = "", val total: Int = 0, val transfer: Int = 0)
class SeedMember(val username: String = "", val password: String = "", val email: String = "", val name: String = "",
                 val surname: String = "", val phone: String = "", val question: String = "", val answer: String = "",
                 val rozet: Int = 0, val avatar: String = "")

class Seed(val minVersion: Int = 0, val categories: List<Category> = emptyList(), val seriesTypes: List<SeriesType> = emptyList(),
           val groups: List<Group> = emptyList(), val manga: List<Manga> = emptyList(), val upcoming: List<Upcoming> = emptyList(),
           val animeCategories: List<Category> = emptyList(), val anime: List<Anime> = emptyList(),
           val blogs: List<Blog> = emptyList(), val avatars: List<Avatar> = emptyList(), val bankNote: String = "",
           val banks: List<Bank> = emptyList(), val questions: List<Question> = emptyList(), val prices: List<Price> = emptyList(),
           val members: List<SeedMember> = emptyList())

// What members do.
class Member(val username: String, var password: String, val email: String, val name: String, val surname: String,
             val phone: String, val question: String, val answer: String, var rozet: Int, var avatar: String) {
    var token: String? = null                 // the one open session; getLogin replaces it, getCikisYap clears it
    var playerID = ""
    var premiumUntil: LocalDateTime? = null   // only getUyePremiumOdeme sets it
    val mangaFollows = linkedSetOf<Int>()
    val animeFollows = linkedSetOf<Int>()
    val unlockedChapters = mutableSetOf<Int>() // paid chapters opened with a rozet: read again for free
    val notifications = mutableListOf<Notification>()
    val premium get() = premiumUntil?.isAfter(LocalDateTime.now()) == true
    val unread get() = notifications.count { !it.read }
}

class Notification(val id: Int, val type: String, val productID: Int, val chapterID: Int, val title: String,
                   val text: String, val image: String, val date: String, var read: Boolean = false)
class Comment(val id: Int, val kind: String, val chapterID: Int, val username: String, val text: String, val date: String)
class ContactMessage(val ad: String, val mail: String, val konu: String, val mesaj: String)
class Payment(val username: String, val amount: String, val orderID: String, val months: Int)

class State(val seed: Seed) {
    val members = linkedMapOf<String, Member>()
    val comments = mutableListOf<Comment>()      // kind "Manga" (ChapterID) or "Anime" (FilmChapterID)
    val messages = mutableListOf<ContactMessage>()
    val payments = mutableListOf<Payment>()
    private var lastId = 1000

    init {
        for (m in seed.members)
            members[m.username] = Member(m.username, m.password, m.email, m.name, m.surname, m.phone, m.question, m.answer, m.rozet, m.avatar)
    }

    fun nextId() = ++lastId

    fun manga(id: Int) = seed.manga.find { it.id == id }
    fun mangaOf(chapterID: Int) = seed.manga.find { m -> m.chapters.any { it.id == chapterID } }
    fun anime(id: Int) = seed.anime.find { it.id == id }
    fun animeOf(episodeID: Int) = seed.anime.find { a -> a.episodes.any { it.id == episodeID } }
    fun group(name: String) = seed.groups.find { it.name == name }

    fun join(username: String, password: String, email: String, name: String, surname: String, question: String, answer: String): Member {
        val m = Member(username, password, email, name, surname, "", question, answer, 0,
            seed.avatars.firstOrNull { !it.vip }?.file ?: "")
        m.notifications += Notification(nextId(), "Diğer", 0, 0, "Hoş geldin", "Dornenia'ya hoş geldin, $name!", "hosgeldin.png", now())
        members[username] = m
        return m
    }

    /** A new chapter of a title ([kind] "Manga" or "Anime"): every member who follows the title gets a notification of that kind. */
    fun newChapter(kind: String, productID: Int, chapterID: Int) {
        val (name, cover) = if (kind == "Anime") anime(productID)!!.let { it.name to it.cover } else manga(productID)!!.let { it.name to it.cover }
        for (m in members.values.filter { productID in (if (kind == "Anime") it.animeFollows else it.mangaFollows) })
            m.notifications += Notification(nextId(), kind, productID, chapterID, name, "$name: yeni bölüm yayında!", cover, now())
    }
}

private val dateFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
fun now(): String = LocalDateTime.now().format(dateFormat)
fun format(date: LocalDateTime?): String = date?.format(dateFormat) ?: ""
fun parseDate(text: String): LocalDateTime = runCatching { LocalDateTime.parse(text, dateFormat) }.getOrDefault(LocalDateTime.MIN)
