/*
 * Wires three buttons of a volunteer practice block in the constructor, so no bound data is
 * involved. The first button opens WebActivity on a fixed page address. The other two open
 * VolunteerServiceActivity with the "type" extra set to 0 and 1 respectively.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.civilized.VolunteerServiceActivity;
import com.dornevex.mobileplus.ui.web.WebActivity;
import com.tj.tjbase.customview.JImageView;

/*
  平台的志愿专属页
 */
public class CivilizedLaibinCivilizedPracticeHolder extends RecyclerView.ViewHolder {

    /**
     * Every activity start goes through this context with no extra intent flags.
     */
    private Context mContext;
    private JImageView btnZuzhijigou,btnZhiyuanfuwu,btnJingyanjiaoliu;

    public CivilizedLaibinCivilizedPracticeHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        btnZuzhijigou = itemView.findViewById(R.id.btn_zuzhijigou);
        btnZhiyuanfuwu = itemView.findViewById(R.id.btn_zhiyuanfuwu);
        btnJingyanjiaoliu = itemView.findViewById(R.id.btn_jingyanjiaoliu);
        //组织机构
        btnZuzhijigou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到web页

                Intent intent = new Intent(mContext, WebActivity.class);
                // The page address travels as the intent's data URI, not as an extra.
                Uri uri = Uri.parse("https://share.example/fhshare/#/organization_practice");
                intent.setData(uri);
                mContext.startActivity(intent);
            }
        });
        //志愿服务
        btnZhiyuanfuwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //跳转到新页面
                mContext.startActivity(new Intent(mContext,VolunteerServiceActivity.class).putExtra("type",0));
            }
        });
        //经验交流
        btnJingyanjiaoliu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               //跳转到新页面
                mContext.startActivity(new Intent(mContext,VolunteerServiceActivity.class).putExtra("type",1));

            }
        });
    }


}
