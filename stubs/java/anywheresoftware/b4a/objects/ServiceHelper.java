// Stand-in for B4A's ServiceHelper: foreground handling of a service, and the start glue of the services (StarterHelper).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    public void StopAutomaticForeground() {
    }

    public void StartForeground(int id, Notification n) {
        service.startForeground(id, n);
    }

    public void StopForeground(int id) {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    public static class StarterHelper {
        /** Calls (CallSubDelayed*) waiting for a service to start, by service class name. */
        public static final Map<String, List<Runnable>> afterStart = new HashMap<>();
        private static final ArrayList<Runnable> waitForLayouts = new ArrayList<>();

        public static void startServiceFromReceiver(Context ctx, Intent intent, boolean isStarter, Class<?> baClass) {
            ctx.startService(intent);
        }

        public static void runWaitForLayouts() {
            ArrayList<Runnable> l = new ArrayList<>(waitForLayouts);
            waitForLayouts.clear();
            for (Runnable r : l) r.run();
        }

        /** Handles the start, then runs the calls queued for this service; the service is always ready here. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            List<Runnable> queued = afterStart.remove(processBA.className);
            if (queued != null) for (Runnable r : queued) r.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waitForLayouts.add(r);
        }

        public static void removeWaitForLayout() {
        }

        /** The starting intent, or the receiver's intent it carries. */
        @SuppressWarnings("deprecation")
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper sh, BA processBA) {
            IntentWrapper w = new IntentWrapper();
            Intent inner = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
            w.setObject(inner != null ? inner : intent);
            return w;
        }

        public static boolean startFromServiceCreate(BA processBA, boolean isStarter) {
            return true;
        }

        /** The starter service runs first: until it is created, the activity's layout step waits for it. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean isService) {
            try {
                Class<?> starter = Class.forName(BA.packageName + ".starter");
                if (starter.getField("processBA").get(null) != null) return true;
                waitForLayouts.add(waitForLayout);
                activity.startService(new Intent(activity, starter));
                return false;
            } catch (ReflectiveOperationException e) {
                return true;
            }
        }
    }
}
