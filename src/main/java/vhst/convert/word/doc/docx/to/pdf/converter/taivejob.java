// The app's download job (class module): a GET run by taive2server, the body saved to a cache file while
// _countingstream counts it against _total (the response's content length).
package vhst.convert.word.doc.docx.to.pdf.converter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.CountingStreams;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class taivejob {
	public BA ba;
	public String _jobname = "";
	public boolean _success = false;
	public Object _tag = null;
	public Object _target = null;
	public int _taskid = 0;
	public long _total = 0L;
	public OkHttpClientWrapper.OkHttpRequest _req = null;
	/**
	 * Created once in _initialize; the service reads its count and IsInitialized to report
	 * progress against _total.
	 */
	public CountingStreams.CountingOutput _countingstream = null;

	/**
	 * Must run before _download, which uses _req. The service passes the URL as _name, so _jobname
	 * then doubles as this job's key in the service's _jobs map.
	 */
	public String _initialize(BA _ba, String _name, Object _target) throws Exception {
		ba = _ba;
		_jobname = _name;
		this._target = _target;
		_req = new OkHttpClientWrapper.OkHttpRequest();
		_countingstream = new CountingStreams.CountingOutput();
		return "";
	}

	/**
	 * Only prepares the GET. CallSubDelayed2 hands the job to taive2server's SubmitJob after the
	 * current event returns, so nothing has been fetched when this returns.
	 */
	public String _download(String _link) throws Exception {
		_req.InitializeGet(_link);
		Common.CallSubDelayed2(ba, taive2server.getObject(), "SubmitJob", this);
		return "";
	}

	/**
	 * The cache file is named by _taskid, so this and _release work only after _complete has set
	 * it.
	 */
	public File.InputStreamWrapper _getinputstream() throws Exception {
		return Common.File.OpenInput(taive2server.cacheDir, BA.NumberToString(_taskid));
	}

	public String _release() throws Exception {
		Common.File.Delete(taive2server.cacheDir, BA.NumberToString(_taskid));
		return "";
	}

	/**
	 * Stores the id that names the cache file, then raises JobDone on _target as a delayed call.
	 */
	public String _complete(int _id) throws Exception {
		_taskid = _id;
		Common.CallSubDelayed2(ba, _target, "JobDone", this);
		return "";
	}
}
