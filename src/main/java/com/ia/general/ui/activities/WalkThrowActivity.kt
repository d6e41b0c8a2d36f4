/*
 * Runs the intro walkthrough as one activity. onCreate builds three slides from string and
 * drawable resources, wires Skip and Next, and then calls showSlide for the first slide. position
 * is the only state. The Next handler advances it and redraws through showSlide, and on the last
 * slide it finishes the activity instead. showSlide indexes into slides, so it may run only after
 * slides is assigned.
 */
package com.ia.general.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ia.general.R
import com.ia.general.ui.walkthrough.model.WalkThroughModel

/**
 * The app walkthrough: a few intro slides, one at a time; Next goes on, Skip or the last Next
 * closes it.
 */
class WalkThrowActivity : GeneralBaseActivity() {

    /**
     * Index into slides of the slide on screen. It stays within 0 to slides.size - 1 because Next
     * increments it only while it is below the last index. It is not kept in the saved state, so a
     * recreated activity starts again at slide 0.
     */
    private var position = 0
    private lateinit var slides: List<WalkThroughModel>

    companion object {
        // Starts the walkthrough from the given context and returns nothing, so the caller never
        // holds an instance.
        fun getInstance(context: Context) {
            context.startActivity(Intent(context, WalkThrowActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.walk_through_fragment)
        slides = listOf(
            WalkThroughModel(getString(R.string.walk_through_services_title), getString(R.string.walk_through_services_desc), R.drawable.walk_through_services),
            WalkThroughModel(getString(R.string.walk_through_media_title), getString(R.string.walk_through_media_desc), R.drawable.walk_through_media),
            WalkThroughModel(getString(R.string.walk_through_links_title), getString(R.string.walk_through_links_desc), R.drawable.walk_through_links)
        )
        findViewById<Button>(R.id.walkThroughSkipBtn).setOnClickListener { finish() }
        findViewById<Button>(R.id.walkThroughNextBtn).setOnClickListener {
            // With three slides the last index is 2. From positions 0 and 1, Next moves on; from
            // 2, it finishes.
            if (position < slides.size - 1) {
                position++
                showSlide()
            } else {
                finish()
            }
        }
        // Draws slide 0 straight away, so the screen is filled before any tap.
        showSlide()
    }

    private fun showSlide() {
        val slide = slides[position]
        findViewById<ImageView>(R.id.walkThroughImg).setImageResource(slide.resource)
        findViewById<TextView>(R.id.walkThroughTitleTV).text = slide.tittle
        findViewById<TextView>(R.id.walkThroughDescriptionTV).text = slide.description
        // On the last slide the Next button reads Done. Every move calls showSlide, so the label
        // changes as soon as that slide appears.
        findViewById<Button>(R.id.walkThroughNextBtn).setText(
            if (position == slides.size - 1) R.string.walk_through_done else R.string.walk_through_next
        )
    }
}
