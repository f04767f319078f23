/*
 * Abstract base for dialogs that adds nothing to BaseDialogFragment, so subclasses supply all
 * behaviour.
 */
package com.draratec.torralin.home.account.subscribe.dialog;

import com.draratec.torralin.common.views.dialog.BaseDialogFragment;

public abstract class GetMoreDialogBase extends BaseDialogFragment {
}
