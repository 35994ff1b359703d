/*
 * Sends blocking HTTP POST requests through Apache HttpClient and returns each response body as
 * one string, using a single shared instance. One overload posts UTF-8 form fields; the other
 * posts a multipart upload of a user id and a file. Both build a new client per call with a 10 s
 * connect and 20 s read timeout, read the body line by line, and report trouble to the user with
 * toasts posted to the main thread. Host-connect failures are rethrown; the other caught socket
 * errors end in an empty string.
 */
package com.prirodor.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpMgr {
	/**
	 * Created eagerly when the class loads; the class keeps no per-request state, so every call
	 * builds its own client.
	 */
	private static HttpMgr instance = new HttpMgr();

	public static HttpMgr getInstance() {
		return instance;
	}

	/** Shows the toast on the main thread: postJson runs on a task's background thread. */
	private static void toast(final Context context, final String text) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Posts params URL-encoded as UTF-8, or sends no body when params is null. The returned body
	 * loses its line breaks, because readLine strips them and the lines are appended back to back:
	 * a body of "a\nb" comes back as "ab".
	 */
	public String postJson(String url, List<NameValuePair> params,
			boolean flagCompress, Context context) throws Exception {
		try {
			StringBuilder builder = new StringBuilder();
			HttpPost post = new HttpPost(url);
			if (params != null) {
				post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			}

			HttpParams httpParameters = new BasicHttpParams();
			// Timeouts are in milliseconds: 10000 for connecting, and twice that, 20000, for
			// waiting on data.
			int timeout = 10 * 1000;
			// 连接超时时间
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
			// 读取超时时间
			HttpConnectionParams.setSoTimeout(httpParameters, timeout * 2);
			HttpClient client = new DefaultHttpClient(httpParameters);

			HttpResponse response = client.execute(post);
			StatusLine statusLine = response.getStatusLine();

			int statusCode = statusLine.getStatusCode();

			// A non-200 status only shows a toast; the body is still read and returned to the
			// caller.
			if (statusCode != HttpStatus.SC_OK) {
				toast(context, "网络连接错误,请检查网络连接!" + statusCode);
			}
			HttpEntity entity = response.getEntity();
			InputStream content = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					content));

			String line;
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
			client.getConnectionManager().shutdown();
			return builder.toString();
		} catch (HttpHostConnectException e) {
			// HttpHostConnectException has to be caught before SocketException, its superclass,
			// and it is the only one of these passed back to the caller. The other listed socket
			// errors fall through to the failure toast and an empty result.
			e.printStackTrace();
			throw e;
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (SocketException e) {
			e.printStackTrace();
		}
		// Reached only after one of the swallowed socket errors. Any other exception, such as a
		// general IOException from execute, propagates to the caller instead.
		toast(context, "请求错误");
		return "";
	}

	/**
	 * Integer userId, String uri上传头像
	 * 
	 * @param url
	 * @param userId
	 * @param uri
	 * @param flagCompress
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public String postJson(String url, Integer userId, String uri,
			boolean flagCompress, Context context) throws Exception {
		try {
			StringBuilder builder = new StringBuilder();
			HttpPost post = new HttpPost(url);

			// The userId part is added only when it is non-null, as UTF-8 text; the file part is
			// read from the path given in uri.
			MultipartEntity mpEntity = new MultipartEntity();
			if (userId != null)
				mpEntity.addPart("userId", new StringBody(userId.toString(),
						Charset.forName("UTF-8")));

			if (uri != null) {
				File file = new File(uri);
				ContentBody cbFile = new FileBody(file);
				mpEntity.addPart("userHeadPic", cbFile);
				post.setEntity(mpEntity);
			}

			// Uses the same timeouts, status check, body reading and failure handling as the form
			// overload above.
			HttpParams httpParameters = new BasicHttpParams();
			int timeout = 10 * 1000;
			// 连接超时时间
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
			// 读取超时时间
			HttpConnectionParams.setSoTimeout(httpParameters, timeout * 2);
			HttpClient client = new DefaultHttpClient(httpParameters);

			HttpResponse response = client.execute(post);
			StatusLine statusLine = response.getStatusLine();

			int statusCode = statusLine.getStatusCode();

			if (statusCode != HttpStatus.SC_OK) {
				toast(context, "网络连接错误,请检查网络连接!" + statusCode);
			}
			HttpEntity entity = response.getEntity();
			InputStream content = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					content));

			String line;
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
			client.getConnectionManager().shutdown();
			return builder.toString();
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			throw e;
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (SocketException e) {
			e.printStackTrace();
		}
		toast(context, "请求错误");
		return "";
	}
}
