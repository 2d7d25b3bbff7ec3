/*
 * Picks a view type per module: video modules get a VideoViewHolder with their own layout, and the
 * rest use the default picture layout; every video holder created is kept so clearTimer can pause
 * them all.
 */
package app.zalletix.view.homepage.customadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.view.homepage.customadapter.adapter.viewholder.VideoViewHolder;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.u1city.androidframe.common.text.TextUtil;

import java.util.ArrayList;
import java.util.List;

/** The module rows of a template page: a picture or goods row, or a video row. */
public class BaseRecyclerAdapter extends BaseQuickAdapter<BaseDataBean, BaseViewHolder> {
    private final Context context;
    /**
     * Holders are added when created and never removed, so this list covers every video row this
     * adapter has made.
     */
    private final List<VideoViewHolder> videoHolders = new ArrayList<>();
    private int pageType;

    @SuppressWarnings("unchecked")
    public BaseRecyclerAdapter(List<? extends BaseDataBean> data, Context context) {
        // The caller's list of a BaseDataBean subtype is cast to the adapter's element type;
        // item_module_pic is the layout for non-video rows.
        super(R.layout.item_module_pic, (List<BaseDataBean>) data);
        this.context = context;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Every type other than TYPE_VIDEO maps to 0, so only video modules get their own holder.
        return getData().get(position).getModuleType() == BaseDataBean.TYPE_VIDEO ? BaseDataBean.TYPE_VIDEO : 0;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == BaseDataBean.TYPE_VIDEO) {
            VideoViewHolder holder = new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_module_video, parent, false));
            videoHolders.add(holder);
            return holder;
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseDataBean item) {
        helper.setText(R.id.module_title_tv, item.getTitle());
        // The title is set for both kinds of row; a video row then only binds its URL and skips
        // the description and picture.
        if (helper instanceof VideoViewHolder) {
            ((VideoViewHolder) helper).bind(item.getVideoUrl());
            return;
        }
        // An empty goods name clears the description; otherwise name "Tea" and price "9.9" give
        // "Tea  ¥9.9".
        helper.setText(R.id.module_desc_tv, TextUtil.isEmpty(item.getGoodsName()) ? "" : item.getGoodsName() + "  ¥" + item.getPrice());
        ImageLoaderHelper.getInstance().loadImage(item.getPicUrl(), (ImageView) helper.getView(R.id.module_pic_iv));
    }

    /** Stops what the rows run: the videos. */
    public void clearTimer() {
        for (VideoViewHolder holder : videoHolders) {
            holder.pauseVideoPlay();
        }
    }
}
