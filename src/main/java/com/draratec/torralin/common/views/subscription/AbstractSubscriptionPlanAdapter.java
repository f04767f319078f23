/*
 * Base for subscription plan list adapters. It starts with an empty item list and exposes the
 * selected product entity, and subclasses decide in select(int) which item is chosen.
 */
package com.draratec.torralin.common.views.subscription;

import app.model.ProductItemEntity;

import androidx.annotation.Keep;
import androidx.viewbinding.ViewBinding;

import com.draratec.torralin.common.binder.BaseQuickBindingAdapter;

@Keep
public abstract class AbstractSubscriptionPlanAdapter<T, VB extends ViewBinding> extends BaseQuickBindingAdapter<T, VB> {
    public static final int $stable = 8;

    private ProductItemEntity currentSelectEntity;

    public AbstractSubscriptionPlanAdapter() {
        super(java.util.Collections.emptyList());
    }

    public ProductItemEntity getCurrentSelectEntity() {
        return this.currentSelectEntity;
    }

    public abstract void select(int i);
}
