/*
 * Its a() first runs the superclass's a(), then calls d() on its own field c.
 */
package com.google.android.exoplayer.util.a;

import com.google.android.exoplayer.ag;

public class c_2 extends a_2 {
    public final ag c
            = new ag(2);

    @Override
    public void a() {
        super.a();
        c.d();
    }

}
