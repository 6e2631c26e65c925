/*
 * Comparator whose kind picks the ordering. Kind 0 orders android Size values by pixel area; any
 * other kind orders SortableItem values by the natural order of their keys.
 */
package app.camera;

import app.model.SortableItem;

import android.util.Size;

import java.util.Comparator;

public final class SizeComparator implements Comparator {
    public final int kind;

    public SizeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // compare sizes by area
                Size size = (Size) first;
                Size otherSize = (Size) second;
                int width = size.getWidth();
                // Example: 1920x1080 is 2,073,600 and 1280x720 is 921,600, so the sign is positive
                // and the larger size sorts after. Different shapes with equal area compare as
                // equal.
                int area = size.getHeight() * width;
                int otherWidth = otherSize.getWidth();
                return Integer.signum(area - otherSize.getHeight() * otherWidth);
            default:
                SortableItem item = (SortableItem) first;
                SortableItem otherItem = (SortableItem) second;
                return item.getKey().compareTo(otherItem.getKey());
        }
    }
}
