/*
 * Reads and writes the checked state of a list of CheckBoxes whose tags hold string codes.
 * checkOne and checkMany clear every box through unCheck, then tick the boxes whose tag matches
 * one code or a comma-separated code list. getOne and getMany read the choice back as an int or a
 * comma-separated string, so getMany's output can be fed straight into checkMany.
 */
package com.daltelix.certify.utils;

import android.widget.CheckBox;

import java.util.List;

public class CheckUtil {

    public static void unCheck(List<CheckBox> checkBoxes) {
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setChecked(false);
        }
    }

    public static void checkOne(List<CheckBox> checkBoxList,String code){
        unCheck(checkBoxList);
        for(CheckBox checkBox:checkBoxList){
            if(checkBox.getTag() != null){
                if(checkBox.getTag().toString().equals(code)){
                    checkBox.setChecked(true);
                }
            }
        }
    }

    public static void checkMany(List<CheckBox> checkBoxList,String code){
        // A null or empty code returns early, leaving the boxes as they were instead of clearing
        // them.
        if(code == null || code.length() == 0){
            return;
        }
        unCheck(checkBoxList);
        // Example: "1, 3" splits into "1" and " 3"; isContains trims each part, so boxes tagged
        // "1" and "3" are both checked.
        String[] codes = code.split(",");
        for(CheckBox checkBox:checkBoxList){
            if(checkBox.getTag() != null){
                if(isContains(codes,checkBox.getTag().toString())){
                    checkBox.setChecked(true);
                }
            }
        }
    }

    public static int getOne(List<CheckBox> checkBoxList){
        for(CheckBox checkBox:checkBoxList){
            if(checkBox.getTag() != null){
                if(checkBox.isChecked()){
                    // Returns the first checked box in list order; its tag must parse as an int,
                    // and 0 means none is checked.
                    return Integer.parseInt(checkBox.getTag().toString());
                }
            }
        }
        return 0;
    }

    public static String getMany(List<CheckBox> checkBoxList){
        StringBuffer str = new StringBuffer();
        for(CheckBox checkBox:checkBoxList){
            if(checkBox.getTag() != null){
                if(checkBox.isChecked()){
                    if(str.length() > 0){
                        str.append(", ");
                    }
                    str.append(checkBox.getTag().toString());
                }
            }
        }
        return str.toString();
    }
    private static boolean isContains(String[] strArr, String targetValue) {
        if(strArr == null || strArr.length == 0 || targetValue == null || targetValue.length() == 0){
            return false;
        }
        for (String s : strArr) {
            if(s != null && s.trim().equals(targetValue)){
                return true;
            }
        }
        return false;
    }
}
