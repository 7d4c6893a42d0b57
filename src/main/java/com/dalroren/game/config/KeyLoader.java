/*
 * Resolves a configuration constant by passing the key's value to JNIParam.
 */
package com.dalroren.game.config;

import com.dalroren.game.jni.JNIParam;

public class KeyLoader {
        
    public static String getConstant(ConfigKey key) {
        return JNIParam.nativeGetConstant(key.getValue());
    }
    
}
