/*
 * Fills one shared list adapter with the coupon list and shows it in a newly built dialog; the
 * "more" click goes to a listener that may be set before or after show.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.NoReadCouponBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/** Shows the customer's new coupons; "more" goes to the coupon list. */
public class GetCouponDialog {
    public interface OnOkClickListener {
        void toMoreClick(View view);
    }

    private AlertDialog dialog;
    private OnOkClickListener onOkClickListener;
    /**
     * Built once with no data; each show replaces its items, and each row fills item_coupon's name
     * and amount views.
     */
    private final BaseQuickAdapter<NoReadCouponBean.NoReadCoupon, BaseViewHolder> couponAdapter =
            new BaseQuickAdapter<NoReadCouponBean.NoReadCoupon, BaseViewHolder>(R.layout.item_coupon, null) {
                @Override
                protected void convert(BaseViewHolder helper, NoReadCouponBean.NoReadCoupon item) {
                    helper.setText(R.id.coupon_name_tv, item.getCouponName());
                    helper.setText(R.id.coupon_amount_tv, "¥" + item.getAmount());
                }
            };

    public void show(Activity activity, NoReadCouponBean coupons) {
        // setNewData swaps in this call's coupons, so rows from an earlier call do not remain.
        couponAdapter.setNewData(coupons.getCouponList());
        dialog = new AlertDialog.Builder(activity).create();
        // show comes before setContentView because AlertDialog builds its own content when first
        // shown, and that would replace a layout set earlier.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_get_coupon);
        ((RecyclerView) dialog.findViewById(R.id.coupon_rv)).setAdapter(couponAdapter);
        dialog.findViewById(R.id.coupon_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a later setOnOkClickListener still takes
                // effect.
                if (onOkClickListener != null) {
                    onOkClickListener.toMoreClick(v);
                }
            }
        });
    }

    public BaseQuickAdapter<NoReadCouponBean.NoReadCoupon, BaseViewHolder> getCouponAdapter() {
        return couponAdapter;
    }

    public void setOnOkClickListener(OnOkClickListener listener) {
        onOkClickListener = listener;
    }

    public void dismiss() {
        // Dismisses the dialog built by the latest show, so show must have run first.
        dialog.dismiss();
    }
}
