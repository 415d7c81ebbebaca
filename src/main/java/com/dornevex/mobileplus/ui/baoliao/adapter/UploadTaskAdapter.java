/*
 * Lists upload tasks in a ListView, each row showing the task message, total size, a progress bar,
 * a status text and two buttons. getView reuses rows through a ViewHolder stored as the view tag,
 * then passes the task's status and progress to updateView. Callers can also use updateView to
 * refresh one row directly. The click listeners are attached only when a row is first inflated, so
 * both listener setters must be called before the list first draws.
 */
package com.dornevex.mobileplus.ui.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.baoliao.bean.UploadTask;
import com.dornevex.mobileplus.utils.Utils;

import java.util.List;

public class UploadTaskAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    private List<UploadTask> taskList;
    private View.OnClickListener actionClickListener;
    private View.OnClickListener deleteClickListener;

    public UploadTaskAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Stores the caller's list without notifying; call notifyDataSetChanged afterwards to redraw.
     */
    public void setTaskList(List<UploadTask> taskList) {
        this.taskList = taskList;
    }

    @Override
    public int getCount() {
        if (taskList != null) {
            return taskList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.upload_task_item, null);
            holder.text = (TextView) view.findViewById(R.id.text);
            holder.bar = (ProgressBar) view.findViewById(R.id.progress_bar);
            holder.status = (TextView) view.findViewById(R.id.status);
            holder.size = (TextView) view.findViewById(R.id.size);
            holder.action = (ImageButton) view.findViewById(R.id.action);
            holder.delete = (ImageButton) view.findViewById(R.id.cancel);
            holder.action.setOnClickListener(actionClickListener);
            holder.delete.setOnClickListener(deleteClickListener);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        UploadTask task = (UploadTask) this.getItem(position);
        // Each button carries its task under tag_1, so the shared listeners can tell which task
        // was clicked.
        holder.action.setTag(R.id.tag_1, task);
        holder.delete.setTag(R.id.tag_1, task);
        holder.text.setText(task.getMessageTrim());
        holder.size.setText(Utils.byteToKbOrMb(task.getAllFileTotalSize()));
        int progress = task.getProgress();
        int status = task.getStatus();
        updateView(holder, status, progress);
        return view;
    }

    /**
     * Status codes are 0 waiting, 1 uploading with a percentage, 2 paused, -1 error, 3 awaiting
     * archive and 4 done. Codes 3 and 4 force the bar to 100, and any other code leaves the status
     * text unchanged.
     */
    public void updateView(ViewHolder holder, int status, int progress) {
        holder.bar.setProgress(progress);
        switch (status) {
            case 0:
                holder.status.setText("等待上传...");
                setBackgroud(holder.action, 2);
                break;
            // 上传中...
            case 1:
                // For example, progress 42 reads as the uploaded label followed by 42%.
                holder.status.setText("已上传" + progress + "%");
                setBackgroud(holder.action, 2);
                break;
            case 2:
                holder.status.setText("已暂停");
                setBackgroud(holder.action, 1);
                break;
            // 错误
            case -1:
                holder.status.setText("发生错误");
                holder.bar.setProgress(progress);
                setBackgroud(holder.action, 1);
                break;
            case 3:
                holder.status.setText("等待归档...");
                holder.bar.setProgress(100);
                setBackgroud(holder.action, 2);
                break;
            case 4:
                holder.status.setText("爆料成功");
                holder.bar.setProgress(100);
                setBackgroud(holder.action, 2);

                break;
        }

        // Only the error status is red; every other status, including unknown codes, uses the
        // normal status color.
        if (status == -1) {
            holder.status.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.status.setTextColor(context.getResources().getColor(R.color.upload_status_text_color));
        }
    }

    public void setActionClickListener(View.OnClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    public void setDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    /**
     * The fields are public so code outside the adapter can pass a row's holder to updateView.
     */
    public class ViewHolder {
        public TextView text;
        public ProgressBar bar;
        public TextView status;
        public TextView size;
        public ImageButton action;
        public ImageButton delete;
    }

    /**
     * Records the shown mode under tag_2 so the action listener can read which action the button
     * offers. Mode 1 shows the start icon (paused or error) and mode 2 the stop icon. Any other
     * value changes only the tag.
     */
    private void setBackgroud(ImageButton imageButton, int action) {
        imageButton.setTag(R.id.tag_2, Integer.valueOf(action));
        if (action == 1) {
            imageButton.setBackgroundResource(R.mipmap.uploading_start_btn);
        } else if (action == 2) {
            imageButton.setBackgroundResource(R.mipmap.uploading_stop_btn);
        }
    }
}
