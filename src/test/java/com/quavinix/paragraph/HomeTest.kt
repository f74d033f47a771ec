/*
 * Drives the launch path and Home_Activity under Robolectric, on a paused main looper whose clock
 * the tests advance by hand. Most tests reach Home through startHome, which idles three seconds
 * past the splash. They tap views, menu items and dialog buttons and then read the Intents the
 * activity started; nextStartedActivity removes the Intent it returns, so the checks must run in
 * the same order as the taps that caused them.
 */
package com.quavinix.paragraph

import android.os.Looper
import android.os.SystemClock
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Home's developer page; MainActivityTest expects MainActivity to open a different one.
     */
    private val developerPage = "https://play.google.com/store/apps/developer?id=Example+Dev+Studio"

    @Test
    fun splashAnimatesThenOpensHomeAfterThreeSeconds() {
        // Only create() runs here, so the fullscreen flag and the two logo animations are checked
        // before the rest of the lifecycle.
        val launch = Robolectric.buildActivity(SplashActivity::class.java).create()
        // onCreate ends by posting the hand-off, so the 3 s count from here.
        val created = SystemClock.uptimeMillis()
        val splash = launch.get()
        assertTrue(splash.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertNotNull(splash.findViewById<ImageView>(R.id.myLogo).animation)
        assertNotNull(splash.findViewById<TextView>(R.id.myCompanyName).animation)
        launch.start().postCreate(null).resume().visible()
        // Idles to 1 ms short of the hand-off: if created is 100 and the clock now reads 150, it
        // idles 2949 ms, to 3099.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2999 - SystemClock.uptimeMillis()))
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)
        // This last millisecond reaches created + 3000 and runs the hand-off, which starts Home
        // and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        follow(splash, Home_Activity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun rotatedSplashOpensHomeOnlyOnce() {
        val launch = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // recreate leaves two instances that have run onCreate; follow takes the one Home start,
        // and the null check requires that no second start was recorded.
        launch.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        follow(launch.get(), Home_Activity::class.java)
        assertNull(shadowOf(launch.get()).nextStartedActivity)
    }

    @Test
    fun drawerToggleOpensAndClosesTheDrawer() {
        val home = startHome()
        val toolbar = home.findViewById<Toolbar>(R.id.newToolbar)
        val drawer = home.findViewById<DrawerLayout>(R.id.newmyDrawerLayout)
        // The first tap must open the drawer and the second close it.
        assertTrue(tapDrawerToggle(toolbar, drawer))
        assertFalse(tapDrawerToggle(toolbar, drawer))
    }

    @Test
    fun drawerItemsActAndCloseTheDrawer() {
        val home = startHome()
        val drawer = home.findViewById<DrawerLayout>(R.id.newmyDrawerLayout)
        val menu = home.findViewById<NavigationView>(R.id.newnavigation_menu).menu
        // Pairs each drawer item id with the check for what that item starts; nav_home starts
        // nothing, and share and send produce the same chooser.
        val checks = listOf<Pair<Int, () -> Unit>>(
            R.id.nav_home to { assertNull(shadowOf(home).nextStartedActivity) },
            R.id.nav_share to { assertShares(home, "visit Example Dev Studio") },
            R.id.nav_send to { assertShares(home, "visit Example Dev Studio") },
            R.id.nav_rate to { assertOpens(home, MARKET_PAGE) },
            R.id.nav_more_app to { assertOpens(home, developerPage) })
        for ((item, check) in checks) {
            // Opens without animation so the drawer is fully open before each item, and settle
            // then only has to run the close.
            drawer.openDrawer(GravityCompat.START, false)
            // True means the item listener handled the item.
            assertTrue(menu.performIdentifierAction(item, 0))
            assertFalse(settle(drawer))
            check()
        }
        // An item with a freshly generated id is unknown to the listener, which must then return
        // false.
        menu.add(Menu.NONE, View.generateViewId(), Menu.NONE, "other")
        assertFalse(menu.performIdentifierAction(menu.getItem(menu.size() - 1).itemId, 0))
    }

    @Test
    fun buttonsAndAppImagesOpenTheirPages() {
        val home = startHome()
        home.findViewById<View>(R.id.homename).performClick()
        follow(home, MainActivity::class.java)
        home.findViewById<View>(R.id.moreapp).performClick()
        assertOpens(home, developerPage)
        home.findViewById<View>(R.id.review).performClick()
        assertOpens(home, MARKET_PAGE)
        val apps = listOf(R.id.apps1 to "SecretSettings", R.id.apps2 to "locksreen",
            R.id.apps3 to "laptop", R.id.apps4 to "mobilemastercode")
        for ((image, app) in apps) {
            home.findViewById<View>(image).performClick()
            assertOpens(home, "market://details?id=com.quavinix.$app")
        }
    }

    @Test
    fun storeLinksWithoutAStoreAppShowAToast() {
        val home = startHome()
        // With checkActivities on, starting an Intent that no activity resolves throws
        // ActivityNotFoundException, which sends both store links down their toast path.
        shadowOf(home.application).checkActivities(true)
        home.findViewById<NavigationView>(R.id.newnavigation_menu).menu.performIdentifierAction(R.id.nav_rate, 0)
        assertEquals("No app found to open this link", ShadowToast.getTextOfLatestToast())
        // Reset so that the next assertion cannot pass on the toast left by the drawer item.
        ShadowToast.reset()
        home.findViewById<View>(R.id.review).performClick()
        assertEquals("No app found to open this link", ShadowToast.getTextOfLatestToast())
        // The drawer is closed, so back opens the exit dialog, whose neutral button opens the
        // store page.
        home.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The failure toast has to be the latest, so it must come after any toast the neutral
        // button shows first.
        assertEquals("No app found to open this link", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun optionMenuOpensAboutAndShares() {
        val home = startHome()
        val menu = home.findViewById<Toolbar>(R.id.newToolbar).menu
        menu.performIdentifierAction(R.id.about, 0)
        follow(home, AboutActivity::class.java)
        // The item with id touch_outside shares the store link.
        menu.performIdentifierAction(R.id.touch_outside, 0)
        assertShares(home, "visit Example Dev Studio")
    }

    @Test
    fun backClosesTheDrawerThenAsksBeforeExit() {
        val home = startHome()
        val drawer = home.findViewById<DrawerLayout>(R.id.newmyDrawerLayout)
        drawer.openDrawer(GravityCompat.START, false)
        home.onBackPressed()
        assertFalse(settle(drawer))
        // With the drawer open, back only closes it and shows no dialog.
        assertNull(ShadowDialog.getLatestDialog())

        // Each back press with the drawer closed must show a new exit dialog, whose title is read
        // from the appcompat title view.
        fun exitDialog(): AlertDialog {
            home.onBackPressed()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            assertEquals("Do you really want to exit?",
                dialog.findViewById<TextView>(android.support.v7.appcompat.R.id.alertTitle)!!.text.toString())
            return dialog
        }
        val no = exitDialog()
        // The negative button only dismisses; idling runs the work the click posted.
        no.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(no.isShowing)
        assertFalse(home.isFinishing)

        // The neutral button thanks the user and opens the store page, and the activity keeps
        // running.
        exitDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Thank you for rating us!", ShadowToast.getTextOfLatestToast())
        assertOpens(home, MARKET_PAGE)
        assertFalse(home.isFinishing)

        // Only the positive button finishes the activity.
        exitDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.isFinishing)
    }
}
