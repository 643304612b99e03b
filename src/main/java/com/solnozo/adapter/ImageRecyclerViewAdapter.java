/*
 * Shows a list of EntityPublic entries as rows with a circular image and a name, inflating
 * R.layout.image for each row holder. The constructor swaps a null list for an empty one, so the
 * count and bind paths can read the list without failing on null.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageRecyclerViewAdapter extends RecyclerView.Adapter<ImageRecyclerViewAdapter.ViewHolder> {

    private List<EntityPublic> list;
	Context context;

    public ImageRecyclerViewAdapter(List<EntityPublic> list,Context context) {
        // A null argument becomes a new empty list, so getItemCount returns 0 instead of throwing.
        this.list = list == null ? new ArrayList<EntityPublic>() : list;
		this.context=context;
    }

	public static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView imageView;
		TextView name;
		public ViewHolder(View view) {
			super(view);
			imageView = (ImageView) view.findViewById(R.id.teacher_image);
			name = (TextView) view.findViewById(R.id.teacher_name);

		}
	}

	@Override
	public ImageRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated without a parent, so no layout params from the RecyclerView are attached at
		// this point.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image, null);
		ImageRecyclerViewAdapter.ViewHolder viewHolder = new ImageRecyclerViewAdapter.ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ImageRecyclerViewAdapter.ViewHolder holder, final int position) {
    	try{
			// The image URL is Address.IMAGE_NET followed by the entry's picture path. Any
			// exception thrown while loading the image or setting the name is caught and dropped,
			// so the bind returns without stopping the list.
			GlideUtil.loadCircleHeadImage(context, Address.IMAGE_NET+list.get(position).getPicPath(),holder.imageView);
			holder.name.setText(list.get(position).getName());
		}catch (Exception e){
		}
	}

	@Override
	public int getItemCount() {
		return list!=null? list.size() : 0;
	}

}
