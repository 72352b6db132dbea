/*
 * Stand-in for the banner library's size helper (com.zhpan.bannerview.f.a, not served by any
 * registry): converts dp to pixels.
 */
package com.zhpan.bannerview.f;

import android.content.res.Resources;

public final class a {

    private a() {
    }

    public static int a(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
