/*
 * Service that runs HTTP jobs through one shared OkHttp client and reports each result back to its
 * job object. _submitjob gives each job the next integer tag, stores it in pendingJobs and
 * executes its request, with credentials when both username and password are set. The client's
 * "hc" events come back with that tag. On success the body is streamed to a cache file named after
 * the tag, and response_streamfinish completes the job; on error the job completes at once with
 * error text. completeJob removes the job from the map before calling its _complete.
 */
package vhst.convert.word.doc.docx.to.pdf.converter;

import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.randomaccessfile.CountingStreams;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class tailen_job_srv extends android.app.Service {
	/**
	 * Forwards received broadcasts to tailen_job_srv, nesting the original intent as an extra; the
	 * helper gets false here, where starter's receiver passes true.
	 */
	public static class tailen_job_srv_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (tailen_job_srv) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, tailen_job_srv.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
                (context, in, false, BA.class);
        }
    }
    static tailen_job_srv mostCurrent;
	public static BA processBA;
    private anywheresoftware.b4a.objects.ServiceHelper _service;
    /**
     * Empty until _service_create picks the internal cache or internal directory.
     */
    public static String cacheDir = "";
    /**
     * Maps each job tag to its tailenjob_cls; entries are removed in completeJob.
     */
    public static anywheresoftware.b4a.objects.collections.Map pendingJobs;
    /**
     * Only ever incremented, so the first job gets tag 1 and tags are not reused while the process
     * lives.
     */
    public static int jobCounter = 0;
    /**
     * Initialized with the event prefix "hc", which routes its callbacks to _hc_responsesuccess
     * and _hc_responseerror.
     */
    public static OkHttpClientWrapper httpClient;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public vhst.convert.word.doc.docx.to.pdf.converter.main _main = null;
    public vhst.convert.word.doc.docx.to.pdf.converter.starter _starter = null;
    public vhst.convert.word.doc.docx.to.pdf.converter.tailen_word_srv _tailen_word_srv = null;
    public vhst.convert.word.doc.docx.to.pdf.converter.taive2server _taive2server = null;
    public vhst.convert.word.doc.docx.to.pdf.converter.taivemainserver _taivemainserver = null;
    public vhst.convert.word.doc.docx.to.pdf.converter.httputils2service _httputils2service = null;
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this, null, null, "vhst.convert.word.doc.docx.to.pdf.converter", "vhst.convert.word.doc.docx.to.pdf.converter.tailen_job_srv");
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
            anywheresoftware.b4a.objects.ServiceHelper.init();
        }
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true,
                    "vhst.convert.word.doc.docx.to.pdf.converter.tailen_job_srv", processBA, _service, Common.Density);
        }

        // service_create is raised here only when the helper returns true; otherwise it is raised
        // by the runnable queued in onStartCommand.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
        
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (tailen_job_srv) Create ***");
        processBA.raiseEvent(null, "service_create");
        
        }processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }

    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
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
                    BA.LogInfo("** Service (tailen_job_srv) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        return android.app.Service.START_NOT_STICKY;
    }

@Override
   public void onTaskRemoved(android.content.Intent rootIntent) {
	   super.onTaskRemoved(rootIntent);
    }
    public static Class<?> getObject() {
		return tailen_job_srv.class;
	}
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (tailen_job_srv) Start **");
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
        BA.LogInfo("** Service (tailen_job_srv) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        // processBA itself is kept, so a later onCreate skips process-wide setup but gets a new
        // ServiceHelper.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }
    /**
     * If no job is stored under the tag, Get yields null and setting _success throws. Removing
     * before _complete means the job can no longer be found under its tag.
     */
    public static String  completeJob(int _jobtag,boolean _success,String _error) throws Exception{
vhst.convert.word.doc.docx.to.pdf.converter.tailenjob_cls _j = null;
_j = (vhst.convert.word.doc.docx.to.pdf.converter.tailenjob_cls)(pendingJobs.Get(_jobtag));
pendingJobs.Remove(_jobtag);
_j._success = _success;
_j._errortext = _error;
_j._complete(_jobtag);
return "";
}
public static String  _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _jobtag) throws Exception{
vhst.convert.word.doc.docx.to.pdf.converter.tailenjob_cls _j = null;
_response.Release();
_j = (vhst.convert.word.doc.docx.to.pdf.converter.tailenjob_cls)(pendingJobs.Get(_jobtag));
_j._response = _response;
// Uses the server's error response text when it is non-empty, otherwise the client's reason
// string; the response is stored on the job in both cases.
if ((_response.getErrorResponse()).equals("") == false) { 
completeJob(_jobtag,anywheresoftware.b4a.keywords.Common.False,_response.getErrorResponse());
 }else {
completeJob(_jobtag,anywheresoftware.b4a.keywords.Common.False,_reason);
 };
return "";
}
public static String  _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response,int _jobtag) throws Exception{
CountingStreams.CountingOutput _co = null;
vhst.convert.word.doc.docx.to.pdf.converter.tailenjob_cls _j = null;
_co = new CountingStreams.CountingOutput();
// Opens a file named after the tag in cacheDir without append, so tag 7 writes or overwrites
// cacheDir/7.
_co.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(cacheDir,BA.NumberToString(_jobtag),anywheresoftware.b4a.keywords.Common.False).getObject());
// The job's _tag must be a tailen_word_srv._tailenjobtag; any other type makes the cast below
// throw ClassCastException.
_j = (vhst.convert.word.doc.docx.to.pdf.converter.tailenjob_cls)(pendingJobs.Get(_jobtag));
// A job without a URL gets no body, so its output stream is closed right away.
if ((((vhst.convert.word.doc.docx.to.pdf.converter.tailen_word_srv._tailenjobtag)(_j._tag)).Data.url).equals("")) { 
_co.Close();
 };
// Streams the body into the counting output and closes it afterwards, then raises
// response_streamfinish with the same tag.
_response.GetAsynchronously(processBA,"response",_co.getObject(),anywheresoftware.b4a.keywords.Common.True,_jobtag);
return "";
}
public static String  _process_globals() throws Exception{
cacheDir = "";
pendingJobs = new anywheresoftware.b4a.objects.collections.Map();
jobCounter = 0;
httpClient = new OkHttpClientWrapper();
return "";
}
public static String  _response_streamfinish(boolean _success,int _jobtag) throws Exception{
if (_success) { 
completeJob(_jobtag,_success,"");
 }else {
// On failure the error text comes from the last exception recorded on processBA.
completeJob(_jobtag,_success,anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
return "";
}
public static String  _service_create() throws Exception{
cacheDir = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
// Falls back to the internal directory when the cache directory is not writable.
try {
// Writing and then deleting a probe file checks that the cache directory can be written.
anywheresoftware.b4a.keywords.Common.File.WriteString(cacheDir,"~test.test","test");
anywheresoftware.b4a.keywords.Common.File.Delete(cacheDir,"~test.test");
 } 
       catch (Exception e) {
			// Records the exception so LastException reflects it.
			processBA.setLastException(e);
cacheDir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
httpClient.Initialize("hc");
// Creates a new pendingJobs map; _submitjob calls this method only while httpClient is not yet
// initialized.
pendingJobs.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _submitjob(vhst.convert.word.doc.docx.to.pdf.converter.tailenjob_cls _j) throws Exception{
// Lazy setup lets jobs be submitted before this service's own create has run.
if (httpClient.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_service_create();};
// The counter is raised before the put, so the stored key and the tag passed to Execute are the
// same number.
jobCounter = jobCounter+1;
pendingJobs.Put(jobCounter,_j);
// Credentials are used only when both username and password are non-empty; otherwise the request
// is sent plainly.
if ((_j._username).equals("") == false && (_j._password).equals("") == false) { 
httpClient.ExecuteCredentials(processBA,_j._getrequest(),jobCounter,_j._username,_j._password);
 }else {
httpClient.Execute(processBA,_j._getrequest(),jobCounter);
 };
return "";
}

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound.
        return null;
    }
}
