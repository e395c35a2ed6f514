/*
 * Three-choice drop-down popup from pop_notarial_thing whose row labels come from the layout
 * itself, not from the caller. initPop builds the window into static fields and wires rows tv_1 to
 * tv_3 to the matching callback. showPop anchors it and is a no-op before initPop. A row click
 * runs its callback, then dismisses.
 */
package com.daltelix.certify.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.daltelix.certify.R;

public class SelectNotarialThingPop {
    private static View popView ;
    private static PopupWindow popupWindow;
    public static void initPop(Context context,OnClick onClick){
        popView = LayoutInflater.from(context).inflate(R.layout.pop_notarial_thing, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touch enabled, so tapping elsewhere closes the popup without a
        // choice.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popView.findViewById(R.id.tv_1).setOnClickListener(v -> {
            onClick.onclickOne();
            dismissPop();
        });
        popView.findViewById(R.id.tv_2).setOnClickListener(v -> {
            onClick.onclickTwo();
            dismissPop();
        });
        popView.findViewById(R.id.tv_3).setOnClickListener(v -> {
            onClick.onclickThree();
            dismissPop();
        });
    }

    public static void showPop(View view){
        if(popupWindow != null){
            popupWindow.showAsDropDown(view,0,10);
        }
    }

    public static void dismissPop(){
        if(popupWindow != null){
            popupWindow.dismiss();
        }
    }

    public interface OnClick{
        void onclickOne();
        void onclickTwo();
        void onclickThree();
    }
}
