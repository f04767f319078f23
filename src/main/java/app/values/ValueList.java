/*
 * Base class holding one untyped list whose shape depends on kind. Kind 2 wraps a given List, kind
 * 1 creates a bounded ArrayDeque, and other kinds leave list null. offerBounded works only with
 * the deque, c and d only with a List, and toString prints the values only for kind 2.
 */
package app.values;

import N2.i_2;

import g3.m_2;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

import q2.l_2;

public abstract class ValueList implements l_2 {

    public final int kind;
    public Object list;

    public ValueList(List<?> valueList) {
        kind = 2;
        this.list = valueList;
    }

    public ValueList(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                // reading the field initializes m_2 before the queue is created
                char[] chars = m_2.a_5;
                // Capacity 20 matches the limit in offerBounded.
                list = new ArrayDeque<i_2>(20);
        }
    }

    public void offerBounded(i_2 value) {
        ArrayDeque<i_2> list_ = (ArrayDeque<i_2>)list;
        // Values past the twentieth are dropped; older entries are never evicted.
        if (list_.size() < 20) {
            list_.offer(value);
        }
    }

    @Override
    public List c() {
        return (List)list;
    }

    @Override
    public boolean d() {
        List<x2.a_2> list_ = (List<x2.a_2>)list;
        // True for an empty list, or for a single element whose c() is true; two or more elements
        // always give false.
        return
            list_.isEmpty() ||
            list_.size() == 1 && list_.get(0).c();
    }

    @Override
    public String toString() {
        switch (kind) {
            case 2:
                StringBuilder stringBuilder = new StringBuilder();
                List<?> list_ = (List<?>)list;
                // An empty list prints as the empty string; a list of 3 and 5 prints values=[3,
                // 5].
                if (!list_.isEmpty()) {
                    stringBuilder.append("values=");
                    stringBuilder.append(
                        Arrays.toString(
                            list_.toArray()
                        )
                    );
                }
                return stringBuilder.toString();
            default:
                return super.toString();
        }
    }
}
