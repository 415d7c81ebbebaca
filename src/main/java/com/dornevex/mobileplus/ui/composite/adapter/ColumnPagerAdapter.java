/*
 * Supplies the fragments of a tabbed ViewPager, one page per Column in tabColumns, and picks each
 * page's fragment from whether the column has subcolumns, then its content type, then for some
 * columns its exact id. FragmentStatePagerAdapter calls getItem when it needs to build a page.
 * Because getItemPosition returns POSITION_NONE, every page is rebuilt on notifyDataSetChanged, so
 * calling setColumns and then notifying refreshes all tabs. Tab titles and tab images are read
 * from the same list by position. Plain news pages get the scroll listener and pass their
 * missing-column callback on to the listener set through setmColumnNoExitListener.
 */
package com.dornevex.mobileplus.ui.composite.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.modules.LiveFragment;
import com.dornevex.mobileplus.modules.YangMeiFragment;
import com.dornevex.mobileplus.ui.audio.AudioListFragment;
import com.dornevex.mobileplus.ui.basic.MainActivity;
import com.dornevex.mobileplus.ui.cts.CTSFeedsFragment;
import com.dornevex.mobileplus.ui.gallery.fragment.GalleryListFragment;
import com.dornevex.mobileplus.ui.multicomposite.MultiColumnFragment;
import com.dornevex.mobileplus.ui.multicomposite.NewMultiColumnFragment;
import com.dornevex.mobileplus.ui.news.NewsListFragment;
import com.dornevex.mobileplus.ui.pager.ReadNewsPagerFragment;
import com.dornevex.mobileplus.ui.politics.PoliticsFragment;
import com.dornevex.mobileplus.ui.practice.PracticeMainFragment;
import com.dornevex.mobileplus.ui.shiting.ShiTingHomeFragment;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaType;
import com.dornevex.mobileplus.ui.subcribe_horn.fragments.SubcriceHornMainFragment;
import com.dornevex.mobileplus.ui.television.fragment.TVListFragment;
import com.dornevex.mobileplus.ui.video.fragment.VideoListFragment;

import java.util.List;

public class ColumnPagerAdapter extends FragmentStatePagerAdapter {
	public static final String TAG = ColumnPagerAdapter.class.getSimpleName();

	/**
	 * Shared by getItem, getCount and the title getters. It is stored as given and may be null,
	 * which getCount reports as zero pages.
	 */
	private List<Column> tabColumns;
	private Context context;
	/**
	 * Only read by getItem for position 0, so setisHompePage must be called before that page is
	 * built to take effect.
	 */
	private boolean isHompePage;

	/**
	 * Stays null when the three-argument constructor is used, and news pages then receive a null
	 * scroll listener.
	 */
	private MainActivity.MyScrollListener myScrollListener;


	public ColumnPagerAdapter(FragmentManager fm, Context context,
			List<Column> columns) {
		super(fm);
		this.context = context;
		this.tabColumns = columns;
	}

	public ColumnPagerAdapter(FragmentManager fm, Context context,
			List<Column> columns, MainActivity.MyScrollListener myScrollListener) {
		super(fm);
		this.context = context;
		this.tabColumns = columns;
		this.myScrollListener = myScrollListener;
	}

	public void setisHompePage(boolean isHompePage) {
		this.isHompePage = isHompePage;
	}

	/**
	 * Chooses in a fixed order. A column with subcolumns always gets a multi-column page, and id
	 * 1780 gets the newer variant. Otherwise contentType picks the branch, and within type 0
	 * specific ids are checked before falling back to a news list. For example, a column with no
	 * subcolumns, contentType 0 and id 1706 gets SubcriceHornMainFragment built with
	 * MediaType.MediaSZ's ordinal, while id 1825 gets MediaXZ's.
	 */
	@Override
	public Fragment getItem(int position) {
		final Column column = tabColumns.get(position);
		int contentType = column.getContentType();
		if (column.isExistSubcolumn()) {
			if (column.getId() == 1780) {
				return NewMultiColumnFragment.newInstance(column.getId(), column.getName());
			}
			return MultiColumnFragment.newInstance(column.getId());

		} else {
			if (contentType == 17) {
				return new SubcriceHornMainFragment();
			} else if (contentType == 0) {

				if (column.getId() == 1708) {
					return new ShiTingHomeFragment();
				}

				if (column.getId() == 1706 || column.getId() == 1825) {
					return SubcriceHornMainFragment.newInstance(column.getId() == 1706 ? MediaType.MediaSZ.ordinal() : MediaType.MediaXZ.ordinal());
				}
				if (column.getId() == 1712) {
					return new ReadNewsPagerFragment();
				}
				if (column.getId() == 1771) {
					return PracticeMainFragment
							.newsInstance(column.getColumn_img(), 0);
				}
				//央媒号内容
				if (column.getId() == 1781 || column.getId() == 1782) {
					return YangMeiFragment.newInstance(column.getId());
				}
				if (column.getId() == 1955) {
					return CTSFeedsFragment.newsInstance("智荐广西");
				}
				if (column.getId() == 1956) {
					return CTSFeedsFragment.newsInstance("市县精选");
				}
				// Any other type-0 column becomes a news list wired with the scroll listener and a
				// missing-column callback.
				NewsListFragment fragment = NewsListFragment
						.newInstance(column.getId(), column.getName());

				fragment.setMyScrollListener(myScrollListener);
				// The anonymous listener reads mColumnNoExitListener when the callback fires, not
				// when the page is built, so a listener set later is still reached. With none set,
				// the callback is dropped.
				fragment.setmColumnNoExitListener(new NewsListFragment.ColumnNoExitListener() {
					@Override
					public void noColumnException() {
						if (mColumnNoExitListener != null) {
							mColumnNoExitListener.noColumnException();
						}
					}
				});

				// only the first page of the home pager is flagged as home page
				if (isHompePage && position == 0) {
					// Both branches set a 16:9 ratio, so the home-page flag is the only difference
					// for the first home page.
					fragment.setTopViewHodleRata(16, 9);
					fragment.setisHompePage(isHompePage);
				} else {
					fragment.setTopViewHodleRata(16, 9);
				}

				return fragment;


			} else if (contentType == 9) {
				return VideoListFragment.newInstance(column.getId());
			} else if (contentType == 2) {
				return new TVListFragment();
			} else if (contentType == 4) {
				return new LiveFragment();
			} else if (contentType == 6) {
				return GalleryListFragment.newInstance(column.getId());
			} else if (contentType == 11) {
				return AudioListFragment.newInstance(column.getId());
			} else if (contentType == 15) {
				PoliticsFragment fragment = new PoliticsFragment();
				fragment.setColumnId(column.getId());
				return fragment;
				//央媒号内容
			} else if (contentType == 1781 || contentType == 1782) {
				return YangMeiFragment.newInstance(column.getId());
			} else {
				// Unmatched content types fall back to a plain news list without the scroll
				// listener or missing-column callback that the type-0 branch wires in.
				return NewsListFragment.newInstance(column.getId(),
						column.getName());
			}
		}

	}

	/**
	 * Reporting every page as changed makes ViewPager destroy and request all fragments again on
	 * notifyDataSetChanged, which lets a new list from setColumns reach pages already shown.
	 */
	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}


	/**
	 * Delegates to the superclass, which reuses a fragment it already holds for the position or
	 * else calls getItem.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final Fragment fragment = (Fragment) super.instantiateItem(container,
				position);
		return fragment;
	}

	@Override
	public int getCount() {
		return tabColumns == null ? 0 : tabColumns.size();
	}

	/**
	 * The tab getters index tabColumns directly and expect a position below getCount.
	 */
	public String getPageTitleImage(int position) {
		return tabColumns.get(position).getColumn_img();
	}

	public int getPageTitleImageIsShow(int position) {
		return tabColumns.get(position).getIsShowImageResource();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabColumns.get(position).getName();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	ColumnNoExitListener mColumnNoExitListener;

	public void setmColumnNoExitListener(ColumnNoExitListener mColumnNoExitListener) {
		this.mColumnNoExitListener = mColumnNoExitListener;
	}


	public interface ColumnNoExitListener {
		void noColumnException();
	}


	/**
	 * Swaps the list without notifying. Call notifyDataSetChanged afterwards so that POSITION_NONE
	 * rebuilds the pages.
	 */
	public void setColumns(List<Column> columns) {
		this.tabColumns = columns;
	}


}
