package com.dornevex.mobileplus.ui.emotionkeyboardview.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dornevex.mobileplus.R;

/**
 * The bar under a comment input: emoji toggle (when supported), picture and send buttons, and the
 * emoji panel. A tapped emoji goes into the input of the bound content view (else the focused
 * input). Opening the panel hides the soft keyboard; back first closes the panel.
 */
public class EmotionMainFragment extends Fragment {

    /** Emoji offered by the panel (plain Unicode, so the text stays displayable everywhere). */
    private static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE0E",
            "\uD83E\uDD14", "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDE34",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83D\uDCAA", "\u2764\uFE0F", "\uD83C\uDF39",
            "\uD83C\uDF89", "\uD83D\uDD25", "\u2705", "\u274C", "\uD83D\uDE09", "\uD83D\uDE44"};

    private Context context;
    private View contentView;
    private boolean isSupportEmo = true;
    private GetImagesClickListener getImagesClickListener;
    private sendMessageClickListener sendMessageClickListener;
    private GridView emotionPanel;
    private View emotionButton;

    /** Creates the fragment of the given class with the arguments. */
    public static Fragment newInstance(Class<? extends Fragment> clazz, Bundle args) {
        try {
            Fragment fragment = clazz.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException(clazz.getName(), e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emotion_main, container, false);
        emotionButton = view.findViewById(R.id.emotion_button);
        emotionPanel = view.findViewById(R.id.emotion_panel);
        emotionButton.setVisibility(isSupportEmo ? View.VISIBLE : View.GONE);
        emotionButton.setOnClickListener(v -> showEmotionPanel(emotionPanel.getVisibility() != View.VISIBLE));
        view.findViewById(R.id.emotion_pic).setOnClickListener(v -> {
            if (getImagesClickListener != null) getImagesClickListener.getImages();
        });
        view.findViewById(R.id.emotion_send).setOnClickListener(v -> {
            if (sendMessageClickListener != null) sendMessageClickListener.sendMessage();
        });
        emotionPanel.setAdapter(new ArrayAdapter<>(inflater.getContext(), R.layout.item_emotion, EMOJI));
        emotionPanel.setOnItemClickListener((parent, item, position, id) -> insert(EMOJI[position]));
        return view;
    }

    private void showEmotionPanel(boolean show) {
        emotionPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        EditText input = input();
        if (show && input != null) {
            InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    private void insert(String emoji) {
        EditText input = input();
        if (input == null) return;
        int start = Math.max(input.getSelectionStart(), 0);
        int end = Math.max(input.getSelectionEnd(), 0);
        input.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
    }

    /** The input the emoji go to: the first EditText of the bound content view, else the focused one. */
    private EditText input() {
        EditText found = contentView != null ? findEditText(contentView) : null;
        if (found == null && getActivity() != null) {
            View focus = ((Activity) getActivity()).getCurrentFocus();
            if (focus instanceof EditText) found = (EditText) focus;
        }
        return found;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText e = findEditText(group.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** The screen's input area (holds the EditText the emoji go to). */
    public void bindToContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setIsSupportEmo(boolean isSupportEmo) {
        this.isSupportEmo = isSupportEmo;
        if (emotionButton != null) emotionButton.setVisibility(isSupportEmo ? View.VISIBLE : View.GONE);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setGetImagesClickListener(GetImagesClickListener listener) {
        this.getImagesClickListener = listener;
    }

    public void setSendMessageClickListener(sendMessageClickListener listener) {
        this.sendMessageClickListener = listener;
    }

    /** True when back only closed the emoji panel. */
    public boolean isInterceptBackPress() {
        if (emotionPanel != null && emotionPanel.getVisibility() == View.VISIBLE) {
            showEmotionPanel(false);
            return true;
        }
        return false;
    }

    /** Tapped the picture button. */
    public interface GetImagesClickListener {
        void getImages();
    }

    /** Tapped the send button. */
    public interface sendMessageClickListener {
        void sendMessage();
    }
}
