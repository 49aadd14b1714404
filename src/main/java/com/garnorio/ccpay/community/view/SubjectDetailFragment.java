/*
 * Shows one subject as a list of comment floors under a header fragment, SubjectDetailHeader,
 * which holds the subject itself and the no-comment notice. addFloors buffers the first page and
 * the subject id, and loadData shows that buffer. Later pages, sort changes and reloads go through
 * LoadSubjectDetailTask with a page size of 10. The floors list is shared state: it holds the
 * first page before loading and, in full screen, parks the current items until the list is
 * restored. New comments are applied locally, and reply taps are passed on to replyListener.
 */
package com.garnorio.ccpay.community.view;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.CommentAdapter;
import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.bean.CommunityComment;
import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.download.fragment.FooterListFragment;
import com.garnorio.ccpay.request.api.community.LoadSubjectDetailTask;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.utils.reply.CommentAddListener;
import com.garnorio.ccpay.utils.reply.ReplyCallback;
import com.garnorio.pay.sdk.community.R;

import java.util.ArrayList;
import java.util.List;

public class SubjectDetailFragment extends FooterListFragment<CommentBean> implements CommentAdapter.FloorAdapterListener, CommentAddListener, ReplyCallback{

    private ListView listView;
    private SubjectDetailHeader headerFragment;

    // 排序方式
    private String sortType;
    // 帖子ID
    private String subjectId;

    /**
     * Buffer filled by addFloors and reused by setFullScreen to park list items; releaseFooter
     * nulls it.
     */
    private List<CommentBean> floors = new ArrayList<>();
    // 回复回调接口
    private ReplyCallback replyListener;

    @Override
    protected BaseListAdapter<CommentBean> createAdapter() {
        return new CommentAdapter(activity, getItems(), this);
    }

    @Override
    protected void loadData(Context context) {
        addItems(floors);
        // The empty state is a view inside the header, so showContent still runs when there are no
        // floors.
        setShowEmpty(isEmpty());
        notifyDataSetChanged();

        int itemCount = getItemCount();
        showContent();
        // Exactly one full page of 10 enables scroll loading.
        if (itemCount == 10){
            registerScroll();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        headerFragment = new SubjectDetailHeader();
        // 添加header
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.lion_activity_community_subject_detail_header_content, headerFragment);
        transaction.commit();
    }

    @Override
    protected void onListViewReady(ListView listView) {
        super.onListViewReady(listView);
        this.listView = listView;
        // 添加头部容器到listview
        View headerView = ViewUtils.inflate(activity, R.layout.lion_layout_framelayout);
        // The id given here is the one initView's transaction targets for the header fragment.
        headerView.setId(R.id.lion_activity_community_subject_detail_header_content);
        listView.addHeaderView(headerView);
        // 设置透明间隔封格
        listView.setDivider(getResources().getDrawable(R.color.lion_common_transparent));
        listView.setDividerHeight(DisplayUtils.dip2px(activity, 7.5f));
        // The 50 dip bottom padding is dropped in full screen, and setFullScreen restores it
        // afterwards.
        listView.setPadding(0, 0, 0, DisplayUtils.dip2px(activity, 50f));
    }

    /**
     * 添加楼层
     */
    @Override
    public void onCommentAdded(CommentBean commentBean, CommunityComment embedComment) {
         if (commentBean != null) {
             // Descending order puts the newest comment at the top.
             if ("floor_desc".equals(sortType)) {
                 // 插入第一个位置
                 addItem(0, commentBean);
             } else {
                 if (getItemCount() == 0){
                     // 直接追加
                     appendItem(commentBean);
                 }else{
                     // In ascending order with a full last page, the comment is not appended;
                     // scroll loading is enabled so it arrives with the next page. With 20 items
                     // it is left to paging; with 13 it becomes the 14th.
                     if (getItemCount()%10 == 0){
                         registerScroll();
                     }else{
                         // 直接追加
                         appendItem(commentBean);
                     }
                 }
             }
             // 设置暂无评论是否显示
             setShowEmpty(false);
             notifyDataSetChanged();
             showContent();
         }
    }

    public void setSubject(CommunitySubject subject) {
        if (headerFragment != null) {
            headerFragment.setSubject(subject);
            // Does nothing before initView has created the header.
            headerFragment.lazyAttach(activity);
        }
    }

    public void setReplyListener(ReplyCallback replyListener) {
        this.replyListener = replyListener;
    }

    @Override
    public void setSortType(String sortType) {
        this.sortType = sortType;
        // The reload uses SubjectDetailPageCallback, so its results are treated as a first page.
        clearItems();
        unregisterScroll();
        notifyDataSetChanged();
        reloadFloors();
    }

    @Override
    public void onReply(String commentId, String userId, String userName) {
        if (replyListener != null) {
            replyListener.onReply(commentId, userId, userName);
        }
    }

    public void addFloors(List<CommentBean> floors, String topic) {
        // 保存主题ID
        subjectId = topic;
        // 保存楼层列表
        this.floors.addAll(floors);
    }

    @Override
    public boolean onBackPressed() {
        // Back is handled only by the header; without one this returns false.
        return headerFragment != null && headerFragment.onBackPressed();
    }

    @Override
    protected void releaseFooter() {
        this.sortType = null;
        replyListener = null;
        this.subjectId = null;
        if (this.floors != null) {
            this.floors.clear();
            this.floors = null;
        }
        listView = null;
        headerFragment = null;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        if (!isFooterShown()) {
            setFooterVisible(true);
            onScrollIdle();
        }
    }

    @Override
    protected void onScrollIdle() {
        super.onScrollIdle();
        // Further pages use SubjectDetailMoreCallback, unlike reloadFloors.
        new LoadSubjectDetailTask(activity, subjectId, sortType,
                getNextPage(), 10, new SubjectDetailMoreCallback(this)).start();
    }

    public void reloadFloors() {
        new LoadSubjectDetailTask(activity, subjectId, sortType,
                getNextPage(), 10, new SubjectDetailPageCallback(this)).start();
    }

    @Override
    protected void resetFilter() {
        super.resetFilter();
        sortType = "";
    }

    public boolean isFullScreen() {
        return headerFragment != null && headerFragment.isFullScreen();
    }

    public void setHeaderChildrenVisibility(int visibility) {
        if (headerFragment != null) {
            headerFragment.setHeaderChildrenVisibility(visibility);
        }
    }

    protected void setShowEmpty(boolean showEmpty) {
        if (headerFragment != null) {
            headerFragment.setNoCommentVisible(showEmpty);
        }
    }

    public void setVideoFullScreenLayout(boolean isFullScreen) {
        if (headerFragment != null) {
            headerFragment.setVideoFullScreenLayout(isFullScreen);
        }
    }

    public boolean isPlaying() {
        return headerFragment != null && headerFragment.isPlaying();
    }

    /**
     * 设置是否全屏
     */
    public void setFullScreen(boolean isFullScreen) {
        if (headerFragment != null) {
            headerFragment.setFullScreen(isFullScreen);
        }
        // After releaseFooter, floors is null and only the header and list settings change.
        if (floors != null) {
            if (isFullScreen) {
                setShowEmpty(false);
                floors.clear();
                // Entering full screen moves the shown items into floors and empties the list;
                // leaving copies them back and clears floors again.
                floors.addAll(getItems());
                clearItems();
                unregisterScroll();
                notifyDataSetChanged();
            } else {
                addItems(floors);
                // A multiple of 10 enables scroll loading: 30 items register it and 23 do not. An
                // empty list of 0 also counts as a multiple.
                if (getItemCount() % 10 == 0){
                    registerScroll();
                }
                setShowEmpty(isEmpty());
                notifyDataSetChanged();
                floors.clear();
            }
        }
        if (listView != null) {
            listView.setDividerHeight(isFullScreen ? 0 : DisplayUtils.dip2px(activity, 7.5f));
            if (isFullScreen) {
                listView.setPadding(0, 0, 0, 0);
            } else {
                listView.setPadding(0, 0, 0, DisplayUtils.dip2px(activity, 50f));
            }
        }
    }
}
