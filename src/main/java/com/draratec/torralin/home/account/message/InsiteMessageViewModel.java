/*
 * Holds state for a paged list of in-site messages as public fields and declares no methods. The
 * fields are the page size and index, a more-pages flag, three LiveData holders and a format
 * template.
 */
package com.draratec.torralin.home.account.message;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;
import com.draratec.torralin.common.network.model.InSiteMessage;

public final class InsiteMessageViewModel
extends BaseViewModel {
    public final int pageSize = 20;
    public int pageIndex = 1;
    public boolean hasMore = true;
    public final MutableLiveData<List<InSiteMessage>> messages = new MutableLiveData<>();
    /**
     * Starts as false, while messages and latestMessage start with no value.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<Boolean>(false);
    public final MutableLiveData<InSiteMessage> latestMessage = new MutableLiveData();
    // Format for a text line followed by an HTML link card
    public final String linkCardTemplate = "%s\n" + "> " + "<div class=\"link-card\">" + "   <div>" + "    %s" + "    %s" + "   </div>" + "   %s" + "</div>";
}
