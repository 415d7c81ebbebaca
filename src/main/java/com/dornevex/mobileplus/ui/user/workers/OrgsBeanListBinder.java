/*
 * Renders one OrgsBean row for a BaseBinderAdapter by inflating the org item layout and writing
 * the organization name into its title view.
 */
package com.dornevex.mobileplus.ui.user.workers;

import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;

public class OrgsBeanListBinder extends QuickItemBinder<OrgsBean> {
    @Override
    public void convert(BaseViewHolder holder, OrgsBean bean) {
        // A null bean leaves the recycled row's previous title unchanged.
        if (bean != null){
            TextView tv_title = holder.getView(R.id.tv_title);
            tv_title.setText(bean.getOrgName());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjuser_workers_item_orgs;
    }
}
