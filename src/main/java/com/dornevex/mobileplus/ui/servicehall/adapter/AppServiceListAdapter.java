/*
 * Drives the service hall's main list, where each entry is one category and its classify id picks
 * the row kind. Ids -2 and -3 are banners sharing one holder class, -1 is the user's own services,
 * and any other id is a regular category grid. Button taps go to the detail interface and status
 * toggles go to the edit listener. Which of the two is set depends on the constructor used, so in
 * edit mode detail callbacks are skipped and in normal mode status changes are dropped.
 */
package com.dornevex.mobileplus.ui.servicehall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.ui.servicehall.bean.AppFindButtonBean;
import com.dornevex.mobileplus.ui.servicehall.bean.AppFindServiceBean;
import com.dornevex.mobileplus.ui.servicehall.listener.AppFindServiceDetailInterface;
import com.dornevex.mobileplus.ui.servicehall.viewholder.AppFindMyServiceHolder;
import com.dornevex.mobileplus.ui.servicehall.viewholder.AppFindServiceBannerViewHolder;
import com.dornevex.mobileplus.ui.servicehall.viewholder.AppFindServiceHolder;

import java.util.List;

public class AppServiceListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AppFindServiceBean> voList;
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int ITEM_TOP_BANNER = 1;
    private final int ITEM_CENTER_BANNER = 2;
    private final int ITEM_MY_LIST = 3;
    private final int ITEM_LIST = 4;
    private AppFindServiceDetailInterface detailInteface;
    private EditListener editListener;

    /**
     * Passed to each category holder. When it is false, a tap on the category's 'more' entry does
     * nothing.
     */
    private boolean isShowMore = true;

    private boolean isEditStatus = false;

    public AppServiceListAdapter(Context context, List voList, AppFindServiceDetailInterface detailInteface) {
        this.context = context;
        this.voList = voList;
        this.detailInteface = detailInteface;
    }

    public AppServiceListAdapter(Context context, List voList, boolean isShowMore, AppFindServiceDetailInterface detailInteface) {
        this.context = context;
        this.voList = voList;
        this.isShowMore = isShowMore;
        this.detailInteface = detailInteface;
    }

    /**
     * Edit-mode constructor. It leaves the detail interface null, so button taps and 'more' taps
     * go nowhere, and it turns on the edit flag passed to each category grid.
     */
    public AppServiceListAdapter(Context context, List voList, boolean isShowMore, EditListener editListener) {
        this.context = context;
        this.voList = voList;
        this.isShowMore = isShowMore;
        this.editListener = editListener;
        this.isEditStatus = true;
    }

    /**
     * Matches on exact ids: an entry with id -1 becomes ITEM_MY_LIST and one with id 7 becomes
     * ITEM_LIST, so every position maps to one of the four types.
     */
    @Override
    public int getItemViewType(int position) {
        if (voList.get(position).getClassifyId() == -2) {
            return ITEM_TOP_BANNER;
        } else if (voList.get(position).getClassifyId() == -3) {
            return ITEM_CENTER_BANNER;
        } else if (voList.get(position).getClassifyId() == -1) {
            return ITEM_MY_LIST;
        } else {
            return ITEM_LIST;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_LIST) {
            return AppFindServiceHolder.onCreateViewHolder(context, parent);
        } else if (viewType == ITEM_MY_LIST) {
            return AppFindMyServiceHolder.onCreateViewHolder(context, parent);
        } else if (viewType == ITEM_TOP_BANNER) {
            return AppFindServiceBannerViewHolder.onCreateViewHolder(context, parent);
        } else if (viewType == ITEM_CENTER_BANNER) {
            return AppFindServiceBannerViewHolder.onCreateViewHolder(context, parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // The default RecyclerView implementation forwards to the two-argument bind, so a full
        // bind happens first on every path.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads == null || payloads.size() < 1) {
            onBindViewHolder(holder, position);
            return;
        }
        // With a payload, only category rows have their button grid set again from the entry's
        // current service list. Other row kinds get nothing beyond the full bind above.
        if (holder instanceof AppFindServiceHolder) {
            ((AppFindServiceHolder) holder).setButtonList(voList.get(position).getServiceInfoArray(), isEditStatus, new AppFindServiceGridViewUtil.FindButtonClickListener() {
                @Override
                public void findButtonClick(AppFindButtonBean findButtonBean) {
                    if (detailInteface != null) {
                        detailInteface.openServiceDetailCallback(findButtonBean.getId());
                    }
                }

                // This position comes from the button grid and shadows the adapter position. It is
                // passed through unchanged.
                @Override
                public void buttonStatusChange(int position, AppFindButtonBean findButtonBean) {
                    if (editListener != null) {
                        editListener.buttonStatusChange(position, findButtonBean);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        // Category rows take their header name from the entry. Button taps open a detail page by
        // button id, and the 'more' tap opens the category by its classify id.
        if (holder instanceof AppFindServiceHolder) {
            ((AppFindServiceHolder) holder).setContext(context).setName(voList.get(position).getClassifyName()).setShowMore(isShowMore).setButtonList(voList.get(position).getServiceInfoArray(), isEditStatus, new AppFindServiceGridViewUtil.FindButtonClickListener() {

                @Override
                public void findButtonClick(AppFindButtonBean findButtonBean) {
                    if (detailInteface != null) {
                        detailInteface.openServiceDetailCallback(findButtonBean.getId());
                    }
                }

                @Override
                public void buttonStatusChange(int position, AppFindButtonBean findButtonBean) {
                    if (editListener != null) {
                        editListener.buttonStatusChange(position, findButtonBean);
                    }
                }
            }).setItemMoreClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound position is captured here, so the click uses whichever entry sits
                    // at that index in the list at the time of the tap.
                    if (!isShowMore) {
                        return;
                    }
                    if (detailInteface != null) {
                        detailInteface.openServiceMore(voList.get(position).getClassifyId());
                    }
                }
            });

        } else if (holder instanceof AppFindServiceBannerViewHolder) {

            // Both banner kinds use the same holder class and differ only in the two numbers
            // passed with the items.
            if (getItemViewType(position) == ITEM_TOP_BANNER) {
                ((AppFindServiceBannerViewHolder) holder).setData(voList.get(position).getServiceInfoArray(), 16, 9, detailInteface);
            } else if (getItemViewType(position) == ITEM_CENTER_BANNER) {
                ((AppFindServiceBannerViewHolder) holder).setData(voList.get(position).getServiceInfoArray(), 4, 1, detailInteface);
            }

        } else if (holder instanceof AppFindMyServiceHolder) {
            ((AppFindMyServiceHolder) holder).setContext(context).setButtonList(voList.get(position).getServiceInfoArray(), new AppFindServiceGridViewUtil.FindButtonClickListener() {
                // In the user's own row, a button flagged as 'more' opens the service editor
                // instead of a detail page, and a null button is ignored.
                @Override
                public void findButtonClick(AppFindButtonBean findButtonBean) {
                    if (findButtonBean != null) {
                        if (findButtonBean.isMore()) {
                            if (detailInteface != null) {
                                detailInteface.openServiceEdit();
                            }
                        } else {
                            if (detailInteface != null) {
                                detailInteface.openServiceDetailCallback(findButtonBean.getId());
                            }
                        }
                    }
                }

                @Override
                public void buttonStatusChange(int position, AppFindButtonBean findButtonBean) {
                    if (editListener != null) {
                        editListener.buttonStatusChange(position, findButtonBean);
                    }

                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return voList.size();
    }


    public interface EditListener {
        void buttonStatusChange(int position, AppFindButtonBean findButtonBean);
    }
}
