/*
 * Walks a view tree depth-first and collects the text of visible text views in child order, with
 * asterisks removed and empty results dropped.
 */
package com.ia.share.module.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ia.share.module.uikits.SettingLabelTextView;
import com.ia.share.module.views.SfuiEditView;

import java.util.ArrayList;
import java.util.List;

public class Parx {

    public List<String> getParsedText(View view) {

        List<String> strViews = new ArrayList<>();

        // Visibility is checked before descending, so an INVISIBLE or GONE group skips its whole
        // subtree even if its children are marked visible.
        if (view.getVisibility() != View.VISIBLE)
            return strViews;

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int children = group.getChildCount();
            for (int i = 0; i < children; i++)
                strViews.addAll(getParsedText(group.getChildAt(i)));

        } else if (view instanceof TextView) {
            // For example "Name*" becomes "Name", while a lone "*" becomes empty and is not added.
            String string = ((TextView) view).getText().toString().replace("*", "");
            if (!string.isEmpty()) strViews.add(string);

        } else if (view instanceof SfuiEditView) {
            String string = ((TextView) view).getText().toString().replace("*", "");
            if (!string.isEmpty()) strViews.add(string);

        } else if (view instanceof SettingLabelTextView) {
            String string = ((TextView) view).getText().toString().replace("*", "");
            if (!string.isEmpty()) strViews.add(string);
        }

        return strViews;
    }
}
