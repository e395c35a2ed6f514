/*
 * Two-choice drop-down popup from the pop layout, with both labels supplied by the caller. initPop
 * must run first to inflate the view into static fields, set the texts and bind each row to its
 * callback. showPop then anchors it below a view. A row click calls the callback and then
 * dismissPop.
 */
package com.daltelix.certify.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltelix.certify.R;

public class SelectPop {
    private static View popView ;
    /**
     * Single shared window; a later initPop replaces it along with its callbacks.
     */
    private static PopupWindow popupWindow;
    public static void initPop(Context context, String text1,String text2,OnClick onClick){
        popView = LayoutInflater.from(context).inflate(R.layout.pop, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ((TextView)popView.findViewById(R.id.tv_1)).setText(text1);
        ((TextView)popView.findViewById(R.id.tv_2)).setText(text2);
        popView.findViewById(R.id.tv_1).setOnClickListener(v -> {
            onClick.onclickOne();
            dismissPop();
        });
        popView.findViewById(R.id.tv_2).setOnClickListener(v -> {
            onClick.onclickTwo();
            dismissPop();
        });
    }

    public static void showPop(View view){
        if(popupWindow != null){
            popupWindow.showAsDropDown(view,0,10);
        }
    }

    /**
     * Does nothing before initPop has created the window.
     */
    public static void dismissPop(){
        if(popupWindow != null){
            popupWindow.dismiss();
        }
    }

    public interface OnClick{
        void onclickOne();
        void onclickTwo();
    }
}
