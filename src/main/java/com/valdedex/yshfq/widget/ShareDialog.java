/*
 * Shows a bottom-anchored, full-width share sheet whose grid cells pair a label from the
 * share_type string array with the icon at the same index. A tap first checks that the share
 * entity has a URL. Cells 0 to 4 then go to ShareManager with the SHARE_MEDIA at that index, and
 * the last icon's cell opens an SMS composer. The label array, imgIcons and media are matched
 * purely by position, so their orders must stay aligned.
 */
package com.valdedex.yshfq.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.model.ShareEntity;
import com.valdedex.yshfq.utils.ScreenUtil;
import com.valdedex.yshfq.utils.ShareManager;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;
import com.valdedex.yshfq.utils.ViewHolderUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog extends Dialog implements AdapterView.OnItemClickListener {
	private Activity act;
	private LayoutInflater mInflater;
	private ShareEntity shareEntity;
	private String[] typeArr;
	private GridView gridView;
	/**
	 * Indexed directly by the grid position, so this order must match the first five icons and
	 * labels.
	 */
	private static final SHARE_MEDIA[] media={SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.SINA,SHARE_MEDIA.QZONE};
	/**
	 * Six entries against five media: the extra last entry is the SMS cell, which onItemClick
	 * detects by index rather than by media lookup.
	 */
	private static final int[] imgIcons={R.mipmap.share_grid_weixin,R.mipmap.share_grid_circle,R.mipmap.share_grid_qq,R.mipmap.share_grid_sina,R.mipmap.share_grid_qzone,R.mipmap.share_grid_sms};
	/**
	 * 分享dialog
	 * @param context
	 * @param shareEntity
	 */
	public ShareDialog(Activity context,ShareEntity shareEntity) {
		// Uses the action_sheet style as the default theme.
		this(context, R.style.action_sheet,shareEntity);
	}
	
	@SuppressLint("InflateParams")
	public ShareDialog(Context context, int theme,ShareEntity shareEntity) {
		super(context, theme);
		// The context must be an Activity, because it is later needed for sharing and
		// startActivity; any other Context fails this cast with ClassCastException.
		act=(Activity) context;
		this.shareEntity=shareEntity;
		mInflater=LayoutInflater.from(context);
		View view = View.inflate(context, R.layout.layout_share_grid, null);
		// The label array's length sets the grid's cell count through the adapter.
		typeArr=context.getResources().getStringArray(R.array.share_type);
		gridView=view.findViewById(R.id.gridView);
		gridView.setAdapter(new ShareGridAdapter());
		gridView.setOnItemClickListener(this);
		view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		// Full screen width plus bottom gravity make the dialog span the bottom edge like an
		// action sheet.
		wl.width = ScreenUtil.getScreenWidth(context);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.action_sheet_animation);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With an empty URL, only a toast is shown and the dialog stays open, so the user can
		// cancel or retry.
		if(StringUtils.isEmpty(shareEntity.getUrl())){
			T.showShort(act, "分享链接不能为空");
		} else {
			// Example: position 5 equals 6 - 1, so it sends SMS; position 2 shares through
			// media[2], which is QQ. Only a successful branch reaches dismiss.
			if(position==imgIcons.length-1)sendSMS();
			else ShareManager.getInstance(shareEntity).sharePlatform(act,media[position]);
			dismiss();
		}
	}
	/**
	 * 发短信
	 */
	private void sendSMS(){
		Intent it=new Intent();
        // The SMS body is the app name plus fixed promotional text, with the share URL on a new
        // line.
        String shareMsg=act.getString(R.string.app_name)+"APP全新面世！随存随取 8秒注册赢好礼！\n"+shareEntity.getUrl();
        it.setAction(Intent.ACTION_VIEW);
        // ACTION_VIEW with this MIME type and an sms_body extra asks the messaging app to open a
        // prefilled draft.
        it.setType("vnd.android-dir/mms-sms");
        it.putExtra("sms_body", shareMsg);  
        act.startActivity(it);
	}
	
	class ShareGridAdapter extends BaseAdapter{
		
		@Override
		public int getCount() {
			return typeArr.length;
		}

		@Override
		public Object getItem(int position) {
			return typeArr[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled cell is reused as is; only a new one is inflated against the parent
			// without attaching it.
			if(convertView==null)convertView=mInflater.inflate(R.layout.item_share, parent, false);
			ImageView imgIcon=ViewHolderUtil.get(convertView, R.id.imgIcon);
			TextView tvName=ViewHolderUtil.get(convertView, R.id.type);
			imgIcon.setImageResource(imgIcons[position]);
			tvName.setText(typeArr[position]);
			return convertView;
		}
		
	}

}
