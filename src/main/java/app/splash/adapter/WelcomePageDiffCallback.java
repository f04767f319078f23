package app.splash.adapter;

import android.os.Bundle;

import androidx.recyclerview.widget.q_2;

import com.draratec.torralin.splash.welcome.step.Subject;

public final class WelcomePageDiffCallback extends q_2.e_2 {
    @Override
    public final boolean a(Object oldItem, Object newItem) {
        Subject subject = (Subject) oldItem;
        Subject subject2 = (Subject) newItem;
        // This matches on icon, name and chosen together, while b defers to Subject.equals.
        return subject.icon == subject2.icon && subject.name == subject2.name && subject.chosen == subject2.chosen;
    }

    @Override
    public final boolean b(Object oldItem, Object newItem) {
        return ((Subject) oldItem).equals((Subject) newItem);
    }

    @Override
    public final Object c(Object oldItem, Object newItem) {
        Subject subject = (Subject) oldItem;
        Subject subject2 = (Subject) newItem;
        Bundle bundle = new Bundle();
        // "isChoose" carries the new chosen value only when it changed. Otherwise the bundle is
        // empty.
        if (subject.chosen != subject2.chosen) {
            bundle.putBoolean("isChoose", subject2.chosen);
        }
        return bundle;
    }
}
