/*
 * Merges one fetched page of Content into the list the adapter shows and updates the
 * SmartRefreshView state to match.
 */
package com.dornevex.mobileplus.hepler;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.bean.Content;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.List;

public class NewsListSmartRefreshHelp{

    /**
     * dataList is the page just fetched, and dataList2 is the adapter's backing list. The first
     * page replaces the backing list and re-enables load-more; later pages are appended to it.
     */
    public static void showListData(SmartRefreshView smartRefreshView, Page page, RecyclerView.Adapter adapter, List<Content> dataList,List<Content> dataList2,int i){
        if(page.isFirstPage()){
            smartRefreshView.getSmartRefreshLayout().setNoMoreData(false);
            if(dataList!=null && dataList.size()!=0){
                smartRefreshView.hideLoading();
                dataList2.clear();
                dataList2.addAll(dataList);
            }else{
                dataList2.clear();
                if(smartRefreshView!=null)
                    smartRefreshView.showNoData();
            }
        }else{
            if(dataList!=null && dataList.size()!=0){
                // A short page, for example 7 items when pageSize is 10, is still appended, but it
                // also marks the end of the data.
                if(dataList.size()<page.getPageSize()){
                    smartRefreshView.finishLoadMoreWithNoMoreData();
                }
                dataList2.addAll(dataList);
            }else{
                smartRefreshView.finishLoadMoreWithNoMoreData();
            }
        }
        // Shows the no-data state whenever the displayed list ends up empty, whichever branch ran.
        if(dataList2.size()==0 ){
            smartRefreshView.showNoData();
        }
        adapter.notifyDataSetChanged();
    }
}
