/*
 * Shows a two-button text alert with a title and message, routing the confirm button, the cancel
 * button and the back key to optional callbacks. A button without a callback cancels the dialog,
 * and back without a callback takes the default Dialog path. Any cancellation runs the cancel
 * listener, which ends the whole process through System.exit, so cancelDialog ends the process
 * too.
 */
package com.prirodor.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prirodor.activity.R;

public class UpdateVerDialog {

	private Dialog dialog;
	
	private DialogButtonOnClick dOnClick;
	
	private DialogButtonOnClick cOnClick;
	
	private DialogButtonOnClick onBackClick;
	
	private String title;
	
	private String content;
	
	private TextView dialogTitle;
	
	private TextView dialogContent;
	
	private Button dialogCancel;
	
	private Button dialogMakesure;
	

	/**
	 * onClick handles the confirm button, and the other callbacks come from the setters. The
	 * listeners read the fields at click time, so the setters take effect whether called before or
	 * after showDialog.
	 */
	public UpdateVerDialog(Context context,DialogButtonOnClick onClick,String title,String content) {

		dOnClick = onClick;
		this.title = title;
		this.content = content;

		

		dialog = new Dialog(context, R.style.dialog)
		{
			@Override
			public void onBackPressed() {
				// Every callback in this class is called with a null message.
				if (onBackClick != null)
					onBackClick.buttonOnClick(null);
				else
					super.onBackPressed();
			}
		};

		initDialog();

	}

	private void initDialog()
	{
		dialog.setContentView(R.layout.dialog_text_alert);
		
		dialog.setCanceledOnTouchOutside(false);
		
		dialogTitle = (TextView)dialog.findViewById(R.id.dialogTitle);
		dialogContent = (TextView)dialog.findViewById(R.id.dialogContent);
		
		dialogCancel = (Button)dialog.findViewById(R.id.dialogCancel);
		dialogMakesure = (Button)dialog.findViewById(R.id.dialogMakesure);
		
		dialogTitle.setText(title);
		dialogContent.setText(content);
		
		dialogCancel.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v) {

				if (cOnClick == null)
					dialog.cancel();
				else
					cOnClick.buttonOnClick(null);
			}
		});
		
		dialogMakesure.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View v)
			{
				if (dOnClick == null)
					dialog.cancel();
				else
					dOnClick.buttonOnClick(null);
			}

			
		});
		
		dialog.setOnCancelListener(new Dialog.OnCancelListener()
		{

			public void onCancel(DialogInterface dialog)
			{
				
				System.exit(0);
			}
		});
	}


	public void showDialog()
	{
		dialog.show();
	}

	public void cancelDialog()
	{
		dialog.cancel();
	}

	public boolean dialogIsShow()
	{
		return dialog.isShowing();
	}

	public void setNoCancel()
	{
		dialogCancel.setVisibility(View.GONE);
	}

	public void setCancelOnClick(DialogButtonOnClick onClkCancel)
	{
		cOnClick = onClkCancel;
	}

	public void setOnBackClick(DialogButtonOnClick onClkOnBack)
	{
		onBackClick = onClkOnBack;
	}


}
