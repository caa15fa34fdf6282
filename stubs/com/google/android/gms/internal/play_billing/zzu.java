// Stand-in for Play Billing's shaded ImmutableList: zzh() = of(), the empty list.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public class zzu {
    public static <E> List<E> zzh() {
        return Collections.emptyList();
    }
}
