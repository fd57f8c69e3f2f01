// Stand-in for agraham's Reflection library: calls methods and reads fields of Target by name.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
	/** The object that methods are called on and fields are read from. */
	public Object Target;

	public Object RunMethod(String method) {
		return invoke(method, new Class<?>[0], new Object[0]);
	}

	/**
	 * Calls a method of one parameter. type names it: "java.lang.boolean", "java.lang.int",
	 * "java.lang.float"... stand for the primitives; arg is converted from its text.
	 */
	public Object RunMethod2(String method, String arg, String type) {
		Class<?> t = typeOf(type);
		return invoke(method, new Class<?>[] {t}, new Object[] {convert(arg, t)});
	}

	/** Reads a field of Target, private ones and those of its superclasses included. */
	public Object GetField(String field) {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(field);
				f.setAccessible(true);
				return f.get(Target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new RuntimeException(new NoSuchFieldException(Target.getClass().getName() + "." + field));
	}

	private static Class<?> typeOf(String type) {
		switch (type) {
		case "java.lang.boolean": return boolean.class;
		case "java.lang.int": return int.class;
		case "java.lang.long": return long.class;
		case "java.lang.float": return float.class;
		case "java.lang.double": return double.class;
		case "java.lang.short": return short.class;
		case "java.lang.byte": return byte.class;
		case "java.lang.char": return char.class;
		default:
			try {
				return Class.forName(type);
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private static Object convert(String arg, Class<?> t) {
		if (t == boolean.class) return Boolean.parseBoolean(arg.trim());
		if (t == int.class) return (int) Double.parseDouble(arg);
		if (t == long.class) return (long) Double.parseDouble(arg);
		if (t == float.class) return Float.parseFloat(arg);
		if (t == double.class) return Double.parseDouble(arg);
		if (t == short.class) return Short.parseShort(arg);
		if (t == byte.class) return Byte.parseByte(arg);
		if (t == char.class) return arg.charAt(0);
		return arg;
	}

	/** Finds the method in Target's class or a superclass, whatever its access. */
	private Object invoke(String name, Class<?>[] types, Object[] args) {
		Method m = null;
		try {
			m = Target.getClass().getMethod(name, types);
		} catch (NoSuchMethodException e) {
			for (Class<?> c = Target.getClass(); c != null && m == null; c = c.getSuperclass()) {
				try {
					m = c.getDeclaredMethod(name, types);
				} catch (NoSuchMethodException e2) {
					// look in the superclass
				}
			}
		}
		if (m == null)
			throw new RuntimeException(new NoSuchMethodException(Target.getClass().getName() + "." + name));
		try {
			m.setAccessible(true);
		} catch (RuntimeException e) {
			// a public method of a class of the JDK: callable as it is
		}
		try {
			return m.invoke(Target, args);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
