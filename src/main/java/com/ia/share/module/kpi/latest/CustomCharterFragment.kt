/*
 * Shows a PDF bundled in the app assets inside a PDFView, with a back icon that hands back
 * handling to the activity. The viewer is set up once in onViewCreated through the library's
 * builder chain. Of its listeners, only the page-error and initial-render ones act, and the others
 * are empty.
 */
package com.ia.share.module.kpi.latest

import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnDrawListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.listener.OnRenderListener
import com.github.barteksc.pdfviewer.listener.OnTapListener
import com.ia.share.module.R

class CustomCharterFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.fragment_custom_charter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The app hosts this page in activities without a navigation graph, so back goes through
        // the activity.
        requireView().findViewById<ImageView>(R.id.backImageView).setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Loads the asset by file name with no password, opening at the first page, swiping
        // vertically and allowing double-tap zoom.
        requireView().findViewById<PDFView>(R.id.pdf_viewer)
            .fromAsset("Customer Charter_ar.pdf")
            .password(null)
            .defaultPage(0)
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .onDraw(object : OnDrawListener {
                // The onDraw and onDrawAll hooks draw nothing extra over the pages.
                override fun onLayerDrawn(canvas: Canvas, pageWidth: Float, pageHeight: Float, displayedPage: Int) {

                }
            })
            .onDrawAll(object : OnDrawListener {
                override fun onLayerDrawn(canvas: Canvas, pageWidth: Float, pageHeight: Float, displayedPage: Int) {

                }
            })
            .onPageError(object : OnPageErrorListener {
                override fun onPageError(page: Int, t: Throwable) {
                    // Shows one toast for each page that fails to render, and the page itself is
                    // filled with invalidPageColor.
                    Toast.makeText(activity, "Error", Toast.LENGTH_LONG).show()
                }
            })
            .onPageChange(object : OnPageChangeListener {
                override fun onPageChanged(page: Int, pageCount: Int) {

                }
            })
            .onTap(object : OnTapListener {
                override fun onTap(e: MotionEvent): Boolean {
                    // Returns true, reporting every single tap as handled.
                    return true
                }
            })
            .onRender(object : OnRenderListener {
                override fun onInitiallyRendered(nbPages: Int, pageWidth: Float, pageHeight: Float) {
                    // Once the first pages are laid out, scales the document so the page width
                    // matches the view width.
                    requireView().findViewById<PDFView>(R.id.pdf_viewer).fitToWidth()
                }
            })
            .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
            .invalidPageColor(Color.WHITE)
            .load()
    }

}
