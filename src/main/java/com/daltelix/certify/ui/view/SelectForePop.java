/*
 * Builds and shows a four-choice drop-down popup from the pop_author layout, kept in static fields
 * so one instance is shared app-wide. initPop must run first: it inflates the view, sets the four
 * labels and wires each row to its callback. showPop then picks which of two row groups is visible
 * and anchors the window. Every row click calls its callback and then dismissPop.
 */
package com.daltelix.certify.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltelix.certify.R;

public class SelectForePop {
    /**
     * Shared by all callers; each initPop replaces both fields, so the last caller's labels and
     * callbacks win.
     */
    private static View popView ;
    private static PopupWindow popupWindow;
    public static void initPop(Context context, String text1,String text2,String text3,String text4,OnClick onClick){
        popView = LayoutInflater.from(context).inflate(R.layout.pop_author, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the window close it without a choice
        // being made.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ((TextView)popView.findViewById(R.id.tv_1)).setText(text1);
        ((TextView)popView.findViewById(R.id.tv_2)).setText(text2);
        ((TextView)popView.findViewById(R.id.tv_3)).setText(text3);
        ((TextView)popView.findViewById(R.id.tv_4)).setText(text4);
        // The callback runs before dismissal, so the handler runs while the popup is still
        // showing.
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
        popView.findViewById(R.id.tv_4).setOnClickListener(v -> {
            onClick.onclickFore();
            dismissPop();
        });
    }

    public static void showPop(View view,String type){
        if(popupWindow != null){
            // type must not be null, since equals is called on it; "up" shows ll_write and hides
            // ll_author, and any other value shows the reverse.
            if(type.equals("up")){
                popView.findViewById(R.id.ll_author).setVisibility(View.GONE);
                popView.findViewById(R.id.ll_write).setVisibility(View.VISIBLE);
            }else{
                popView.findViewById(R.id.ll_write).setVisibility(View.GONE);
                popView.findViewById(R.id.ll_author).setVisibility(View.VISIBLE);
            }
            // Placed directly under the anchor, shifted 10 pixels down.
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
        void onclickFore();
    }
}
