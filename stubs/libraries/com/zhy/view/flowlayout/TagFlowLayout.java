// Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout): a FlowLayout of tags from a TagAdapter; a tap
// toggles the tag's selection (checked state, up to setMaxSelectCount, -1 = no limit) and reports the
// selected positions and the click.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {
    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    /**
     * The library saves and restores these positions with the instance state. This stub keeps
     * none, so the selection is lost when the view is recreated.
     */
    private final Set<Integer> selected = new TreeSet<>();
    private int maxSelect = -1;
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        // The library also reads max_select from these attrs, defaulting to -1. This stub passes
        // attrs only to FlowLayout, so an XML max_select has no effect.
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this::rebuild);
        rebuild();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setMaxSelectCount(int count) {
        // The library clears the current selection when it already holds more than count tags.
        // This stub only stores the limit.
        maxSelect = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void rebuild() {
        removeAllViews();
        selected.clear();
        TagAdapter a = adapter;
        Set<Integer> pre = a.getPreCheckedList();
        for (int i = 0; i < a.getCount(); i++) {
            View tag = a.getView(this, i, a.getItem(i));
            TagView holder = new TagView(getContext());
            tag.setDuplicateParentStateEnabled(true);
            holder.setLayoutParams(tag.getLayoutParams() != null ? generateLayoutParams(tag.getLayoutParams())
                    : generateDefaultLayoutParams());
            holder.addView(tag, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(holder);
            if (pre.contains(i)) {
                selected.add(i);
            }
            if (selected.contains(i)) {
                holder.setChecked(true);
                a.onSelected(i, tag);
            }
            final int position = i;
            holder.setOnClickListener(v -> {
                toggle(holder, position);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tag, position, this);
                }
            });
        }
    }

    private void toggle(TagView view, int position) {
        if (maxSelect == 0) {
            return;
        }
        if (view.isChecked()) {
            view.setChecked(false);
            selected.remove(position);
            adapter.unSelected(position, view.getChildAt(0));
        } else {
            if (maxSelect == 1 && selected.size() == 1) {
                int old = selected.iterator().next();
                TagView oldView = (TagView) getChildAt(old);
                oldView.setChecked(false);
                adapter.unSelected(old, oldView.getChildAt(0));
                selected.clear();
            } else if (maxSelect > 0 && selected.size() >= maxSelect) {
                return;
            }
            view.setChecked(true);
            selected.add(position);
            adapter.onSelected(position, view.getChildAt(0));
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selected));
        }
    }

    /** Checkable wrapper, so tag backgrounds can use state_checked selectors. */
    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public int[] onCreateDrawableState(int extraSpace) {
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(states, CHECKED);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
