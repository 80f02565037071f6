/*
 * Static helpers for the event bus: null-aware equality, finding the class an event or subscriber
 * stands for, and null checks on arguments. getRealClass maps an anonymous or synthetic event
 * object to its single interface or its superclass, so an anonymous subclass is handled as its
 * named parent. getSubscriberClass reads the first type argument of a subscriber's generic
 * supertype by reflection and loads that class by name.
 */
package com.calmeren.app.event.bus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class BusUtils {

    /**
     * True when both are null or are the same object; otherwise the result comes from a.equals(b).
     */
    public static boolean isEqual(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    public static Class getRealClass(Object object) {
        if (object == null) {
            return null;
        }
        Class<?> c = object.getClass();
        if (!c.isAnonymousClass() && !c.isSynthetic()) {
            return c;
        } else {
            // With exactly one interface, the raw interface type is used; otherwise the raw
            // superclass is used. Type.toString() gives text such as "class Foo" or "interface
            // Bar", so the prefix is stripped before Class.forName.
            Type[] types = c.getGenericInterfaces();
            String genericName;
            if (types.length == 1) {
                Type type = types[0];
                while (type instanceof ParameterizedType)
                    type = ((ParameterizedType) type).getRawType();
                genericName = type.toString();
            } else {
                Type superType = c.getGenericSuperclass();
                while (superType instanceof ParameterizedType)
                    superType = ((ParameterizedType) superType).getRawType();
                genericName = superType.toString();
            }
            if (genericName.startsWith("class ")) {
                genericName = genericName.substring(6);
            } else if (genericName.startsWith("interface ")) {
                genericName = genericName.substring(10);
            }
            try {
                // If the name cannot be loaded, the anonymous class itself is returned after the
                // stack trace is printed.
                return Class.forName(genericName);
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
                return c;
            }
        }
    }

    /**
     * Determines the type an EventSubscriber implementation is subscribing to.
     *
     * @param subscriber The EventSubscriber instance.
     * @return The subscribing event type.
     */
    public static <T> Class<T> getSubscriberClass(EventBus2.EventSubscriber<T> subscriber) {
        if (subscriber == null) {
            return null;
        }
        Type[] types = subscriber.getClass().getGenericInterfaces();
        // A subscriber that implements no interface takes the superclass branch, and for a direct
        // EventSubscriber subclass that branch gives EventSubscriber<X>.
        Type type = types.length == 1 ? types[0] : subscriber.getClass().getGenericSuperclass();

        // The cast throws ClassCastException when the chosen supertype is not parameterized, for
        // example a raw EventSubscriber.
        type = ((ParameterizedType) type).getActualTypeArguments()[0];
        // A parameterized argument such as List<String> is reduced to its raw List before loading.
        while (type instanceof ParameterizedType)
            type = ((ParameterizedType) type).getRawType();

        String genericName = type.toString();
        if (genericName.startsWith("class ")) {
            genericName = genericName.substring(6);
        } else if (genericName.startsWith("interface ")) {
            genericName = genericName.substring(10);
        }
        try {
            return (Class<T>) Class.forName(genericName);
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Throws NullPointerException on a null array or on the first null element.
     */
    public static void requireAllNonNull(Object... objects) {
        Objects.requireNonNull(objects);
        for (Object obj : objects) {
            Objects.requireNonNull(obj);
        }
    }

    public static void logDebug(String message) {
    }

    public static void logError(String message) {
    }
}
