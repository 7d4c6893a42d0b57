/*
 * Builds the game's GL surface and turns Android touch events into JNIEngine calls. The
 * constructor installs ContextFactory and a ConfigChooser before MainActivity attaches the
 * renderer. onTouchEvent picks multi- or single-touch handling from the static
 * MainActivity.multiTouchEnabled flag. The multi-touch path keeps activePointers and
 * lastPinchDistance across events to report pinch zoom as the ratio of successive finger
 * distances.
 */
package com.dalroren.game.Racing;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;

import com.dalroren.game.jni.JNIEngine;

import javax.microedition.khronos.egl.EGL10;

/**
 * GLSurfaceView that sets up an OpenGL ES 2.0 context and forwards touch
 * events to the native engine.
 */
class GlView extends GLSurfaceView {

    /**
     * Also used by ContextFactory for its log lines.
     */
    static String logTag = "GL2JNIView";

    /**
     * Fingers counted for pinch detection; a second finger is counted only if the first two are
     * more than 10 px apart.
     */
    private int activePointers = 0;
    /**
     * Pointer distance at the last reported scale step, reset on each pointer-down after the
     * first.
     */
    private float lastPinchDistance = 1.0f;

    public GlView(Context context,
            boolean translucent, int depth, int stencil) {
        super(context);

        configureEgl(translucent, depth, stencil);

        // ContextFactory already requests version 2 itself when it builds the context.
        setEGLContextClientVersion(2);

    }

    /**
     * Distance between pointers 0 and 1, so the event must hold at least two pointers.
     */
    private float pinchDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float)(Math.sqrt(x * x + y * y));
    }

    private void configureEgl(boolean translucent, int depth, int stencil) {
        if (translucent) {
            this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        setEGLContextFactory(new ContextFactory());
        // Translucent surfaces need an alpha channel, so 8888; otherwise 565 with no alpha.
        // ConfigChooser wants exact colour sizes and at least the given depth and stencil.
        setEGLConfigChooser(translucent ? new ConfigChooser(8, 8, 8, 8,
                depth, stencil) : new ConfigChooser(5, 6, 5, 0, depth, stencil));
    }

    static void checkEglError(String prompt, EGL10 egl) {
        int error;
        // Loops until eglGetError reports success, logging each pending code in hex.
        while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
            Log.e(logTag, String.format("%s: EGL error: 0x%x", prompt, error));
        }
    }

    private boolean handleMultiTouch(MotionEvent event) {
        int pointerIndex = event.getActionIndex();
        // Masking strips the pointer-index bits so the POINTER_DOWN and POINTER_UP cases match.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            // The first finger is always reported with id 0.
            JNIEngine.nativeOnTouchDown(event.getX(pointerIndex), event.getY(pointerIndex), 0);
            activePointers = 1;
            break;
        case MotionEvent.ACTION_UP:
            JNIEngine.nativeOnTouchUp(event.getX(pointerIndex), event.getY(pointerIndex), 0);
            activePointers = 0;
            break;
        case MotionEvent.ACTION_MOVE:
            // Moves are forwarded for the first two pointers at most, each with its own pointer
            // id.
            int count = Math.min(event.getPointerCount(), 2);
            for (int i = 0; i < count; i++) {
                JNIEngine.nativeOnTouchMove(event.getX(i), event.getY(i), event.getPointerId(i));
            }
            if (activePointers >= 2) {
                float distance = pinchDistance(event);
                // Scale is sent once two pointers are counted and they are over 10 px apart.
                // Fingers moving from 100 to 120 px apart send 1.2 and store 120.
                if (distance > 10) {
                    JNIEngine.nativeMultiTouchScale(distance / lastPinchDistance);
                    lastPinchDistance = distance;
                }
            }
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            // Sets the pinch baseline; a close second finger is still sent as a touch-down but is
            // not counted.
            lastPinchDistance = pinchDistance(event);
            if (lastPinchDistance > 10) {
                activePointers++;
            }
            JNIEngine.nativeOnTouchDown(event.getX(pointerIndex), event.getY(pointerIndex), event.getPointerId(pointerIndex));
            break;
        case MotionEvent.ACTION_POINTER_UP:
            JNIEngine.nativeOnTouchUp(event.getX(pointerIndex), event.getY(pointerIndex), event.getPointerId(pointerIndex));
            activePointers --;
            break;
        }
        // Consuming every event keeps later MOVE and UP events coming to this view.
        return true;
    }

    private boolean handleSingleTouch(MotionEvent event) {
        int pointerIndex = event.getActionIndex();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            JNIEngine.nativeOnTouchDown(event.getX(pointerIndex), event.getY(pointerIndex), 0);
            break;
        case MotionEvent.ACTION_UP:
            JNIEngine.nativeOnTouchUp(event.getX(pointerIndex), event.getY(pointerIndex), 0);
            break;
        case MotionEvent.ACTION_MOVE:
            int count = event.getPointerCount();
            // Same two-pointer cap as the multi-touch path, without pinch tracking.
            if (count > 2) count = 2;
            for (int i = 0; i < count; i++) {
                JNIEngine.nativeOnTouchMove(event.getX(i), event.getY(i), event.getPointerId(i));
            }
            break;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return MainActivity.multiTouchEnabled ? handleMultiTouch(event) : handleSingleTouch(event);
    }
}
