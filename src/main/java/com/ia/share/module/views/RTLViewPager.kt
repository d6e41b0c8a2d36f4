/*
 * Reverses a pager's page order by wrapping its adapter, so pager position p shows delegate page
 * count - 1 - p. setAdapter detaches the previous wrapper's data observer, wraps the new adapter
 * when isReversed is set, and jumps to the last position, which holds delegate page 0. The wrapper
 * forwards each call with the position mirrored. It also remembers the delegate position of each
 * live page object, so removals and position queries stay correct after the delegate's count
 * changes.
 */
package com.ia.share.module.views

import android.content.Context
import android.database.DataSetObserver
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import java.util.IdentityHashMap

/**
 * ViewPager that can show its pages in reverse order, so a right-to-left reader starts on the
 * right and swipes towards the left. Set isReversed before the adapter: the adapter given to
 * setAdapter is then wrapped so page 0 sits at the right end, and the pager opens on it.
 */
class RTLViewPager : ViewPager {

    /**
     * Read only inside setAdapter. Changing it afterwards does not re-wrap the current adapter.
     */
    var isReversed = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun setAdapter(adapter: PagerAdapter?) {
        (this.adapter as? ReversingAdapter)?.release()
        if (adapter != null && isReversed) {
            super.setAdapter(ReversingAdapter(adapter))
            // With 5 pages, currentItem becomes 4, which shows delegate page 0.
            currentItem = adapter.count - 1
        } else {
            super.setAdapter(adapter)
        }
    }

    /**
     * Presents the pages of [delegate] in reverse order.
     */
    private class ReversingAdapter(private val delegate: PagerAdapter) : PagerAdapter() {

        /**
         * Delegate changes are passed on, so the pager asks this wrapper again for the count and
         * item positions.
         */
        private val observer = object : DataSetObserver() {
            override fun onChanged() {
                notifyDataSetChanged()
            }
        }

        /**
         * Keyed by identity rather than equals. It holds the delegate position each live page was
         * created at, or last reported for it.
         */
        private val positions = IdentityHashMap<Any, Int>()

        init {
            delegate.registerDataSetObserver(observer)
        }

        /**
         * setAdapter calls this before replacing the adapter, so a discarded wrapper stops
         * reacting to its delegate.
         */
        fun release() = delegate.unregisterDataSetObserver(observer)

        /**
         * Mirrors in both directions. With count 5, 0 and 4 swap and 1 and 3 swap, so it is its
         * own inverse.
         */
        private fun reverse(position: Int) = delegate.count - 1 - position

        override fun getCount(): Int = delegate.count

        override fun isViewFromObject(view: View, `object`: Any): Boolean =
            delegate.isViewFromObject(view, `object`)

        override fun startUpdate(container: ViewGroup) = delegate.startUpdate(container)

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            delegate.instantiateItem(container, reverse(position)).also { positions[it] = reverse(position) }

        /**
         * The stored delegate position is used because reverse(position) changes with the count. A
         * page created at pager 4 of 5 is delegate 0, but with 6 pages reverse(4) is 1.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) =
            delegate.destroyItem(container, positions.remove(`object`) ?: reverse(position), `object`)

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) =
            delegate.setPrimaryItem(container, reverse(position), `object`)

        override fun finishUpdate(container: ViewGroup) = delegate.finishUpdate(container)

        /**
         * Turns the delegate's answer into a pager position. A known position is recorded and
         * mirrored.
         */
        override fun getItemPosition(`object`: Any): Int {
            val position = delegate.getItemPosition(`object`)
            if (position >= 0) positions[`object`] = position
            // For POSITION_UNCHANGED, the pager position still moves when the count changes. If
            // delegate count grows from 3 to 4, delegate page 0 moves from pager 2 to pager 3. A
            // stored position past the new end gives POSITION_NONE.
            if (position == POSITION_UNCHANGED) positions[`object`]?.let { return if (it < delegate.count) reverse(it) else POSITION_NONE }
            // Any other negative answer, including UNCHANGED for a page never recorded, passes
            // through as is.
            return if (position < 0) position else reverse(position)
        }

        override fun getPageTitle(position: Int): CharSequence? = delegate.getPageTitle(reverse(position))

        override fun getPageWidth(position: Int): Float = delegate.getPageWidth(reverse(position))

        override fun saveState(): Parcelable? = delegate.saveState()

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) = delegate.restoreState(state, loader)
    }
}
