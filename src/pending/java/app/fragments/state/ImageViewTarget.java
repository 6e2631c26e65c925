// Placeholder until the loading view of LatexImageView (app.fragments.state) is in the build; delete it then.
package app.fragments.state;

import android.content.Context;
import android.widget.ImageView;

public final class ImageViewTarget {
    public ImageViewTarget(Context context, ImageView imageView) {
    }
}
