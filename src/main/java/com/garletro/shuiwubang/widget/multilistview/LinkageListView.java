package com.garletro.shuiwubang.widget.multilistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garletro.shuiwubang.activity.home.selectcity.City;
import com.garletro.shuiwubang.widget.multilistview.listener.IChangedViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Linked lists side by side (province, city, district): picking a place in one column lists its
 * children in the next; a pick in the last column (or of a place without children) goes to the
 * listener.
 */
public class LinkageListView extends LinearLayout {
    private static final int MAX_LEVEL = 3;

    private final ListView[] columns = new ListView[MAX_LEVEL];
    private final List<List<City>> shown = new ArrayList<>();
    private IChangedViewListener mListener;
    private int mLevel = MAX_LEVEL;

    public LinkageListView(Context context) {
        this(context, null);
    }

    public LinkageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < MAX_LEVEL; i++) {
            final int level = i;
            ListView column = new ListView(context);
            column.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            column.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pick(level, shown.get(level).get(position));
                }
            });
            addView(column, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            columns[i] = column;
            shown.add(new ArrayList<City>());
        }
    }

    public void setmListener(IChangedViewListener listener) {
        mListener = listener;
    }

    /**
     * Shows the first column; the others stay empty until a place is picked.
     */
    public void setmFirstData(List<City> data) {
        show(0, data);
    }

    /**
     * The number of columns in use (1 to 3).
     */
    public void setmLevel(int level) {
        mLevel = Math.max(1, Math.min(MAX_LEVEL, level));
        for (int i = 0; i < MAX_LEVEL; i++) {
            columns[i].setVisibility(i < mLevel ? VISIBLE : GONE);
        }
    }

    private void pick(int level, City city) {
        List<City> children = city.getChildren();
        if (level + 1 >= mLevel || children == null || children.isEmpty()) {
            if (mListener != null) {
                mListener.changeView(city.getName());
            }
            return;
        }
        show(level + 1, children);
    }

    /**
     * Lists data in column level and empties the columns after it.
     */
    private void show(int level, List<City> data) {
        for (int i = level; i < MAX_LEVEL; i++) {
            List<City> list = i == level && data != null ? data : new ArrayList<City>();
            shown.set(i, list);
            List<String> names = new ArrayList<>();
            for (City city : list) {
                names.add(city.getName());
            }
            columns[i].clearChoices();
            columns[i].setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, names));
        }
    }
}
