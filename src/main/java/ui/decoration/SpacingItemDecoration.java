/*
 * RecyclerView decoration that adds spacing around chosen item view types and paints a shared
 * background drawable behind some of them. The drawable comes from a Lazy over
 * DividerDrawableLoader. The constructor forces the load to read the drawable's padding into
 * dividerPadding, which onDraw uses to push each background outward. getItemOffsets spaces types
 * 2, 4, 5, 7 and 13, while onDraw paints only behind types 2, 4, 5 and 7, so type 13 gets spacing
 * with no background.
 */
package ui.decoration;

import app.util.DensityUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Holds the background drawable once loaded. The value may be null, so each use checks for it.
     */
    public final Lazy divider;

    /**
     * Set once in the constructor to the drawable's padding, or left all zeros when the drawable
     * is null.
     */
    public final Rect dividerPadding;

    /**
     * Pixel value used for both the left and right offsets.
     */
    public final int horizontalSpacing = DensityUtils.dpToPx(20);

    /**
     * Split in half between top and bottom, so two stacked spaced items get the full value between
     * them, minus any remainder from integer division.
     */
    public final int verticalSpacing = DensityUtils.dpToPx(10);

    public SpacingItemDecoration(final Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.divider = LazyKt.lazy(new DividerDrawableLoader(context));
        final Rect rect = new Rect();
        // Calling getValue here loads the drawable during construction, because the padding is
        // needed right away.
        final Drawable drawable = (Drawable) this.divider.getValue();
        if (drawable != null) {
            drawable.getPadding(rect);
        }
        this.dividerPadding = rect;
    }

    @Override
    public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // The base call zeroes outRect, so unlisted types, null adapters and items with no
        // position keep zero offsets.
        super.getItemOffsets(outRect, view, parent, state);
        final RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        final RecyclerView.ViewHolder child = parent.getChildViewHolder(view);
        int absoluteAdapterPosition;
        if (child == null) {
            absoluteAdapterPosition = -1;
        } else {
            absoluteAdapterPosition = child.getAbsoluteAdapterPosition();
        }
        if (absoluteAdapterPosition == -1) {
            return;
        }
        final int itemViewType = adapter.getItemViewType(absoluteAdapterPosition);
        if (itemViewType != 2 && itemViewType != 7 && itemViewType != 13 && itemViewType != 4 && itemViewType != 5) {
            return;
        } else {
            // If dpToPx(10) returns 25, top and bottom are each 12 because of integer division, so
            // the gap between two items is 24.
            outRect.left = (outRect.right = this.horizontalSpacing);
            outRect.bottom = (outRect.top = this.verticalSpacing / 2);
        }
    }

    @Override
    public final void onDraw(final Canvas canvas, final RecyclerView parent, final RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        final RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            // Only children currently attached to the RecyclerView are visited.
            Iterator<View> viewGroupIterator = ViewGroupKt.iterator(parent);
            while (viewGroupIterator.hasNext()) {
                final View view = viewGroupIterator.next();
                final RecyclerView.ViewHolder child = parent.getChildViewHolder(view);
                int absoluteAdapterPosition;
                if (child == null) {
                    absoluteAdapterPosition = -1;
                } else {
                    absoluteAdapterPosition = child.getAbsoluteAdapterPosition();
                }
                // A child with no position (e.g. one animating out) is skipped; the rest are drawn.
                if (absoluteAdapterPosition == -1) {
                    continue;
                }
                final int itemViewType = adapter.getItemViewType(absoluteAdapterPosition);
                if (itemViewType == 2 || itemViewType == 7 || itemViewType == 4 || itemViewType == 5) {
                    // background drawn around the item, widened by the drawable's padding
                    final int left = view.getLeft() - this.dividerPadding.left;
                    final int top = view.getTop() - this.dividerPadding.top;
                    final int right = view.getRight() + this.dividerPadding.right;
                    final int bottom = view.getBottom() + this.dividerPadding.bottom;
                    final Lazy lazy = this.divider;
                    final Drawable drawable = (Drawable) lazy.getValue();
                    if (drawable != null) {
                        // One drawable is shared by every child, so its bounds must be set again
                        // right before each draw.
                        drawable.setBounds(new Rect(left, top, right, bottom));
                    }
                    // Lazy hands back the same cached instance, so this draws with the bounds just
                    // set.
                    final Drawable drawn = (Drawable) lazy.getValue();
                    if (drawn != null) {
                        drawn.draw(canvas);
                    }
                }
            }
        }
    }
}
