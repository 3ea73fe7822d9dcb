// The app's HttpJob class module (B4A HttpJob as the app uses it): a GET or multipart POST run by httputils2service,
// completed back to its target with sub "JobDone" (the "jobdone" event, the job as sender).
package vhst.convert.word.doc.docx.to.pdf.converter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Describes one HTTP request and carries its result. _initialize sets the name and target.
 * _download or _postmultipart prepares _req and queues the job to httputils2service's SubmitJob.
 * The service later calls _complete with the task id; after that, _getstring reads the answer from
 * the cache file of that id and _release deletes it.
 */
public class httpjob {
	public BA ba;
	public String _jobname = "";
	public boolean _success = false;
	public String _errormessage = "";
	public Object _target = null;
	public int _taskid = 0;
	public OkHttpClientWrapper.OkHttpRequest _req = null;

	/**
	 * One file part of a multipart POST: the file Dir/FileName, sent under the form key KeyName.
	 */
	public static class _multipartfiledata {
		public boolean IsInitialized;
		public String Dir;
		public String FileName;
		public String KeyName;
		public void Initialize() {
			IsInitialized = true;
			Dir = "";
			FileName = "";
			KeyName = "";
		}
	}

	public String _initialize(BA _ba, String _name, Object _target) throws Exception {
		ba = _ba;
		_jobname = _name;
		this._target = _target;
		_req = new OkHttpClientWrapper.OkHttpRequest();
		return "";
	}

	public String _download(String _link) throws Exception {
		try {
			_req.InitializeGet(_link);
		} catch (IllegalArgumentException e) {
			// A malformed link ends the job at once with task id 0 and _success still false,
			// without reaching the service.
			_errormessage = "Invalid link: " + e.getMessage();
			_complete(0);
			return "";
		}
		Common.CallSubDelayed2(ba, httputils2service.getObject(), "SubmitJob", this);
		return "";
	}

	public String _postmultipart(String _link, Map _namevalues, List _files) throws Exception {
		_req.InitializeGet(_link);
		// post on the underlying builder turns the request into a POST with this body; file bodies
		// pass unchanged through the identity function.
		_req.getObject().post(_multipartbody(_namevalues, _files, b -> b));
		Common.CallSubDelayed2(ba, httputils2service.getObject(), "SubmitJob", this);
		return "";
	}

	// multipart/form-data body: the text fields, then the files, each body given through _filebody (also used by tailenjob_cls)
	public static MultipartBody _multipartbody(Map _namevalues, List _files, java.util.function.UnaryOperator<RequestBody> _filebody) {
		MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
		for (java.util.Map.Entry<Object, Object> e : _namevalues.getObject().entrySet())
			b.addFormDataPart(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		// An uninitialized file list sends the text fields only.
		if (_files.IsInitialized()) {
			for (Object o : _files.getObject()) {
				_multipartfiledata fd = (_multipartfiledata) o;
				// Each file is sent as application/octet-stream, with FileName as the part's file
				// name.
				b.addFormDataPart(fd.KeyName, fd.FileName, _filebody.apply(RequestBody.create(new java.io.File(fd.Dir, fd.FileName),
						MediaType.get("application/octet-stream"))));
			}
		}
		return b.build();
	}

	public OkHttpClientWrapper.OkHttpRequest _getrequest() throws Exception {
		return _req;
	}

	public String _getstring() throws Exception {
		// Reads the whole cache file named by the task id and decodes it as UTF-8; it must be
		// called before _release.
		try (java.io.InputStream in = Common.File.OpenInput(httputils2service.cacheDir, BA.NumberToString(_taskid)).getObject()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	public String _release() throws Exception {
		Common.File.Delete(httputils2service.cacheDir, BA.NumberToString(_taskid));
		return "";
	}

	public String _complete(int _id) throws Exception {
		_taskid = _id;
		// The target's JobDone runs later from the message queue, not inside this call.
		Common.CallSubDelayed2(ba, _target, "JobDone", this);
		return "";
	}
}
