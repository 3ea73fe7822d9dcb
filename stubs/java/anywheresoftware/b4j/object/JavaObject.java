// Stand-in for B4A's JavaObject: reflection on a wrapped object or class (methods by name and argument types, fields).
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** The component's current activity, else its context. */
    public void InitializeContext(BA ba) {
        setObject(ba.getActivity() != null ? ba.getActivity() : ba.context);
    }

    /** Static access to the named class. */
    public void InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
    }

    private Class<?> targetClass() {
        return getObject() instanceof Class<?> c ? c : getObject().getClass();
    }

    /** Calls the public method with that name whose parameters accept the arguments (boxing aware). */
    public Object RunMethod(String method, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (Method m : targetClass().getMethods())
            if (m.getName().equals(method) && accepts(m.getParameterTypes(), a))
                return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : getObject(), a);
        throw new NoSuchMethodException(method);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) return false;
        for (int i = 0; i < types.length; i++)
            if (args[i] == null ? types[i].isPrimitive()
                    : !(types[i].isPrimitive() ? MethodType.methodType(types[i]).wrap().returnType() : types[i]).isInstance(args[i]))
                return false;
        return true;
    }

    /** Reads a field (static or instance, any visibility) of the object's class or its superclasses. */
    public Object GetField(String field) throws Exception {
        for (Class<?> c = targetClass(); c != null; c = c.getSuperclass())
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return f.get(getObject());
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        throw new NoSuchFieldException(field);
    }

    public JavaObject GetFieldJO(String field) throws Exception {
        JavaObject j = new JavaObject();
        j.setObject(GetField(field));
        return j;
    }
}
