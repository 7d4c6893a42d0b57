/*
 * Creates the OpenGL ES 2.0 context that GlView installs: createContext requests client version 2
 * with no shared context and logs EGL errors found before and after the call through
 * GlView.checkEglError. destroyContext releases it with eglDestroyContext.
 */
package com.dalroren.game.Racing;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Context factory for OpenGL ES 2.0.
 */
class ContextFactory implements GLSurfaceView.EGLContextFactory {
    private static int eglClientVersionKey = EGL14.EGL_CONTEXT_CLIENT_VERSION;

    @Override
    public EGLContext createContext(EGL10 egl,
                                    EGLDisplay display,
                                    EGLConfig config) {
        Log.w(GlView.logTag, "creating OpenGL ES 2.0 context");
        // Drains errors left by earlier EGL calls so the check after creation reports only this
        // call's errors.
        GlView.checkEglError("Before eglCreateContext", egl);
        int[] versionAttrib = new int[] {
                eglClientVersionKey, 2, EGL10.EGL_NONE };
        EGLContext context = egl.eglCreateContext(display, config,
                EGL10.EGL_NO_CONTEXT, versionAttrib);
        GlView.checkEglError("After eglCreateContext", egl);
        return context;
    }

    @Override
    public void destroyContext(EGL10 egl,
                               EGLDisplay display,
                               EGLContext context) {
        egl.eglDestroyContext(display, context);
    }
}
