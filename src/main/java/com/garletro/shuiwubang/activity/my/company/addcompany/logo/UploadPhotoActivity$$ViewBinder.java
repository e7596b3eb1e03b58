/*
 * Butter Knife view binder for UploadPhotoActivity. bind finds four required views by id, casts
 * them into the activity's fields and attaches a debounced click listener; unbind clears the same
 * fields. findRequiredView raises an error naming the field when the layout lacks an id, so layout
 * ids and activity fields must change together.
 */
package com.garletro.shuiwubang.activity.my.company.addcompany.logo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletro.shuiwubang.R;

public class UploadPhotoActivity$$ViewBinder<T extends UploadPhotoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.relative_zhengmian, "field 'relative_zhengmian' and method 'zhengmian'");
        target.relative_zhengmian = finder.<RelativeLayout>castView(view, R.id.relative_zhengmian, "field 'relative_zhengmian'");
        // Clicks on relative_zhengmian call target.zhengmian(). The debouncing listener drops
        // repeat taps until it re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.zhengmian();
            }
        });
        view = finder.findRequiredView(source, R.id.a, "field 'placeholderImage'");
        target.placeholderImage = finder.<ImageView>castView(view, R.id.a, "field 'placeholderImage'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.zhengmian, "field 'zhengmian'");
        target.zhengmian = finder.<ImageView>castView(view, R.id.zhengmian, "field 'zhengmian'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the four fields that bind set.
        target.relative_zhengmian = null;
        target.placeholderImage = null;
        target.title = null;
        target.zhengmian = null;
    }
}
