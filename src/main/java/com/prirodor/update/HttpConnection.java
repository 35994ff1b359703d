/*
 * Wraps Apache HttpClient calls for the updater: a shared instance issues ranged GET requests one
 * chunk at a time, while static helpers make one-shot POST or GET calls. The instance keeps the
 * client of the latest chunk and closes it before opening the next, so a chunk's response stream
 * must be fully read before the following request is made. Every call accepts only status 200, 304
 * or 206. The methods that return a response give null for any other status. The methods that
 * return a string give null for a rejected status and an empty string on any exception.
 */
package com.prirodor.update;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpConnection {
	
	/**
	 * Created lazily by either getter; both getters return this same instance.
	 */
	private static HttpConnection _httpInstance;
	
	/**
	 * Client behind the most recent ranged request; it is replaced on each call and closed by
	 * shutDown.
	 */
	private DefaultHttpClient client;
	
	public static HttpConnection getHttpConnection()
	{
		if(_httpInstance ==null)
			_httpInstance = new HttpConnection();
		return _httpInstance;
	}
	
	
	/**
	 * fileSize is used as the start offset and readSize as the span, and the header end is start
	 * plus span. Offset 0 with span 1048576 sends bytes=0-1048576, and a span of 0 sends an open
	 * range to the end of the file.
	 */
	public HttpResponse doAPPUpdatePost(long fileSize,long readSize,String url) throws ClientProtocolException, IOException,
	HttpResponseException {

		HttpGet _httpGet = new HttpGet(url);
		
		BasicHttpParams httpParams = new BasicHttpParams();
		// One-second connect and socket timeouts; a read that stalls longer than that throws an
		// IOException while the caller is reading the stream.
		HttpConnectionParams.setConnectionTimeout(httpParams, 1000);
		HttpConnectionParams.setSoTimeout(httpParams, 1000);
		
		long readEndByte = fileSize+readSize;
		
		String bytes;
		if(readSize!=0)
		{
			bytes = "bytes=" + fileSize + "-" + readEndByte;
			
		}else{ 
			bytes = "bytes=" + fileSize + "-" ;
		}
		
		
		//设置下载起点和截点
		
		_httpGet.addHeader("Range", bytes);
		
		shutDown(); // the previous chunk's client
		client = new DefaultHttpClient(httpParams);
		
		HttpResponse httpResponse= client.execute(_httpGet);

		int stateCode = httpResponse.getStatusLine().getStatusCode();
		
		if (stateCode == HttpStatus.SC_OK || stateCode == HttpStatus.SC_NOT_MODIFIED||stateCode == HttpStatus.SC_PARTIAL_CONTENT)
			return httpResponse;
		else
			return null;
		
	}
	
	/**
	 * Returns true when a client existed and its connections were closed; the field stays set, so
	 * later calls close it again and still return true.
	 */
	public boolean shutDown()
	{
		if(client !=null)
		{
			client.getConnectionManager().shutdown();
			
			
			return true;
		}else{
			return false;
		}
	}
	

	// 普通下载
	public static HttpResponse doPost(String url) throws ClientProtocolException, IOException,
			HttpResponseException {

		HttpPost _httpPost = new HttpPost(url);

		DefaultHttpClient client = new DefaultHttpClient();

		HttpResponse httpResponse= client.execute(_httpPost);

		int stateCode = httpResponse.getStatusLine().getStatusCode();

		if (stateCode == HttpStatus.SC_OK || stateCode == HttpStatus.SC_NOT_MODIFIED||stateCode == HttpStatus.SC_PARTIAL_CONTENT)
			return httpResponse;
		else
			return null;
		
	}
	
	
	public static HttpConnection getHttpConnectionIsNormal()
	{
		if(_httpInstance ==null)
			_httpInstance = new HttpConnection();
		return _httpInstance;
	}
	
	// 普通下载
	public static String  doPostNormal(String url){
		
		String result = "";
		
		try {
			HttpPost _httpPost = new HttpPost(url);

			DefaultHttpClient client = new DefaultHttpClient();
			
			HttpResponse httpResponse= client.execute(_httpPost);
			
			int stateCode = httpResponse.getStatusLine().getStatusCode();

			if (stateCode == HttpStatus.SC_OK || stateCode == HttpStatus.SC_NOT_MODIFIED||stateCode == HttpStatus.SC_PARTIAL_CONTENT)
			{
				String json = EntityUtils.toString(httpResponse.getEntity());
				result = json;
			}
			else
				result = null;
			// Connections are closed only on this path; an exception skips this line and the
			// method returns an empty string.
			client.getConnectionManager().shutdown();
		} catch (Exception e) {
			result = "";
		}
		return result;
		
	}
	
	
	
	public static String  doGet(String url){
		
		String result = "";
		
		try {
			
			HttpGet _httpGet = new HttpGet(url);
	
			DefaultHttpClient client = new DefaultHttpClient();
			
			HttpResponse httpResponse= client.execute(_httpGet);
			
			int stateCode = httpResponse.getStatusLine().getStatusCode();
	
			if (stateCode == HttpStatus.SC_OK || stateCode == HttpStatus.SC_NOT_MODIFIED||stateCode == HttpStatus.SC_PARTIAL_CONTENT)
			{
				String json = EntityUtils.toString(httpResponse.getEntity());
				result = json;
			}
			else
				result = null;
			client.getConnectionManager().shutdown();
		} catch (Exception e) {
			result = "";
		}
		return result;
	}
}
