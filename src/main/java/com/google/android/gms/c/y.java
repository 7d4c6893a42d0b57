/*
 * Implements v so that calling a() passes the held u to the held oo's a method.
 */
package com.google.android.gms.c;

class y implements v {
    final oo a;
    final w c;
    final u b;

    y(w w, oo oo, u u) {
        this.c = w;
        this.a = oo;
        this.b = u;
    }

    @Override
    public void a() {
        this.a.a(this.b);
    }
}
