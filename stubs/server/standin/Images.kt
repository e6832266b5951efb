// Stand-in for the app's web service (its image folders under http://service.example/Content/img/), for tests and local
// runs: not the real service. Every image the app asks for is a small placeholder PNG drawn here: one solid shape on a
// plain background, its colour and shape chosen by the folder, so that the kinds of image can be told apart on screen,
// and its shade and size by the file's name, so that two files differ and one file always looks the same.
package standin

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object Images {
    // folder -> width, height, background, shape colour, round shape or not
    private class Kind(val width: Int, val height: Int, val background: Color, val shape: Color, val round: Boolean)

    private val kinds = mapOf(
        "profilepic" to Kind(200, 300, Color(255, 236, 210), Color(230, 120, 20), false),          // manga covers
        "sayfalar" to Kind(400, 600, Color.WHITE, Color(40, 60, 140), false),                      // manga pages
        "animeprofilepicture" to Kind(200, 300, Color(235, 225, 250), Color(120, 60, 180), false), // anime covers
        "avatar" to Kind(128, 128, Color(225, 245, 225), Color(40, 150, 60), true),                 // avatars
        "userprofilepicture" to Kind(128, 128, Color(220, 242, 245), Color(20, 130, 140), true),    // authors, groups
        "blogimg" to Kind(480, 270, Color(250, 225, 225), Color(190, 40, 40), false),               // blog pictures
        "chibipic" to Kind(128, 128, Color(252, 228, 240), Color(220, 80, 150), true))              // price rows
    private val other = Kind(100, 100, Color(235, 235, 235), Color.GRAY, false)
    private val cache = HashMap<String, ByteArray>()

    /** The placeholder for [path]: the kind of its innermost folder, e.g. /Content/img/profilepic/sayfalar/101-1.jpg. */
    @Synchronized
    fun png(path: String): ByteArray {
        val folder = path.substringBeforeLast('/').substringAfterLast('/')
        return cache.getOrPut(path) { draw(kinds[folder] ?: other, path.substringAfterLast('/').hashCode()) }
    }

    private fun draw(k: Kind, nameHash: Int): ByteArray {
        System.setProperty("java.awt.headless", "true")
        val image = BufferedImage(k.width, k.height, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = k.background
        g.fillRect(0, 0, k.width, k.height)
        val hsb = Color.RGBtoHSB(k.shape.red, k.shape.green, k.shape.blue, null)
        g.color = Color.getHSBColor(hsb[0], hsb[1], 0.35f + Math.floorMod(nameHash, 7) * 0.1f) // shade by name
        val part = 3 + Math.floorMod(nameHash / 7, 5) // size by name: 3/10 to 7/10 of each side
        val w = k.width * part / 10
        val h = k.height * part / 10
        if (k.round) minOf(w, h).let { g.fillOval((k.width - it) / 2, (k.height - it) / 2, it, it) }
        else g.fillRect((k.width - w) / 2, (k.height - h) / 2, w, h)
        g.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return out.toByteArray()
    }
}
