package com.dalderel.ftc;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches the private widgets and methods a user drives through the windows, and drops a
 * singleton so the next getInstance reads its file again as a new start would.
 */
public final class Peek {
    private Peek() {
    }

    /**
     * Looks the field up on the runtime class only, so an inherited field throws
     * NoSuchFieldException. A wrong T surfaces as a ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) throws ReflectiveOperationException {
        final Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    /**
     * The parameter types must match the declared method exactly, and only methods declared on the
     * runtime class are found.
     */
    public static Object call(Object owner, String name, Class<?>[] types, Object... args)
            throws ReflectiveOperationException {
        final Method m = owner.getClass().getDeclaredMethod(name, types);
        m.setAccessible(true);
        return m.invoke(owner, args);
    }

    /** The component named name (Component.setName) inside root, or null. */
    public static Component named(Container root, String name) {
        for (Component c : root.getComponents()) {
            if (name.equals(c.getName())) {
                return c;
            }
            if (c instanceof Container) {
                final Component inner = named((Container) c, name);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /**
     * The class must declare a static field named "instance"; it is set to null.
     */
    public static void restart(Class<?> singleton) throws ReflectiveOperationException {
        final Field f = singleton.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }
}
