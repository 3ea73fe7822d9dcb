// Stand-in for the B4A AdMob wrapper: no ad SDK here, so it serves no ads and says so through the ad events.
// Own code written from the app's calls.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper extends AbsObjectWrapper<View> {
    public static final Object SIZE_BANNER = "BANNER";
    static final String NO_AD = "No ad: stand-in";
    private BA ba;
    private String ev;

    public void Initialize2(BA ba, String eventName, String adUnitId, Object adSize) {
        this.ba = ba;
        ev = eventName.toLowerCase(BA.cul);
        setObject(new View(ba.context));
    }

    public void LoadAd() { BA.handler.post(() -> ba.raiseEvent(this, ev + "_failedtoreceivead", NO_AD)); }

    public static class InterstitialAdWrapper {
        private String ev;

        public void Initialize(BA ba, String eventName, String adUnitId) { ev = eventName.toLowerCase(BA.cul); }
        public void LoadAd(BA ba) { BA.handler.post(() -> ba.raiseEvent(this, ev + "_failedtoreceivead", NO_AD)); }
        public boolean getReady() { return false; }
        public void Show(BA ba) {}
    }

    public static class MobileAdsWrapper {
        public MobileAdsWrapper Initialize(BA ba) {
            BA.handler.post(() -> ba.raiseEvent(this, "mobileads_ready"));
            return this;
        }
    }
}
