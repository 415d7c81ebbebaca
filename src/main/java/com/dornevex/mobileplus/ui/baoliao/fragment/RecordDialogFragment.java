/*
 * Keeps at most one MediaRecorder at a time in recorder, and whether it is null is the whole state
 * the record button toggles on. start creates and starts it. stop releases it and then either
 * passes the file on and closes the dialog, or deletes the file. A ticker on the main thread
 * redraws the elapsed time each second from startTime until stop removes it. When the microphone
 * permission is asked for, the answer comes back through onRequestPermissionsResult, which calls
 * start again.
 */
package com.dornevex.mobileplus.ui.baoliao.fragment;

import android.Manifest;
import android.app.DialogFragment;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dornevex.mobileplus.R;

import java.io.File;
import java.util.Locale;

/**
 * Records a voice clip for a tip (AMR, the format the audio picker accepts) into the cache
 * folder. The first tap starts recording (after the microphone permission), the second stops it
 * and hands the file's path to OnResultListener; cancel or closing while recording discards the
 * clip.
 */
public class RecordDialogFragment extends DialogFragment {

    public interface OnResultListener {
        void onResult(String path);
    }

    /**
     * Request code checked in onRequestPermissionsResult, so only this microphone request can
     * restart recording.
     */
    private static final int REQUEST_RECORD = 501;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnResultListener onResultListener;
    /**
     * Non-null exactly while recording; the record button chooses between start and stop on this.
     */
    private MediaRecorder recorder;
    private File output;
    private long startTime;
    private TextView timeText;
    private Button recordBtn;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Whole seconds since startTime, shown as minutes and seconds: 75 s gives "01:15".
            // Minutes do not wrap, so 3600 s gives "60:00".
            long seconds = (System.currentTimeMillis() - startTime) / 1000;
            timeText.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
            // Reposts itself every second; only the removeCallbacks in stop ends the loop.
            handler.postDelayed(this, 1000);
        }
    };

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.baoliao_record_dialog, container, false);
        timeText = view.findViewById(R.id.record_time);
        recordBtn = view.findViewById(R.id.record_btn);
        recordBtn.setOnClickListener(v -> {
            if (recorder == null) {
                start();
            } else {
                stop(true);
            }
        });
        view.findViewById(R.id.record_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    private void start() {
        // Without the permission nothing is recorded. The answer to the request arrives in
        // onRequestPermissionsResult, which calls start again.
        if (getActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD);
            return;
        }
        try {
            // A millisecond timestamp in the name gives each clip its own file in the cache
            // folder.
            output = new File(getActivity().getCacheDir(), "record_" + System.currentTimeMillis() + ".amr");
            output.createNewFile();
            recorder = new MediaRecorder();
            // MediaRecorder needs the source, then the output format, then the encoder and file,
            // then prepare before start. Reordering these calls makes them throw.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(output.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            handler.post(ticker);
            recordBtn.setText("停止录音");
        } catch (Exception e) {
            // Releasing and clearing recorder lets the next tap try start again, instead of
            // calling stop on a recorder that never started.
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
            Toast.makeText(getActivity(), "录音失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void stop(boolean keep) {
        handler.removeCallbacks(ticker);
        try {
            // MediaRecorder.stop throws when no valid audio was captured, as with a stop right
            // after start. Such a clip is then discarded rather than handed on.
            recorder.stop();
        } catch (Exception e) {
            keep = false;
        }
        recorder.release();
        recorder = null;
        // On the keep path the listener gets the path and the dialog closes. Because recorder is
        // already null, onDestroyView does not stop a second time and the file survives. On the
        // discard path the file is deleted and the dialog stays open.
        if (keep) {
            if (onResultListener != null) {
                onResultListener.onResult(output.getAbsolutePath());
            }
            dismiss();
        } else {
            output.delete();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial, or an empty grantResults from an interrupted request, only shows the toast and
        // recording does not start.
        if (requestCode == REQUEST_RECORD && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            start();
        } else {
            Toast.makeText(getActivity(), "需要录音权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // After a kept clip recorder is already null and this is skipped. Otherwise stop(false)
        // releases the recorder, removes the ticker and deletes the partial file.
        if (recorder != null) {
            stop(false);
        }
        super.onDestroyView();
    }
}
