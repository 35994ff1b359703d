/*
 * Downloads a file over HTTP in ranged chunks into apkPath and reports progress to a Handler. run
 * calls downloadApk, which repeatedly asks HttpConnection for the range starting at the bytes
 * written so far, appends the body to the file, and learns the total size from the Content-Range
 * header. The static flags isDown and isCancel are shared with ProgressHDialog: it sets isDown
 * before starting the thread and sets isCancel when the user cancels. This class clears isDown
 * however the download ends. Messages use the TASK_NOTIFY codes below.
 */
package com.prirodor.update;

import android.os.Handler;

import com.prirodor.cons.MyConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;

public class UpdateTask implements Runnable {

	public static volatile boolean isDown = false;
	public static volatile boolean isCancel = false;

	private String url = "";

	private String apkPath = "";

	private String contentType = "";

	private int apkDownloadProcess;

	private String proc = "";

	private String fileLength = "";

	private int time = 1;
	
	/**
	 * Assumed total of 2 MiB until a Content-Range header supplies the real size; both the
	 * progress figures and the finish check use it.
	 */
	private long totalLength =2*1024*1024;

	private Handler uiHandler = null;

	public static final int TASK_NOTIFY_TASK_CONNECTION_ERROR = 0x02;

	public static final int TASK_NOTIFY_DATA_RESPONSE = 0x01;

	public static final int TASK_NOTIFY_TASK_PUBLIC_PROGRESS = 0x03;
	
	public static final int TASK_NOTIFY_FINISH = 0x04;

	public UpdateTask(String url, String apkPath) {
		this.url = url;

		this.apkPath = apkPath;
		
		// Clears a cancel left over from an earlier download.
		isCancel = false;
	}

	public void setUiHandler(Handler uiHandler) {
		this.uiHandler = uiHandler;
	}

	public void notifyUI(int tag, Object dataStr) {
		if (uiHandler != null) {
			uiHandler.sendMessage(uiHandler.obtainMessage(tag, dataStr));
		}
	}

	public void notifyUIDelay(int tag, Object dataStr) {
		if (uiHandler != null) {
			uiHandler.sendMessageDelayed(uiHandler.obtainMessage(tag, dataStr),
					300);
		}
	}

	@Override
	public void run() {
		try {
			downloadApk();
		} catch (Exception e) {
			notifyUI(TASK_NOTIFY_TASK_CONNECTION_ERROR, null);
		}
	}

	private void downloadApk() {

		File file;

		long readFileSize = 0;
		long downSize = 1024 * 1024;
		OutputStream out = null;
		InputStream in = null;
		
		try {
			if (url == null || "".equals(url))
				return;

			File dirFile = new File(MyConstant.BOOKPATH);

			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}

			file = new File(apkPath);
			file.createNewFile();

			out = new FileOutputStream(file);
			while (!isCancel) {
				// 分快方式下载
				HttpResponse httpResponse = HttpConnection.getHttpConnection().doAPPUpdatePost(readFileSize, downSize, url);
				
				
				if (httpResponse == null) {
					notifyUI(TASK_NOTIFY_TASK_CONNECTION_ERROR, "null");
					return;
				}

				
				Header[] hds = httpResponse.getAllHeaders();
				
				//获取文件总大小
				
				for (Header head : hds) {
					if (head.getName() != null) {
						if ("CONTENT-TYPE".equals(head.getName().toUpperCase())) {
							this.contentType = head.getValue();
						}
						if ("Content-Range".equalsIgnoreCase(head.getName())) {
	                          String range = head.getValue();
	                          
	                          if (range != null && !"".equals(range.trim()))
	                          {
	                           if (range.indexOf("/") != -1)
	                           {

	                            String filesizestr = range.substring(range
	                              .indexOf("/") + 1);
	                            // For Content-Range bytes 0-1048576/3000000 this takes the text
	                            // after the slash, giving 3000000.
	                            totalLength = Long.valueOf(filesizestr);
	                           }   
	                          }
	                        }  
						
						
					}
				}
				
				fileLength = String.valueOf(totalLength / 1024);

				in = httpResponse.getEntity().getContent();

				if (in != null) {
					
					int read;
					final byte[] buff = new byte[10 * 4 << 10];// 40k
					
					// 分块的下载
					while ((read = in.read(buff)) != -1) {
						out.write(buff, 0, read);
						out.flush();
						// readFileSize counts bytes actually received, so the next range starts
						// right after them: a first chunk of 1048577 bytes leads to
						// bytes=1048577-2097153.
						readFileSize += read;
						if (readFileSize < totalLength) {
							publishProgress(readFileSize);
						}
					}
					
					//当前下载大小大于或者等于文件总大小 则完事
					if(readFileSize >= totalLength)
					{
						notifyUI(TASK_NOTIFY_TASK_PUBLIC_PROGRESS, 100);
						isDown = false;
						// The finish message follows the 100 percent update by 300 ms and carries
						// the file that the installer opens.
						notifyUIDelay(TASK_NOTIFY_FINISH,file);
						break;
					}else{
						//进行下一次下载
						continue;
					}
					
					
					
				} else {
					// With no body the outer loop requests the same offset again.
					notifyUIDelay(TASK_NOTIFY_DATA_RESPONSE, "null");
				}
			}

		} catch (HttpResponseException e) {
			notifyUI(TASK_NOTIFY_TASK_CONNECTION_ERROR, null);
		} catch (ClientProtocolException e) {
			notifyUI(TASK_NOTIFY_TASK_CONNECTION_ERROR, null);
		} catch (IOException e) {
			notifyUI(TASK_NOTIFY_TASK_CONNECTION_ERROR, null);
		} catch (NullPointerException e) {
			notifyUI(TASK_NOTIFY_TASK_CONNECTION_ERROR, null);
		} finally {
			isDown = false;
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {

			}
		}
	}

	private void publishProgress(long nowSize) {
		if (uiHandler == null)
			return;

		// Example: nowSize 524288 with totalLength 2097152 gives 512KB/2048KB and 25 percent.
		proc = nowSize /1024+ "KB/" + fileLength
				+ "KB";

		apkDownloadProcess = (int) ((100 * nowSize) / totalLength);

		if (apkDownloadProcess > 100) {
			apkDownloadProcess = 100;
		}

		notifyUI(TASK_NOTIFY_DATA_RESPONSE, proc);
		
		notifyUI(TASK_NOTIFY_TASK_PUBLIC_PROGRESS, apkDownloadProcess);

	}
	

}
