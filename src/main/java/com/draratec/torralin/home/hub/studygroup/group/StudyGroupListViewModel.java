/*
 * Drives the list of study groups the user has joined. Opening the view reloads from page one, and
 * each page request is answered by the IM helper's joined-group lookup.
 */
package com.draratec.torralin.home.hub.studygroup.group;

import com.draratec.torralin.common.base.mvvm.BaseListViewModel;
import com.draratec.torralin.common.im.ImChatHelper;
import com.draratec.torralin.common.im.wrap.GroupInfoWrap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import livedata.LiveEventData;

public final class StudyGroupListViewModel extends BaseListViewModel<GroupInfoWrap> {
   public final LiveEventData<GroupInfoWrap> groupList = new LiveEventData<>();

   @Override
   public final Object fetchPage(int page, int pageSize, Continuation continuation) {
      // page and pageSize are not read, so every page gets the same joined-group result; the
      // continuation must be a ContinuationImpl or the cast throws ClassCastException.
      return ImChatHelper.INSTANCE.getJoinedGroups((ContinuationImpl) continuation);
   }

   @Override
   public final void onViewCreated() {
      this.reloadFromFirstPage();
   }
}
