package com.dalroren.game.Racing;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * The device's GL10, which Robolectric lacks: glGenTextures hands out new texture names, and every
 * other call does nothing.
 */
final class FakeGl implements InvocationHandler {
	private int lastTexture = 0;

	static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class }, new FakeGl());
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		if (method.getName().equals("glGenTextures")) {
			int[] textures = (int[]) args[1];
			int offset = (Integer) args[2];
			for (int i = 0; i < (Integer) args[0]; i++) {
				textures[offset + i] = ++lastTexture;
			}
		}
		return null;
	}
}
