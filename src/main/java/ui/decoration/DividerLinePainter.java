package ui.decoration;

import app.util.DensityUtils;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

/**
 * Draws a rounded vertical line at a fixed x through the visible items from the first to the last
 * item of view type 5.
 */
public final class DividerLinePainter extends RecyclerView.ItemDecoration {
    /**
     * Style, width, cap and color are set again on every draw.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public final void onDrawOver(final Canvas canvas, final RecyclerView parent, final RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        final RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        // first position with item type 5
        final IntIterator iterator = RangesKt.until(0, adapter.getItemCount()).iterator();
        int index = 0;
        int first = 0;
        while (true) {
            // When no item has type 5, first becomes -1. Otherwise it is that item's position.
            if (!iterator.hasNext()) {
                first = -1;
                break;
            }
            final int position = iterator.nextInt();
            if (first < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            if (adapter.getItemViewType(position) == 5) {
                break;
            }
            ++first;
        }
        // last position with item type 5
        final IntIterator iterator2 = RangesKt.until(0, adapter.getItemCount()).iterator();
        int last = -1;
        while (iterator2.hasNext()) {
            final int position = iterator2.nextInt();
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            if (adapter.getItemViewType(position) == 5) {
                last = index;
            }
            ++index;
        }
        // A line needs two distinct type 5 items. With none both are -1, and with one they are
        // equal. Types [1,5,3,5] give first=1, last=3 and drawing continues.
        if (last <= first) {
            return;
        }
        // vertical extent of the visible items from the first to the last type 5 item
        final Iterator<View> viewGroupIterator = ViewGroupKt.iterator(parent);
        // Only children at positions first through last widen min and max. All other children are
        // skipped.
        float min = Float.MAX_VALUE;
        float max = Float.MIN_VALUE;
        while (viewGroupIterator.hasNext()) {
            final View view = viewGroupIterator.next();
            final RecyclerView.ViewHolder child = parent.getChildViewHolder(view);
            int absoluteAdapterPosition;
            if (child == null) {
                absoluteAdapterPosition = -1;
            } else {
                absoluteAdapterPosition = child.getAbsoluteAdapterPosition();
            }
            if (absoluteAdapterPosition == -1) {
                continue;
            }
            if (absoluteAdapterPosition == first) {
                min = Math.min(min, view.getTop());
                max = Math.max(view.getBottom(), max);
            } else if (first + 1 <= absoluteAdapterPosition && absoluteAdapterPosition < last) {
                min = Math.min(min, view.getTop());
                max = Math.max(view.getBottom(), max);
            } else if (absoluteAdapterPosition != last) {
                continue;
            } else {
                min = Math.min(min, view.getTop());
                max = Math.max(view.getBottom(), max);
            }
        }
        // If min still holds its start value, no matching child is visible and nothing is drawn.
        if (min != Float.MAX_VALUE) {
            if (max == Float.MIN_VALUE) {
                return;
            }
            final Paint paint = this.paint;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(DensityUtils.dp(4));
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(-1424384);
            // The line starts 9 below the top edge and ends 4.5 density units above the bottom
            // edge. The bottom inset is scaled with the system display density.
            canvas.drawLine(DensityUtils.dp(33), min + DensityUtils.dp(9), DensityUtils.dp(33), max - 4.5f * Resources.getSystem().getDisplayMetrics().density, paint);
        }
    }
}
