/*
 * A parcelable tree of solution steps. The creator's fromNode converts a Codec.Node recursively.
 * It formats the node's header and meta through LatexUtils into headerText and answer, and turns
 * children and related into subSteps and answerSteps. Booleans are stored as 0/1 ints.
 * writeToParcel and createFromParcel move the same eleven fields in the same order, with nested
 * steps written as typed arrays through CREATOR.
 */
package solve;

import latex.LatexUtils;

import kotlin.jvm.internal.Intrinsics;

import wire.Codec;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SolveStep implements Parcelable {
    /**
     * Parcelable unmarshalling looks up this public static field by the name CREATOR.
     */
    public static final SolveStepCreator CREATOR = new SolveStepCreator();
    public String title;
    public String description;
    public double x;
    public double y;
    public String headerText;
    public int headerIsLatex;
    public String answer;
    public int answerIsLatex;
    public SolveStep[] subSteps;
    public SolveStep[] answerSteps;
    /**
     * 1 when the source node started a section, otherwise 0.
     */
    public int startsSection;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeDouble(this.x);
        parcel.writeDouble(this.y);
        parcel.writeString(this.headerText);
        parcel.writeInt(this.headerIsLatex);
        parcel.writeString(this.answer);
        parcel.writeInt(this.answerIsLatex);
        // writeTypedArray writes each element through its own writeToParcel, so nested steps
        // recurse; a null array is recorded as null and read back as null.
        parcel.writeTypedArray(this.subSteps, i);
        parcel.writeTypedArray(this.answerSteps, i);
        parcel.writeInt(this.startsSection);
    }

    public static final class SolveStepCreator implements Parcelable.Creator<SolveStep> {
        /**
         * Null children or related arrays give null subSteps or answerSteps, not empty arrays; a
         * null element inside either array fails checkNotNull.
         */
        public static SolveStep fromNode(Codec.Node node) {
            Intrinsics.checkNotNullParameter(node, "obj");
            SolveStep solveStep = new SolveStep();
            solveStep.title = node.label;
            solveStep.description = node.kind;
            solveStep.x = node.x;
            solveStep.y = node.y;
            Codec.Header header = node.header;
            solveStep.headerText = header != null ? LatexUtils.format(header) : null;
            // headerIsLatex is 1 only when a header exists and is latex. With no header, headerText
            // is null too.
            solveStep.headerIsLatex = header != null && header.isLatex ? 1 : 0;
            Codec.Node[] children = node.children;
            SolveStep[] childSteps = null;
            if (children != null) {
                ArrayList<SolveStep> arrayList = new ArrayList<>(children.length);
                for (Codec.Node child : children) {
                    Intrinsics.checkNotNull(child);
                    arrayList.add(fromNode(child));
                }
                childSteps = arrayList.toArray(new SolveStep[0]);
            }
            solveStep.subSteps = childSteps;
            Codec.Header meta = node.meta;
            // meta feeds answer and answerIsLatex the same way header feeds headerText and
            // headerIsLatex.
            solveStep.answer = meta != null ? LatexUtils.format(meta) : null;
            solveStep.answerIsLatex = meta != null && meta.isLatex ? 1 : 0;
            Codec.Node[] related = node.related;
            SolveStep[] relatedSteps = null;
            if (related != null) {
                ArrayList<SolveStep> arrayList2 = new ArrayList<>(related.length);
                for (Codec.Node relatedNode : related) {
                    Intrinsics.checkNotNull(relatedNode);
                    arrayList2.add(fromNode(relatedNode));
                }
                relatedSteps = arrayList2.toArray(new SolveStep[0]);
            }
            solveStep.answerSteps = relatedSteps;
            solveStep.startsSection = node.startsSection ? 1 : 0;
            return solveStep;
        }

        @Override
        public SolveStep createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            SolveStep solveStep = new SolveStep();
            solveStep.title = parcel.readString();
            solveStep.description = parcel.readString();
            solveStep.x = parcel.readDouble();
            solveStep.y = parcel.readDouble();
            solveStep.headerText = parcel.readString();
            solveStep.headerIsLatex = parcel.readInt();
            solveStep.answer = parcel.readString();
            solveStep.answerIsLatex = parcel.readInt();
            // Reads must follow writeToParcel's order exactly; both nested arrays are rebuilt
            // through this same CREATOR.
            SolveStepCreator creator = CREATOR;
            solveStep.subSteps = parcel.createTypedArray(creator);
            solveStep.answerSteps = parcel.createTypedArray(creator);
            solveStep.startsSection = parcel.readInt();
            return solveStep;
        }

        @Override
        public SolveStep[] newArray(int i) {
            // Returns i empty slots.
            return new SolveStep[i];
        }
    }
}
