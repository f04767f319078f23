/*
 * Static helpers for combining two values of type f_2, building a g_2 from an h_2, appending an
 * int to a string and writing a list header to a parcel; it also provides session components from
 * a request.
 */
package app.model;

import components.SessionComponentProvider;
import components.SessionRequest;

public final class UtilHelper implements SessionComponentProvider {
    public static androidx.compose.ui.f_2 thenModifier(androidx.compose.ui.f_2 mod, androidx.compose.ui.f_2 other) {
        // When other is the a_2.a instance, mod comes back unchanged; otherwise both are wrapped
        // in a new c_2 with mod first.
        return other != androidx.compose.ui.f_2.a_2.a ? new androidx.compose.ui.c_2(mod, other) : mod;
    }

    public static com.mbridge.msdk.c.g_2 buildAdRequest(com.mbridge.msdk.c.h_2 builder) {
        return builder.b(com.mbridge.msdk.foundation.controller.c_2.m().k());
    }

    /**
     * For example value 7 and str "n=" give "n=7".
     */
    public static java.lang.String appendInt(int value, java.lang.String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(value);
        return sb.toString();
    }

    /**
     * Writes only flags and the element count; the caller must write each element from the
     * returned iterator so the parcel matches the count.
     */
    public static java.util.Iterator writeListHeader(android.os.Parcel parcel, int flags, java.util.List list) {
        parcel.writeInt(flags);
        parcel.writeInt(list.size());
        return list.iterator();
    }

    @Override
    public Object createComponents(SessionRequest container) {
        return com.google.firebase.sessions.FirebaseSessionsRegistrar.b(container);
    }
}
