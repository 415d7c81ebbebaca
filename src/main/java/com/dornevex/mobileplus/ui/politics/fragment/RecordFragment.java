package com.dornevex.mobileplus.ui.politics.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dornevex.mobileplus.R;

import java.io.InputStream;
import java.net.URL;

public class RecordFragment extends Fragment {
    private TextView tv_content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, container, false);
        initView(view);
        return view;
    }

    /**
     * Loads each <img> source by opening its URL stream on the thread that parses the HTML, which
     * is a background thread (see setDetailsContent). Any failure yields a null drawable for that
     * image.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {

            Drawable drawable = null;

            try (InputStream in = new URL(source).openStream()) {
                drawable = Drawable.createFromStream(in, "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            if (drawable == null) {
                return null;
            }
            // Bounds are set to the image's own size; Html lays out an image by its bounds.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            return drawable;
        }
    };

    /**
     * Call only after onCreateView, since tv_content is set there. Null content leaves the text
     * unchanged.
     */
    public void setDetailsContent(String content) {
        if (content != null) {
            tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
            // This replaces the scrolling method set above, so LinkMovementMethod is the one in
            // effect and handles link taps.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            // The images are fetched while the HTML is parsed, so parsing runs off the UI thread
            // and the text is set back on it.
            new Thread(() -> {
                Spanned text = Html.fromHtml(content, imgGetter, null);
                tv_content.post(() -> tv_content.setText(text));
            }).start();
        }
    }


    private void initView(View view) {
        tv_content = view.findViewById(R.id.tv_content);
    }
}
