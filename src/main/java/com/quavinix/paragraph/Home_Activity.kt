/*
 * Builds the app's home screen: a toolbar wired to a navigation drawer, drawer items and buttons
 * that share the app or open store pages or another activity, an options menu, and a back-press
 * flow. onCreate sets the layout before it calls newToolbar and attaches the listeners, because
 * every findViewById lookup needs the inflated view tree. Every market: link goes through the
 * startOrToast extension at the end of the file, so a device with no store app shows a toast
 * instead. The drawer layout is looked up again by id at each use, not kept in a field.
 */
package com.quavinix.paragraph

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

class Home_Activity : AppCompatActivity() {
    /**
     * While false, onBackPressed shows the exit confirmation dialog once the drawer is closed.
     */
    var exit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // The home layout must be in place before newToolbar and the lookups below, which all find
        // views inside it.
        setContentView(R.layout.activity_home)
        newToolbar()
        val navigation = findViewById<NavigationView>(R.id.newnavigation_menu)
        // Each handled drawer item returns true, which lets NavigationView show it as selected;
        // unknown ids return false and are left alone.
        navigation.setNavigationItemSelectedListener(object : NavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.nav_share -> {
                        // Shares a plain-text store link. createChooser makes the system show the
                        // app picker each time rather than reuse a remembered default.
                        val shareIntent = Intent(android.content.Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        val shareSubject = "visit Example Dev Studio"
                        val shareBody = "https://play.google.com/store/apps/details?id=com.quavinix.paragraph"
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(shareIntent, "Share Via"))

                        // Closing the drawer after launching means it is already shut when the
                        // user comes back to this screen.
                        findViewById<DrawerLayout>(R.id.newmyDrawerLayout).closeDrawer(GravityCompat.START)
                        true
                    }
                    // Home is the current screen, so this item only closes the drawer.
                    R.id.nav_home -> {
                        findViewById<DrawerLayout>(R.id.newmyDrawerLayout).closeDrawer(GravityCompat.START)

                        true
                    }
                    R.id.nav_rate -> {
                        // A market: URI resolves only when a store app is installed, so the launch
                        // goes through startOrToast.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quavinix.paragraph"))
                        startOrToast(intent)

                        findViewById<DrawerLayout>(R.id.newmyDrawerLayout).closeDrawer(GravityCompat.START)
                        true
                    }
                    R.id.nav_more_app -> {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Dev+Studio"))
                        startActivity(intent)

                        findViewById<DrawerLayout>(R.id.newmyDrawerLayout).closeDrawer(GravityCompat.START)

                        true
                    }
                    // Builds the same share intent as nav_share, so both items behave alike.
                    R.id.nav_send -> {
                        val shareIntent = Intent(android.content.Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        val shareSubject = "visit Example Dev Studio"
                        val shareBody = "https://play.google.com/store/apps/details?id=com.quavinix.paragraph"
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(shareIntent, "Share Via"))

                        findViewById<DrawerLayout>(R.id.newmyDrawerLayout).closeDrawer(GravityCompat.START)
                        true
                    }
                    else -> false
                }
            }
        })
        // Starts MainActivity on top of this one; this activity is not finished and stays in the
        // back stack.
        findViewById<Button>(R.id.homename).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                startActivity(Intent(this@Home_Activity, MainActivity::class.java))
            }
        })

        findViewById<Button>(R.id.moreapp).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Dev+Studio"));
                startActivity(intent)
            }
        })
        findViewById<Button>(R.id.review).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.quavinix.paragraph"))
                startOrToast(intent)
            }
        })
        // apps1 to apps4 follow one pattern: each opens the store page of a different package id
        // through startOrToast.
        findViewById<ImageView>(R.id.apps1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.quavinix.SecretSettings"))
                startOrToast(intent)
            }
        })
        findViewById<ImageView>(R.id.apps2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.quavinix.locksreen"))
                startOrToast(intent)
            }
        })
        findViewById<ImageView>(R.id.apps3).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.quavinix.laptop"))
                startOrToast(intent)
            }
        })
        findViewById<ImageView>(R.id.apps4).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.quavinix.mobilemastercode"))
                startOrToast(intent)
            }
        })
    }

    /**
     * Makes the layout's toolbar the action bar and attaches an ActionBarDrawerToggle, so the
     * toolbar's navigation icon opens and closes the drawer; R.string.open and R.string.close are
     * its accessibility descriptions.
     */
    fun newToolbar() {

        val toolbar: Toolbar = findViewById(R.id.newToolbar)
        setSupportActionBar(toolbar)

        val drawerToggle = ActionBarDrawerToggle(this, findViewById<DrawerLayout>(R.id.newmyDrawerLayout), findViewById<Toolbar>(R.id.newToolbar), R.string.open, R.string.close)
        findViewById<DrawerLayout>(R.id.newmyDrawerLayout).addDrawerListener(drawerToggle)
        // syncState sets the toggle icon to match the drawer's current open or closed state;
        // without it the indicator can be out of step after creation.
        drawerToggle.syncState()

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds option_menu's items to the action bar menu; returning the superclass result lets
        // the menu be displayed.
        menuInflater.inflate(R.menu.option_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Every branch falls through to super.onOptionsItemSelected, so the method returns the
     * superclass result even for items it handled. A null item throws at once.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item == null) {
            throw NullPointerException()
        }
        when (item.itemId) {
            R.id.about -> {
                val aboutIntent = Intent(this, AboutActivity::class.java)
                startActivity(aboutIntent)
            }
            R.id.touch_outside -> {
                // Shares the same store link as the drawer's share items, through a chooser.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                val shareSubject = "visit Example Dev Studio"
                val shareBody = "https://play.google.com/store/apps/details?id=com.quavinix.paragraph"
                intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject)
                intent.putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(Intent.createChooser(intent, "Share Via"))

            }
            R.id.exit -> {
                if (item.itemId == R.id.exit) {
                    // finish closes this activity, then System.exit(0) ends the whole process, so
                    // no other activity of the app is left running.
                    finish()
                    System.exit(0)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * super.onBackPressed is never called, so back never finishes the activity directly: it either
     * closes an open drawer or asks for confirmation.
     */
    override fun onBackPressed() {
        val nvDrawer = findViewById<DrawerLayout>(R.id.newmyDrawerLayout);

        if (nvDrawer!!.isDrawerOpen(GravityCompat.START)) {
            nvDrawer.closeDrawer(GravityCompat.START)
        } else {
            if (!exit) {
                val alert = AlertDialog.Builder(this)
                alert.setIcon(R.drawable.warning)
                alert.setTitle("Do you really want to exit?")
                alert.setMessage("If you like our App, please rate us on Play Store")
                // The neutral button shows a thank-you toast and then opens this app's store page;
                // as with all AlertDialog buttons, the click also dismisses the dialog.
                alert.setNeutralButton("RATE US", object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface, i: Int) {
                        Toast.makeText(this@Home_Activity, "Thank you for rating us!", Toast.LENGTH_SHORT).show()
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.quavinix.paragraph"))
                        startOrToast(intent)
                    }
                })
                // The click only dismisses the dialog, leaving the activity running.
                alert.setNegativeButton("No", object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface, i: Int) {
                    }
                })
                // Unlike the menu's exit item, this finishes only this activity and leaves the
                // process alive.
                alert.setPositiveButton("Yes", object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface, i: Int) {
                        this@Home_Activity.finish()
                    }
                })
                alert.show()

            }
        }
    }
}

/**
 * Starts [intent] as startActivity does; on a device with no app for it, such as a market: link
 * without a store app, it shows a toast instead of crashing.
 */
fun Activity.startOrToast(intent: Intent) {
    // Only ActivityNotFoundException is caught; any other exception thrown by startActivity still
    // propagates to the caller.
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // The activity itself is the toast's context, so the message appears over the current
        // screen.
        Toast.makeText(this, "No app found to open this link", Toast.LENGTH_SHORT).show()
    }
}
