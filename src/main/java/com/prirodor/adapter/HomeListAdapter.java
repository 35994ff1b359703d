/*
 * Fills a home list with rows built from a List<Main>. Each row shows two work pictures with their
 * praise counts and one barber picture, all loaded through the shared AsyncBitmapLoader. Tapping a
 * picture opens the hairstylist page or the works list with the matching id. Tapping a praise
 * button first checks the stored user id, then changes the shown count and opens the praise page.
 * All rows share mContext, the intent field and the two count fields.
 */
package com.prirodor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirodor.activity.BarberWorksPraiseActivity;
import com.prirodor.activity.HairstylistActivity;
import com.prirodor.activity.ProductionListActivity;
import com.prirodor.activity.R;
import com.prirodor.bean.Main;
import com.prirodor.storage.MySharePreference;
import com.prirodor.utils.AsyncBitmapLoader;

import java.util.List;

public class HomeListAdapter extends BaseAdapter
{
	private List<Main> mainList;
	private Context mContext;
	private AsyncBitmapLoader asyncBitmapLoader;
	/**
	 * Every click listener in every row reuses this field, and each one assigns a fresh Intent
	 * just before startActivity, so extras from an earlier tap are never carried over.
	 */
	private Intent intent;
	
	/**
	 * Every getView call and every left praise tap on any row writes this field, so it holds the
	 * last value set anywhere rather than a per-row count. The listeners read their count back
	 * from the row's TextView instead.
	 */
	Integer leftPraiseCountVal;
	Integer rightPraiseCountVal;
	
	/**
	 * The list is kept by reference, and getCount reads its size on each call. The context is
	 * later used to inflate rows and to call startActivity.
	 */
	public HomeListAdapter(List<Main> mainList,Context context,AsyncBitmapLoader asyncBitmapLoader)
	{
		this.mainList = mainList;
		mContext = context;
		this.asyncBitmapLoader =asyncBitmapLoader;
	}

	@Override
	public int getCount() 
	{
		// mainList must not be null, or this throws.
		return mainList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		// The listeners below look up the bean through the captured position, so each one acts on
		// the row it was built for.
		View v = LayoutInflater.from(mContext).inflate(R.layout.home_list_item, null);
		// The row above is inflated fresh on every call and convertView is ignored, so the images
		// and listeners below are set up anew each time.
		ImageView img1 = (ImageView) v.findViewById(R.id.img1);
		final ImageView img2 = (ImageView) v.findViewById(R.id.img2);
		final ImageView img3 = (ImageView) v.findViewById(R.id.img3);
		ImageView praise = (ImageView) v.findViewById(R.id.praise);
		ImageView praiseTwo = (ImageView) v.findViewById(R.id.praise_two);
		
		final TextView numText1 = (TextView) v.findViewById(R.id.num);
		final TextView numText2 = (TextView) v.findViewById(R.id.num_two);
		
		// Whatever loadBitmap returns is set on img1 straight away. When the loader calls the
		// callback, it sets the bitmap it is given on the ImageView passed to it.
		Bitmap bitmap1 = asyncBitmapLoader.loadBitmap(img1, mainList.get(position).getMainWorks1PicUrl(), new AsyncBitmapLoader.ImageCallBack()
        {
    		@Override
    		public void imageLoad(ImageView imageView, Bitmap bitmap)
    		{
    			imageView.setImageBitmap(bitmap);
    		}
        });
		img1.setImageBitmap(bitmap1);
		
		// The count is written as text and then parsed back into the field, so 12 becomes "12" and
		// then 12. The getter must not return null, and the text must parse as a decimal int, or
		// Integer.valueOf throws NumberFormatException.
		numText1.setText(mainList.get(position).getMainWork1PraiseNum().toString());
		leftPraiseCountVal = Integer.valueOf(numText1.getText().toString());
		
		Bitmap bitmap2 = asyncBitmapLoader.loadBitmap(img2, mainList.get(position).getMainWorks2PicUrl(), new AsyncBitmapLoader.ImageCallBack()
        {
    		@Override
    		public void imageLoad(ImageView imageView, Bitmap bitmap)
    		{
    			imageView.setImageBitmap(bitmap);
    		}
        });
		img2.setImageBitmap(bitmap2);

		numText2.setText(mainList.get(position).getMainWork2PraiseNum().toString());
		rightPraiseCountVal = Integer.valueOf(numText2.getText().toString());
		
		Bitmap bitmap3 = asyncBitmapLoader.loadBitmap(img3, mainList.get(position).getMainBarberPicUrl(), new AsyncBitmapLoader.ImageCallBack()
        {
    		@Override
    		public void imageLoad(ImageView imageView, Bitmap bitmap)
    		{
    			imageView.setImageBitmap(bitmap);
    		}
        });
		img3.setImageBitmap(bitmap3);
	    
	    // The barber picture opens HairstylistActivity with getMainBarberId() under "barberId".
	    img3.setOnClickListener(new View.OnClickListener()
	    {
			@Override
			public void onClick(View v)
			{
				int bId = mainList.get(position).getMainBarberId();
				intent = new Intent(mContext,HairstylistActivity.class);
				intent.putExtra("barberId", bId);
				mContext.startActivity(intent);
			}
		});
	    
	    // The first work picture opens ProductionListActivity with getMainWorks1Id() under "bwId".
	    // img2 does the same with getMainWorks2Id().
	    img1.setOnClickListener(new View.OnClickListener()
	    {
			@Override
			public void onClick(View v)
			{
				int bwId = mainList.get(position).getMainWorks1Id();
				intent = new Intent(mContext,ProductionListActivity.class);
				intent.putExtra("bwId", bwId);
				mContext.startActivity(intent);			
			}
		});
	    
	    img2.setOnClickListener(new View.OnClickListener()
	    {
			@Override
			public void onClick(View v)
			{
				int bwId = mainList.get(position).getMainWorks2Id();
				intent = new Intent(mContext,ProductionListActivity.class);
				intent.putExtra("bwId", bwId);
				mContext.startActivity(intent);
			}
		});
	    
	    praise.setOnClickListener(new View.OnClickListener()
	    {
			@Override
			public void onClick(View v) 
			{
				Integer bwId = mainList.get(position).getMainWorks1Id();
				// A null or 0 user id counts as not logged in. In that case a "please log in
				// first" toast is shown, the count stays unchanged and no page is opened.
				Integer userId = MySharePreference.getInstance().getUserId();
				
				if(userId == null || userId == 0)
				{
					Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// Taps on this row's button alternate between adding one and removing one, e.g.
					// 12 becomes 13, then 12 again; the button's selected state keeps the turn. The
					// praise page is opened in both cases.
					if(!v.isSelected())
					{
						// The base value comes from this row's numText1 and not from the shared
						// field, which another row may have changed.
						leftPraiseCountVal = Integer.valueOf(numText1.getText().toString())+1;
						numText1.setText(leftPraiseCountVal.toString());
						v.setSelected(true);
					}
					else
					{
						leftPraiseCountVal = Integer.valueOf(numText1.getText().toString())-1;
						numText1.setText(leftPraiseCountVal.toString());
						v.setSelected(false);
					}
				    intent = new Intent(mContext,BarberWorksPraiseActivity.class);
				    intent.putExtra("bwId", bwId);
				    intent.putExtra("userId", userId);	
					mContext.startActivity(intent);
				}
			}
		});
	    
	    // Mirrors the left praise listener for the second work, using numText2,
	    // rightPraiseCountVal and getMainWorks2Id().
	    praiseTwo.setOnClickListener(new View.OnClickListener()
	    {
			@Override
			public void onClick(View v)
			{
				Integer bwId = mainList.get(position).getMainWorks2Id();
				Integer userId = MySharePreference.getInstance().getUserId();
				
				if(userId == null || userId == 0)
				{
					Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
				}
				else
				{
					if(!v.isSelected())
					{
						rightPraiseCountVal = Integer.valueOf(numText2.getText().toString())+1;
						numText2.setText(rightPraiseCountVal.toString());
						v.setSelected(true);
					}
					else
					{
						rightPraiseCountVal = Integer.valueOf(numText2.getText().toString())-1;
						numText2.setText(rightPraiseCountVal.toString());
						v.setSelected(false);
					}
				    intent = new Intent(mContext,BarberWorksPraiseActivity.class);
				    intent.putExtra("bwId", bwId);
				    intent.putExtra("userId", userId);
					mContext.startActivity(intent);
				}
			}
		});
		return v;
	}
	
	

}
