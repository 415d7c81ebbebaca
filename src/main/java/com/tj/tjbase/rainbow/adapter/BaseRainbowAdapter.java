package com.tj.tjbase.rainbow.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the "rainbow" (multi-style card) list adapters; subclasses create and bind their own
 * holders.
 */
public abstract class BaseRainbowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
