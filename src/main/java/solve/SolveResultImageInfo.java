/*
 * Value object grouping a title, an image list, a step list and an optional link, with
 * field-by-field equality and hashing.
 */
package solve;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SolveResultImageInfo {
    public final String title;
    public final List<UrlData> images;
    public final List<UrlData> stepList;
    public final String link;

    /**
     * The lists are stored by reference, not copied; title, images and stepList must be non-null
     * for hashCode to work.
     */
    public SolveResultImageInfo(String title, ArrayList images, ArrayList stepList, String link) {
        this.title = title;
        this.images = images;
        this.stepList = stepList;
        this.link = link;
    }

    /**
     * Every field uses null-aware equality; the lists compare element by element through
     * List.equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SolveResultImageInfo)) {
            return false;
        }
        SolveResultImageInfo solveResultImageInfo = (SolveResultImageInfo) obj;
        if (!Intrinsics.areEqual(this.title, solveResultImageInfo.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.images, solveResultImageInfo.images)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stepList, solveResultImageInfo.stepList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link, solveResultImageInfo.link)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Expands to ((title*31 + images)*31 + stepList)*31 + link, with a null link hashing as 0.
        int hashCode = (this.stepList.hashCode() + ((this.images.hashCode() + (this.title.hashCode() * 31)) * 31)) * 31;
        String str = this.link;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public String toString() {
        return "SolveResultImageInfo(title=" + this.title + ", images=" + this.images + ", stepList=" + this.stepList + ", link=" + this.link + ')';
    }
}
