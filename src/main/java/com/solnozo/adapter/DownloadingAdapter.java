/*
 * Lists one course's download tasks, pairing each local OwnDownloadInfo row with the SDK
 * DownloadInfo whose id matches its download id. getView keeps one inflated view per SDK id in
 * mConvertViews instead of recycling, so updateData can later find a task's view from a
 * ServiceEvent and change its progress and status in place. When an event arrives for a task with
 * no cached view, or has type 7, update runs the Updata callback and clears the cache; the next
 * getView then builds fresh views. The edit mode decides whether rows show a selection icon.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.koo96.sdk.DownloadInfo;
import com.solnozo.app.R;
import com.solnozo.course.greendao.OwnDownloadInfo;
import com.solnozo.course.service.ServiceEvent;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 正在下载和下载完成的课程数据适配器
 * */

public class DownloadingAdapter extends BaseAdapter {

	/**
	* SDK中的下载信息集合
	*/
	private List<DownloadInfo> thisCourseSdkList = new ArrayList<>();
	/**
	* 本地保存的下载信息集合
	*/
	private List<OwnDownloadInfo> thisCourseDownedList = new ArrayList<>();
	private Context context;
	/**
	* 课程id
	*/
	private int courseId;
	//带具体下载进度和状态的视图和下载的进度和状态的服务相关联
	private Map<String, View> mConvertViews = new LinkedHashMap<>();
	
	/**
	 * Callback through which update() asks the owner to reload the list. It must be set before any
	 * path reaches update(), which calls it without a null check.
	 */
	public  interface Updata{
		void updata();

	}
	public Updata updataInterface;

	public void setUpdataInterface(Updata updata){
		this.updataInterface = updata;
	}

	/**
	 * Creates the local list if it is null, then returns the live list itself, so the caller's
	 * changes show up in the adapter.
	 */
	public List<OwnDownloadInfo> getMyLiveList() {
		if (thisCourseDownedList == null) {
			thisCourseDownedList = new ArrayList<>();
		}
		return thisCourseDownedList;
	}

	/**
	 * Both lists are held by reference. A row's position indexes both of them, so getCount, which
	 * counts the SDK list, must not exceed the local list's size.
	 */
	public DownloadingAdapter(Context context, List<DownloadInfo> thisCourseSdkList, List<OwnDownloadInfo> thisCourseDownedList, int courseId) {
		this.context = context;
		this.thisCourseSdkList = thisCourseSdkList;
		this.thisCourseDownedList = thisCourseDownedList;
		this.courseId = courseId;
	}

	@Override
	public int getCount() {
		return thisCourseSdkList.size();
	}

	@Override
	public OwnDownloadInfo getItem(int position) {
		return thisCourseDownedList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 根据position获去本地缓存的数据
		OwnDownloadInfo ownDownloadInfo = getItem(position);
		DownloadInfo sdkDownloadInfo = null;
		//根据下载id与数据库获取的已下载的或者缓存的数据进行相关比较
		for (int i = 0; i < thisCourseSdkList.size(); i++) {
			// The scan does not stop at the first hit, so if two SDK entries share an id the last
			// one is used.
			if (ownDownloadInfo.getDownloadId().equals(thisCourseSdkList.get(i).getId())) {
				sdkDownloadInfo = thisCourseSdkList.get(i);
			}
		}
		// A row with no matching SDK entry, or with an empty id, gets an empty view.
		if (sdkDownloadInfo == null) {
			return new View(parent.getContext());
		}
		String uid = sdkDownloadInfo.getId();
		if (TextUtils.isEmpty(uid)) {
			return new View(parent.getContext());
		}

		// 每个下载任务固定使用自己的视图，便于updateData按id刷新
		convertView = mConvertViews.get(uid);
		// The list's own convertView is ignored. Each SDK id keeps a single view, inflated and
		// cached the first time that id is drawn, so updateData can find it later by id.
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.item_downloading, null);
			mConvertViews.put(uid, convertView);
		}


		// 更新数据
		//标题
		TextView course_name = (TextView) convertView.findViewById(R.id.course_name);
		//子目录
		TextView kpoint_name = (TextView) convertView.findViewById(R.id.kpiont_name);
		//课程图片
		ImageView courseImage = (ImageView) convertView.findViewById(R.id.course_image);
		//选择按钮图片
		ImageView chooseBtn = (ImageView) convertView.findViewById(R.id.choose_img);
		LinearLayout choose = (LinearLayout) convertView.findViewById(R.id.choose);
		//进度条
		ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);
		//进度
		TextView progress = (TextView) convertView.findViewById(R.id.progress);
		//课程状态描述
		ImageView down_state = (ImageView) convertView.findViewById(R.id.down_state);
		TextView videoSize = (TextView) convertView.findViewById(R.id.video_size);
		//视频大小
		TextView downvideoSize = (TextView) convertView.findViewById(R.id.downed_video_size);


		// Mode 0 hides the selection column. Any other value set through setEditMode shows the
		// column, with the icon chosen by getIsSelect.
		if (mEditMode == MYLIVE_MODE_CHECK) {// 非编辑模式
			choose.setVisibility(View.GONE);
		} else {
			choose.setVisibility(View.VISIBLE);
			if (ownDownloadInfo.getIsSelect()) {
				chooseBtn.setImageResource(R.drawable.choose_course_per);
			} else {
				chooseBtn.setImageResource(R.drawable.choose_course_nor);
			}
		}
		// Status 4, which the switch below labels finished, shows only the total size. Every other
		// status shows the size text, progress bar, state icon and percentage.
		if (sdkDownloadInfo.getStatus() == 4) {
			downvideoSize.setVisibility(View.VISIBLE);
			videoSize.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			down_state.setVisibility(View.GONE);
			progress.setVisibility(View.GONE);//百分比文本
		} else {
			downvideoSize.setVisibility(View.GONE);
			videoSize.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			down_state.setVisibility(View.VISIBLE);
			progress.setVisibility(View.VISIBLE);
		}
		// The stored image path is appended to Address.IMAGE_NET to form the address loaded into
		// the rounded image.
		GlideUtil.loadRoundedImage(context, Address.IMAGE_NET + ownDownloadInfo.getImageUrl(), courseImage);
		String word = ownDownloadInfo.getName();
		// Names are stored as "course&section", so "A&B" shows A as the title and B below it. A
		// name that does not split into exactly two parts leaves kpoint_name untouched.
		String[] texts = word.split("&");
		course_name.setText(texts[0]);
		if (texts.length == 2) { // 出现两个标题
			kpoint_name.setText(texts[1]);
		}
		// Progress is counted in hundredths of a percent: the percentage text divides it by 100
		// and the downloaded-bytes sum divides by 10000.
		progressBar.setProgress(sdkDownloadInfo.getProgress()); // 进度条
		switch (sdkDownloadInfo.getStatus()) {

			case 3: // 正在下载
				// Example: a size of 52,428,800 bytes at progress 2500 gives 13,107,200 bytes
				// downloaded. Both values are divided by 1024 into kilobytes and formatted, giving
				// "12.50MB / 50.00MB", and the percentage reads 25%. The product is taken before
				// dividing by 10000 so integer division does not drop the fraction first.
				videoSize.setText(String.format("%s %S %s", formatBytes((double) (sdkDownloadInfo.getSize() * sdkDownloadInfo.getProgress() / 10000L) / 1024.0), "/", formatBytes((double) sdkDownloadInfo.getSize() / 1024.0)));
				progress.setText(sdkDownloadInfo.getProgress()/100+"%");
				down_state.setImageResource(R.drawable.download_start);
				break;
			case 4:// 下载完毕
				downvideoSize.setText(formatBytes((double) sdkDownloadInfo.getSize() / 1024));
				break;
			case 6:// 暂停
				// While paused, a zero size or zero progress reads as not downloaded yet; anything
				// else reads as paused.
				if (sdkDownloadInfo.getSize() * sdkDownloadInfo.getProgress() ==0) {
					videoSize.setText("未下载");
					down_state.setImageResource(R.drawable.none_down);
				} else {
					videoSize.setText("暂停中");
					down_state.setImageResource(R.drawable.download_pause);
				}
				break;
			case 8:// 等待下载
				videoSize.setText("等待中");
				down_state.setImageResource(R.drawable.download_pause);
				break;
			case 2:// 未下载
				videoSize.setText("未下载");
				down_state.setImageResource(R.drawable.none_down);
				break;
			case 5:
				videoSize.setText("暂停中");
				down_state.setImageResource(R.drawable.download_pause);
				break;
			// Other statuses refresh only the percentage text; the size text and state icon keep
			// whatever this task's view last showed.
			default:
				progress.setText(sdkDownloadInfo.getProgress()/100+"%");
				break;
		}
		return convertView;
	}

	/**
	 * Takes a size in kilobytes. Above 1,000,000 it divides by 1024 twice for GB; above 1000 it
	 * divides by 1024 once for MB; otherwise it prints KB, always with two decimals. For example,
	 * 51200 gives 50.00MB and 1500 gives 1.46MB. String.format uses the default locale, so some
	 * locales print a comma as the decimal mark.
	 */
	public String formatBytes(double size) {
		String bytes = "";
		if (size > 1000 * 1000) { // 大于M
			bytes = String.format("%.2fGB", size / 1024 / 1024);
		} else if (size > 1000) {
			bytes = String.format("%.2fMB", size / 1024);
		} else {
			bytes = String.format("%.2fKB", size);
		}
		return bytes;
	}

	/**
	 * 更新数据
	 */
	public void updateData(ServiceEvent serviceEvent) {
		// 是否下载数据有变化
		DownloadInfo downloadInfo = serviceEvent.getDownloadInfo();
		// Events without download info are ignored.
		if (downloadInfo == null) {
			return;
		}
		View convertView = this.mConvertViews.get(downloadInfo.getId());
		// A task with no cached view has not been drawn since the last clear, so the whole list is
		// reloaded instead of patched.
		if (convertView == null) {
			update();
			return;
		}
		ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar); // 进度
		TextView progress = (TextView) convertView.findViewById(R.id.progress);
		ImageView down_state = (ImageView) convertView.findViewById(R.id.down_state);
		TextView videoSize = (TextView) convertView.findViewById(R.id.video_size);
		// 更新数据
		switch (serviceEvent.getType()) { // 根据下载或者删除状态进行匹配
			case 5:
				// Here zero progress alone decides between not downloaded and paused.
				if (downloadInfo.getProgress() == 0) {
					videoSize.setText("未下载");
					down_state.setImageResource(R.drawable.none_down);
				} else {
					videoSize.setText("暂停中");
					down_state.setImageResource(R.drawable.download_pause);
				}

				break;
			case 3: // 正在下载
				down_state.setImageResource(R.drawable.download_start);
				videoSize.setText(String.format("%s %S %s", formatBytes((double) (downloadInfo.getSize() * downloadInfo.getProgress() / 10000L) / 1024.0), "/", formatBytes((double) downloadInfo.getSize() / 1024.0)));
				progressBar.setProgress(downloadInfo.getProgress());
				progress.setText(downloadInfo.getProgress()/100+"%");
				break;
			case 6:
				videoSize.setText("暂停中");
				down_state.setImageResource(R.drawable.download_pause);
				break;
			case 2:
				videoSize.setText("未下载");
				down_state.setImageResource(R.drawable.none_down);
				break;
			case 8:
				videoSize.setText("未下载");
				down_state.setImageResource(R.drawable.none_down);
				break;
			case 7:
				// Type 7 reloads the whole list through update().
				update();
				break;
			default:
				break;
		}
	}

	public void update() {
		updataInterface.updata();
		// Clearing the map makes the next getView inflate a new view for every id and drops the
		// old views.
		this.mConvertViews.clear();
	}

	/**
	 * Value 0 is the plain viewing mode; any other value counts as editing.
	 */
	private static final int MYLIVE_MODE_CHECK = 0;
	int mEditMode = MYLIVE_MODE_CHECK;

	public void setEditMode(int editMode) {
		// Redraws every row so the selection column appears or disappears at once.
		mEditMode = editMode;
		notifyDataSetChanged();
	}

	public int getEditMode() {
		return mEditMode;
	}

}
