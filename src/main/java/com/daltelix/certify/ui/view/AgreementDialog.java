/*
 * Shows a consent dialog whose body text carries two tappable agreement titles, and whose buttons
 * report the user's choice through an OnClickAgreement listener. The from tag is kept in the
 * fragment arguments so that onCreate can read it back after the fragment is recreated.
 * onCreateView uses from to pick which button row shows, wires every button and span to the
 * listener, and builds the styled text. Taps never dismiss the dialog; closing it is left to the
 * listener.
 */
package com.daltelix.certify.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.daltelix.certify.R;

public class AgreementDialog extends DialogFragment implements DialogInterface.OnKeyListener {
    private LinearLayout ll_cancel;
    private LinearLayout ll_layout;

    public interface OnClickAgreement {
        void clickYes();

        void clickNo();

        void clickUse();

        void clickPrivate();
    }

    /**
     * Every click handler reads this without a null check, so it must be set before anything can
     * be tapped.
     */
    protected OnClickAgreement onClickAgreement;
    private Context context;
    private String from;

    public void setCancleVisiable( ) {

    }

    public void setOnClickAgreement(OnClickAgreement onClickAgreement) {
        this.onClickAgreement = onClickAgreement;
    }

    /**
     * from goes into both the field and the arguments; the field alone would be lost when the
     * system rebuilds the fragment through the no-argument constructor.
     */
    public AgreementDialog(Context context,String from) {
        this.context = context;
        this.from=from;
        Bundle args = new Bundle();
        args.putString("from", from);
        setArguments(args);
    }

    /**
     * The system recreates the dialog through this constructor; from comes back from the arguments.
     */
    public AgreementDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Dialog);
        // requireArguments throws IllegalStateException if no arguments were set, and a missing
        // key leaves from null, which onCreateView then dereferences.
        from = requireArguments().getString("from");
        // A dialog the system recreates has lost its caller's listener, so it closes; the caller
        // shows it again where it is needed.
        if (savedInstanceState != null) {
            dismiss();
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_agreement, container, false);
        TextView tvAgreement = layout.findViewById(R.id.tv);
        TextView yesView = layout.findViewById(R.id.yes);
        TextView noView = layout.findViewById(R.id.no);
        ll_layout = layout.findViewById(R.id.ll_layout);
        ll_cancel = layout.findViewById(R.id.ll_cancel);
        // Any tag other than "login" hides the ll_layout row and shows the ll_cancel row in its
        // place.
        if (!from.equals("login")){
            ll_layout.setVisibility(View.GONE);
            ll_cancel.setVisibility(View.VISIBLE);
        }
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAgreement.clickYes();
            }
        });
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAgreement.clickNo();
            }
        });
        // The cancel row reports the same clickNo as the no button.
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAgreement.clickNo();
            }
        });


        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("欢迎您使用存信网软件，请您充分阅读并理解《存信网用户使用协议》、《存信网用户隐私协议》；特此向你说明如下： \u00a0\n"
                + "1.为了您浏览、下载存证的数据文件，存信网会申请存储权限；同时，为了数据风控需要，我们会申请系统设备信息。 \u00a0\n"
                + "2.为了显示证据保全时发生的地点，我们会申请位置权限。 \u00a0\n"
                + "3.我们尊重您的选择权，你可以管理并选择你的授权。 \u00a0\n"
                + "4.用户申请出具公证书时，我们将向国家公证机关提供您的个人信息。");

        ClickableSpan clickUser = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClickAgreement.clickUse();
            }
        };

        ClickableSpan clickPrivate = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClickAgreement.clickPrivate();
            }
        };

        // Offsets are UTF-16 indices into the text above. 20 to 31 covers the first bracketed
        // title with its brackets, and 32 to 43 covers the second; the separator at 31 is left
        // out. Changing the wording before or inside these titles shifts them, so the numbers must
        // be recounted.
        builder.setSpan(clickUser, 20, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(builder);
        builder.setSpan(clickPrivate, 32, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(builder);

        //更改点击文字的颜色为蓝色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#1E90FF"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#1E90FF"));

        // The color spans use the same ranges as the click spans. Separate span objects are needed
        // because setting one span instance again only moves it.
        builder.setSpan(colorSpan, 20, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan2, 32, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes touches to the ClickableSpans; without it the titles are
        // colored but inert. The last setText passes the builder with all four spans in place.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(builder);

        return layout;
    }

    /**
     * Consumes the back key after a wait toast and lets every other key through, wherever this is
     * registered as a dialog's key listener.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(getActivity(), "请稍后。。。", Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }
}
