// Stand-in for the JavaObject library: creates objects and calls methods by name through reflection.
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Arguments choose the method or constructor: boxed numbers and booleans fit primitive parameters
 * (a number also fits a wider one), wrappers pass their native object. After InitializeStatic the
 * object is the class, and RunMethod calls its static methods.
 */
public class JavaObject extends AbsObjectWrapper<Object> {
	private boolean isStatic;

	public void InitializeNewInstance(String className, Object[] args) throws ClassNotFoundException {
		Class<?> cls = Class.forName(className);
		Object[] a = unwrap(args);
		Constructor<?> best = null;
		int bestScore = -1;
		for (Constructor<?> c : cls.getConstructors()) {
			int s = score(c.getParameterTypes(), a);
			if (s > bestScore) {
				best = c;
				bestScore = s;
			}
		}
		if (best == null)
			throw new RuntimeException(new NoSuchMethodException("No constructor of " + className + " takes these arguments."));
		try {
			setObject(best.newInstance(convert(best.getParameterTypes(), a)));
			isStatic = false;
		} catch (InvocationTargetException e) {
			throw rethrow(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
		isStatic = true;
	}

	public Object RunMethod(String method, Object[] args) {
		Object target = getObject();
		boolean onClass = isStatic && target instanceof Class;
		Class<?> cls = onClass ? (Class<?>) target : target.getClass();
		Object[] a = unwrap(args);
		Method best = null;
		int bestScore = -1;
		for (Method m : cls.getMethods()) {
			if (!m.getName().equals(method) || (onClass && !Modifier.isStatic(m.getModifiers())))
				continue;
			int s = score(m.getParameterTypes(), a);
			if (s > bestScore) {
				best = m;
				bestScore = s;
			}
		}
		if (best == null)
			throw new RuntimeException(new NoSuchMethodException("No method " + cls.getName() + "." + method + " takes these arguments."));
		try {
			best.setAccessible(true);
		} catch (RuntimeException e) {
			// a public method of a class of the JDK: callable as it is
		}
		try {
			return best.invoke(Modifier.isStatic(best.getModifiers()) ? null : target, convert(best.getParameterTypes(), a));
		} catch (InvocationTargetException e) {
			throw rethrow(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static RuntimeException rethrow(Throwable t) {
		return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
	}

	private static Object[] unwrap(Object[] args) {
		if (args == null)
			return new Object[0];
		Object[] a = new Object[args.length];
		for (int i = 0; i < args.length; i++)
			a[i] = args[i] instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) args[i]).getObjectOrNull() : args[i];
		return a;
	}

	private static Class<?> box(Class<?> t) {
		if (t == int.class) return Integer.class;
		if (t == long.class) return Long.class;
		if (t == float.class) return Float.class;
		if (t == double.class) return Double.class;
		if (t == boolean.class) return Boolean.class;
		if (t == short.class) return Short.class;
		if (t == byte.class) return Byte.class;
		if (t == char.class) return Character.class;
		return t;
	}

	/** How well the arguments fit: -1 not at all, higher for more exact fits. */
	private static int score(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return -1;
		int s = 1;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i];
			Object a = args[i];
			if (a == null) {
				if (t.isPrimitive())
					return -1;
			} else if (box(t) == a.getClass()) {
				s += 2;
			} else if (t.isInstance(a)) {
				s += 1;
			} else if (t.isPrimitive() && t != boolean.class && t != char.class && a instanceof Number) {
				// a number converted to another primitive type
			} else
				return -1;
		}
		return s;
	}

	private static Object[] convert(Class<?>[] types, Object[] args) {
		Object[] r = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			Class<?> t = types[i];
			Object a = args[i];
			if (t.isPrimitive() && a instanceof Number) {
				Number n = (Number) a;
				if (t == int.class) a = n.intValue();
				else if (t == long.class) a = n.longValue();
				else if (t == float.class) a = n.floatValue();
				else if (t == double.class) a = n.doubleValue();
				else if (t == short.class) a = n.shortValue();
				else if (t == byte.class) a = n.byteValue();
			}
			r[i] = a;
		}
		return r;
	}
}
