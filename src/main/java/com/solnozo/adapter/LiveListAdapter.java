/*
 * Lists live courses with a viewer count, name, start time, cover and status icon, and from each
 * row starts a live-room login through the DWLive SDK. Binding builds a LoginInfo for the item
 * from its room id, its viewer token, the stored "ccId" user id and the real name cached by the
 * adapter. Tapping the cover opens LiveDetailActivity. Tapping elsewhere on the row registers the
 * login parameters with DWLive, starts the login and opens LivePlayActivity once onLogin is
 * called.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.solnozo.app.LiveDetailActivity;
import com.solnozo.app.LivePlayActivity;
import com.solnozo.app.R;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.Address;
import com.solnozo.utils.ClickUtil;
import com.solnozo.utils.GlideUtil;
import com.solnozo.utils.IToast;

import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;
    /**
     * Read once from shared preferences when the adapter is created, so a later change to the
     * stored real name is not seen by this adapter.
     */
    private String realName = DemoApplication.getInstance().iSharedPreferences.getString("realname");

    public LiveListAdapter(List<EntityPublic> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView liveCount, liveName, liveTime;
        ImageView state, img;

        public MyHolder(View itemView) {
            super(itemView);
            liveCount = (TextView) itemView.findViewById(R.id.count);
            liveName = (TextView) itemView.findViewById(R.id.live_name);
            liveTime = (TextView) itemView.findViewById(R.id.live_time);
            state = (ImageView) itemView.findViewById(R.id.state);
            img = (ImageView) itemView.findViewById(R.id.img);
        }

        public void displayData(final EntityPublic entity) {
            // The viewer count is followed by a fixed suffix label.
            liveCount.setText(entity.getWatchperson() + "人观看");
            liveName.setText(entity.getName());

            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET + entity.getLogo(), img);
            liveTime.setText("直播时间：" + entity.getBeginTime());
            // Status values 0, 1 and 2 select the live, not-started and replay icons, in that
            // order.
            if (entity.getStatus() == 0) {
                state.setImageResource(R.drawable.live_ing);
            } else if (entity.getStatus() == 1) {
                state.setImageResource(R.drawable.live_no_start);
            } else if (entity.getStatus() == 2) {
                state.setImageResource(R.drawable.live_huigu);
            }
            // Login parameters for this item's live room
            final LoginInfo loginInfo = new LoginInfo();
            // A null room id or viewer token is replaced by an empty string. Non-null values have
            // surrounding whitespace trimmed before login.
            if (entity.getFreeurl() == null) {
                loginInfo.setRoomId("");
            } else {
                loginInfo.setRoomId(entity.getFreeurl().trim());
            }
            // The user id is read from preferences again on every bind and trimmed.
            loginInfo.setUserId(DemoApplication.getInstance().iSharedPreferences.getString("ccId").trim());
            loginInfo.setViewerName(realName);
            if (entity.getViewertoken() == null ) {
                loginInfo.setViewerToken("");
            } else {
                loginInfo.setViewerToken(entity.getViewertoken().trim());
            }
            // The cover opens the live course's detail (intro and comments).
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, LiveDetailActivity.class).putExtra("id", entity.getId()));
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("0010012121212", "onClick:----"+ entity.getFreeurl());
                    // When ClickUtil.isFastClick reports true, the tap returns before any login is
                    // started.
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // The listener and this row's LoginInfo are handed to the shared DWLive
                    // instance first. startLogin below then runs the login with the parameters
                    // registered by the latest tap.
                    DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                        @Override
                        public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo,
                                            PublishInfo publishInfo) {
                            // No extras are added to this Intent, and no item data is passed to
                            // LivePlayActivity here.
                            final Intent in = new Intent(mContext, LivePlayActivity.class);
                            mContext.startActivity(in);
                        }
                        @Override
                        public void onException(DWLiveException e) {
                            Log.i("1121212", "onLogin: "+e.toString());
                            // A failed login shows its message and opens no player.
                            IToast.makeText(mContext, e.getMessage());
                        }
                    }, loginInfo);
                    DWLive.getInstance().startLogin();
                }
            });
        }
    }
}
