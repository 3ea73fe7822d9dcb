// The app's upload job (class module): a multipart or raw file POST run by tailen_job_srv; _countingstream counts
// the file's bytes as they are sent.
package vhst.convert.word.doc.docx.to.pdf.converter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.CountingStreams;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * Describes one upload and carries its result for tailen_job_srv. _postmultipart and _postfile
 * build a POST body whose file bytes pass through _countingstream, then queue the job to the
 * service's SubmitJob. The service later calls _complete with the task id; after that, _getstring
 * reads the answer from that id's cache file and _release deletes it.
 */
public class tailenjob_cls {
	public BA ba;
	public String _jobname = "";
	public boolean _success = false;
	public String _username = "";
	public String _password = "";
	public String _errortext = "";
	public Object _tag = null;
	public Object _target = null;
	public int _taskid = 0;
	public OkHttpClientWrapper.OkHttpRequest _req = null;
	public OkHttpClientWrapper.OkHttpResponse _response = null;
	public CountingStreams.CountingOutput _countingstream = null;

	public String _initialize(BA _ba, String _name, Object _target) throws Exception {
		ba = _ba;
		_jobname = _name;
		this._target = _target;
		_req = new OkHttpClientWrapper.OkHttpRequest();
		// One counting stream per job; _counted points it at a new sink each time a body is
		// written.
		_countingstream = new CountingStreams.CountingOutput();
		return "";
	}

	public String _postmultipart(String _link, Map _namevalues, List _files) throws Exception {
		// Only the file parts are counted; the text fields are written without passing through
		// _countingstream.
		return _post(_link, httpjob._multipartbody(_namevalues, _files, this::_counted));
	}

	public String _postfile(String _link, String _dir, String _filename) throws Exception {
		return _post(_link, _counted(RequestBody.create(new java.io.File(_dir, _filename), MediaType.get("application/octet-stream"))));
	}

	// Sends the file's bytes through _countingstream (the progress counts them against the file's size)
	private RequestBody _counted(RequestBody _body) {
		return new RequestBody() {
			// Type and length are taken from the wrapped body, so the Content-Length header
			// matches the bytes written.
			@Override
			public MediaType contentType() {
				return _body.contentType();
			}
			@Override
			public long contentLength() throws java.io.IOException {
				return _body.contentLength();
			}
			@Override
			public void writeTo(BufferedSink sink) throws java.io.IOException {
				// OkHttp closes its own sink: a Close (CancelJob) only makes the next write fail, ending the call
				java.io.OutputStream os = sink.outputStream();
				// Only the two write methods are forwarded; flush and close keep OutputStream's
				// empty defaults.
				_countingstream.Initialize(new java.io.OutputStream() {
					@Override public void write(int b) throws java.io.IOException { os.write(b); }
					@Override public void write(byte[] b, int off, int len) throws java.io.IOException { os.write(b, off, len); }
				});
				BufferedSink out = Okio.buffer(Okio.sink(_countingstream.getObject()));
				_body.writeTo(out);
				// Without the flush, bytes still held in the Okio buffer would not reach the
				// request before writeTo returns.
				out.flush();
			}
		};
	}

	private String _post(String _link, RequestBody _body) throws Exception {
		_req.InitializeGet(_link);
		// post turns the request into a POST with the given body.
		_req.getObject().post(_body);
		Common.CallSubDelayed2(ba, tailen_job_srv.getObject(), "SubmitJob", this);
		return "";
	}

	public OkHttpClientWrapper.OkHttpRequest _getrequest() throws Exception {
		return _req;
	}

	public String _getstring() throws Exception {
		// Reads the cache file named by the task id as UTF-8; it must be called before _release.
		try (java.io.InputStream in = Common.File.OpenInput(tailen_job_srv.cacheDir, BA.NumberToString(_taskid)).getObject()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	public String _release() throws Exception {
		Common.File.Delete(tailen_job_srv.cacheDir, BA.NumberToString(_taskid));
		return "";
	}

	public String _complete(int _id) throws Exception {
		_taskid = _id;
		Common.CallSubDelayed2(ba, _target, "JobDone", this);
		return "";
	}
}
