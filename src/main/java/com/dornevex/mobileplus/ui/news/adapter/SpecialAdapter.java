/*
 * A RecyclerView adapter that shows one SpecialSectionViewHolder for each Column, inflating
 * special_main_section for every row. Each bind passes the column to the holder together with the
 * adapter-wide template style, style data and count id. Those setters therefore affect only rows
 * bound after they are called.
 */
package com.dornevex.mobileplus.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.ColumnTemplateStyleData;
import com.dornevex.mobileplus.ui.viewholder.SpecialSectionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SpecialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<Column> columns = new ArrayList<>();
    /**
     * Passed unchanged to every holder through setCountId.
     */
    private int countId;
    private int templateStyle;
    private ColumnTemplateStyleData columnTemplateStyleData;

    public SpecialAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Empties the list object held until now, then switches to the new list by reference. No
     * change notification is sent, so the caller must refresh the RecyclerView.
     */
    public void setColumns(List<Column> columns) {
        this.columns.clear();
        this.columns = columns;
    }

    public void setTemplateStyle(int templateStyle) {
        this.templateStyle = templateStyle;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_main_section, parent, false);
        return new SpecialSectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Column column = columns.get(position);
        SpecialSectionViewHolder specialSectionViewHolder = (SpecialSectionViewHolder) holder;
        // The holder gets the context given at construction, not the parent's.
        specialSectionViewHolder.setColumn(context, column, templateStyle,columnTemplateStyleData);
        specialSectionViewHolder.setCountId(countId);

    }

    @Override
    public int getItemCount() {
        // setColumns can store null, which gives zero rows here.
        if(columns != null){
            return columns.size();
        }
        return 0;
    }

    public void setColumnTemplateStyleData(ColumnTemplateStyleData columnTemplateStyleData) {
        this.columnTemplateStyleData = columnTemplateStyleData;
    }
    public void setCountId(int countId) {
        this.countId = countId;
    }
}
