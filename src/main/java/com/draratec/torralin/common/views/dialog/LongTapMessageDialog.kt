/*
 * Bottom sheet of actions for a long-pressed chat message. Each of the copy, quote and share taps
 * passes the same message to its handler, dismisses the sheet and logs floating_click. The log
 * carries a class code (2 copy, 1 quote, 3 share), the message id, and a type of "1" for the
 * user's own messages or "2" for others. The quote row is shown only for some messages, and a
 * floating_show event is logged when the sheet is built. onStart clears the window and sheet
 * container backgrounds so the layout's own background shows.
 */
package com.draratec.torralin.common.views.dialog

import app.actions.OnShareMessage
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.Window
import com.draratec.torralin.common.databinding.ViewLongTapMsgBinding
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.ask.main.AskEventHandler
import com.draratec.torralin.home.ask.main.QuoteMessageAction
import com.google.android.material.R.id
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.caldazo.chatview.entity.ChatListMessage
import decor.setWindowBackground

import app.touch.DebouncedClickListener

public final class LongTapMessageDialog : BottomSheetDialog {
    /**
     * Fixed for the life of the dialog. All three handlers and both analytics events use this same
     * message.
     */
    public final val message: ChatListMessage
    public final val onCopy: AskEventHandler
    public final val onQuote: QuoteMessageAction
    public final val onShare: OnShareMessage

    public constructor(context: Context, message: ChatListMessage, onCopy: AskEventHandler, onQuote: QuoteMessageAction, onShare: OnShareMessage) : super(context) {
        this.message = message;
        this.onCopy = onCopy;
        this.onQuote = onQuote;
        this.onShare = onShare;
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        val binding: ViewLongTapMsgBinding = ViewLongTapMsgBinding.inflate(this.getLayoutInflater());
        this.setContentView(binding.getRoot());
        binding.copy.setOnClickListener(object : DebouncedClickListener(200L) {
            public override fun onDebouncedClick(v: View) {
                val msg: ChatListMessage = this@LongTapMessageDialog.message;
                // The handler runs before dismiss(), so it still sees the sheet open. The event is
                // logged last from the local msg, which stays valid after the dismiss.
                this@LongTapMessageDialog.onCopy.invoke(msg);
                this@LongTapMessageDialog.dismiss();
                // class "2" marks copy. The same payload shape is used for quote ("1") and share
                // ("3"), so reports can split the taps by class.
                AnalyticsReporter.logEvent(
                        "floating_click",
                        mapOf(
                                Pair("class", "2"),
                                Pair("msg_id", java.lang.String.valueOf(msg.msgId)),
                                Pair("type", if (msg.isMine) "1" else "2")
                        )
                )
            }
        });
        binding.quote.setOnClickListener(object : DebouncedClickListener(200L) {
            public override fun onDebouncedClick(v: View) {
                val msg: ChatListMessage = this@LongTapMessageDialog.message;
                this@LongTapMessageDialog.onQuote.invoke(msg);
                this@LongTapMessageDialog.dismiss();
                AnalyticsReporter.logEvent(
                        "floating_click",
                        mapOf(
                                Pair("class", "1"),
                                Pair("msg_id", java.lang.String.valueOf(msg.msgId)),
                                Pair("type", if (msg.isMine) "1" else "2")
                        )
                )
            }
        });
        binding.share.setOnClickListener(object : DebouncedClickListener(200L) {
            public override fun onDebouncedClick(v: View) {
                val msg: ChatListMessage = this@LongTapMessageDialog.message;
                this@LongTapMessageDialog.onShare.invoke(msg);
                this@LongTapMessageDialog.dismiss();
                AnalyticsReporter.logEvent(
                        "floating_click",
                        mapOf(
                                Pair("class", "3"),
                                Pair("msg_id", java.lang.String.valueOf(msg.msgId)),
                                Pair("type", if (msg.isMine) "1" else "2")
                        )
                )
            }
        });
        val msg: ChatListMessage = this.message;
        // Quote shows only when all three checks pass. For example, type 0 with msgId 42 and
        // isMine false gives 0 (VISIBLE). The same message with msgId 0, or with isMine true,
        // gives 8 (GONE).
        binding.quote.setVisibility(if ((msg.type == 0) && (msg.msgId > 0L) && !msg.isMine) 0 else 8);
        binding.ivClose.setOnClickListener(DismissClickListener(this));
        // Logged on each onCreate with the same type and msg_id values that the click events use,
        // so show and click counts can be matched up.
        AnalyticsReporter.logEvent(
                "floating_show",
                mapOf(
                        Pair("type", if (msg.isMine) "1" else "2"),
                        Pair("msg_id", java.lang.String.valueOf(msg.msgId))
                )
        );
    }

    public override fun onStart() {
        super.onStart();
        val window: Window? = this.getWindow();
        if (window != null) {
            window.setWindowBackground(0);
        }

        // Same treatment as the free-trial sheet: a transparent colour and tint on the Material
        // container remove its default surface.
        val view: View? = this.findViewById(id.design_bottom_sheet);
        if (view != null) {
            view.setBackgroundColor(0);
            view.setBackgroundTintList(ColorStateList.valueOf(0));
        }

    }
}
