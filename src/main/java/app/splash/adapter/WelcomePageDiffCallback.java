/*
 * Gives DiffUtil the identity, content and partial-update rules for Subject lists, with a payload
 * that carries only the choice flag.
 */
package app.splash.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.draratec.torralin.splash.welcome.step.Subject;

public final class WelcomePageDiffCallback extends DiffUtil.ItemCallback<Subject> {
    @Override
    public final boolean areItemsTheSame(@NonNull Subject oldItem, @NonNull Subject newItem) {
        Subject subject = (Subject) oldItem;
        Subject subject2 = (Subject) newItem;
        // This matches on icon and name together, while the content check defers to Subject.equals.
        return subject.getIcon() == subject2.getIcon() && subject.getName() == subject2.getName();
    }

    @Override
    public final boolean areContentsTheSame(@NonNull Subject oldItem, @NonNull Subject newItem) {
        return ((Subject) oldItem).equals((Subject) newItem);
    }

    @Override
    public final Object getChangePayload(@NonNull Subject oldItem, @NonNull Subject newItem) {
        Subject subject = (Subject) oldItem;
        Subject subject2 = (Subject) newItem;
        // Returned for matching items whose contents differ. It holds "isChoose" with the new
        // value if isChoose changed; otherwise it is empty, never null.
        Bundle bundle = new Bundle();
        if (subject.isChoose() != subject2.isChoose()) {
            bundle.putBoolean("isChoose", subject2.isChoose());
        }
        return bundle;
    }
}
