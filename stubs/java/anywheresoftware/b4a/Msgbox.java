// Stand-in for B4A's Msgbox: the open modal dialogs and the modal wait, which runs the main thread's
// messages until the dialog is answered (a device's looper would run them the same way).
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

public class Msgbox {
    public static boolean isDismissing;
    /** Modal and progress dialogs now shown. */
    public static final ArrayList<Dialog> open = new ArrayList<>();
    private static Method next;
    private static Field messages, link;

    public static void dismiss(boolean onlyDialogs) {
        isDismissing = true;
        for (Dialog d : new ArrayList<>(open)) d.dismiss();
        open.clear();
    }

    public static void waitFor(BooleanSupplier answered) {
        while (!answered.getAsBoolean())
            if (!dispatchOne()) {
                SystemClock.sleep(1);
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
    }

    /** Runs one message of the main queue that is due now; false when none is (next() would block). */
    public static boolean dispatchOne() {
        MessageQueue q = Looper.getMainLooper().getQueue();
        try {
            if (next == null) {
                next = MessageQueue.class.getDeclaredMethod("next");
                messages = MessageQueue.class.getDeclaredField("mMessages");
                link = Message.class.getDeclaredField("next");
                next.setAccessible(true);
                messages.setAccessible(true);
                link.setAccessible(true);
            }
            synchronized (q) {
                Message m = (Message) messages.get(q);
                if (m != null && m.getTarget() == null) // a sync barrier: only asynchronous messages run
                    while (m != null && !m.isAsynchronous()) m = (Message) link.get(m);
                if (m == null || m.getWhen() > SystemClock.uptimeMillis()) return false;
            }
            Message m = (Message) next.invoke(q);
            m.getTarget().dispatchMessage(m);
            return true;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
