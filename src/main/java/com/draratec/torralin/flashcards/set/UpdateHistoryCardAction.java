/*
 * Callback that refreshes one card in the web-based history view and then advances it. When the
 * event carries a history item, it disables the front's button and base64-decodes the back's
 * content and button labels, then the front's. It re-encodes the item with encodeData and
 * serialises it to JSON. It passes that JSON with a one-based index to
 * window.fcardhistory.updateData in the card WebView. With or without an item, it then calls
 * window.fcardhistory.nextPage(), and escapeJsString lets the JSON sit inside a single-quoted
 * JavaScript string literal.
 */
package com.draratec.torralin.flashcards.set;

import kotlin.jvm.functions.Function0;
import app.ui2.TextUtils2;
import kotlin.Unit;

import com.draratec.torralin.home.databinding.ActivityFlashcardSlideBinding;
import com.caldazo.base.H5View;
import com.caldazo.base.JsonCodec;
import com.caldazo.fcard.history.entity.FCardHistoryEntity;
import com.caldazo.fcard.history.entity.FCardHistoryEventEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class UpdateHistoryCardAction implements Function0 {
    public final FCardHistoryEventEntity historyEvent;
    public final FlashCardSetActivity activity;

    public UpdateHistoryCardAction(FCardHistoryEventEntity fCardHistoryEventEntity, FlashCardSetActivity flashCardSetActivity) {
        this.historyEvent = fCardHistoryEventEntity;
        this.activity = flashCardSetActivity;
    }

    @Override
    public final Object invoke() {
        FCardHistoryEntity historyEntity = historyEvent.getItem();
        if (historyEntity == null) {
            historyEntity = null;
        }
        if (historyEntity != null) {
            FCardHistoryEntity.ItemEntity front = historyEntity.getFront();
            if (front != null) {
                // The button is disabled before the data is serialised, so the card sent to the
                // page carries the disabled state.
                front.setButtonDisable(true);
            }
            H5View cardView = ((ActivityFlashcardSlideBinding) activity.getBinding()).cardView;
            // The page counts from one, so item index 0 is sent as 1. Widening to long before
            // adding keeps Integer.MAX_VALUE from wrapping to a negative number.
            long index = ((long) historyEvent.getItemIndex()) + 1;
            FCardHistoryEntity.ItemEntity back = historyEntity.getBack();
            if (back != null) {
                FCardHistoryEntity.ItemEntity back2 = historyEntity.getBack();
                // The decoded text replaces the content on the same back entity.
                back.setContent(TextUtils2.INSTANCE.base64Decode(back2 != null ? back2.getContent() : null));
            }
            FCardHistoryEntity.ItemEntity back3 = historyEntity.getBack();
            // A missing button list is treated as empty, so setButtons then receives an empty list
            // rather than null.
            List emptyList = EmptyList.INSTANCE;
            if (back3 != null) {
                FCardHistoryEntity.ItemEntity back4 = historyEntity.getBack();
                List<String> buttons = back4 != null ? back4.getButtons() : null;
                if (buttons == null) {
                    buttons = emptyList;
                }
                Iterable<String> backButtons = buttons;
                // collectionSizeOrDefault sizes the output from the list's size, falling back to
                // 10 only for iterables without a known size.
                List outList = new ArrayList(CollectionsKt.collectionSizeOrDefault(backButtons, 10));
                for (String button : backButtons) {
                    outList.add(TextUtils2.INSTANCE.base64Decode(button));
                }
                back3.setButtons(outList);
            }
            FCardHistoryEntity.ItemEntity front2 = historyEntity.getFront();
            if (front2 != null) {
                FCardHistoryEntity.ItemEntity front3 = historyEntity.getFront();
                front2.setContent(TextUtils2.INSTANCE.base64Decode(front3 != null ? front3.getContent() : null));
            }
            FCardHistoryEntity.ItemEntity front4 = historyEntity.getFront();
            if (front4 != null) {
                FCardHistoryEntity.ItemEntity front5 = historyEntity.getFront();
                List<String> buttons = front5 != null ? front5.getButtons() : null;
                if (buttons == null) {
                    buttons = emptyList;
                }
                Iterable<String> frontButtons = buttons;
                List outList = new ArrayList(CollectionsKt.collectionSizeOrDefault(frontButtons, 10));
                for (String button : frontButtons) {
                    outList.add(TextUtils2.INSTANCE.base64Decode(button));
                }
                front4.setButtons(outList);
            }
            // String.valueOf on the next lines turns a null JSON result into the text null instead
            // of throwing.
            FCardHistoryEntity encodedData = historyEntity.encodeData();
            Object data = JsonCodec.toJson(encodedData);
            // Escaping keeps quotes, backslashes and line breaks inside the JSON from ending the
            // single-quoted literal early.
            cardView.evaluateJsWhenReady("window.fcardhistory.updateData(" + index + ",'" + escapeJsString(String.valueOf(data)) + "');", null);
        }
        ((ActivityFlashcardSlideBinding) activity.getBinding()).cardView.evaluateJsWhenReady("window.fcardhistory.nextPage();", null);
        return Unit.INSTANCE;
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int j = 0; j < value.length(); j++) {
            char c = value.charAt(j);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                // Angle brackets are written as Unicode escapes, so the literal never contains a
                // raw < or >.
                case '<': sb.append("\\u003c"); break;
                case '>': sb.append("\\u003e"); break;
                // U+2028 and U+2029 are line terminators in older JavaScript string literals, so
                // they are escaped just like \n and \r.
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
