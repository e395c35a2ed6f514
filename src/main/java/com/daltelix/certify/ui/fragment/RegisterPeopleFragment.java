/*
 * A registration form for an individual user: initView labels and configures the input rows of the
 * binding, and initListener wires the submit button, the two agreement links and the address and
 * date pickers. Picker results are written back into their rows. On submit, getRegisterBean copies
 * every row into the RegisterBean given through setRegisterBean and passes it to the hosting
 * RegisterActivity. setRegisterBean must therefore run before the user can submit.
 */
package com.daltelix.certify.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.bean.RegisterBean;
import com.daltelix.certify.databinding.FragmentRegisterPeopleBinding;
import com.daltelix.certify.ui.activity.my.WebViewActivity;
import com.daltelix.certify.ui.activity.other.RegisterActivity;
import com.daltelix.certify.utils.Constant;
import com.solsalin.baselibs.ui.BaseLazyFragment;
import com.solsalin.baselibs.view.AddressPicker;
import com.solsalin.baselibs.view.DatePicker;

public class RegisterPeopleFragment extends BaseLazyFragment {

    /**
     * Created in attachLayout. Every other method reads it, so they all depend on attachLayout
     * having run first.
     */
    FragmentRegisterPeopleBinding binding;
    private RegisterBean registerBean;
    /**
     * Never changed in this class, so getRegisterBean always stores 1 as the registration type.
     */
    private int type = 1;

    @Override
    protected View attachLayout() {
        // Inflates with no parent, using the inflater service obtained from the base class's
        // mContext.
        binding = FragmentRegisterPeopleBinding.inflate((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.letPhone.setText("手机号");
        binding.letPhone.setHint("请输入正确的手机号");
        binding.letPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        binding.letPsw.setText("密码");
        binding.letPsw.setHint("请输入6-12位的密码(数字+字母)");
        binding.letPsw.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.letPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.letPswCheck.setText("确认密码");
        binding.letPswCheck.setHint("请输入6-12位的确认密码(数字+字母)");
        binding.letPswCheck.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.letPswCheck.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.letMail.setText("邮箱");
        binding.letMail.setHint("请输入您的常用邮箱");
        binding.letMail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        binding.letName.setText("姓名");
        binding.letName.setHint("请输入您身份证上名字");
        binding.letId.setTopVISIBLE();
        binding.letId.setText("身份证");
        binding.letId.setHint("请输入您的身份证号");
        binding.letId.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        binding.letIdValid.setText("身份证有效期");
        binding.letIdValid.setSelectVisible();
        // With clicks and touch focus off, the row cannot be typed into, so its content comes only
        // from the date picker wired in initListener.
        binding.letIdValid.setClickable(false);
        binding.letIdValid.setFocusableInTouchMode(false);
        binding.letIdValid.setHint("请选择身份证有效期");

        binding.letAddress.setText("联系地址");
        binding.letAddress.setSelectVisible();

        // Same lock as the validity row: the province/city/district text is set only by the
        // address picker.
        binding.letAddress.setClickable(false);
        binding.letAddress.setFocusableInTouchMode(false);
        binding.letAddress.setHint("请选择省市区");

        binding.letAddressDetail.setText("详细地址");
        binding.letAddressDetail.setHint("请输入详细地址：如街道、小区");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RegisterActivity) getActivity()).dealwithData(getRegisterBean());
            }
        });
        // Opens the agreement page with its URL and title as extras, then recolors the link to
        // mark it as opened.
        binding.tvAgreeDocPrivate.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", Constant.URL_PRIVATE);
            intent.putExtra("title", "存信网用户隐私协议");
            startActivity(intent);
            binding.tvAgreeDocPrivate.setTextColor(getResources().getColor(com.daltelix.certify.R.color.text_blue_sky));
        });
        binding.tvAgreeDoc.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", Constant.URL_USER);
            intent.putExtra("title", "存信网用户使用协议");
            startActivity(intent);
            binding.tvAgreeDoc.setTextColor(getResources().getColor(com.daltelix.certify.R.color.text_blue_sky));
        });
        // A new picker is built on every tap. Its three parts are joined with no separator, so
        // "A", "B", "C" becomes "ABC".
        binding.letAddress.setImgClickListener(s -> {
            AddressPicker addressPicker = new AddressPicker(getContext());
            addressPicker.setAddressListener((province, city, area) -> binding.letAddress.setContent(province + city + area));
            addressPicker.show();
        });
        // The long-term option is made visible, so the row can hold either a hyphen-joined date
        // such as "2030-1-5" from ("2030", "1", "5") or the fixed long-term text.
        binding.letIdValid.setImgClickListener(s -> {
            DatePicker datePicker = new DatePicker(getContext());
            datePicker.settvLongVisible(View.VISIBLE);
            datePicker.setDateListener(new DatePicker.OnDateCListener() {
                @Override
                public void onDateSelected(String year, String month, String day) {
                    binding.letIdValid.setContent(year + "-" + month + "-" + day);
                }

                @Override
                public void onDateSelectedLong() {
                    binding.letIdValid.setContent("长期");
                }
            });
            datePicker.show();
        });
    }

    /**
     * Stores the host's bean. getRegisterBean dereferences it without a check, so it must be set
     * first.
     */
    public void setRegisterBean(RegisterBean registerBean) {
        this.registerBean = registerBean;
    }

    /**
     * Overwrites fields on the same instance on every call and returns it, rather than building a
     * new bean.
     */
    public RegisterBean getRegisterBean() {
        registerBean.setType(type);
        // The area and the detail are each trimmed and then concatenated with no separator into
        // one address string.
        registerBean.setAddress(binding.letAddress.getContent().trim() + binding.letAddressDetail.getContent().trim());
        registerBean.setPhone(binding.letPhone.getContent());
        registerBean.setPassword(binding.letPsw.getContent());
        registerBean.setPasswordCheck(binding.letPswCheck.getContent());
        registerBean.setName(binding.letName.getContent());
        registerBean.setIdentifyDate(binding.letIdValid.getContent().trim());
        // All spaces are stripped from the ID number, for example "1101 0519" becomes "11010519".
        // Phone, password, name and mail are stored untrimmed.
        registerBean.setIdentifyNumber(binding.letId.getContent().replace(" ",""));
        registerBean.setMail(binding.letMail.getContent());
        // Both agreement flags simply mirror their checkbox states at the moment of the call.
        if (binding.cbUserAgree.isChecked()) {
            registerBean.setUseCheck(true);
        } else {
            registerBean.setUseCheck(false);
        }
        if (binding.cbUserAgreePrivate.isChecked()) {
            registerBean.setUsePrivate(true);
        } else {
            registerBean.setUsePrivate(false);
        }
        return registerBean;
    }

    @Override
    protected void lazyLoad() {

    }
}
