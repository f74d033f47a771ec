package com.quavinix.paragraph

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.Toolbar
import android.widget.ImageButton
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

const val STORE_LINK = "https://play.google.com/store/apps/details?id=com.quavinix.paragraph"
const val MARKET_PAGE = "market://details?id=com.quavinix.paragraph"

/** Starts the app at its launcher activity and returns the Home_Activity that the splash opens. */
fun startHome(): Home_Activity {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    return follow(splash, Home_Activity::class.java)
}

/** Checks that [from] started [type] last and starts that activity from the same Intent. */
fun <T : Activity> follow(from: Activity, type: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(type.name, intent.component!!.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

fun assertOpens(from: Activity, address: String) {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, intent.action)
    assertEquals(address, intent.dataString)
}

fun assertShares(from: Activity, subject: String) {
    val chooser = shadowOf(from).nextStartedActivity
    assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    assertEquals("Share Via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
    val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    assertEquals(Intent.ACTION_SEND, send.action)
    assertEquals("text/plain", send.type)
    assertEquals(subject, send.getStringExtra(Intent.EXTRA_SUBJECT))
    assertEquals(STORE_LINK, send.getStringExtra(Intent.EXTRA_TEXT))
}

/** Taps the toolbar's navigation icon, which the drawer toggle owns, and lets the drawer settle. */
fun tapDrawerToggle(toolbar: Toolbar, drawer: DrawerLayout): Boolean {
    (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
    return settle(drawer)
}

/** Runs the drawer's slide to its end, as frames would; returns whether it is open. */
fun settle(drawer: DrawerLayout): Boolean {
    repeat(60) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        drawer.computeScroll()
    }
    return drawer.isDrawerOpen(GravityCompat.START)
}
