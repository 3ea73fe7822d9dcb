// The app's HttpUtils2Service: the HTTP layer of plain httpjob requests (jobs by task id, each answer saved to a cache
// file, then the job completed back to its target).
package vhst.convert.word.doc.docx.to.pdf.converter;

import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/**
 * Runs as an Android service that executes queued httpjob requests and reports their results. Each
 * SubmitJob gives the job the next task id and stores it in pendingJobs. The "hc" client events
 * either stream a successful body into a cache file named by that id or report the failure.
 * completeJob then removes the job and completes it with the outcome. The static state is per
 * process and is set up by _process_globals and _service_create.
 */
public class httputils2service extends android.app.Service {
	public static class httputils2service_BR extends android.content.BroadcastReceiver {
		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (httputils2service) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, httputils2service.class);
			// The original intent travels as an extra, so the service start can hand it on.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}
	}
	static httputils2service mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;
	public static String cacheDir = "";
	public static anywheresoftware.b4a.objects.collections.Map pendingJobs;
	public static int jobCounter = 0;
	public static OkHttpClientWrapper httpClient;

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// Process-wide setup runs only on the first creation; later creations reuse processBA and
		// only rebind the service.
		if (processBA == null) {
			processBA = new BA(this, null, null, "vhst.convert.word.doc.docx.to.pdf.converter", "vhst.convert.word.doc.docx.to.pdf.converter.httputils2service");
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
					"vhst.convert.word.doc.docx.to.pdf.converter.httputils2service", processBA, _service, Common.Density);
		}
		// When the starter is not ready yet, service_create is not raised here but by the deferred
		// runnable in onStartCommand.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			processBA.setActivityPaused(false);
			BA.LogInfo("*** Service (httputils2service) Create ***");
			processBA.raiseEvent(null, "service_create");
		}
		processBA.runHook("oncreate", this, null);
	}

	@Override
	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			@Override
			public void run() {
				handleStart(intent);
			}
		})) {
			// Defers both the create event and the start until the starter has finished, which
			// keeps create before start.
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				@Override
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (httputils2service) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not restart the service after killing it.
		return android.app.Service.START_NOT_STICKY;
	}

	public static Class<?> getObject() {
		return httputils2service.class;
	}

	private void handleStart(android.content.Intent intent) {
		BA.LogInfo("** Service (httputils2service) Start **");
		java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			// The start intent is wrapped and passed only when service_start declares a parameter.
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
		BA.LogInfo("** Service (httputils2service) Destroy **");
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

public static String  completeJob(int _taskid,boolean _success,String _errormessage) throws Exception{
httpjob _job = null;
_job = (httpjob)(pendingJobs.Get(_taskid));
// Removing the entry keeps pendingJobs limited to jobs still in flight.
pendingJobs.Remove(_taskid);
_job._success = _success;
_job._errormessage = _errormessage;
_job._complete(_taskid);
return "";
}
public static String  _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
String _error = _response.getErrorResponse();
_response.Release();
// A non-empty error body is preferred; otherwise the reason text from the client becomes the
// message.
if ((_error).equals("") == false) { 
completeJob(_taskid,anywheresoftware.b4a.keywords.Common.False,_error);
 }else {
completeJob(_taskid,anywheresoftware.b4a.keywords.Common.False,_reason);
 };
return "";
}
public static String  _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
// The body is written asynchronously to a cache file named by the task id, and the True argument
// closes that file when done. The end raises response_streamfinish with the same id.
_response.GetAsynchronously(processBA,"response",anywheresoftware.b4a.keywords.Common.File.OpenOutput(cacheDir,BA.NumberToString(_taskid),anywheresoftware.b4a.keywords.Common.False).getObject(),anywheresoftware.b4a.keywords.Common.True,_taskid);
return "";
}
public static String  _process_globals() throws Exception{
cacheDir = "";
// The map is only created here; it is initialized in _service_create.
pendingJobs = new anywheresoftware.b4a.objects.collections.Map();
jobCounter = 0;
httpClient = new OkHttpClientWrapper();
return "";
}
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
if (_success) { 
completeJob(_taskid,_success,"");
 }else {
// On a failed stream, the message comes from the last exception recorded for processBA.
completeJob(_taskid,_success,anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
return "";
}
public static String  _service_create() throws Exception{
cacheDir = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
// The "hc" prefix routes the client's events to _hc_responsesuccess and _hc_responseerror.
httpClient.Initialize("hc");
pendingJobs.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _submitjob(httpjob _job) throws Exception{
// A job can arrive before _service_create has run, so the setup is done here first if the client
// is not ready.
if (httpClient.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_service_create();};
// Ids start at 1 and grow for the life of the process, so each pending job has its own key.
jobCounter = jobCounter+1;
pendingJobs.Put(jobCounter,_job);
httpClient.Execute(processBA,_job._getrequest(),jobCounter);
return "";
}
}
