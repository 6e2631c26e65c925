// Placeholder until src/main/java/app/camera/LatexViewFactory.java is in the build; delete it then.
package app.camera;

import kotlin.jvm.functions.Function0;

public final class LatexViewFactory implements Function0<Object> {
    public LatexViewFactory(int kind, Object first, Object second) {
    }

    @Override
    public Object invoke() {
        return null;
    }
}
