// Stand-in for daasuu BubbleLayout (not served by any registry): only the members this app calls.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BubblePopupHelper {

    /** A wrap-content PopupWindow showing bubble, dismissed by a touch outside it. */
    public static PopupWindow create(Context context, BubbleLayout bubble) {
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setContentView(bubble);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return popupWindow;
    }
}
