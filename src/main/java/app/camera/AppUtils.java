/*
 * Static helpers with no shared state: Material corner and elevation setup, camera preview size
 * choice, view and toolbar lookups, call-site-tagged logging, HTTP method checks, color blending,
 * animator grouping, coroutine start paths, text spans, byte and bounds checks, permission checks
 * and class boxing. logd and loge both format through buildLogMessage. startCancellable chains
 * createContinuation, then interceptedContinuation, then resumes the result. styleFirstMatch and
 * styleAll both delegate to applyStyles. runUndispatchedOrSuspend and closeWithCause rethrow
 * checked throwables through sneakyThrow.
 */
package app.camera;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapePath;

import wire.Codec;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import kotlin.ExceptionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

public class AppUtils {
    public void setPressedState(boolean pressed) {
    }

    public void setHoveredState(boolean hovered) {
    }

    public void c(View view) {

    }

    public void d() {

    }

    public void onScroll(ShapePath scrollTarget, float offsetX, float offsetY) {
        throw null;
    }

    /**
     * Only 1 selects CutCornerTreatment; 0 and every other value fall back to RoundedCornerTreatment.
     */
    public static CornerTreatment createForType(int preferredType) {

        switch (preferredType) {
            case 0:
                return new RoundedCornerTreatment();
            case 1:
                return new CutCornerTreatment();
            default:
                return new RoundedCornerTreatment();
        }
    }

    /**
     * Runs only when the elevation overlay is enabled, and sets the parent elevation only when the
     * summed elevation actually changed.
     */
    public static void updateElevation(View view, @NonNull MaterialShapeDrawable elevationHost) {
        if (elevationHost.isElevationOverlayEnabled()) {
            // Sum of the elevations of all ancestor views.
            float elevation = 0;
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                elevation += ((View) parent).getElevation();
            }
            // The elevation is a sum of floats, so any tiny difference in the total counts as a
            // change and is written back.
            if (elevationHost.getParentAbsoluteElevation() != elevation) {
                elevationHost.setParentAbsoluteElevation(elevation);
            }
        }
    }


    /**
     * Keeps only sizes strictly larger than the request in both dimensions and returns the minimum
     * of those under SizeComparator(0). If none qualify it falls back to outputSizes[0], so an
     * empty array throws ArrayIndexOutOfBoundsException. Example: a 1920x1080 request with options
     * 1920x1080, 2560x1440 and 4032x3024 drops the first, because equal sizes fail the strict
     * test.
     */
    public static Size chooseOptimalSize(final Size[] outputSizes, final int width, final int height) {
        final ArrayList<Size> preferredSizes = new ArrayList<Size>();

        for (Size option : outputSizes) {
            // A landscape request compares directly. Otherwise width and height are swapped before
            // comparing, so a 1080x1920 request accepts a 2560x1440 option (2560 > 1920 and 1440 >
            // 1080).
            if (width > height) {
                if (option.getWidth() > width && option.getHeight() > height) {
                    preferredSizes.add(option);
                }
            } else {
                if (option.getWidth() > height && option.getHeight() > width) {
                    preferredSizes.add(option);
                }
            }
        }
        if (preferredSizes.size() > 0) {
            return (Size) Collections.min(preferredSizes, new SizeComparator(0));
        }
        return outputSizes[0];
    }


    /**
     * Only direct children of the toolbar are searched, in index order, and the first TextView
     * whose text equals title wins. TextUtils.equals compares content, so a Spanned title matches
     * plain text with the same characters. Returns null when no child matches.
     */
    public static @Nullable TextView findTitleView(@NonNull Toolbar toolbar, @NonNull CharSequence title) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                final TextView textView = (TextView) child;
                final CharSequence textViewText = textView.getText();
                if (TextUtils.equals(textViewText, title)) {
                    return textView;
                }
            }
        }
        return null;
    }



    /**
     * Out-of-range values saturate instead of wrapping, and only NaN is rejected. In range,
     * Math.round rounds halves upward: 2.5 gives 3 and -2.5 gives -2. Its long result always fits
     * in an int after the checks above.
     */
    public static int roundToInt(double f) {
        if (Double.isNaN(f)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        } else if (f > 2.147483647E9) {
            return Integer.MAX_VALUE;
        } else {
            if (f < -2.147483648E9) {
                return Integer.MIN_VALUE;
            }
            return (int) Math.round(f);
        }
    }



    /**
     * The container's own id is never tested, only each child's subtree through findViewById, and
     * the first child in order that yields a match wins. The cast is unchecked, so asking for the
     * wrong T fails with ClassCastException where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findDescendantById(View container, @IdRes int descendantId) {
        if (!(container instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup group = (ViewGroup) container;
        final int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = group.getChildAt(i).findViewById(descendantId);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }


    // Builds the log tag and message.
    public static String[] buildLogMessage(@NonNull String message) {
        final StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
        // Stack depth 4 is taken as the frame to report, which fits a call that reaches here
        // through one wrapper such as logd or loge; calling buildLogMessage directly or through
        // another layer reports a different frame.
        final String fileName = traceElements[4].getFileName();
        final String className = traceElements[4].getMethodName();
        final int lineNumber = traceElements[4].getLineNumber();
        final @NonNull String tag = "CalcPlus|" + fileName;
        final @NonNull String msg =
                "Thread=>"
                        + Thread.currentThread().getName()
                        + ":"
                        + "[("
                        + fileName
                        + ":"
                        + lineNumber
                        + ")#"
                        + className.substring(0, 1).toUpperCase(Locale.getDefault())
                        + className.substring(1)
                        + "] -> "
                        + message;
        return new String[]{tag, msg};
    }


    public static void logd(@Nullable String message) {
        // A null message or Codec.isDebugLogEnabled() returning false drops the log silently.
        if (message == null || !Codec.isDebugLogEnabled())
                return;

        String[] tagAndMessage = buildLogMessage(message);
        Log.d(tagAndMessage[0], tagAndMessage[1]);
    }

    /**
     * Same filtering as logd, but logs at error level.
     */
    public static void loge(@Nullable String message) {
        if (message == null || !Codec.isDebugLogEnabled())
            return;

        String[] tagAndMessage = buildLogMessage(message);
        Log.e(tagAndMessage[0], tagAndMessage[1]);
    }

    /**
     * Matching is exact and case-sensitive, so "post" returns false, and a null method throws
     * NullPointerException.
     */
    public static boolean allowsRequestBody(String method) {
        return method.equals("POST")
                || method.equals("PATCH")
                || method.equals("PUT")
                || method.equals("DELETE")
                || method.equals("MOVE"); // WebDAV.
    }

    /**
     * Every method other than exactly "GET" or "HEAD" counts, including OPTIONS and lower-case
     * "get".
     */
    public static boolean isUnsafeMethod(String method){
        return !method.equals("GET") && !method.equals("HEAD");
    }


    /**
     * Composites fgColor, with its alpha scaled by alpha, over bgColor.
     */
    public static @ColorInt int blendAlpha(float alpha, @ColorInt int bgColor, @ColorInt int fgColor) {
        // Example: a foreground alpha of 200 with alpha 0.5 becomes round(100.0) = 100 before
        // compositing. An alpha of 0 leaves only bgColor visible.
        final int color = ColorUtils.setAlphaComponent(fgColor, Math.round(Color.alpha(fgColor) * alpha));
        return ColorUtils.compositeColors(color, bgColor);
    }

    /**
     * The filler is inserted at index 0 of the caller's list, so that list grows by one. Its
     * duration is the largest duration plus start delay: children of 300 ms with a 100 ms delay
     * and 500 ms with none give 500 ms. An empty list gives a filler of 0 ms.
     */
    public static void playAllTogether(AnimatorSet animatorSet, ArrayList<Animator> animators) {
        int size = animators.size();
        long totalDuration = 0L;
        for (int i = 0; i < size; i++) {
            Animator animator = animators.get(i);
            long startDelay = animator.getStartDelay();
            totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
        }
        // An empty animator lasting as long as the longest child keeps the set running to its end.
        Animator filler = ValueAnimator.ofInt(0, 0);
        filler.setDuration(totalDuration);
        animators.add(0, filler);
        animatorSet.playTogether(animators);
    }

    public static void startCancellable(Function2 block, AbstractCoroutine receiver, AbstractCoroutine completion) {
        // Any throw from building, intercepting or resuming the continuation first completes
        // completion with that failure, then propagates to the caller.
        try {
            DispatchedContinuationKt.resumeCancellableWith(interceptedContinuation(createContinuation(block, receiver, completion)), Unit.INSTANCE);
        } catch (Throwable e) {
            completion.resumeWith(ResultKt.createFailure(e));
            throw e;
        }
    }

    /**
     * Runs block directly on the calling thread. If block suspends, the suspension marker is
     * returned unchanged. Otherwise its result is offered to the coroutine once, through
     * makeCompletingOnce.
     */
    public static final Object runUndispatchedOrSuspend(ScopeCoroutine coroutine, ScopeCoroutine receiver, Function2 block) {
        try {
            Object result;
            try {
                result = block.invoke(receiver, coroutine);
            } catch (Throwable e) {
                // An exception thrown by block becomes a CompletedExceptionally result and is
                // handled like any other completed state.
                result = new CompletedExceptionally(e, false);
            }
            Object outcome = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (result != outcome) {
                Object state = coroutine.makeCompletingOnce$kotlinx_coroutines_core(result);
                // While the coroutine still waits for children, outcome stays the suspension
                // marker, so the caller suspends instead of getting a value.
                if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                    if (state instanceof CompletedExceptionally) {
                        // The exception carried in a CompletedExceptionally state is thrown out to
                        // the caller.
                        throw ((CompletedExceptionally) state).cause;
                    }
                    // A boxed incomplete state is unwrapped before being returned.
                    outcome = JobSupportKt.unboxState(state);
                }
            }
            return outcome;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the direct children in index order as a new list; a group with no children gives an
     * empty list. collectionSizeOrDefault supplies the initial capacity, falling back to 10.
     */
    public static final ArrayList<View> childViews(ViewGroup viewGroup) {
        IntRange indices = RangesKt.until(0, viewGroup.getChildCount());
        ArrayList<View> views = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            views.add(viewGroup.getChildAt(((IntIterator) iterator).nextInt()));
        }
        return views;
    }

    /**
     * Only the first occurrence of target is styled. When target is absent, the text comes back
     * without spans.
     */
    public static final SpannableStringBuilder styleFirstMatch(String text, String target, CharacterStyle... styles) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        applyStyles(builder, target, Arrays.copyOf(styles, styles.length));
        return builder;
    }

    /**
     * The target is the whole text, so each style spans from 0 to the text's length.
     */
    public static final SpannableStringBuilder styleAll(String text, CharacterStyle... styles) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        String whole = builder.toString();
        applyStyles(builder, whole, Arrays.copyOf(styles, styles.length));
        return builder;
    }

    // Applies the styles to the first occurrence of target, if any.
    public static final void applyStyles(SpannableStringBuilder builder, String target, CharacterStyle... styles) {
        // The search is case-sensitive and starts at index 0. Example: in "Pay now", target "now"
        // starts at 4, so each span covers 4 to 7.
        int start = StringsKt.indexOf(builder, target, 0, false);
        if (start < 0) {
            return;
        }
        for (CharacterStyle style : styles) {
            // SPAN_EXCLUSIVE_EXCLUSIVE: text inserted at either edge of the match is not styled.
            builder.setSpan(style, start, target.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * A byteCount of 0 returns true without reading either array. Callers must keep both offset
     * ranges inside their arrays, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public static final boolean bytesMatch(int aOffset, int bOffset, int byteCount, byte[] a, byte[] b) {
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    public static void requireNonNegative(int value) {
        // Zero passes; only strictly negative values are rejected.
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static final void checkBounds(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount sets the sign bit if either is negative, so one test catches
        // both. Comparing size - offset against byteCount avoids the overflow that offset +
        // byteCount could cause. Example: size 10 and offset 4 allow byteCount 6 but reject 7.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static void requireValidRadix(int radix) {
        IntRange range = new IntRange(2, 36);
        // Both bounds are inclusive, so 2 and 36 pass. The message prints the range in Kotlin's
        // "2..36" form.
        if (2 > radix || radix > range.getLast()) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36));
        }
    }

    // Returns 0 when granted, -1 when the permission is denied, -2 when its app op is denied.
    public static int checkPermissionAndOp(Context context, String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // The app op is consulted only after the permission itself is granted.
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return -1;
        }
        // AppOpsManager.permissionToOp exists only from API 23. Below that, op stays null and a
        // granted permission yields 0 with no app-op check.
        int sdkInt = Build.VERSION.SDK_INT;
        String op;
        if (sdkInt >= 23) {
            op = AppOpsManager.permissionToOp(permission);
        } else {
            op = null;
        }
        if (op != null) {
            // With no package name, the first package sharing this uid is used, and if the uid has
            // no packages the call reports -1.
            if (packageName == null) {
                String[] packages = context.getPackageManager().getPackagesForUid(uid);
                if (packages == null || packages.length <= 0) {
                    return -1;
                }
                packageName = packages[0];
            }
            // noteProxyOpNoThrow returns the mode instead of throwing. Anything but MODE_ALLOWED
            // yields -2.
            int mode = sdkInt >= 23 ? ContextCompat.getSystemService(context, AppOpsManager.class).noteProxyOpNoThrow(op, packageName) : AppOpsManager.MODE_IGNORED;
            if (mode != AppOpsManager.MODE_ALLOWED) {
                return -2;
            }
        }
        return 0;
    }

    /**
     * min is tested before max. So if min is greater than max, values below min return min and
     * values above max return max; for example clamp(5, 10, 0) returns 10.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    // Closes the closeable; a failure while closing is added as suppressed to cause, if given.
    public static final void closeWithCause(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                // With no cause, a failure from close propagates to the caller unchanged, rethrown
                // through sneakyThrow if it is checked.
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        ExceptionsKt.addSuppressed(cause, closeException);
                    }
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static Continuation createContinuation(Function2 block, Object receiver, Continuation completion) {
        // block must be a BaseContinuationImpl, otherwise the cast throws ClassCastException.
        return ((BaseContinuationImpl) block).create(completion);
    }

    /**
     * MaterialColors.getColor throws IllegalArgumentException when the theme does not resolve
     * attr. The view's canonical class name is passed only so that message can name the component.
     */
    public static int resolveThemeColor(View view, int attr) {
        return MaterialColors.getColor(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    // Maps a primitive class to its wrapper class; other classes are returned as is.
    public static final Class toBoxedClass(KClass type) {
        Class javaClass = ((ClassBasedDeclarationContainer) type).getJClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        // Primitive class names are the bare keywords such as "int", so the switch covers all
        // eight primitives plus void.
        switch (javaClass.getName()) {
            case "double":
                javaClass = Double.class;
                break;
            case "int":
                javaClass = Integer.class;
                break;
            case "byte":
                javaClass = Byte.class;
                break;
            case "char":
                javaClass = Character.class;
                break;
            case "long":
                javaClass = Long.class;
                break;
            case "void":
                javaClass = Void.class;
                break;
            case "boolean":
                javaClass = Boolean.class;
                break;
            case "float":
                javaClass = Float.class;
                break;
            case "short":
                javaClass = Short.class;
                break;
            default:
                break;
        }
        return javaClass;
    }

    /**
     * Anything that is not a ContinuationImpl is returned unchanged.
     */
    public static Continuation interceptedContinuation(Continuation continuation) {
        ContinuationImpl impl;
        if (continuation instanceof ContinuationImpl) {
            impl = (ContinuationImpl) continuation;
        } else {
            impl = null;
        }
        if (impl != null) {
            // The intercepted continuation is cached in impl, so the interceptor is asked at most
            // once per continuation; with no interceptor, impl itself is returned.
            continuation = impl.intercepted();
        }
        return continuation;
    }

    // Rethrows any throwable without the compiler requiring it to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so a checked throwable passes through methods
        // that do not declare it. The return type only lets callers write throw sneakyThrow(...),
        // since this method never returns.
        throw (T) thrown;
    }

}
