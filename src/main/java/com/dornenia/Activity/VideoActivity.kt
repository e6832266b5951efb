/*
 * Hosts a video screen whose onCreate only inflates activity_video and binds the coordinator
 * layout. It also defines a reusable touch listener that turns raw touches into swipe callbacks.
 * OnSwipeTouchListener feeds each MotionEvent to a GestureDetector backed by its inner
 * GestureListener. On a fling, that listener compares the finger's travel on each axis and, past
 * fixed distance and speed thresholds, calls one of four open swipe hooks for a subclass to
 * override. Every touch also shows a toast with the event's x position before the detector sees
 * it.
 */
package com.dornenia.Activity

import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dornenia.R

import kotlin.math.abs

class VideoActivity : AppCompatActivity(){
    lateinit var cordi:CoordinatorLayout
    lateinit var webView:WebView
    lateinit var webView2:WebView
    lateinit var webView3:WebView
    lateinit var frmSheetLayout:NestedScrollView
    lateinit var frm_invisibleArea:FrameLayout
    lateinit var bottomSheetBehaviour:BottomSheetBehavior<NestedScrollView>
    var url_mailRu="https://my.mail.ru/video/embed/6614730569097936900"
    var url_sibnet="https://video.sibnet.ru/shell.php?videoid=3648721"
    var urL_vk="https://vk.com/video_ext.php?oid=339384381&id=456239103&hash=79c7b438ee9a549c"
    var url_my="https://myvi.ru/player/embed/html/o5iQu9axg0zIt8IjK07bNyv3Iwnz2bTWugVQRD1eAnaZdPx3CzQ55oroTXdw9j8OE0"
    var iframe_sibnet="<iframe  src=\"https://video.sibnet.ru/shell.php?videoid=3648721\" width='100%' height='100%'frameborder=\"0\" scrolling=\"no\" allowfullscreen></iframe>"
    var iframe_mailru="<iframe id=\"videoarea\"  src=\"https://www.my.mail.ru/video/embed/5731135468506972643\" scrolling=\"no\" allowfullscreen=\"\"></iframe>"
    var iframe_vk="<iframe id=\"videoarea\" src=\"https://www.vk.com/video_ext.php?oid=339384381&id=456239103&hash=79c7b438ee9a549c\" scrolling=\"no\" allowfullscreen=\"\"></iframe>"
    var iframe_my="<iframe id=\"videoarea\"  src=\"https://downloader.disk.yandex.ru/disk/9833c7f528d3325ec2192cb0ca213a6b7680fac8c8829e30b21d6e67862db814/5f134a67/DkfB63ys_tdEMoTJhU3RVWBf8Iu10_c_633ghDik0895RpJ17L4u5gWT7fBa_6ZpwY9amAHuXTPcigCnc4Negw%3D%3D?uid=0&filename=%5BAoiSubs%5D%20Boruto%20-%20Naruto%20Next%20Generations%20-%2055%20%5B1080p%5D.mp4&disposition=attachment&hash=bVTj2QZJBf5zkqHHdZU3Qw6lHElgBTnNjdTsRwzE2v6Rf9BX5bolcSOcM9Lz187%2Bq/J6bpmRyOJonT3VoXnDag%3D%3D%3A&limit=0&content_type=video%2Fmp4&owner_uid=835256271&fsize=359590189&hid=8027b939f789e0f851fe82a749a65894&media_type=video&tknv=v2\" scrolling=\"no\" allowfullscreen=\"true\"></iframe>"
    /**
     * Only cordi is bound here. webView, webView2, webView3, frmSheetLayout, frm_invisibleArea and
     * bottomSheetBehaviour are not assigned, so reading any of them before assignment throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        cordi=findViewById(R.id.coordi)
    }
    /**
     * The class is open, so callers can subclass it and override only the swipe directions they
     * need.
     */
    open class OnSwipeTouchListener(c: Context?) : View.OnTouchListener {
        private val gestureDetector: GestureDetector
        private val context: Context
        private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
            /**
             * Returning true claims the gesture at its first touch; without it GestureDetector
             * would not go on to report flings for that stream of events.
             */
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                onClick()
                return super.onSingleTapUp(e)
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                onDoubleClick()
                return super.onDoubleTap(e)
            }

            override fun onLongPress(e: MotionEvent) {
                onLongClick()
                super.onLongPress(e)
            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float,
            ): Boolean {
                var result = false
                try {
                    // e1 can be null when the start of the gesture was not seen. The !! then
                    // throws, the catch prints the trace, and no hook fires.
                    val diffY = e2.y - e1!!.y
                    val diffX = e2.x - e1.x
                    // The axis with the larger absolute travel wins, so a diagonal fling fires at
                    // most one hook. For example, diffX=150, diffY=-40 and velocityX=300 goes
                    // horizontal, passes both 100 thresholds and, being positive, calls
                    // onSwipeRight.
                    if (abs(diffX) > abs(diffY)) {
                        if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                            if (diffX > 0) {
                                onSwipeRight()
                            } else {
                                onSwipeLeft()
                            }
                        }
                    } else if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        // Screen y grows downward, so a negative diffY means the finger moved up.
                        if (diffY < 0) {
                            onSwipeUp()
                        } else {
                            onSwipeDown()
                        }
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                // result is never changed, so this returns false whether or not a hook ran.
                return result
            }

            /**
             * Distance is in touch-coordinate pixels and velocity in pixels per second; both
             * checks need strictly more than 100.
             */
            private val SWIPE_THRESHOLD = 100
            private val SWIPE_VELOCITY_THRESHOLD = 100
        }

        /**
         * Shows a toast for every event, including each move, then returns the detector's result,
         * which is true for the down event because onDown returns true.
         */
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            Toast.makeText(
                context,
                motionEvent.x.toString() + " ",
                Toast.LENGTH_SHORT
            ).show()
            return gestureDetector.onTouchEvent(motionEvent)
        }

        /**
         * These are no-op defaults; override one to react to a swipe in that direction.
         */
        open fun onSwipeRight() {}
        open fun onSwipeLeft() {}
        open fun onSwipeUp() {}
        open fun onSwipeDown() {}
        private fun onClick() {}
        private fun onDoubleClick() {}
        private fun onLongClick() {}

        init {
            // c!! throws NullPointerException for a null Context before the detector is created.
            context = c!!
            // GestureListener is an inner class, so its callbacks reach this instance's swipe
            // hooks.
            gestureDetector = GestureDetector(c, GestureListener())
        }
    }

    private val DEBUG_TAG = "Gestures"
}
