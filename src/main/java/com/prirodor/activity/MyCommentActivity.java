/*
 * Collects a review for an order and posts it. onCreate reads the order, work and barber ids from
 * the launching intent's extras. The three good buttons pick an overall grade held in total, and
 * the three rating bars give scores. The upload button opens a picker for any image, and the
 * picked file is uploaded at once, with the returned value stored in the shared comment object.
 * The issue button copies all inputs into that same object and posts it, so an image goes with the
 * comment only if its upload finished first.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.prirodor.bean.BarberWorksComment;
import com.prirodor.bean.ResultInfo;
import com.prirodor.storage.MySharePreference;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

public class MyCommentActivity extends Activity implements View.OnClickListener{
	Button btn_back;
	Button btn_good1;
	Button btn_good2;
	Button btn_good3;
	Button btn_upload;
	Button btn_issue;
	EditText commentContent;
	RatingBar ratingBar1;
	RatingBar ratingBar2;
	RatingBar ratingBar3;
	
	Intent intent;
	Integer orderId;
	Integer orderType;
	Integer orderBarberWorksId;
	Integer orderBarberId;
	/**
	 * Overall grade is 0, 1 or 2 for the first, second or third good button, and stays 0 until one
	 * is tapped.
	 */
	Integer total = 0;
	
	BarberWorksComment comment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		intent = this.getIntent();
		Bundle  bundle = intent.getExtras();
		// getInt returns 0 for a missing key, so an absent id arrives as 0 rather than failing.
		// The bundle itself must be non-null, or this line throws.
		orderId = bundle.getInt("orderId");
		orderType = bundle.getInt("orderType");
		orderBarberWorksId = bundle.getInt("orderBarberWorksId");
		orderBarberId = bundle.getInt("orderBarberId");
		init();
	}
	
	private void init() {
		comment = new BarberWorksComment();
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_good1 = (Button) findViewById(R.id.btn_good1);
		btn_good2 = (Button) findViewById(R.id.btn_good2);
		btn_good3 = (Button) findViewById(R.id.btn_good3);
		btn_upload = (Button) findViewById(R.id.btn_upload);
		btn_issue = (Button) findViewById(R.id.btn_issue);
		commentContent = (EditText) findViewById(R.id.commentContent);
		ratingBar1 = (RatingBar) findViewById(R.id.ratingBar1);
		ratingBar2 = (RatingBar) findViewById(R.id.ratingBar2);
		ratingBar3 = (RatingBar) findViewById(R.id.ratingBar3);
		btn_back.setOnClickListener(this);
		btn_good1.setOnClickListener(this);
		btn_good2.setOnClickListener(this);
		btn_good3.setOnClickListener(this);
		btn_upload.setOnClickListener(this);
		btn_issue.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_good1:
			// The buttons act as a radio group by hand: the tapped one gets the selected
			// background and the others go back to normal.
			btn_good1.setBackgroundResource(R.drawable.btn_radio_select);
			btn_good2.setBackgroundResource(R.drawable.btn_radio_normal);
			btn_good3.setBackgroundResource(R.drawable.btn_radio_normal);
			total = 0;
			break;
		case R.id.btn_good2:
			btn_good1.setBackgroundResource(R.drawable.btn_radio_normal);
			btn_good2.setBackgroundResource(R.drawable.btn_radio_select);
			btn_good3.setBackgroundResource(R.drawable.btn_radio_normal);
			total = 1;
			break;
		case R.id.btn_good3:
			btn_good1.setBackgroundResource(R.drawable.btn_radio_normal);
			btn_good2.setBackgroundResource(R.drawable.btn_radio_normal);
			btn_good3.setBackgroundResource(R.drawable.btn_radio_select);
			total = 2;
			break;
		case R.id.btn_upload:
			Intent i = new Intent();
        	i.setType("image/*");
        	i.setAction(Intent.ACTION_GET_CONTENT);
        	// Request code 1 is the only one used, and onActivityResult does not check it.
        	startActivityForResult(i,1);
			break;
		case R.id.btn_issue:
			comment.setCommentTotal(total);
			// Ratings are sent as text, so 3.5 stars becomes "3.5".
			comment.setCommentKeepTime(ratingBar1.getRating()+"");
			comment.setCommentService(ratingBar2.getRating()+"");
			comment.setCommentProfessional(ratingBar3.getRating()+"");
			comment.setCommentContent(commentContent.getText().toString());
			comment.setCommentWorksId(orderBarberWorksId);
			comment.setCommentBarberId(orderBarberId);
			// The user id comes from stored preferences, not from the intent.
			comment.setCommentUserId(MySharePreference.getInstance().getUserId());
			postBarberWorksComment(comment, orderId);
			break;

		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A cancelled pick returns a different result code, and nothing is uploaded.
		if (resultCode == RESULT_OK) {  
			Uri uri = intent.getData();
			String filePath = null;
			Log.i("process", "uri = " + uri);
			String[] proj = { MediaStore.Images.Media.DATA }; 
			// The DATA column gives the file path to upload. filePath stays null if the query
			// returns no cursor, no such column or no row, and it is uploaded anyway.
			Cursor actualimagecursor = managedQuery(uri,proj,null,null,null); 
			if (actualimagecursor != null) { 
			getContentResolver();
			int actual_image_column_index = actualimagecursor 
			  .getColumnIndex(MediaStore.Images.Media.DATA); 
			if (actual_image_column_index != -1 && actualimagecursor.moveToFirst()) { 
				filePath = actualimagecursor .getString(actual_image_column_index); 
			} 
			} 
			Log.i("process", "uri = " + uri);
			MySharePreference.getInstance().getUserId();
			doUploadCommentImg(filePath);
		} 
	}
	private void doUploadCommentImg(final String path) {//上传评论图片
		new PostGetTask<ResultInfo>(MyCommentActivity.this) {
			@Override
			protected ResultInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().doUploadCommentImg(path,MyCommentActivity.this);
			}
			@Override
			protected void doPostJob(Exception e, ResultInfo result) {
				// Only a "success" reply sets the image, using the server's returned info as its
				// value. A failure is silent, and the comment is then posted without an image.
				if(e == null && result != null && "success".equals(result.getResultCode())){
					comment.setCommentImg1(result.getResultInfo());
				}
			}
		}.execute();
	}
	private void postBarberWorksComment(final BarberWorksComment comment, final Integer orderId) {//评论
		 new PostGetTask<ResultInfo>(this) {
			@Override
			protected ResultInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().postBarberWorksComment(comment,orderId, MyCommentActivity.this);
			}
			protected void doPostJob(Exception e, ResultInfo result) {
				if(e==null&&result!=null&&"success".equals(result.getResultCode())){
					// The toast shows the server's own message text.
					Toast.makeText(getApplication(), result.getResultInfo(), Toast.LENGTH_SHORT).show();
					//关闭当前页面，跳转到订单页
					Intent intent = new Intent(MyCommentActivity.this,MyOrderActivity.class);
					// With CLEAR_TOP, if an order screen is already in the back stack, the
					// activities above it, this one included, are closed and that screen comes to
					// the front.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}else{
					//弹框
					new AlertDialog.Builder(MyCommentActivity.this).setMessage("评论内容不能含有特殊符!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
				}
			}
		}.execute();
	}
}
