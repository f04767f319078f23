/*
 * View model for the agent pager that adds nothing to BaseViewModel.
 */
package com.draratec.torralin.home.ask.agent.pager;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;

public final class AgentPagerViewModel extends BaseViewModel {
}
