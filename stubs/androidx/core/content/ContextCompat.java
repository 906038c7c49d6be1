// Stand-in for AndroidX's ContextCompat, which no registry reachable here serves: only getColor.
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {
    private ContextCompat() {
    }

    /**
     * Calls Context.getColor directly, which needs API 23; AndroidX falls back to
     * Resources.getColor on older releases.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
