/*
 * Lists the lib entries of the sign-up record passed to setData, showing a text view instead when
 * there are none. setData stores the entity and sends message 1 to a Handler. handleMessage then
 * copies getLibList into the adapter's list, refreshes the adapter and switches visibility between
 * the list and the text. initData and addListener do nothing, so content appears only after the
 * activity calls setData.
 */
package com.solnozo.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.adapter.SignMaterialsAdapter;
import com.solnozo.app.SignUpDetailActivity;
import com.solnozo.base.BaseVisibleFragment;
import com.solnozo.entity.EntitySignUpPublic;
import com.vivo.push.R;

import java.util.ArrayList;
import java.util.List;

public class SignUpMaterialsFragment extends BaseVisibleFragment implements SignUpDetailActivity.OnActivityDataChangeCallBack {
    @BindView(com.solnozo.app.R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.none)
    TextView None;
    private int type;

    public EntitySignUpPublic publicEntity;
    /**
     * Shared with SignMaterialsAdapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    public List<EntitySignUpPublic> entityPublicList = new ArrayList<>();
    SignMaterialsAdapter adapter;

    @Override
    protected int initContentView() {
        return com.solnozo.app.R.layout.fragment_train_materials;
    }

    @Override
    protected void initComponent() {
        adapter = new SignMaterialsAdapter(entityPublicList,getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(adapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }


    /**
     * A Handler built without a Looper binds to the thread that constructs the fragment. When that
     * is the main thread, the view updates run there even if setData is called elsewhere.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    entityPublicList.clear();
                    entityPublicList.addAll(publicEntity.getLibList());
                    adapter.notifyDataSetChanged();
                    recyclerview.setAdapter(adapter);
                    // An empty lib list shows the None text and hides the list; any entries
                    // reverse that.
                    if (entityPublicList.size() == 0) {
                        None.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    } else {
                        None.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e) {
            }
        }
    };

    @Override
    public void setData(EntitySignUpPublic entity) {
        // A null entity leaves both the stored entity and the displayed list unchanged.
        if (entity==null){
            return;
        }
        this.publicEntity = entity;
        handler.sendEmptyMessage(1);
    }
}
