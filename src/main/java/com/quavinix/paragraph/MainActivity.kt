/*
 * Builds the main menu screen: onCreate attaches the toolbar and drawer toggle, starts a banner ad
 * and an interstitial ad, and wires each button to another screen, a store link or a share
 * chooser. The interstitial is a local of onCreate, but every numbered button's listener and its
 * own AdListener capture it, so they share one ad whose loaded state decides whether a click also
 * shows it. Each close posts a delayed reload through the handler field, and onDestroy clears that
 * queue. The options menu adds about and exit entries and repeats the share action.
 */
package com.quavinix.paragraph

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.NavigationView
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

/**
 * Holds no screen state beyond the handler; every listener and the interstitial are created in
 * onCreate and live as long as this instance.
 */
class MainActivity : AppCompatActivity() {
    // Handler() uses the looper of the thread that creates the activity, the main thread, so the
    // reload is posted there.
    private val handler = Handler()

    /**
     * Order matters here: setContentView must run before any findViewById, and setSupportActionBar
     * must run before supportActionBar is read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.myToolbar))

        // supportActionBar is non-null only because the toolbar was set on the line above; the !!
        // throws if that toolbar lookup returned null.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // setToolbar sets the same toolbar as the action bar a second time, then binds the drawer
        // toggle to it.
        setToolbar()

        // Navigation drawer items are not handled
        findViewById<NavigationView>(R.id.navigation_menu_two)
            .setNavigationItemSelectedListener {
                // Returning false also leaves the tapped drawer item unmarked as selected.
                false
            }

        //AdMob App Id Implementation
        MobileAds.initialize(this,"YOUR_ADMOB_APP_ID")

        //Google Banner Ad
        val adRequest = AdRequest.Builder()
                .build()
        // The banner gets its own AdRequest and loads independently of the interstitial below.
        findViewById<AdView>(R.id.adView).loadAd(adRequest)

        //Google Interstitial AdMob Implementation
        val intAd = InterstitialAd (this)
        // The unit id must be set before loadAd; the ad loads in the background, and until it
        // finishes, isLoaded is false and button clicks only open their screen.
        intAd.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
        // Loading right away gives the first button press a chance to find an ad ready.
        intAd.loadAd(AdRequest.Builder().build())

        //After the previous ad is closed, the next ad is requested 30 seconds later
        intAd.adListener = object : AdListener(){
            override fun onAdClosed() {
                // An interstitial is shown once per load, so without this reload isLoaded would
                // stay false after the first close and no later click would show an ad. The lambda
                // captures intAd, which keeps the ad alive while the post is pending.
                handler.postDelayed( { intAd.loadAd(AdRequest.Builder().build()) },30000)
            }
        }

        //First Menu Button
        findViewById<Button>(R.id.homearman).setOnClickListener {
            // This starts MainActivity from itself; CLEAR_TOP replaces this copy with the new one
            // instead of stacking another copy on the back stack.
            val mainintent = Intent (this, MainActivity::class.java)
            mainintent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(mainintent)
        }
        findViewById<Button>(R.id.ratearman).setOnClickListener {
            // The market scheme opens this package's store page in an app that handles that
            // scheme. This button goes through startOrToast, not startActivity.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quavinix.paragraph"))
            startOrToast(intent)
        }
        findViewById<Button>(R.id.moreapps).setOnClickListener {
            // Opens the developer page as a plain web link with ACTION_VIEW.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"))
            startActivity(intent)
        }
        findViewById<Button>(R.id.share).setOnClickListener {
            val shareIntent = Intent(android.content.Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            val shareBody =  "https://play.google.com/store/apps/details?id=com.quavinix.paragraph"
            val shareSubject = "visit Example Developer"
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject)
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody)
            // createChooser makes the app picker appear on every share, even if the user set a
            // default app for text/plain.
            startActivity(Intent.createChooser(shareIntent,"Share Via"))
        }
        findViewById<Button>(R.id.exitone).setOnClickListener {
            // This activity is not finished here, so Back from Home_Activity returns to this
            // screen.
            val homeIntent = Intent(this,Home_Activity::class.java)
            startActivity(homeIntent)
        }

        // Each numbered button follows one pattern: start the target screen first, then show the
        // interstitial only if it is loaded, so the ad appears over the newly opened screen. A
        // skipped ad is not queued for later.
        findViewById<Button>(R.id.btn1).setOnClickListener {
            val mysubintent = Intent(this,button_1::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn2).setOnClickListener {
            val mysubintent = Intent(this,button_2::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn3).setOnClickListener {
            val mysubintent = Intent(this,button_3::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn4).setOnClickListener {
            val mysubintent = Intent(this,button_4::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn5).setOnClickListener {
            val mysubintent = Intent(this,button_5::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn6).setOnClickListener {
            val mysubintent = Intent(this,button_6::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn7).setOnClickListener {
            val mysubintent = Intent(this,button_7::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn8).setOnClickListener {
            val mysubintent = Intent(this,button_8::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn9).setOnClickListener {
            val mysubintent = Intent(this,button_9::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn10).setOnClickListener {
            val mysubintent = Intent(this,button_10::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn11).setOnClickListener {
            val mysubintent = Intent(this,button_11::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn12).setOnClickListener {
            val mysubintent = Intent(this,button_12::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn13).setOnClickListener {
            val mysubintent = Intent(this,button_13::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn14).setOnClickListener {
            val mysubintent = Intent(this,button_14::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn15).setOnClickListener {
            val mysubintent = Intent(this,button_15::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }

        findViewById<Button>(R.id.btn16).setOnClickListener {
            val mysubintent = Intent(this,button_16::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        // Buttons 17 through 36 each open the button_16 screen, the same class that button 16
        // opens.
        findViewById<Button>(R.id.btn17).setOnClickListener {
            val mysubintent = Intent(this,button_16::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn18).setOnClickListener {
            val mysubintent = Intent(this,button_16::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn19).setOnClickListener {
            val mysubintent = Intent(this,button_16::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn20).setOnClickListener {
            val mysubintent = Intent(this,button_16::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn21).setOnClickListener {
            val mysubintent = Intent(this,button_16::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn22).setOnClickListener {
            val mysubintent = Intent(this,button_16::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn23).setOnClickListener {
            val mysubintent = Intent(this,button_16::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn24).setOnClickListener {
            val mysubintent = Intent(this,button_16::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn25).setOnClickListener {
            val mysubintent = Intent(this,button_16::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn26).setOnClickListener {
            val mysubintent = Intent(this,button_16::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn27).setOnClickListener {
            val mysubintent = Intent(this,button_16::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn28).setOnClickListener {
            val mysubintent = Intent(this,button_16::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn29).setOnClickListener {
            val mysubintent = Intent(this,button_16::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn30).setOnClickListener {
            val mysubintent = Intent(this,button_16::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }


        findViewById<Button>(R.id.btn31).setOnClickListener {
            val mysubintent = Intent(this,button_16::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn32).setOnClickListener {
            val mysubintent = Intent(this,button_16::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn33).setOnClickListener {
            val mysubintent = Intent(this,button_16::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn34).setOnClickListener {
            val mysubintent = Intent(this,button_16::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn35).setOnClickListener {
            val mysubintent = Intent(this,button_16::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }
        findViewById<Button>(R.id.btn36).setOnClickListener {
            val mysubintent = Intent(this,button_16::class.java)
            startActivity(mysubintent)
            if (intAd.isLoaded) {
                intAd.show()
            }
        }

    }

    /**
     * Ties the drawer to the toolbar's navigation icon. The open and close strings are the
     * descriptions the toggle uses for the drawer's two states.
     */
    fun setToolbar(){
        setSupportActionBar(findViewById(R.id.myToolbar))

        val drawerToggle = ActionBarDrawerToggle(this,
                findViewById(R.id.myDrawerLayout_two),
                findViewById(R.id.myToolbar),
                R.string.open,
                R.string.close)
        // Without this listener the icon would not follow the drawer as it slides open or shut.
        findViewById<DrawerLayout>(R.id.myDrawerLayout_two).addDrawerListener(drawerToggle)
        // syncState sets the icon to match whether the drawer is open right now; before this call
        // it may show the wrong state.
        drawerToggle.syncState()
    }

    // A reload still pending 30 s after a close is dropped with the screen that owns intAd.
    override fun onDestroy() {
        // A null token matches every callback and message on this handler, so it removes the
        // pending ad reload whatever runnable was posted.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    //Options Menu Inflate
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflates the items into the menu the framework passes in; the menu is shown only if the
        // returned value is true.
        menuInflater.inflate(R.menu.option_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The parameter type allows null, and the !! throws if the framework ever passes one.
        when(item!!.itemId){
            R.id.about->{
                val aboutIntent = Intent(this,AboutActivity::class.java)
                startActivity(aboutIntent)
            }
            R.id.exit-> {
                if (item.itemId == R.id.exit) {
                    // handle exit menu item click here.
                    finish()
                    System.exit(0)
                }
            }
            // This menu id repeats the share button's action: the same text, subject and chooser
            // title.
            R.id.touch_outside->{
                val shareIntent = Intent(android.content.Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                val shareBody =  "https://play.google.com/store/apps/details?id=com.quavinix.paragraph"
                val shareSubject = "visit Example Developer"
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject)
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody)
                startActivity(Intent.createChooser(shareIntent,"Share Via"))
            }
            else -> {

            }
        }
        // The result comes from super for every item, handled here or not, so any item these
        // branches do not match is left to the default handling.
        return super.onOptionsItemSelected(item)
    }
}
