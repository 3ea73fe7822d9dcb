// Stand-in for B4A's Phone library: SDK version, partial wake lock, e-mail / browser intents and the
// system content chooser, over the real Android APIs.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Phone {
    public static int getSdkVersion() { return Build.VERSION.SDK_INT; }

    public static class PhoneWakeState {
        private PowerManager.WakeLock lock;

        public void PartialLock(BA ba) {
            if (lock == null) {
                PowerManager pm = (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
                lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "b4a:partial");
                lock.setReferenceCounted(false);
            }
            lock.acquire();
        }

        public void ReleasePartialLock() { if (lock != null) lock.release(); }
    }

    public static class Email {
        public List To = new List();
        public String Subject = "", Body = "";

        public Email() { To.Initialize(); }

        /**
         * Only To, Subject and Body go into this stub's intent. The Email object of B4A's Phone
         * library also has CC, BCC and Attachments lists, which this stub neither holds nor adds
         * to the intent.
         */
        public Object GetIntent() {
            return new Intent(Intent.ACTION_SEND).setType("message/rfc822")
                    .putExtra(Intent.EXTRA_EMAIL, To.getObject().toArray(new String[0]))
                    .putExtra(Intent.EXTRA_SUBJECT, Subject).putExtra(Intent.EXTRA_TEXT, Body);
        }
    }

    public static class PhoneIntents {
        public static Object OpenBrowser(String uri) { return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)); }
    }

    public static class ContentChooser {
        private String eventName;

        public void Initialize(String eventName) { this.eventName = eventName.toLowerCase(BA.cul); }

        public void Show(BA ba, String mimeType, String title) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(mimeType);
            ba.startActivityForResult((resultCode, data) -> {
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
                    ba.raiseEvent(this, eventName + "_result", true, "ContentDir", data.getData().toString());
                else
                    ba.raiseEvent(this, eventName + "_result", false, "", "");
            }, Intent.createChooser(i, title));
        }
    }
}
