/*
 * Builds each dialog fragment, fills in its texts, wires its buttons to the caller's interface and
 * passes it to show, which sets the cancel rules before adding the fragment. Button listeners
 * close with dismissAllowingStateLoss, so a press after the host has saved its state does not
 * throw, and they call back only after closing. The choice dialog stays open while its box is
 * unticked, and the sign dialog while a required field is blank, so the caller can show a hint.
 */
package com.daltelix.certify.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.daltelix.certify.ui.view.DialogButton;
import com.daltelix.certify.ui.view.DialogChoice;
import com.daltelix.certify.ui.view.DialogEdit;
import com.daltelix.certify.ui.view.DialogImage;
import com.daltelix.certify.ui.view.DialogTwoList;

/**
 * Shows the app's dialogs. In every show method, touchOutside lets a tap outside close the dialog
 * and cancelable lets the back key close it; a dialog that is not cancelable answers the back key
 * with a hint instead. A button press closes the dialog and then calls back.
 */
public class DialogUtils {

    /**
     * Yes and no of the button dialogs; in the list dialog, the first and second choice.
     */
    public interface DialogButtonClick {
        void clickYes();

        void clickNo();
    }

    public interface DialogInputClick {
        /**
         * content is null when the confirm box was not ticked; the dialog then stays open.
         */
        void clickYes(String content);

        void clickNo();
    }

    public interface DialogSignEdit {
        /**
         * isPsw: no password entered; isReasonR: the reason field is shown and empty. The dialog
         * stays open while either is true.
         */
        void clickYes(String psw, String reason, boolean isPsw, boolean isReasonR);

        void clickNo();
    }

    public static void showOneButton(FragmentManager fragmentManager, String title, String content, String yes,
                                     boolean touchOutside, boolean cancelable, DialogButtonClick click) {
        // The one-button form: no label for no, plus setOnButton on the same dialog.
        DialogButton dialog = buttonDialog(title, content, yes, null, click);
        dialog.setOnButton();
        show(dialog, fragmentManager, touchOutside, cancelable, dialog);
    }

    public static void showOneButtonSuccess(FragmentManager fragmentManager, String title, String content, String yes,
                                            boolean touchOutside, boolean cancelable, DialogButtonClick click) {
        DialogButton dialog = buttonDialog(title, content, yes, null, click);
        dialog.setOnButton();
        dialog.setSucess();
        show(dialog, fragmentManager, touchOutside, cancelable, dialog);
    }

    public static void showTwoButton(FragmentManager fragmentManager, String title, String content, String yes, String no,
                                     boolean touchOutside, boolean cancelable, DialogButtonClick click) {
        DialogButton dialog = buttonDialog(title, content, yes, no, click);
        show(dialog, fragmentManager, touchOutside, cancelable, dialog);
    }

    public static void showTwoButtonSuccess(FragmentManager fragmentManager, String title, String content, String yes, String no,
                                            boolean touchOutside, boolean cancelable, DialogButtonClick click) {
        DialogButton dialog = buttonDialog(title, content, yes, no, click);
        dialog.setSucess();
        show(dialog, fragmentManager, touchOutside, cancelable, dialog);
    }

    /**
     * Two stacked choices: one answers clickYes, two answers clickNo.
     */
    public static void showTwoButtonList(FragmentManager fragmentManager, String content, String one, String two,
                                         boolean touchOutside, boolean cancelable, DialogButtonClick click) {
        // Built here instead of in buttonDialog because DialogTwoList has its own listener type.
        DialogTwoList dialog = new DialogTwoList();
        dialog.setContent(content);
        dialog.setYes(one);
        dialog.setNo(two);
        dialog.setCallBackListener(new DialogTwoList.CallBackListener() {
            @Override
            public void onClickOne() {
                dialog.dismissAllowingStateLoss();
                click.clickYes();
            }

            @Override
            public void onClickTwo() {
                dialog.dismissAllowingStateLoss();
                click.clickNo();
            }
        });
        show(dialog, fragmentManager, touchOutside, cancelable, dialog);
    }

    /**
     * The rules text with a confirm box. The choice dialog has no title field, so title is not
     * shown. Yes with the box ticked closes the dialog and hands back the content.
     */
    public static void showTwoButtonChoice(FragmentManager fragmentManager, String title, String content,
                                           boolean touchOutside, boolean cancelable, DialogInputClick click) {
        DialogChoice dialog = new DialogChoice();
        dialog.setContent(content);
        dialog.setCallBackListener(new DialogChoice.CallBackListener() {
            @Override
            public void onSuccess() {
                // The tick is read at the moment of the press, so ticking the box and pressing
                // again takes the closing branch.
                if (dialog.getCb().isChecked()) {
                    dialog.dismissAllowingStateLoss();
                    click.clickYes(content);
                } else {
                    click.clickYes(null);
                }
            }

            @Override
            public void onFail() {
                dialog.dismissAllowingStateLoss();
                click.clickNo();
            }
        });
        // The backHint is null, so a non-cancelable choice dialog gets no back-key hint.
        show(dialog, fragmentManager, touchOutside, cancelable, null);
    }

    /**
     * The password dialog of signing; isReason also shows the reason field (a refusal).
     */
    public static void showSignEditDialog(FragmentManager fragmentManager, boolean touchOutside, boolean cancelable,
                                          boolean isReason, DialogSignEdit click) {
        DialogEdit dialog = new DialogEdit();
        // Only shown when isReason; otherwise isReasonR below is always false.
        if (isReason) {
            dialog.setReasonVisible(View.VISIBLE);
        }
        dialog.setCallBackListener(new DialogEdit.CallBackListener() {
            @Override
            public void onSuccess() {
                String psw = dialog.getPsw();
                String reason = dialog.getReason();
                // trim makes a spaces-only entry count as missing. For example, psw "  " with
                // isReason false gives isPsw true, so the dialog stays open and clickYes receives
                // ("  ", reason, true, false).
                boolean isPsw = TextUtils.isEmpty(psw.trim());
                boolean isReasonR = isReason && TextUtils.isEmpty(reason.trim());
                if (!isPsw && !isReasonR) {
                    dialog.dismissAllowingStateLoss();
                }
                // Called in both cases, after the dismiss when there was one, so the caller
                // decides whether to show a hint.
                click.clickYes(psw, reason, isPsw, isReasonR);
            }

            @Override
            public void onFail() {
                dialog.dismissAllowingStateLoss();
                click.clickNo();
            }
        });
        show(dialog, fragmentManager, touchOutside, cancelable, dialog);
    }

    /**
     * A picture (local path or URL) with a close icon.
     */
    public static void showImageView(Context context, String path, boolean isDown, FragmentManager fragmentManager) {
        DialogImage dialog = new DialogImage();
        dialog.setImage(context, path, isDown);
        // Always closable by an outside tap or the back key.
        show(dialog, fragmentManager, true, true, null);
    }

    /**
     * Shared by the four button methods; the one-button forms pass a null no straight to setNo.
     */
    private static DialogButton buttonDialog(String title, String content, String yes, String no, DialogButtonClick click) {
        DialogButton dialog = new DialogButton();
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setYes(yes);
        dialog.setNo(no);
        dialog.setCallBackListener(new DialogButton.CallBackListener() {
            @Override
            public void onSuccess() {
                dialog.dismissAllowingStateLoss();
                click.clickYes();
            }

            @Override
            public void onFail() {
                dialog.dismissAllowingStateLoss();
                click.clickNo();
            }
        });
        return dialog;
    }

    /**
     * The Dialog exists once the fragment has started, so the outside-tap and back-key settings
     * are applied then. backHint answers the back key of a dialog that is not cancelable.
     */
    private static void show(DialogFragment dialog, FragmentManager fragmentManager, boolean touchOutside, boolean cancelable,
                     DialogInterface.OnKeyListener backHint) {
        // Set before show. DialogFragment passes it on to the Dialog, which then ignores both the
        // back key and outside taps, so touchOutside only matters when cancelable is true.
        dialog.setCancelable(cancelable);
        // The observer stays for the fragment's whole life, so the settings are applied again on
        // every ON_START, for example after the app returns from the background.
        dialog.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_START && dialog.getDialog() != null) {
                if (cancelable) {
                    dialog.getDialog().setCanceledOnTouchOutside(touchOutside);
                } else if (backHint != null) {
                    // The dialogs passed as backHint implement OnKeyListener themselves, so each
                    // one answers its own back key.
                    dialog.getDialog().setOnKeyListener(backHint);
                }
            }
        });
        // The simple class name is the fragment tag, so dialogs of the same type share one tag.
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
    }
}
