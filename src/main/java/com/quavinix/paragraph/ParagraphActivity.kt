/*
 * Shows one string resource in the shared paragraph layout. Each button_N subclass fixes the
 * resource id it passes to the open base class, and the base onCreate inflates the layout and
 * fills paragraphText from that id.
 */
package com.quavinix.paragraph

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.TextView

/**
 * Shows one paragraph in the shared scrolling layout. MainActivity's numbered buttons open the
 * screens below, each with its own text.
 */
open class ParagraphActivity(private val paragraph: Int) : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paragraph)
        // setText with an Int reads it as a string resource id, so paragraph must name a string
        // resource.
        findViewById<TextView>(R.id.paragraphText).setText(paragraph)
    }
}

/**
 * Activities are built from an Intent by class name with no arguments, so each screen fixes its id
 * in the superclass call; MainActivityTest looks these classes up by the name button_N.
 */
class button_1 : ParagraphActivity(R.string.paragraph_1)
class button_2 : ParagraphActivity(R.string.paragraph_2)
class button_3 : ParagraphActivity(R.string.paragraph_3)
class button_4 : ParagraphActivity(R.string.paragraph_4)
class button_5 : ParagraphActivity(R.string.paragraph_5)
class button_6 : ParagraphActivity(R.string.paragraph_6)
class button_7 : ParagraphActivity(R.string.paragraph_7)
class button_8 : ParagraphActivity(R.string.paragraph_8)
class button_9 : ParagraphActivity(R.string.paragraph_9)
class button_10 : ParagraphActivity(R.string.paragraph_10)
class button_11 : ParagraphActivity(R.string.paragraph_11)
class button_12 : ParagraphActivity(R.string.paragraph_12)
class button_13 : ParagraphActivity(R.string.paragraph_13)
class button_14 : ParagraphActivity(R.string.paragraph_14)
class button_15 : ParagraphActivity(R.string.paragraph_15)
class button_16 : ParagraphActivity(R.string.paragraph_16)
