// Stand-in for B4A's AbsObjectWrapper: the base of every wrapper, holding one wrapped object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        return object;
    }

    public T getObjectOrNull() {
        return object;
    }

    public void setObject(T o) {
        object = o;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @SuppressWarnings("unchecked")
    public static <W> W ConvertToWrapper(W wrapper, Object value) {
        ((AbsObjectWrapper<Object>) wrapper).setObject(value);
        return wrapper;
    }
}
