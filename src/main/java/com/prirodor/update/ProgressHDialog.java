/*
 * Shows a horizontal progress dialog for downloading the app package and drives it from an
 * UpdateTask running on its own thread. show starts the task unless the shared isDown flag says
 * one is already running, and hands it updateHandler. The handler receives the task's messages on
 * the UI thread and either updates the text and bar, shows an error toast, or closes the dialog
 * and opens the package installer. Back and the cancel button only set UpdateTask.isCancel, which
 * the task checks between chunks.
 */
package com.prirodor.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prirodor.activity.R;
import com.prirodor.cons.MyConstant;

import java.io.File;

public class ProgressHDialog {
	
	public Dialog dialog;
	private Context context;
	
	private TextView dialogNum;
	private ProgressBar progressBar;
	
	private String url;
	
	/**
	 * Read by onBackPressed; when it is false the back key is ignored and the dialog stays open.
	 */
	private boolean hasCancel = true;
	
	public ProgressHDialog(Context context,String url,boolean cancelAvailable)
	{
		this.context = context;
		
		this.url = url;
		
		dialog = new Dialog(context, R.style.progressDialog)
		{
			@Override
			public void onBackPressed() {
				if(hasCancel)
				{
					UpdateTask.isCancel = true;
					super.onBackPressed();
				}
			}
		};
		
		dialog.setContentView(R.layout.dialog_progress_h);
		
		dialog.setCanceledOnTouchOutside(false);
		
		progressBar = (ProgressBar)dialog.findViewById(R.id.progressBar1);
		dialogNum = (TextView)dialog.findViewById(R.id.dialogNum);
		
		ImageButton cancel = (ImageButton) dialog.findViewById(R.id.dialogCancel);
		
		
		hasCancel = cancelAvailable;
		
		if(!cancelAvailable) cancel.setVisibility(View.GONE);
		
		cancel.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0) {
				dialog.cancel();
				UpdateTask.isCancel = true;				
			}
			
		});
	}
	

	/**
	 * Created with the default constructor, so it binds to the looper of the thread that
	 * constructs this dialog; that thread must be the UI thread for the view updates below.
	 */
	private Handler updateHandler = new Handler() {
		public void handleMessage(Message msg) {
			
			
			
			if(msg.what == UpdateTask.TASK_NOTIFY_TASK_CONNECTION_ERROR)
			{
				//提示下载错误
				
				Toast.makeText(context, "下载错误请重试", Toast.LENGTH_SHORT).show();
				
			}else if(msg.what == UpdateTask.TASK_NOTIFY_DATA_RESPONSE){
				String procNum =  (String)msg.obj;
				dialogNum.setText(procNum);
				
			}else if(msg.what == UpdateTask.TASK_NOTIFY_TASK_PUBLIC_PROGRESS){
				int download = (Integer)msg.obj;
				progressBar.setProgress(download);
				
			}else if(msg.what == UpdateTask.TASK_NOTIFY_FINISH)
			{
				//安装管理
				dialog.cancel();
				
				File apkfile = (File)msg.obj;
	            Intent intent = new Intent();
	            //执行动作
	            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
	            intent.setAction(Intent.ACTION_VIEW);
	            //执行的数据类型
	            intent.setDataAndType(Uri.fromFile(apkfile),"application/vnd.android.package-archive");
	            context.startActivity(intent);
	            
			}
		}
	};
	
	public void show()
	{
		
		// A download still running goes on alone; a cancelled one ends after its current chunk.
		if(!UpdateTask.isDown)
		{
			UpdateTask.isDown = true;
			UpdateTask task = new UpdateTask(url,
					MyConstant.BOOKPATH + "PriroDor.apk");
			task.setUiHandler(updateHandler);
			UpdateTask.isCancel = false;
			new Thread(task).start();
		}
		
		dialog.show();
	}
	
}
