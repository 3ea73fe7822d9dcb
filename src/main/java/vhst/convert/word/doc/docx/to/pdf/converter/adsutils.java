// The app's class adsutils: the app-open ad glue over the interstitial ad wrapper (which serves no ads).
package vhst.convert.word.doc.docx.to.pdf.converter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;

/**
 * Keeps one interstitial ad in _openad. _initopenad builds it and starts a load, and _showopenad
 * shows it once it is loaded. _onactivityclosed drops it, so later shows do nothing until
 * _initopenad runs again. _initialize must come first, since each ad call passes the stored ba.
 */
public class adsutils {
    public BA ba;
    public AdViewWrapper.InterstitialAdWrapper _openad = null;

    public String _initialize(BA _ba) throws Exception {
        ba = _ba;
        return "";
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    public String _initopenad(String _unitid, Object _target, String _eventname) throws Exception {
        _openad = new AdViewWrapper.InterstitialAdWrapper();
        _openad.Initialize(ba, _eventname, _unitid);
        _openad.LoadAd(ba);
        return "";
    }

    public String _showopenad(int _n) throws Exception {
        if (_openad == null) {
            return "";
        }
        // A show asked for before the load ends only starts another load; nothing is shown until a
        // later call finds the ad ready.
        if (_openad.getReady()) {
            _openad.Show(ba);
        } else {
            _openad.LoadAd(ba);
        }
        return "";
    }

    public String _onactivityclosed() throws Exception {
        _openad = null;
        return "";
    }
}
