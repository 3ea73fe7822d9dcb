// Stand-in for the B4A runtime's BA (events, subs, resumable subs): own code written from the app's calls.
// Subs are the component's static methods "_x", found by lower-case name; WaitFor waiters take an event before its sub.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

public class BA {
    public static Context applicationContext;
    public static String packageName;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    /** Pending WaitFor registrations of all components, oldest first; each is used once. */
    public static final ArrayList<Waiter> waiters = new ArrayList<>();

    public final Context context;
    public Activity activity;
    public Service service;
    public final BALayout layout;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public final String className;
    public final Map<String, Method> htSubs;

    public BA(Context context, BALayout layout, BA processBA, String packageName, String className) {
        this.context = context;
        this.layout = layout;
        this.className = className;
        applicationContext = context.getApplicationContext();
        BA.packageName = packageName;
        if (context instanceof Activity a) activity = a;
        this.processBA = processBA == null ? this : processBA;
        sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        htSubs = processBA == null ? new HashMap<>() : processBA.htSubs;
    }

    public abstract static class ResumableSub {
        public int state, catchState;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent intent);
    }

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public Object sender;
        public Exception lastException;
        public IOnActivityResult onResult;
        public boolean activityPaused;
    }

    public record Waiter(String event, BA ba, ResumableSub rs, Object filter) {
        public boolean matches(Object sender) {
            return filter == null || filter == sender
                    || sender != null && filter instanceof AbsObjectWrapper<?> w && w.getObject() == sender;
        }
    }

    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods())
            if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    public BA getActivityBA() {
        if (activity != null) return this;
        return sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
    }

    public Activity getActivity() {
        BA a = getActivityBA();
        return a == null ? null : a.activity;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * This stub ignores allowDuringPause and throwErrorIfMissing: the sub runs even after
     * setActivityPaused(true), and a missing sub gives null. B4A's BA skips an event raised while
     * its activity is paused unless allowDuringPause is true, and throws for a missing sub when
     * throwErrorIfMissing is true.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        event = event.toLowerCase(cul);
        Object previous = sharedProcessBA.sender;
        sharedProcessBA.sender = sender;
        try {
            for (Waiter w : waiters)
                if (w.ba.sharedProcessBA == sharedProcessBA && w.event.equals(event) && w.matches(sender)) {
                    waiters.remove(w);
                    w.rs.resume(w.ba, params);
                    return null;
                }
            Method m = htSubs.get(event);
            return m == null ? null : m.invoke(null, coerce(m, params));
        } catch (Exception e) {
            Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
            throw t instanceof RuntimeException r ? r : new RuntimeException(t);
        } finally {
            sharedProcessBA.sender = previous;
        }
    }

    /** Boxed numbers are converted to the sub's primitive parameter types (e.g. Integer to long). */
    private static Object[] coerce(Method m, Object[] params) {
        if (params == null) return new Object[0];
        Object[] p = params.clone();
        Class<?>[] t = m.getParameterTypes();
        for (int i = 0; i < p.length && i < t.length; i++)
            if (p[i] instanceof Number n)
                p[i] = t[i] == int.class ? n.intValue() : t[i] == long.class ? n.longValue()
                        : t[i] == double.class ? n.doubleValue() : t[i] == float.class ? (Object) n.floatValue() : n;
        return p;
    }

    public void raiseEventFromUI(Object sender, String event) {
        handler.post(() -> raiseEvent(sender, event));
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
            boolean throwErrorIfMissing, Object[] params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    public boolean subExists(String subName) {
        return htSubs.containsKey(subName.toLowerCase(cul));
    }

    public boolean runHook(String name, Object target, Object[] args) {
        return false;
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.activityPaused = paused;
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    public Exception getLastException() {
        return sharedProcessBA.lastException;
    }

    public void startActivityForResult(IOnActivityResult listener, Intent intent) {
        sharedProcessBA.onResult = listener;
        getActivity().startActivityForResult(intent, 1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult l = sharedProcessBA.onResult;
        sharedProcessBA.onResult = null;
        if (l != null) l.ResultArrived(resultCode, data);
    }

    /** Runs task on a background thread, then raises fullEventName on the main thread with its result (errorResult on failure). */
    public static void runAsync(BA ba, Object sender, String fullEventName, Object[] errorResult, Callable<Object[]> task) {
        new Thread(() -> {
            Object[] r;
            try {
                r = task.call();
            } catch (Exception e) {
                ba.setLastException(e);
                r = errorResult;
            }
            Object[] result = r;
            handler.post(() -> ba.raiseEvent(sender, fullEventName, result));
        }).start();
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String msg) {
        System.out.println(msg);
        Log.i("B4A", msg);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static char ObjectToChar(Object o) {
        return o instanceof Character c ? c : String.valueOf(o).charAt(0);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence cs ? cs : String.valueOf(o);
    }

    /** Whole numbers without a fraction, others as Java prints them. */
    public static String NumberToString(double n) {
        return n == (long) n ? Long.toString((long) n) : Double.toString(n);
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean b ? b : Boolean.parseBoolean(String.valueOf(o));
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number n ? n.doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    /** "[field=value, ...]" over the public instance fields of a B4A type. */
    public static String TypeToString(Object o, boolean clazz) {
        StringBuilder sb = new StringBuilder("[");
        try {
            for (Field f : o.getClass().getFields())
                if (!Modifier.isStatic(f.getModifiers()))
                    sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return sb.append(']').toString();
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }
}
