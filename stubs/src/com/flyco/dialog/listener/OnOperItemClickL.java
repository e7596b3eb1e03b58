/*
 * Replacement of the FlycoDialog library (not served) for this project: the item listener of
 * ActionSheetDialog. Only the callback the app implements.
 */
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
