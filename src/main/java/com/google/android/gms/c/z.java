/*
 * Wraps a pm built by e.f().a(...) from the Context and pb, and implements u by delegating to it.
 * Handler registrations go straight to a.f(). Script loading and the name/value and name/JSON
 * calls become helper Runnables sent through the private a(Runnable).
 */
package com.google.android.gms.c;

import android.content.Context;

import org.json.JSONObject;

@lm
public class z implements u {
    final pm a;

    public z(Context context, pb pb) {
        this.a = e.f().a(context, new be(), false, false, null, pb);
    }

    private void a(Runnable runnable) {
        // Runs inline when bi.a().b() is true, otherwise posts to oz.a.
        if (!bi.a().b()) {
            oz.a.post(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void a() {
        this.a.destroy();
    }

    @Override
    public void a(aw aw, hx hx, ek ek, ic ic, boolean flag, ew ew, ey ey, sz sz, hl hl) {
        // The given sz is not passed on; new sz(false) goes in its place.
        this.a.f().a(aw, hx, ek, ic, flag, ew, ey, new sz(false), hl);
    }

    @Override
    public void a(v v) {
        this.a.f().a(new ae(this, v));
    }

    @Override
    public void a(String script) {
        // The script string becomes the src of a script tag in an otherwise empty HTML page.
        a(new ac(this, String.format(
                "<!DOCTYPE html><html><head><script src=\"%s\"></script></head><body></body></html>", script)));
    }

    @Override
    public void a(String str, ev ev) {
        this.a.f().a(str, ev);
    }

    @Override
    public void a(String name, String value) {
        a(new ab(this, name, value));
    }

    @Override
    public void a(String name, JSONObject json) {
        a(new aa(this, name, json));
    }

    @Override
    public void b(String script) {
        a(new ad(this, script));
    }

    @Override
    public void b(String str, ev ev) {
        this.a.f().b(str, ev);
    }
}
