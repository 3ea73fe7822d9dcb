/*
 * Runs an Android background service that uploads files over HTTP and reports their progress to a
 * caller. Each upload is stored in the shared _jobs map under its url, paired with a tag that
 * holds the caller's data, the file size and a counting stream, and both start methods ignore a
 * url that is already present. The first job to start while the timer is off puts the service in
 * the foreground with a notification, enables a one-second timer and takes a partial wake lock,
 * and each timer tick sends _Progress events for jobs whose stream is open. _jobdone removes the
 * finished job, drops the foreground state, timer and lock once the map is empty, and delivers
 * _Progress and _Complete events to the job's target. The map and timer are created in
 * _process_globals and initialized in _service_create, so both must run before any job starts.
 */
package vhst.convert.word.doc.docx.to.pdf.converter;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.CountingStreams;

import java.lang.reflect.Method;

public class tailen_word_srv extends Service {

	/**
	 * Set in onCreate and cleared in onDestroy; _shownotification, _stopprogress and the multipart
	 * start dereference it, so they need a live service instance.
	 */
	static tailen_word_srv mostCurrent;
	/**
	 * Shared by every instance of the service and built only once per process in onCreate.
	 */
	public static BA processBA;
	private ServiceHelper _service;
	/**
	 * Keys are job urls; values are tailenjob_cls objects whose _tag holds a _tailenjobtag.
	 */
	public static Map _jobs;
	public static Timer _progresstimer;
	/**
	 * Held from the first notification until _stopprogress releases it.
	 */
	public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _wakestate;
	public Common __c = null;
	public main _main = null;
	public starter _starter = null;
	public tailen_job_srv _tailen_job_srv = null;
	public taive2server _taive2server = null;
	public taivemainserver _taivemainserver = null;
	public httputils2service _httputils2service = null;

	public static Class<?> getObject() {
		return tailen_word_srv.class;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// One-time process setup; later service instances reuse processBA and the subs already
		// loaded into it.
		if (processBA == null) {
			processBA = new BA(this, null, null, "vhst.convert.word.doc.docx.to.pdf.converter",
					"vhst.convert.word.doc.docx.to.pdf.converter.tailen_word_srv");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
				// Calls main's initializeProcessGlobals by reflection, and any failure aborts
				// service creation as a RuntimeException.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
						.invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Fills htSubs, where handleStart later looks up service_start.
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
		_service = new ServiceHelper(this);
		processBA.service = this;
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true,
					"vhst.convert.word.doc.docx.to.pdf.converter.tailen_word_srv", processBA, _service, Common.Density);
		}
		// service_create is raised here only when the starter helper reports it ready; otherwise
		// the deferred runnable in onStartCommand raises it before the first start.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			processBA.setActivityPaused(false);
			BA.LogInfo("*** Service (tailen_word_srv) Create ***");
			processBA.raiseEvent(null, "service_create");
		}
		processBA.runHook("oncreate", this, null);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			@Override
			public void run() {
				handleStart(intent);
			}
		})) {
			// The starter service is not ready yet: create and start once it is
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				@Override
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (tailen_word_srv) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
		processBA.runHook("onstartcommand", this, new Object[]{intent, flags, startId});
		// 2 is START_NOT_STICKY, so if the process is killed the system does not recreate the
		// service without a new start intent.
		return 2;
	}

	@Override
	public void onTaskRemoved(Intent intent) {
		super.onTaskRemoved(intent);
	}

	private void handleStart(Intent intent) {
		BA.LogInfo("** Service (tailen_word_srv) Start **");
		Method startSub = processBA.htSubs.get("service_start");
		if (startSub != null) {
			// _service_start declares an IntentWrapper parameter, so this branch wraps the
			// incoming intent and passes it along.
			if (startSub.getParameterTypes().length > 0) {
				IntentWrapper startingIntent = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
				processBA.raiseEvent(null, "service_start", startingIntent);
			} else {
				processBA.raiseEvent(null, "service_start");
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (tailen_word_srv) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
		processBA.runHook("ondestroy", this, null);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; clients reach the service only through start intents and the
		// static methods.
		return null;
	}

	/**
	 * Caller's description of one upload: url doubles as the job key, folder and filename locate
	 * the source file, Target and EventName name the callback receiver and prefix, and token
	 * becomes the bearer authorization.
	 */
	public static class _tailen_multipart_data{
		public boolean IsInitialized;
		public String url;
		public String folder;
		public String filename;
		public Object Target;
		public String EventName;
		public String output;
		public String task;
		public String token;
		/**
		 * Sets every string to empty and Target to a fresh Object so that no field is left null.
		 */
		public void Initialize() {
			IsInitialized = true;
			url = "";
			folder = "";
			filename = "";
			Target = new Object();
			EventName = "";
			output = "";
			task = "";
			token = "";
		}
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
	/**
	 * Per-job bookkeeping attached to the job's _tag; Total is the file size in bytes and is sent
	 * as the denominator of every _Progress event.
	 */
	public static class _tailenjobtag{
		public boolean IsInitialized;
		public _tailen_multipart_data Data;
		public CountingStreams.CountingOutput CountingStream;
		public long Total;
		public void Initialize() {
			IsInitialized = true;
			Data = new _tailen_multipart_data();
			CountingStream = new CountingStreams.CountingOutput();
			Total = 0L;
		}
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
// Stops the upload stream of a running job, or clears its url if the stream is not open yet
public static String  _canceljob(String _url) throws Exception{
vhst.convert.word.doc.docx.to.pdf.converter.tailenjob_cls _tailenjob = null;
vhst.convert.word.doc.docx.to.pdf.converter.tailen_word_srv._tailenjobtag _tag = null;
// Unknown urls are ignored, so cancelling twice or after _jobdone has no effect.
if (!_jobs.ContainsKey(_url)) { 
if (true) return "";};
_tailenjob = (vhst.convert.word.doc.docx.to.pdf.converter.tailenjob_cls)(_jobs.Get(_url));
_tag = (vhst.convert.word.doc.docx.to.pdf.converter.tailen_word_srv._tailenjobtag)(_tailenjob._tag);
if (_tailenjob._countingstream.IsInitialized()) { 
_tailenjob._countingstream.Close();
 }else { 
_tag.Data.url = "";
 };
return "";
}
/**
 * Sends the file as multipart field "file" together with fixed form fields describing a single
 * chunk (chunk 0 of 1), and adds browser-style request headers plus the bearer token.
 */
public static String  _starttailen_multipart_fileword (vhst.convert.word.doc.docx.to.pdf.converter.tailen_word_srv._tailen_multipart_data _job) throws Exception{
vhst.convert.word.doc.docx.to.pdf.converter.tailenjob_cls _tailenjob = null;
vhst.convert.word.doc.docx.to.pdf.converter.tailen_word_srv._tailenjobtag _tag = null;
httpjob._multipartfiledata _m = null;
// A duplicate url returns without starting a second upload, and the first job's data is kept.
if (_jobs.ContainsKey(_job.url)) { 
if (true) return "";};
_tailenjob = new vhst.convert.word.doc.docx.to.pdf.converter.tailenjob_cls();
_tailenjob._initialize(processBA,_job.url,tailen_word_srv.getObject());
_tag = new vhst.convert.word.doc.docx.to.pdf.converter.tailen_word_srv._tailenjobtag();
_tag.Initialize();
// File size is read before the upload starts so progress can be reported against it from the first
// tick.
_tag.Total = anywheresoftware.b4a.keywords.Common.File.Size(_job.folder,_job.filename);
_tag.Data = _job;
_tailenjob._tag = _tag;
// The job is registered before posting so the timer and _canceljob can find it at once.
_jobs.Put(_job.url,_tailenjob);
_m = new httpjob._multipartfiledata();
_m.Initialize();
_m.KeyName = "file";
_m.Dir = _job.folder;
_m.FileName = _job.filename;
_tailenjob._postmultipart(_job.url,anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"name",_job.filename,"chunk","0","chunks","1","task",_job.task,"preview","1","pdfinfo","0","v","web.0"}),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_m}));
// 10000000 ms is about 2.8 hours (10,000,000 / 3,600,000), so large uploads are not cut off by the
// timeout.
_tailenjob._getrequest().setTimeout(10000000);
_tailenjob._getrequest().SetHeader("Accept","application/json");
_tailenjob._getrequest().SetHeader("authorization","Bearer "+_job.token);
// Host comes from main's _servername, which this reads through mostCurrent.
_tailenjob._getrequest().SetHeader("Host",mostCurrent._main._servername);
_tailenjob._getrequest().SetHeader("Origin","https://www.ilovepdf.com");
_tailenjob._getrequest().SetHeader("Referer","https://www.ilovepdf.com/word_to_pdf");
_tailenjob._getrequest().SetHeader("Sec-Fetch-Dest","empty");
_tailenjob._getrequest().SetHeader("Sec-Fetch-Mode","cors");
_tailenjob._getrequest().SetHeader("Sec-Fetch-Site","same-site");
_tailenjob._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.87 Safari/537.36");
// Only a job started while the timer is off shows the notification; for example, with two jobs
// started back to back, the first enables the timer and the second skips this call.
if (_progresstimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_shownotification(_job.Target);};
return "";
}
public static String  _service_create() throws Exception{
_jobs.Initialize();
// Ticks every 1000 ms and raises timer1_tick once enabled.
_progresstimer.Initialize(processBA,"timer1",1000);
return "";
}
public static String  _process_globals() throws Exception{
_jobs = new anywheresoftware.b4a.objects.collections.Map();
_progresstimer = new anywheresoftware.b4a.objects.Timer();
_wakestate = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _shownotification(Object _target) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
_n.setIcon("icon");
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setLight(anywheresoftware.b4a.keywords.Common.False);
_n.SetInfoNew(processBA,BA.ObjectToCharSequence("Reading file..."),BA.ObjectToCharSequence(""),_target);
// Uses notification id 1, the same id that _stopprogress passes to StopForeground.
mostCurrent._service.StartForeground(1,_n.getObject());
_progresstimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// A partial lock keeps the CPU running while the screen is off so uploads continue.
_wakestate.PartialLock(processBA);
return "";
}
/**
 * Posts the raw file body through _postfile, without the multipart fields or extra headers.
 */
public static String  _starttailenmultipart(vhst.convert.word.doc.docx.to.pdf.converter.tailen_word_srv._tailen_multipart_data _job) throws Exception{
vhst.convert.word.doc.docx.to.pdf.converter.tailenjob_cls _tailenjob = null;
vhst.convert.word.doc.docx.to.pdf.converter.tailen_word_srv._tailenjobtag _tag = null;
if (_jobs.ContainsKey(_job.url)) { 
if (true) return "";};
_tailenjob = new vhst.convert.word.doc.docx.to.pdf.converter.tailenjob_cls();
_tailenjob._initialize(processBA,_job.url,tailen_word_srv.getObject());
_tag = new vhst.convert.word.doc.docx.to.pdf.converter.tailen_word_srv._tailenjobtag();
_tag.Initialize();
_tag.Total = anywheresoftware.b4a.keywords.Common.File.Size(_job.folder,_job.filename);
_tag.Data = _job;
_tailenjob._tag = _tag;
_jobs.Put(_job.url,_tailenjob);
_tailenjob._postfile(_job.url,_job.folder,_job.filename);
if (_progresstimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_shownotification(_job.Target);};
return "";
}
public static String  _stopprogress() throws Exception{
mostCurrent._service.StopForeground(1);
_progresstimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_wakestate.ReleasePartialLock();
return "";
}
public static String  _jobdone(vhst.convert.word.doc.docx.to.pdf.converter.tailenjob_cls _tailenjob) throws Exception{
vhst.convert.word.doc.docx.to.pdf.converter.tailen_word_srv._tailenjobtag _tag = null;
// Removing the job before the size check means the last job to finish turns off the notification,
// timer and wake lock.
_jobs.Remove(_tailenjob._jobname);
_tag = (vhst.convert.word.doc.docx.to.pdf.converter.tailen_word_srv._tailenjobtag)(_tailenjob._tag);
if (_jobs.getSize()==0) { 
_stopprogress();};
// On success a final _Progress goes out before _Complete so the target sees the final count; on
// failure only _Complete is sent, and the target reads _success from the job.
if (_tailenjob._success) { 
// Delayed calls run after the current event finishes, and in the order they were queued.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,_tag.Data.Target,BA.ObjectToString(_tag.Data.EventName+"_Progress"),_tailenjob._countingstream.getCount(),_tag.Total);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_tag.Data.Target,BA.ObjectToString(_tag.Data.EventName+"_Complete"),_tailenjob);
 }else { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_tag.Data.Target,BA.ObjectToString(_tag.Data.EventName+"_Complete"),_tailenjob);
 };
return "";
}
/**
 * Forwards a broadcast to the service, carrying the original intent as the "b4a_internal_intent"
 * extra when one was received.
 */
public static class tailen_word_srv_BR extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		BA.LogInfo("** Receiver (tailen_word_srv) OnReceive **");
        android.content.Intent in = new android.content.Intent(context, tailen_word_srv.class);
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
                (context, in, false, BA.class);
	}

}
/**
 * Called each second while the timer is enabled; jobs whose counting stream is not open yet are
 * skipped.
 */
public static String  _timer1_tick() throws Exception{
anywheresoftware.b4a.BA.IterableList group2;
int index2;
int groupLen2;
vhst.convert.word.doc.docx.to.pdf.converter.tailenjob_cls _tailenjob = null;
vhst.convert.word.doc.docx.to.pdf.converter.tailen_word_srv._tailenjobtag _tag = null;
group2 = _jobs.Values();
index2 = 0;
groupLen2 = group2.getSize();
for (;index2 < groupLen2;index2++){
_tailenjob = (vhst.convert.word.doc.docx.to.pdf.converter.tailenjob_cls)(group2.Get(index2));
_tag = (vhst.convert.word.doc.docx.to.pdf.converter.tailen_word_srv._tailenjobtag)(_tailenjob._tag);
if (_tailenjob._countingstream.IsInitialized()) { 
// Sends the counted bytes and Total, for example 262144 of 1048576 for a quarter of a 1 MiB file,
// called at once rather than delayed as in _jobdone.
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,_tag.Data.Target,BA.ObjectToString(_tag.Data.EventName+"_Progress"),_tailenjob._countingstream.getCount(),_tag.Total);
 };
 }
;
return "";
}
}
