package com.draratec.torralin.home.account.pack;

import C3.p_2;

import androidx.fragment.app.Fragment;

import unsigned.r_2;

import com.draratec.torralin.common.kts.ToastUtils;
import com.draratec.torralin.common.network.model.Task;
import com.draratec.torralin.common.network.model.TaskReward;
import com.draratec.torralin.common.network.response.SubscriptionListResponse;
import com.draratec.torralin.common.stat.AnalyticsReporter;
import com.draratec.torralin.reward.EarnRewardFragment;
import com.draratec.torralin.reward.EarnViewModel;
import com.draratec.torralin.strings.R$string;

import java.util.List;

import kotlin.collections.F_2;

public final class PayResultHandler implements k9.l_2 {

    public final int kind;

    public final Fragment fragment;
    public final Object task;

    public PayResultHandler(Fragment fragment, Object task, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public final Object invoke(Object p) {
        final int kind = this.kind;
        Fragment fragment = this.fragment;
        // Kind 0 handles a SuperAIPackDialog payment result; any other kind handles a TaskReward
        // for EarnRewardFragment.
        switch(kind) {
            case 0: {
                boolean success = (Boolean) ((b9.o_2) p).c();
                SuperAIPackDialog dialog = (SuperAIPackDialog) fragment;
                String state;
                // Both outcomes show a toast, but only success dismisses the dialog, so it stays
                // open after a failure.
                if (success) {
                    ToastUtils.show(dialog.getString(R$string.superai_pack_pay_success));
                    dialog.dismiss();
                    state = "success";
                } else {
                    ToastUtils.show(dialog.getString(R$string.superai_pack_pay_failed));
                    state = "fail";
                }
                // Analytics errors are caught here so they cannot break the payment result
                // handling above.
                try {
                    SubscriptionListResponse.SubscriptionListData<p_2> data = dialog.getPackViewModel().productList.d();
                    List<p_2> list;
                    if (data != null) {
                        list = data.getList();
                    } else {
                        list = null;
                    }
                    // A null list becomes w_2.a; an out-of-range selectedIndex then throws and is
                    // caught below.
                    p_2 product = (p_2) (list == null ? kotlin.collections.w_2.a : list).get(dialog.selectedIndex);
                    b9.o_2 statePair = new b9.o_2<>("state", state);
                    String productId = String.valueOf(product.d());
                    AnalyticsReporter.trackEvent("superai_refuel_result",
                            F_2.p(statePair, new b9.o_2<>("product_id", productId)), 4);
                    b9.o_2 tokenStatePair = new b9.o_2<>("state", state);
                    String tokenProductId = String.valueOf(product.d());
                    // The same event is sent a second time, this time with EVENT_TOKEN.
                    AnalyticsReporter.trackEventWithToken("superai_refuel_result",
                            F_2.p(tokenStatePair, new b9.o_2<>("product_id", tokenProductId)), "EVENT_TOKEN");
                    b9.F_2 unit = b9.F_2.a;
                } catch (Throwable e) {
                    r_2.a(e);
                }
                return b9.F_2.a;
            }
            default: {
                TaskReward reward = (TaskReward) p;
                EarnRewardFragment rewardFragment = (EarnRewardFragment) fragment;
                rewardFragment.hideLoading();
                // Balance grows only on success; e.g. current 30 plus getRealReward 5 gives 35.
                if (reward.getSuccess()) {
                    ((EarnViewModel) rewardFragment.getViewModel()).rewardBalance
                            .k(G0.g_2.n(((EarnViewModel) rewardFragment.getViewModel()).rewardBalance.d())
                            + ((Task) this.task).getRealReward());
                }
                // Runs whether or not the reward succeeded, after hideLoading.
                rewardFragment.getViewModel().refreshData();
                return b9.F_2.a;
            }
        }
    }
}
