/*
 * Shows AppItem entries as RecyclerView rows, each inflated from app_row and filled with the
 * entry's name and its icon, loaded by Glide. The adapter holds the given list itself, not a copy,
 * so the row count follows that list's current size.
 */
package com.teltelix.idsplay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teltelix.idsplay.irUtil.AppItem;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<AppItem> appList;

    public AppListAdapter(Context context, ArrayList<AppItem> appList) {
        this.context = context;
        this.appList = appList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty subclass; bind looks views up by id
        // each time instead of caching them.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.app_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppItem appItem = appList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.app_name)).setText(appItem.getApp_name());
        Glide.with(context).load(appItem.getApp_icon()).into((ImageView) holder.itemView.findViewById(R.id.app_icon));
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }
}
