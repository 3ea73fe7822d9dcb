// Stand-in for B4A's Timer: raises <event>_tick on the main thread every interval while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String eventName;
    private long interval;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        @Override public void run() {
            BA.handler.postDelayed(this, interval);
            ba.raiseEvent(Timer.this, eventName + "_tick");
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        this.interval = interval;
    }

    public boolean getEnabled() { return enabled; }

    public void setEnabled(boolean e) {
        enabled = e;
        BA.handler.removeCallbacks(tick);
        if (e) BA.handler.postDelayed(tick, interval);
    }
}
