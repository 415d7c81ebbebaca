/*
 * Hosts a NewsListFragment for one column under a title bar with a close button. newInstance
 * starts it with the column id and title as extras. initEventAndData reads them back, shows the
 * title and puts the fragment into fl_container.
 */
package com.dornevex.mobileplus.ui.news;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.tj.tjbase.base.JBaseActivity;

public class NewsListContainerActivity extends JBaseActivity {

    private ImageView iv_finish;
    private TextView title;
    private int ColumnId;

    public static void newInstance(Context context, int columnId, String name) {
        Intent intent = new Intent(context, NewsListContainerActivity.class);
        intent.putExtra("COLUMN_ID", columnId);
        intent.putExtra("COLUMN_TITLE", name);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        iv_finish = findViewById(R.id.iv_finish);
        title = findViewById(R.id.textView);
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Falls back to 0 when the COLUMN_ID extra is missing.
        int column_id = getIntent().getIntExtra("COLUMN_ID",0);
        String columnTitle = getIntent().getStringExtra("COLUMN_TITLE");
        title.setText(columnTitle);
        // replace swaps out any fragment already in fl_container, so the container holds only this
        // column's list.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, NewsListFragment.newInstance(column_id,columnTitle)).commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_news_list_container;
    }
}
