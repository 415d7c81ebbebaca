package com.tj.tjbase.customview.dialog;

/** Fills in the views of a dialog once its layout is inflated. */
public interface ViewHandlerListener {
    void convertView(ViewHolder holder, BaseDialog<?> dialog);
}
