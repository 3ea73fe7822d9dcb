// Stand-in for B4A's Common keywords (dialogs, CallSub, WaitFor/Sleep, conversions): own code written from the app's calls.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class Common {
    public static float Density = Resources.getSystem().getDisplayMetrics().density;
    public static final Object Null = null;
    public static final boolean True = true, False = false;
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    private static final Random random = new Random();
    private static ProgressDialog progress;

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static int Asc(char c) {
        return c;
    }

    public static int DipToCurrent(int dips) {
        return Math.round(dips * Density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.getActivityBA().layout.getWidth());
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.getActivityBA().layout.getHeight());
    }

    /** At least minInts integer digits, at most maxFractions fraction digits, with grouping. */
    public static String NumberFormat(double number, int minInts, int maxFractions) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance();
        f.setMinimumIntegerDigits(minInts);
        f.setMaximumFractionDigits(maxFractions);
        return f.format(number);
    }

    /** A random int from min (inclusive) to max (exclusive). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static void LogImpl(String line, String message, int color) {
        BA.LogInfo(message);
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.getLastException());
        return e;
    }

    public static Map createMap(Object[] keyValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i < keyValues.length; i += 2) m.Put(keyValues[i], keyValues[i + 1]);
        return m;
    }

    public static List ArrayToList(Object[] items) {
        List l = new List();
        l.Initialize();
        for (Object o : items) l.Add(o);
        return l;
    }

    public static Object Sender(BA ba) {
        return ba.sharedProcessBA.sender;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Modal: shows the message and returns once it is closed. */
    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        boolean[] closed = {false};
        AlertDialog d = new AlertDialog.Builder(ba.getActivity()).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).create();
        showTracked(d, () -> closed[0] = true);
        Msgbox.waitFor(() -> closed[0]);
    }

    private static void showTracked(android.app.Dialog d, Runnable onDismiss) {
        d.setOnDismissListener(x -> {
            Msgbox.open.remove(d);
            onDismiss.run();
        });
        Msgbox.open.add(d);
        d.show();
    }

    /** Raises msgbox_result (a DialogResponse value) on ba, the dialog being the sender; empty button texts hide buttons. */
    public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        // Nothing is returned here, whereas B4A's Msgbox2Async returns the dialog object.
        Activity a = ba.getActivity();
        AlertDialog[] d = new AlertDialog[1];
        DialogInterface.OnClickListener click = (x, which) -> ba.raiseEvent(d[0], "msgbox_result", which);
        AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setOnCancelListener(x -> ba.raiseEvent(d[0], "msgbox_result", DialogInterface.BUTTON_NEUTRAL));
        if (!positive.isEmpty()) b.setPositiveButton(positive, click);
        if (!cancel.isEmpty()) b.setNeutralButton(cancel, click);
        if (!negative.isEmpty()) b.setNegativeButton(negative, click);
        if (icon != null && icon.IsInitialized()) b.setIcon(new BitmapDrawable(a.getResources(), icon.getObject()));
        d[0] = b.show();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progress = new ProgressDialog(ba.getActivity());
        progress.setMessage(text);
        progress.setIndeterminate(true);
        // The progress dialog cannot be closed with Back here, whereas B4A's ProgressDialogShow
        // removes it when the user presses Back.
        progress.setCancelable(false);
        showTracked(progress, () -> {});
    }

    public static void ProgressDialogHide() {
        if (progress != null) progress.dismiss();
        progress = null;
    }

    /** Runs the main thread's messages that are due now, without blocking. */
    public static void DoEvents() {
        for (int i = 0; i < 100 && Msgbox.dispatchOne(); i++) ;
    }

    public static void StartActivity(BA ba, Object intentOrActivity) {
        Context c = ba.getActivity() != null ? ba.getActivity() : ba.context;
        // Only an Intent or a Class is taken here; B4A's StartActivity also accepts the target
        // activity's name as a string, which fails this cast.
        Intent i = intentOrActivity instanceof Intent x ? x : new Intent(c, (Class<?>) intentOrActivity);
        if (!(c instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        try (InputStream in = dir.equals(anywheresoftware.b4a.objects.streams.File.getDirAssets())
                ? BA.applicationContext.getAssets().open(fileName) : new FileInputStream(new java.io.File(dir, fileName))) {
            b.setObject(BitmapFactory.decodeStream(in));
        }
        return b;
    }

    /** The next matching event raised on ba's component resumes rs with the event's parameters instead of calling the sub. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        BA.waiters.add(new BA.Waiter(event.toLowerCase(BA.cul), ba, rs, senderFilter));
    }

    /** Raises "complete" ({value}, sender rs) for the sub that waits on rs; posted so that its WaitFor comes first. */
    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        BA.handler.post(() -> {
            for (BA.Waiter w : BA.waiters)
                if (w.event().equals("complete") && w.filter() != null && w.matches(rs)) {
                    w.ba().raiseEvent(rs, "complete", value);
                    return;
                }
        });
    }

    public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
        BA.handler.postDelayed(() -> {
            try {
                rs.resume(ba, null);
            } catch (Exception e) {
                throw e instanceof RuntimeException r ? r : new RuntimeException(e);
            }
        }, ms);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        BA.handler.post(() -> callSub(ba, component, sub, true, arg));
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        BA.handler.post(() -> callSub(ba, component, sub, true, arg1, arg2));
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        return callSub(ba, component, sub, false);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        return callSub(ba, component, sub, false, arg1, arg2);
    }

    /** Raises sub on the component's process BA (its static field processBA), the first argument being the sender.
     *  A service not created yet is started when asked, the call then running after its start. */
    private static Object callSub(BA ba, Object component, String sub, boolean start, Object... args) {
        Class<?> c = component instanceof Class<?> k ? k : component.getClass();
        BA target;
        try {
            target = (BA) c.getField("processBA").get(component);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            target = null;
        }
        if (target != null) return target.raiseEvent(args.length > 0 ? args[0] : null, sub, args);
        // Only a service that is not running is started here; an activity that is not running gets
        // a warning and the call is dropped, whereas B4A's CallSubDelayed starts the target
        // component, activity or service, as needed.
        if (start && Service.class.isAssignableFrom(c)) {
            ServiceHelper.StarterHelper.afterStart.computeIfAbsent(c.getName(), n -> new ArrayList<>())
                    .add(() -> callSub(ba, component, sub, false, args));
            ba.context.startService(new Intent(ba.context, c));
        } else
            Log.w("B4A", "CallSub: " + c.getName() + " is not running, " + sub + " not called");
        return null;
    }
}
