/*
 * Android service that boots the shared B4A process runtime and sets up app-wide globals, plus a
 * few static string and path helpers. The first onCreate in a process builds processBA, runs
 * main.initializeProcessGlobals by reflection and registers this class's subs; each onCreate then
 * raises service_create, which fills the unit id fields, initializes the file provider and picks
 * dataDir. Start commands reach service_start either at once or through a runnable queued until
 * layouts are ready. Destroy is only logged, so processBA and mostCurrent stay set.
 */
package vhst.convert.word.doc.docx.to.pdf.converter;

import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;

public class starter extends android.app.Service {
	/**
	 * Forwards any broadcast it receives to starter, nesting the original intent under the
	 * "b4a_internal_intent" extra; here the helper is called with true, where tailen_job_srv's
	 * receiver passes false.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
                (context, in, true, BA.class);
        }
    }
    /**
     * Holds the latest created instance; _service_start reaches _service through it, so it must be
     * set before a start is handled.
     */
    static starter mostCurrent;
	public static BA processBA;
    private anywheresoftware.b4a.objects.ServiceHelper _service;
    public static anywheresoftware.b4a.objects.RuntimePermissions permissions;
    public static String subDirName = "";
    public static fileprovider fileProvider;
    public static String dataDir = "";
    public static String _banner_unit_id = "";
    public static String _inter_unit_id = "";
    public static String _open_unit_id = "";
    public anywheresoftware.b4a.keywords.Common __c = null;
    public vhst.convert.word.doc.docx.to.pdf.converter.main _main = null;
    public vhst.convert.word.doc.docx.to.pdf.converter.tailen_word_srv _tailen_word_srv = null;
    public vhst.convert.word.doc.docx.to.pdf.converter.tailen_job_srv _tailen_job_srv = null;
    public vhst.convert.word.doc.docx.to.pdf.converter.taive2server _taive2server = null;
    public vhst.convert.word.doc.docx.to.pdf.converter.taivemainserver _taivemainserver = null;
    public vhst.convert.word.doc.docx.to.pdf.converter.httputils2service _httputils2service = null;
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // The null check makes process-wide setup run once per process, even when the service is
        // created again.
        if (processBA == null) {
            processBA = new BA(this, null, null, "vhst.convert.word.doc.docx.to.pdf.converter", "vhst.convert.word.doc.docx.to.pdf.converter.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Any failure to find or invoke initializeProcessGlobals is rethrown unchecked,
                // which aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                        .invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's methods in htSubs; handleStart and raiseEvent look events up
            // there by name.
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
        }
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "vhst.convert.word.doc.docx.to.pdf.converter.starter",
                    processBA, _service, Common.Density);
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
		// Runs the runnables that onStartCommand queues with addWaitForLayout.
		anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy callback delegates with zero flags and startId.
		onStartCommand(intent, 0, 0);
    }

    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // When the helper returns false, the start is deferred: the queued runnable raises
        // service_create again, then handles the start and removes itself from the wait list.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }
        })) {
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                @Override
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_NOT_STICKY means the system does not recreate the service on its own after killing
        // it.
        return android.app.Service.START_NOT_STICKY;
    }

@Override
   public void onTaskRemoved(android.content.Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
	   processBA.raiseEvent(null, "service_taskremoved");
    }
    public static Class<?> getObject() {
		return starter.class;
	}
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (starter) Start **");
    	// If service_start is not registered, nothing is raised; when the sub takes a parameter,
    	// as _service_start does, the intent is wrapped through handleStartIntent first.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			if (startEvent.getParameterTypes().length > 0) {
				anywheresoftware.b4a.objects.IntentWrapper iw = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
				processBA.raiseEvent(null, "service_start", iw);
			} else {
				processBA.raiseEvent(null, "service_start");
			}
		}
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        // No service_destroy event is raised and no references are cleared, unlike tailen_job_srv.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
   // Shifts every character code down by 20, the inverse of obfuscate.
   public static String  unobfuscate(String _istr) throws Exception{
String _ostr = "";
final long limit = _istr.length();
// Walks 1-based positions through midString and builds the result by concatenation; for example
// "U" (code 85) becomes "A" (code 65).
for (long _i = 1; _i <= limit; _i++) {
_ostr = _ostr+BA.ObjectToString(Common.Chr((int) (Common.Asc(BA.ObjectToChar(midString(_istr, (int) _i, 1)))-20)));
 }
return _ostr;
}
/**
 * With _start true the first occurrence of the start text is used, otherwise the last; the end
 * text is searched from that position. For "a[b]c[d]" with "[" and "]", true gives "b" and false
 * gives "d". If the end text is not found, epos is -1 and substring throws
 * StringIndexOutOfBoundsException.
 */
public static String  substringBetween(String _text,String _starttext,String _endtext,boolean _start) throws Exception{
String _rt = "";
long _spos = 0L;
long _epos = 0L;
if (_start) { 
_spos = (long) (_text.indexOf(_starttext));
_epos = (long) (_text.indexOf(_endtext,(int) (_spos)));
_rt = _text.substring((int) (_spos+_starttext.length()),(int) (_epos));
 }else {
_spos = (long) (_text.lastIndexOf(_starttext));
_epos = (long) (_text.indexOf(_endtext,(int) (_spos)));
_rt = _text.substring((int) (_spos+_starttext.length()),(int) (_epos));
 };
return _rt;
}
// Shifts every character code up by 20.
public static String  obfuscate(String _istr) throws Exception{
String _ostr = "";
final long limit = _istr.length();
for (long _i = 1; _i <= limit; _i++) {
_ostr = _ostr+BA.ObjectToString(Common.Chr((int) (Common.Asc(BA.ObjectToChar(midString(_istr, (int) _i, 1)))+20)));
 }
return _ostr;
}
public static String  getFileName(String _f) throws Exception{
// Without a slash, lastIndexOf gives -1, so the whole string is returned; "/a/b.docx" gives
// "b.docx".
return _f.substring(_f.lastIndexOf("/")+1);
}
// Drops a trailing slash, then cuts off the last path segment; a top-level path yields "/".
public static String  getParentPath(String _f) throws Exception{
// Example: "/a/b/" loses its trailing slash to become "/a/b", then is cut at the last slash to
// give "/a".
if ((_f).equals("/")) { 
return "/";
 };
if ((_f.lastIndexOf("/")==_f.length()-1)) { 
_f = _f.substring(0,_f.lastIndexOf("/"));
 };
return _f.substring(0,_f.lastIndexOf("/") != 0 ? _f.lastIndexOf("/") : 1);
}
// 1-based substring of length t starting at position f.
public static String  midString(String _v,int _f,int _t) throws Exception{
// midString("abc", 2, 1) takes substring(1, 2), giving "b"; a range past the end throws.
return _v.substring(_f-1,_f+_t-1);
}
/**
 * Creates the permissions and fileProvider objects that _service_create later uses, and resets the
 * string globals.
 */
public static String  _process_globals() throws Exception{
permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
subDirName = main.xorWithAppKey(new byte[]{}, 932660);
fileProvider = new fileprovider();
dataDir = "";
_banner_unit_id = "";
_inter_unit_id = "";
_open_unit_id = "";
return "";
}
public static String  _service_create() throws Exception{
_banner_unit_id = unobfuscate("");
_inter_unit_id = unobfuscate("");
_open_unit_id = unobfuscate("");
// The file provider is initialized against processBA before dataDir is chosen.
fileProvider._initialize(processBA);
// From API 29 (Q), dataDir is the app-specific external directory from RuntimePermissions; before
// that, a subdirectory named subDirName under the external storage root.
if (Phone.getSdkVersion()>=android.os.Build.VERSION_CODES.Q) { 
dataDir = permissions.GetSafeDirDefaultExternal("");
 }else {
dataDir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+subDirName;
 };
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Called on every start, it goes through mostCurrent, so it relies on an instance having been
// created.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
// Returns true whatever the error; the exception and stack trace are not used.
return true;
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound.
        return null;
    }
}
