package com.quavinix.paragraph

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

/**
 * Opened from the About item of the option menu; shows the app's name and who made it.
 */
class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
    }
}
