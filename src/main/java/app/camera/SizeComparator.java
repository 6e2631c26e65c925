package app.camera;

import app.model.SortableItem;

import android.util.Size;

import java.util.Comparator;

/**
 * kind 0 orders Size values by area; any other kind orders SortableItem values by their keys'
 * compareTo.
 */
public final class SizeComparator implements Comparator {
    public final int kind;

    public SizeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // compare sizes by area
                Size size = (Size) obj;
                Size size1 = (Size) obj2;
                int width = size.getWidth();
                int area = size.getHeight() * width;
                int width1 = size1.getWidth();
                // signum limits the result to -1, 0 or 1. Comparing 1920x1080 (2,073,600) with
                // 1280x720 (921,600) gives 1.
                return Integer.signum(area - size1.getHeight() * width1);
            default:
                SortableItem item = (SortableItem) obj;
                SortableItem item1 = (SortableItem) obj2;
                return item.getKey().compareTo(item1.getKey());
        }
    }
}
