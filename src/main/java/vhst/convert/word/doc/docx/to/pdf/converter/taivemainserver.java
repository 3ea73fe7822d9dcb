// The app's download service (the taive pair's tailen_word_srv): StartDownload runs a taivejob, a timer raises
// <EventName>_Progress(current, total) on the target, and <EventName>_Complete(taivejob) is raised when it is done.
package vhst.convert.word.doc.docx.to.pdf.converter;

import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;

public class taivemainserver extends android.app.Service {
	/**
	 * Starts the service when a broadcast arrives, passing that broadcast on as the
	 * b4a_internal_intent extra when there is one.
	 */
	public static class taivemainserver_BR extends android.content.BroadcastReceiver {
		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (taivemainserver) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, taivemainserver.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}
	}
	/**
	 * Set in onCreate and cleared in onDestroy, while processBA below outlives service instances
	 * and is built only when still null.
	 */
	static taivemainserver mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;
	/**
	 * Running jobs keyed by URL: _startdownload adds them and _jobdone removes them, and the timer
	 * is switched off once the map is empty.
	 */
	public static Map _jobs;
	public static Timer _progresstimer;

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// Only the first creation in a process builds processBA, runs main's
		// initializeProcessGlobals by reflection and loads the subs; any reflection failure
		// becomes a RuntimeException, and later creations reuse processBA.
		if (processBA == null) {
			processBA = new BA(this, null, null, "vhst.convert.word.doc.docx.to.pdf.converter", "vhst.convert.word.doc.docx.to.pdf.converter.taivemainserver");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
						.invoke(null, (Object[]) null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
		_service = new ServiceHelper(this);
		processBA.service = this;
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true,
					"vhst.convert.word.doc.docx.to.pdf.converter.taivemainserver", processBA, _service, Common.Density);
		}
		// When this returns false, service_create is not raised here; the runnable queued in
		// onStartCommand raises it instead, before the start event.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			processBA.setActivityPaused(false);
			BA.LogInfo("*** Service (taivemainserver) Create ***");
			processBA.raiseEvent(null, "service_create");
		}
		processBA.runHook("oncreate", this, null);
	}

	@Override
	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		// If the helper cannot start at once, the runnable waits for layout, then raises
		// service_create and the start event in that order. START_NOT_STICKY tells the system not
		// to recreate the service after it is killed.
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
					BA.LogInfo("** Service (taivemainserver) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_NOT_STICKY;
	}

	public static Class<?> getObject() {
		return taivemainserver.class;
	}

	private void handleStart(android.content.Intent intent) {
		BA.LogInfo("** Service (taivemainserver) Start **");
		// service_start gets an IntentWrapper only when its sub takes a parameter, otherwise no
		// argument; with no such sub nothing is raised.
		java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			if (startEvent.getParameterTypes().length > 0) {
				anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
				processBA.raiseEvent(null, "service_start", iw);
			} else {
				processBA.raiseEvent(null, "service_start");
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (taivemainserver) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
		processBA.runHook("ondestroy", this, null);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static class _downloaddata {
		public String url;
		public String EventName;
		public Object Target;
	}
/**
 * A URL already in _jobs returns at once, and the running job keeps its first _downloaddata, so
 * this request's Target and EventName receive no events. Otherwise the job's target is this
 * service class, so its JobDone lands in _jobdone.
 */
public static String  _startdownload(_downloaddata _data) throws Exception{
taivejob _job = null;
if (_jobs.ContainsKey(_data.url)) { 
if (true) return "";};
_job = new taivejob();
_job._initialize(processBA,_data.url,taivemainserver.getObject());
_job._tag = _data;
_jobs.Put(_data.url,_job);
_job._download(_data.url);
_progresstimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Removes by _jobname, which is the URL key. On success a last _Progress with the final count and
 * _total is queued before _Complete; on failure only _Complete is raised, and both are delayed
 * calls queued in that order.
 */
public static String  _jobdone(taivejob _job) throws Exception{
_downloaddata _data = null;
_jobs.Remove(_job._jobname);
_data = (_downloaddata)(_job._tag);
if (_jobs.getSize()==0) { 
_progresstimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
if (_job._success) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,_data.Target,_data.EventName+"_Progress",_job._countingstream.getCount(),_job._total);
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_data.Target,_data.EventName+"_Complete",_job);
return "";
}
/**
 * Only creates the map and timer; _service_create initializes them, so _startdownload needs the
 * service created first.
 */
public static String  _process_globals() throws Exception{
_jobs = new Map();
_progresstimer = new Timer();
return "";
}
public static String  _service_create() throws Exception{
_jobs.Initialize();
// Ticks every 1000 ms into _timer1_tick, and stays off until _startdownload enables it.
_progresstimer.Initialize(processBA,"timer1",1000);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * Sends each running job's current count and _total to its target's _Progress on every tick; jobs
 * whose counting stream is not yet initialized are skipped.
 */
public static String  _timer1_tick() throws Exception{
anywheresoftware.b4a.BA.IterableList group = _jobs.Values();
for (int i = 0;i < group.getSize();i++){
taivejob _job = (taivejob)(group.Get(i));
_downloaddata _data = (_downloaddata)(_job._tag);
if (_job._countingstream.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,_data.Target,_data.EventName+"_Progress",_job._countingstream.getCount(),_job._total);
 };
 }
;
return "";
}
}
