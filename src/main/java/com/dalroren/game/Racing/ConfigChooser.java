package com.dalroren.game.Racing;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Choose a configuration (ideally with the desired bit depth).
 */
class ConfigChooser implements GLSurfaceView.EGLConfigChooser {

    protected int   redSize;
    protected int   greenSize;
    protected int   blueSize;
    protected int   alphaSize;
    protected int   depthSize;
    protected int   stencilSize;

    private static int   es2RenderableBit = EGL14.EGL_OPENGL_ES2_BIT;

    /**
     * Loose filter: at least 4 bits per colour channel and ES 2 renderable. Exact sizes are
     * checked in findMatchingConfig.
     */
    private static int[] configSpec = new int[] {
        EGL10.EGL_RED_SIZE, 4,
        EGL10.EGL_GREEN_SIZE, 4,
        EGL10.EGL_BLUE_SIZE, 4,
        EGL10.EGL_RENDERABLE_TYPE, es2RenderableBit,
        EGL10.EGL_NONE
    };

    /**
     * Scratch space reused by every attribute query, so one chooser must not be queried from two
     * threads at once.
     */
    private int[]                  valueBuffer   = new int[1];

    public ConfigChooser(int r,
                         int g,
                         int b,
                         int a,
                         int depth,
                         int stencil) {
        redSize = r;
        greenSize = g;
        blueSize = b;
        alphaSize = a;
        depthSize = depth;
        stencilSize = stencil;
    }

    /**
     * Get an attribute from the given EGL config.
     *
     * @return The value of the given config's attribute, if found, or defaultValue if it's not.
     */
    private int getConfigAttrib(EGL10 egl,
                                EGLDisplay display,
                                EGLConfig config,
                                int attribute,
                                int defaultValue) {

        // If the query fails, the default is returned, which for these callers is 0.
        if (egl.eglGetConfigAttrib(display, config, attribute,
                        valueBuffer)) {
            return valueBuffer[0];
        }
        return defaultValue;
    }

    /**
     * Choose a config given the specification in ConfigChooser
     *
     * @param egl
     *        The current EGL.
     * @param display
     *        The target display.
     * @param configs
     *        The config array.
     *
     * @return The matching config or null if none was found.
     */
    public EGLConfig findMatchingConfig(EGL10 egl,
                                        EGLDisplay display,
                                        EGLConfig[] configs) {
        // The first config in EGL's order wins. Depth and stencil are minimums, but colour sizes
        // must match exactly. For 5/6/5/0 with depth 16, a 5/6/5/0 config with depth 24 matches
        // and an 8/8/8/8 one does not.
        for (EGLConfig config : configs) {
            int d = getConfigAttrib(egl, display, config,
                    EGL10.EGL_DEPTH_SIZE, 0);
            int s = getConfigAttrib(egl, display, config,
                    EGL10.EGL_STENCIL_SIZE, 0);
            if ((d >= depthSize) && (s >= stencilSize)) {
                int r = getConfigAttrib(egl, display, config,
                        EGL10.EGL_RED_SIZE, 0);
                int g = getConfigAttrib(egl, display, config,
                        EGL10.EGL_GREEN_SIZE, 0);
                int b = getConfigAttrib(egl, display, config,
                        EGL10.EGL_BLUE_SIZE, 0);
                int a = getConfigAttrib(egl, display, config,
                        EGL10.EGL_ALPHA_SIZE, 0);
                if ((r == redSize) && (g == greenSize)
                        && (b == blueSize) && (a == alphaSize)) {
                    return config;
                }
            }
        }

        // Null when no config passes both checks, even though configSpec matched some.
        return null;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        // Get the number of minimally matching EGL configurations
        int[] num_config = new int[1];
        // The first call passes no array, so it only counts the matches.
        egl.eglChooseConfig(display, configSpec, null, 0, num_config);

        int numConfigs = num_config[0];

        // Fails here rather than allocating an empty array.
        if (numConfigs <= 0) {
            throw new IllegalArgumentException(
                    "No configs match configSpec");
        }

        // Allocate then read the array of minimally matching EGL configs
        EGLConfig[] configs = new EGLConfig[numConfigs];
        // The second call fills an array of exactly the counted size.
        egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config);

        // Finally, choose a matching config
        return findMatchingConfig(egl, display, configs);
    }

}
