/*
 * Scrolls the step list when a step row expands, measuring the row by its full expanded height
 * rather than its current one. If that height would run past the list's bottom, the list scrolls
 * by the overflow, limited so the row's top stays visible. A row whose top is above the list gets
 * a negative scroll that brings its top back into view.
 */
package com.galvodex.calculatorplus

import android.graphics.Rect
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView

class ExpandScrollCallback(private val holder: StepActivity.StepAdapter.NewStepViewHolder) :
    (Boolean, Int) -> Unit {
    override fun invoke(expanded: Boolean, fullHeight: Int): Unit {
        if (expanded) {
            val view = holder.binding.root
            val root = holder.binding.root.parent as RecyclerView
            val rect = Rect(view.left, view.top, view.right, view.top + fullHeight)
            val scrollRect = Rect(0, 0, root.width, root.height)
            if (rect.bottom > scrollRect.bottom) {
                val scrollValue = rect.bottom - scrollRect.bottom
                val finalScroll = if (rect.top - scrollValue >= scrollRect.top) {
                    scrollValue
                } else {
                    // Since scrollRect.top is 0, this equals rect.top, so the row's top lands at
                    // the list's top: top 100, full height 900 and list height 600 give
                    // scrollValue 400 and a scroll of 100.
                    scrollValue - (scrollRect.top - (rect.top - scrollValue))
                }
                root.smoothScrollBy(0, finalScroll, AccelerateDecelerateInterpolator(), 300)
            } else if (rect.top < scrollRect.top) {
                root.smoothScrollBy(0, rect.top - scrollRect.top, AccelerateDecelerateInterpolator(), 300)
            }
        }
    }
}
