package com.quavinix.paragraph

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

/**
 * This is a timed splash that hands off to Home_Activity and removes itself.
 */
class SplashActivity : AppCompatActivity() {
    private val myhandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen flag is set before setContentView so the splash layout is drawn without
        // the status bar.
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_splash)
        //Animation
        val fadeAnim = AnimationUtils.loadAnimation(this,R.anim.fade)
        val transAnim = AnimationUtils.loadAnimation(this,R.anim.trans)
        findViewById<ImageView>(R.id.myLogo).setAnimation(fadeAnim)
        findViewById<TextView>(R.id.myCompanyName).setAnimation(transAnim)
        //Open the home screen after 3000 millisec
        // The 3000 ms delay is 3 s, which is how long the fade and trans animations have to run.
        myhandler.postDelayed(
                Runnable {
                    val myintent = Intent(this, Home_Activity::class.java)
                    startActivity(myintent)
                    // finish() drops the splash from the back stack, so Back from Home_Activity
                    // does not return here.
                    finish()
                }, 3000
        )
    }

    // Back or a rotation destroys this splash; its pending hand-off goes with it, so Home opens
    // only from the splash that is still shown.
    override fun onDestroy() {
        myhandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
