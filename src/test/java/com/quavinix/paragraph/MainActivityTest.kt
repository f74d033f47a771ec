/*
 * Tests MainActivity, which is reached by tapping homename on Home, on the same paused main
 * looper. They check the toolbar and drawer, the top buttons, the 36 numbered buttons and the
 * paragraph screens they open, when the interstitial is shown and reloaded, and the option menu.
 * As in HomeTest, started Intents are taken in the order the taps made them.
 */
package com.quavinix.paragraph

import android.os.Looper
import android.os.SystemClock
import android.support.design.widget.NavigationView
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBar
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Runs the whole path from splash to Home to MainActivity, so MainActivity starts from the
     * Intent Home actually sends.
     */
    private fun startMain(): MainActivity {
        val home = startHome()
        home.findViewById<View>(R.id.homename).performClick()
        return follow(home, MainActivity::class.java)
    }

    private fun MainActivity.tap(button: Int) = findViewById<View>(button).performClick()

    @Test
    fun toolbarShowsUpAndTogglesTheDrawerWhoseItemsAreNotHandled() {
        val main = startMain()
        val options = main.supportActionBar!!.displayOptions
        assertTrue(options and ActionBar.DISPLAY_HOME_AS_UP != 0)
        assertTrue(options and ActionBar.DISPLAY_SHOW_HOME != 0)
        val toolbar = main.findViewById<Toolbar>(R.id.myToolbar)
        val drawer = main.findViewById<DrawerLayout>(R.id.myDrawerLayout_two)
        assertTrue(tapDrawerToggle(toolbar, drawer))
        val menu = main.findViewById<NavigationView>(R.id.navigation_menu_two).menu
        // The drawer's items are not handled here: performIdentifierAction returns false and the
        // drawer stays open.
        assertFalse(menu.performIdentifierAction(R.id.nav_share, 0))
        assertTrue(settle(drawer))
        assertFalse(tapDrawerToggle(toolbar, drawer))
    }

    @Test
    fun topButtonsOpenTheirScreensAndPages() {
        val main = startMain()
        main.tap(R.id.homearman)
        // homearman opens another MainActivity.
        follow(main, MainActivity::class.java)
        main.tap(R.id.ratearman)
        assertOpens(main, MARKET_PAGE)
        main.tap(R.id.moreapps)
        assertOpens(main, "https://play.google.com/store/apps/developer?id=Example+Developer")
        main.tap(R.id.share)
        assertShares(main, "visit Example Developer")
        main.tap(R.id.exitone)
        // exitone opens Home instead of only finishing.
        follow(main, Home_Activity::class.java)
    }

    @Test
    fun numberedButtonsOpenTheirParagraphs() {
        val main = startMain()
        val buttons = listOf(R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6,
            R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn10, R.id.btn11, R.id.btn12, R.id.btn13,
            R.id.btn14, R.id.btn15, R.id.btn16, R.id.btn17, R.id.btn18, R.id.btn19, R.id.btn20,
            R.id.btn21, R.id.btn22, R.id.btn23, R.id.btn24, R.id.btn25, R.id.btn26, R.id.btn27,
            R.id.btn28, R.id.btn29, R.id.btn30, R.id.btn31, R.id.btn32, R.id.btn33, R.id.btn34,
            R.id.btn35, R.id.btn36)
        buttons.forEachIndexed { index, button ->
            val number = minOf(index + 1, 16)
            main.tap(button)
            val screen = follow(main, Class.forName("com.quavinix.paragraph.button_$number").asSubclass(ParagraphActivity::class.java))
            // Expects the text of paragraph_N to read "Paragraph N".
            assertEquals("Paragraph $number", screen.findViewById<TextView>(R.id.paragraphText).text.toString())
        }
    }

    @Test
    fun interstitialShowsAfterANumberedButtonAndReloadsThirtySecondsAfterClosing() {
        val main = startMain()
        val looper = shadowOf(Looper.getMainLooper())
        // Idling first runs the startup tasks, so the next scheduled task afterwards is the one
        // the tap adds.
        looper.idle()
        // The time of the earliest task still pending on the main looper.
        fun reloadAt() = looper.nextScheduledTaskTime.toMillis()

        // InterstitialAd.show unloads the ad and calls the listener's onAdClosed at once, and a
        // reload is expected 30000 ms after that.
        main.tap(R.id.btn1)
        val closed = SystemClock.uptimeMillis()
        assertEquals(closed + 30000, reloadAt())

        looper.idleFor(Duration.ofMillis(29999))
        // At 29999 ms the ad is still unloaded, so show does nothing and the pending reload time
        // stays the same.
        main.tap(R.id.btn2)
        assertEquals(closed + 30000, reloadAt())
        looper.idleFor(Duration.ofMillis(1))
        // One more millisecond runs the reload, and loadAd leaves the ad loaded; btn3 shows it
        // again, so the next reload falls at closed + 30000 + 30000, which is closed + 60000.
        main.tap(R.id.btn3)
        assertEquals(closed + 60000, reloadAt())
    }

    @Test
    fun optionMenuOpensAboutAndShares() {
        val main = startMain()
        val menu = main.findViewById<Toolbar>(R.id.myToolbar).menu
        menu.performIdentifierAction(R.id.about, 0)
        val about = follow(main, AboutActivity::class.java)
        // innerText joins the texts of the About layout's views.
        assertEquals("Paragraph Made by Example Dev Studio.",
            shadowOf(about.findViewById<View>(android.R.id.content)).innerText())
        // The touch_outside item shares using MainActivity's own subject.
        menu.performIdentifierAction(R.id.touch_outside, 0)
        assertShares(main, "visit Example Developer")
    }
}
