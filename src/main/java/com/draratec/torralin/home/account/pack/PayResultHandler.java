package com.draratec.torralin.home.account.pack;

import app.model.PackItemEntity;

import androidx.fragment.app.Fragment;

import com.draratec.torralin.common.kts.ToastUtils;
import com.draratec.torralin.common.network.model.Task;
import com.draratec.torralin.common.network.model.TaskReward;
import com.draratec.torralin.common.network.response.SubscriptionListResponse;
import com.draratec.torralin.common.stat.AnalyticsReporter;
import com.draratec.torralin.reward.EarnRewardFragment;
import com.draratec.torralin.reward.EarnViewModel;
import com.draratec.torralin.strings.R;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

/**
 * Result callback shared by two screens, chosen by kind. Kind 0 handles a super AI pack payment in
 * SuperAIPackDialog: it shows a toast, dismisses the dialog only on success, and logs the outcome
 * with the selected product's id. Any other kind handles a task reward in EarnRewardFragment: it
 * adds the reward to the shown balance on success and refreshes the task list either way. The task
 * argument is read only in that second path.
 */
public final class PayResultHandler implements kotlin.jvm.functions.Function1<Object, Object> {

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
        switch(kind) {
            case 0: {
                // p must be a Pair whose first value is the payment's success flag; a null first
                // value throws on unboxing.
                boolean success = (Boolean) ((Pair) p).getFirst();
                SuperAIPackDialog dialog = (SuperAIPackDialog) fragment;
                String state;
                if (success) {
                    ToastUtils.show(dialog.getString(R.string.superai_pack_pay_success));
                    dialog.dismiss();
                    state = "success";
                } else {
                    ToastUtils.show(dialog.getString(R.string.superai_pack_pay_failed));
                    state = "fail";
                }
                // Product lookup and both log calls share one try. Any throw skips the remaining
                // events but leaves the toast and dismissal already done.
                try {
                    SubscriptionListResponse.SubscriptionListData<PackItemEntity> data = dialog.getViewModel().getProductListData().getValue();
                    List<PackItemEntity> list;
                    if (data != null) {
                        list = data.getList();
                    } else {
                        list = null;
                    }
                    // A null list becomes an empty one; an out-of-range selectedIndex then throws and is
                    // caught below.
                    PackItemEntity product = (list == null ? Collections.<PackItemEntity>emptyList() : list).get(dialog.getSelectedIndex());
                    Pair statePair = new Pair<>("state", state);
                    String productId = String.valueOf(product.getProductId());
                    // The same event name and parameters go to two reporters: logEvent with 4, and
                    // logEventWithToken with "EVENT_TOKEN".
                    AnalyticsReporter.logEvent("superai_refuel_result",
                            MapsKt.mapOf(statePair, new Pair<>("product_id", productId)), 4);
                    Pair tokenStatePair = new Pair<>("state", state);
                    String tokenProductId = String.valueOf(product.getProductId());
                    AnalyticsReporter.logEventWithToken("superai_refuel_result",
                            MapsKt.mapOf(tokenStatePair, new Pair<>("product_id", tokenProductId)), "EVENT_TOKEN");
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable e) {
                    // The caught error is wrapped and discarded, so a failed lookup or log never
                    // reaches the caller.
                    ResultKt.createFailure(e);
                }
                return Unit.INSTANCE;
            }
            default: {
                TaskReward reward = (TaskReward) p;
                EarnRewardFragment rewardFragment = (EarnRewardFragment) fragment;
                // Loading is hidden before success is checked, so it ends on both outcomes.
                rewardFragment.hideLoading();
                if (reward.getSuccess()) {
                    // A null balance counts as 0. For example, a balance of 120 with a real reward
                    // of 30 becomes 150.
                    Integer balance = ((EarnViewModel) rewardFragment.getViewModel()).getRewardBalance().getValue();
                    ((EarnViewModel) rewardFragment.getViewModel()).getRewardBalance()
                            .setValue((balance == null ? 0 : balance) + ((Task) this.task).getRealReward());
                }
                ((EarnViewModel) rewardFragment.getViewModel()).refreshTasks();
                return Unit.INSTANCE;
            }
        }
    }
}
