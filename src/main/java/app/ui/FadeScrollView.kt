/*
 * A horizontal scroll view that fades the right edge of its content while more content lies to the
 * right. The constructor reads the fade color and enable flag from theme attributes and builds one
 * 80 dp gradient shader. drawChild moves that shader to the visible right edge on every draw. With
 * a fade color the gradient is painted over the child; without one it is drawn with DST_OUT inside
 * an offscreen layer, erasing the child toward transparency.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import app.base.ThemeAttrs
import app.util.DensityUtils.dpToPx
import kotlin.math.max

open class FadeScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {
    var fadeEnabled = true

    var scrollEnabled = true

    private val fadePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Zero means no fade color was set, and it selects the erase mode below.
     */
    private var fadeColor = 0
    private val fadeGradient: LinearGradient

    private val gradientMatrix = Matrix()

    init {
        // In ThemeAttrs.fadeScrollView, index 0 is the fade color and index 1 is the enable flag,
        // which defaults to true.
        val array = context.obtainStyledAttributes(attrs, ThemeAttrs.fadeScrollView)
        fadeEnabled = array.getBoolean(1, true)
        fadeColor = array.getColor(0, fadeColor)
        array.recycle()

        // Without a fade color the gradient erases the drawn content instead of painting over it
        fadeGradient = if (fadeColor != 0) {
            fadePaint.xfermode = null
            // Runs from transparent at x 0 to fadeColor at 80 dp; CLAMP holds fadeColor past that
            // point, but the rect drawn is only 80 dp wide.
            LinearGradient(
                0f,
                0f,
                dpToPx(80).toFloat(),
                0f,
                0,
                fadeColor,
                Shader.TileMode.CLAMP
            )
        } else {
            fadePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            LinearGradient(
                0f,
                0f,
                dpToPx(80).toFloat(),
                0f,
                0,
                Color.WHITE,
                Shader.TileMode.CLAMP
            )
        }

        fadePaint.shader = fadeGradient

        this.isFillViewport = false
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        if (!fadeEnabled) {
            return super.drawChild(canvas, child, drawingTime)
        }

        // Skips the fade when the child fits inside the padded width or the view can't scroll
        // further right, since no hidden content is left to hint at.
        if (child.width <= width - paddingLeft - paddingRight ||
            (clipToPadding && child.width <= width - paddingLeft) ||
            !canScrollHorizontally(1)
        ) {
            return super.drawChild(canvas, child, drawingTime)
        }

        val scrollX = this.scrollX
        // In content coordinates, with scrollX 300, width 1000 and 80 dp as 240 px, the fade spans
        // x 1060 to 1300, the last 240 px of the visible area.
        val startX = scrollX + width - dpToPx(80)
        val endX = scrollX + width
        gradientMatrix.setTranslate(startX.toFloat(), 0f)
        fadeGradient.setLocalMatrix(gradientMatrix)

        if (fadeColor != 0) {
            val result = super.drawChild(canvas, child, drawingTime)
            canvas.drawRect(startX.toFloat(), 0f, endX.toFloat(), height.toFloat(), fadePaint)
            return result
        } else {
            // The layer limits DST_OUT to the child's pixels drawn into it; without it the erase
            // would also cut through whatever lies beneath this view.
            val count = canvas.saveLayer(
                scrollX.toFloat(),
                0f,
                (scrollX + width).toFloat(),
                height.toFloat(),
                null
            )
            val result = super.drawChild(canvas, child, drawingTime)
            canvas.drawRect(
                startX.toFloat(), 0f,
                endX.toFloat(),
                height.toFloat(),
                fadePaint
            )
            canvas.restoreToCount(count)
            return result
        }
    }

    public override fun measureChildWithMargins(
        child: View?,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        if (child == null) {
            return
        }

        val lp = child.layoutParams as MarginLayoutParams

        val childHeightMeasureSpec = getChildMeasureSpec(
            parentHeightMeasureSpec,
            paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin + heightUsed,
            lp.height
        )

        val usedTotal =
            paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin + widthUsed
        // Unbounded width while scrolling is enabled, otherwise at most the remaining width
        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
            max(0, MeasureSpec.getSize(parentWidthMeasureSpec) - usedTotal),
            if (scrollEnabled) MeasureSpec.UNSPECIFIED else MeasureSpec.AT_MOST
        )

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    fun setScrollEnable(scrollEnabled: Boolean) {
        this.scrollEnabled = scrollEnabled
    }
}
