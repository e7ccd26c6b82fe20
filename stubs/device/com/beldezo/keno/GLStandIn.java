/*
 * Device stand-in (tests and the start only): the renderer. A GL20 that accepts every call and draws
 * nothing; shaders compile and link, glGen and glCreate calls hand out names, strings (logs,
 * extensions) are empty, and every other query answers 0, false or null.
 */
package com.beldezo.keno;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public final class GLStandIn {
	private static final AtomicInteger names = new AtomicInteger();

	private GLStandIn() {
	}

	public static <T> T create(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			String name = method.getName();
			Class<?> result = method.getReturnType();
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int pname = (Integer) args[1];
				boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
				((IntBuffer) args[2]).put(0, ok ? 1 : 0);
				return null;
			}
			if (name.startsWith("glGen") || name.startsWith("glCreate")) {
				if (args != null && args.length == 2 && args[1] instanceof IntBuffer) {
					IntBuffer buffer = (IntBuffer) args[1];
					for (int i = 0; i < (Integer) args[0]; i++)
						buffer.put(buffer.position() + i, names.incrementAndGet());
					return null;
				}
				return names.incrementAndGet();
			}
			// Even glGetString(GL_VERSION) answers "", where a real driver names its version.
			if (result == String.class)
				return "";
			if (name.equals("equals"))
				return proxy == args[0];
			if (name.equals("hashCode"))
				return System.identityHashCode(proxy);
			if (name.equals("toString"))
				return "GL stand-in";
			if (result == int.class)
				return 0;
			if (result == float.class)
				return 0f;
			if (result == boolean.class)
				return false;
			if (result == long.class)
				return 0L;
			return null;
		}));
	}
}
