package com.garletro.shuiwubang.widget.multilistview.listener;

/**
 * Told the name of the place picked in the last column of a LinkageListView.
 */
public interface IChangedViewListener {
    void changeView(String result);
}
