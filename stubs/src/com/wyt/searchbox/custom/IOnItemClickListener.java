/*
 * Replacement of the searchbox library (com.wyt.searchbox, not served) for this project: the
 * history row callbacks of SearchHistoryAdapter (row tap and the row's delete button).
 */
package com.wyt.searchbox.custom;

public interface IOnItemClickListener {
    void onItemClick(String keyword);

    void onItemDeleteClick(String keyword);
}
