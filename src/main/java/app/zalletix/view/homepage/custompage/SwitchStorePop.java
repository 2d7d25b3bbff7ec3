/*
 * Shows a drop-down PopupWindow that lists the switchable stores with name and distance, and
 * reports the tapped store to the listener. Each call to show builds a new popup and adapter. A
 * missing or empty list shows only a toast.
 */
package app.zalletix.view.homepage.custompage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.SwitchStoreBean;
import app.zalletix.model.javabean.homepage.SwitchStoreListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.common.toast.ToastUtil;
import com.u1city.androidframe.common.util.CollectionUtil;

/** A popup under the header listing the stores with their distance; choosing one calls back. */
public class SwitchStorePop {
    /**
     * Receives the tapped store after the popup has been dismissed.
     */
    public interface ISelectStoreListener {
        void result(SwitchStoreBean store);
    }

    private final Context context;
    private final ISelectStoreListener listener;

    public SwitchStorePop(Context context, ISelectStoreListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The distances come with the list, measured from lng/lat, the location it was asked for. */
    public void show(View anchor, SwitchStoreListBean storeListBean, String lng, String lat) {
        // A null bean and an empty store list both stop here, so no empty popup appears; the toast
        // says there are no stores to switch to.
        if (storeListBean == null || CollectionUtil.isEmpty(storeListBean.getStoreList())) {
            ToastUtil.show(context, "暂无可切换的门店");
            return;
        }
        View content = LayoutInflater.from(context).inflate(R.layout.pop_switch_store, null);
        // The MATCH_PARENT width spans the screen below the anchor. The final true makes the
        // window focusable, so it receives key events such as back.
        final PopupWindow pop = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The adapter uses the bean's list directly, and the distance text is shown exactly as it
        // arrived, with no formatting here.
        BaseQuickAdapter<SwitchStoreBean, BaseViewHolder> adapter = new BaseQuickAdapter<SwitchStoreBean, BaseViewHolder>(R.layout.item_switch_store, storeListBean.getStoreList()) {
            @Override
            protected void convert(BaseViewHolder helper, SwitchStoreBean item) {
                helper.setText(R.id.item_store_name_tv, item.getStoreName());
                helper.setText(R.id.item_store_distance_tv, item.getDistance());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismissal comes first, so the popup is already gone when the listener runs.
                pop.dismiss();
                listener.result((SwitchStoreBean) adapter.getData().get(position));
            }
        });
        ((RecyclerView) content.findViewById(R.id.store_rv)).setAdapter(adapter);
        // showAsDropDown places the popup's top-left corner at the anchor's bottom-left corner.
        pop.showAsDropDown(anchor);
    }
}
