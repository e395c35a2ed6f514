/*
 * A registration form for a company or other organisation, submitted either by its legal
 * representative (type 2) or by a trustee (type 3). initView labels the rows and sets up a
 * three-option organisation-type popup whose callbacks update both the shown text and socialType.
 * initListener wires submit, the agreement links, the address picker, two ID-validity date
 * pickers, the representative/trustee toggle and the popup trigger. getRegisterBean always copies
 * the company and representative fields into the bean from setRegisterBean. It then fills the
 * shared name/ID/validity fields from whichever person the current type selects, and the submit
 * button passes the result to RegisterActivity.
 */
package com.daltelix.certify.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.daltelix.certify.bean.RegisterBean;
import com.daltelix.certify.databinding.FragmentRegisterLegalBinding;
import com.daltelix.certify.ui.activity.my.WebViewActivity;
import com.daltelix.certify.ui.activity.other.RegisterActivity;
import com.daltelix.certify.ui.view.SelectLegalPop;
import com.daltelix.certify.utils.Constant;
import com.solsalin.baselibs.ui.BaseLazyFragment;
import com.solsalin.baselibs.view.AddressPicker;
import com.solsalin.baselibs.view.DatePicker;
import com.solsalin.baselibs.view.LinaEditText;

public class RegisterlegalFragment extends BaseLazyFragment {

    /**
     * Inflated in attachLayout. All other methods assume it exists.
     */
    FragmentRegisterLegalBinding binding;
    private RegisterBean registerBean;
    /**
     * Switched only by the two selector rows in initListener, and read by getRegisterBean to
     * choose whose identity fields are submitted.
     */
    private int type = 2;//默认法人
    /**
     * Holds 1, 2 or 3, matching the first, second or third popup option, and is updated together
     * with the displayed organisation type.
     */
    private int socialType = 1;// 默认企业

    @Override
    protected View attachLayout() {
        binding = FragmentRegisterLegalBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        binding.letCompanyName.setText("法定名称");
        binding.letCompanyName.setHint("企业/公司名称");
        binding.letSocialCode.setTopVISIBLE();
        binding.letSocialCode.setText("统一社会信用代码");
        binding.letSocialCode.setHint("请输入统一社会信用代码");
        binding.letSocialCode.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.letCompanyType.setText("企业性质");
        binding.letCompanyType.setHint("请点击选择企业性质");
        // Preset to the first option's label so the displayed text agrees with socialType's
        // default of 1 before the user picks anything.
        binding.letCompanyType.setContent("企业");
        binding.letCompanyType.setPullVisible();
        // Locked against typing, so the value changes only through the popup callbacks below.
        binding.letCompanyType.setClickable(false);
        binding.letCompanyType.setFocusableInTouchMode(false);
        binding.letAddress.setText("注册地址");
        binding.letAddress.setHint("企业/公司注册地址");
        binding.letLegal.setText("法定代表人");
        binding.letLegal.setHint("法定代表人姓名");
        binding.letLegalId.setTopVISIBLE();
        binding.letLegalId.setText("法定代表人身份证号码");
        binding.letLegalId.setHint("请输入法定代表人身份证号码");
        binding.letLegalId.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The representative's and trustee's validity rows (here and below) are locked the same
        // way and filled by their own date pickers.
        binding.letLegalIdValid.setText("身份证有效期");
        binding.letLegalIdValid.setHint("点击选择法定代表人身份证有效期");
        binding.letLegalIdValid.setSelectVisible();
        binding.letLegalIdValid.setClickable(false);
        binding.letLegalIdValid.setFocusableInTouchMode(false);
        binding.letPhone.setText("手机号");
        binding.letPhone.setHint("请输入正确的手机号");
        binding.letPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        binding.letPsw.setText("密码");
        binding.letPsw.setHint("请输入6-12位的密码");
        binding.letPsw.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.letPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.letPswCheck.setText("确认密码");
        binding.letPswCheck.setHint("在此输入密码");
        binding.letPswCheck.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.letPswCheck.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.letMail.setText("邮箱");
        binding.letMail.setHint("请输入您的常用邮箱");
        binding.letMail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        binding.letTrusteeName.setText("受托人");
        binding.letTrusteeName.setHint("请输入受托人姓名");
        binding.letTrusteeId.setTopVISIBLE();
        binding.letTrusteeId.setText("受托人身份证");
        binding.letTrusteeId.setHint("请输入受托人身份证号");
        binding.letLegalId.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.letTrusteeIdValid.setText("身份证有效期");
        binding.letTrusteeIdValid.setHint("请点击选择受托人身份证有效期");
        binding.letTrusteeIdValid.setSelectVisible();
        binding.letTrusteeIdValid.setClickable(false);
        binding.letTrusteeIdValid.setFocusableInTouchMode(false);
        binding.letLegalAddressArea.setText("联系地址");
        binding.letLegalAddressArea.setHint("请选择省市区");
        binding.letLegalAddressArea.setSelectVisible();
        binding.letLegalAddressArea.setClickable(false);
        binding.letLegalAddressArea.setFocusableInTouchMode(false);
        binding.letLegalAddressDetail.setText("详细地址");
        binding.letLegalAddressDetail.setHint("请输入详细地址：如街道、小区");


        // Builds the popup once with three labels. Each callback writes its label into the type
        // row and sets the matching socialType. showPop in initListener relies on this setup
        // having been done.
        SelectLegalPop.initPop(mContext, "企业", "事业单位", "国家行政机关", new SelectLegalPop.OnClick() {
            @Override
            public void onclickOne() {
                binding.letCompanyType.setContent("企业");
                socialType = 1;
            }

            @Override
            public void onclickTwo() {
                binding.letCompanyType.setContent("事业单位");
                socialType = 2;
            }

            @Override
            public void onclickThree() {
                binding.letCompanyType.setContent("国家行政机关");
                socialType = 3;
            }
        });
    }

    @Override
    protected void initListener() {
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RegisterActivity) getActivity()).dealwithData(getRegisterBean());
            }
        });
        // Both agreement links open the web page with URL and title extras, then recolor the link
        // text once it has been opened.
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
        // Joins province, city and district with no separator, for example "A", "B", "C" becomes
        // "ABC".
        binding.letLegalAddressArea.setImgClickListener(s -> {
            AddressPicker addressPicker = new AddressPicker(getContext());
            addressPicker.setAddressListener((province, city, area) -> binding.letLegalAddressArea.setContent(province + city + area));
            addressPicker.show();
        });
        // Offers a concrete date, stored as year-month-day joined by hyphens, or the long-term
        // option, stored as its fixed text.
        binding.letLegalIdValid.setImgClickListener(s -> {
            DatePicker datePicker = new DatePicker(getContext());
            datePicker.settvLongVisible(View.VISIBLE);
            datePicker.setDateListener(new DatePicker.OnDateCListener() {
                @Override
                public void onDateSelected(String year, String month, String day) {
                    binding.letLegalIdValid.setContent(year + "-" + month + "-" + day);
                }

                @Override
                public void onDateSelectedLong() {
                    binding.letLegalIdValid.setContent("长期");
                }
            });
            datePicker.show();
        });
        // Identical to the representative's picker except that the result goes to the trustee's
        // validity row.
        binding.letTrusteeIdValid.setImgClickListener(s -> {
            DatePicker datePicker = new DatePicker(getContext());
            datePicker.settvLongVisible(View.VISIBLE);
            datePicker.setDateListener(new DatePicker.OnDateCListener() {
                @Override
                public void onDateSelected(String year, String month, String day) {
                    binding.letTrusteeIdValid.setContent(year + "-" + month + "-" + day);
                }

                @Override
                public void onDateSelectedLong() {
                    binding.letTrusteeIdValid.setContent("长期");
                }
            });
            datePicker.show();
        });
        // Selecting the representative sets type 2, swaps the radio icons and hides the trustee
        // block. Fields already typed there are kept but not submitted.
        binding.llLegalSelect.setOnClickListener(v -> {
            type = 2;
            binding.ivLegal.setImageResource(com.daltelix.certify.R.mipmap.login_selected);
            binding.ivTrustee.setImageResource(com.daltelix.certify.R.mipmap.login_unselect);
            binding.llTrustee.setVisibility(View.GONE);
        });
        // Selecting the trustee sets type 3 and reveals the trustee block, whose fields
        // getRegisterBean then uses for identity.
        binding.llTrusteeSelect.setOnClickListener(v -> {
            type = 3;
            binding.ivLegal.setImageResource(com.daltelix.certify.R.mipmap.login_unselect);
            binding.ivTrustee.setImageResource(com.daltelix.certify.R.mipmap.login_selected);
            binding.llTrustee.setVisibility(View.VISIBLE);
        });
        binding.letCompanyType.setImgClickListener(new LinaEditText.ImgClickListener() {
            @Override
            public void onClick(EditText v) {
                // Shows the popup prepared in initView, anchored to the organisation-type row.
                SelectLegalPop.showPop(binding.letCompanyType);
            }
        });
    }

    /**
     * Stores the host's bean. getRegisterBean uses it without a null check, so it must be set
     * before submit.
     */
    public void setRegisterBean(RegisterBean registerBean) {
        this.registerBean = registerBean;
    }

    /**
     * Writes into the same bean instance on every call and returns it. Company and representative
     * fields are copied regardless of type.
     */
    public RegisterBean getRegisterBean() {
        registerBean.setType(type);
        registerBean.setCompanyName(binding.letCompanyName.getContent().trim());
        // Trims, then removes every inner space, so " 91 11 " becomes "9111".
        registerBean.setCompanySn(binding.letSocialCode.getContent().trim().replace(" ",""));
        registerBean.setCompanyAddress(binding.letAddress.getContent().trim());
        registerBean.setCompanyUserN(binding.letLegal.getContent().trim());
        registerBean.setCompanyUserCid(binding.letLegalId.getContent().trim().replace(" ",""));
        registerBean.setCompanyUserCdate(binding.letLegalIdValid.getContent().trim());
        registerBean.setPhone(binding.letPhone.getContent().trim());
        registerBean.setPassword(binding.letPsw.getContent().trim());
        registerBean.setPasswordCheck(binding.letPswCheck.getContent());
        registerBean.setMail(binding.letMail.getContent().trim());
        // Area and detail are each trimmed and joined with no separator into the contact address.
        registerBean.setAddress(binding.letLegalAddressArea.getContent().trim() + binding.letLegalAddressDetail.getContent().trim());//法人地址在这
        // Stores the displayed label text, not the numeric socialType.
        registerBean.setCompanyType(binding.letCompanyType.getContent().trim());
        // For type 2, the identity fields repeat the representative's name, ID and validity. Any
        // other value, which here can only be 3, takes the trustee's rows instead.
        if (type == 2) {
            registerBean.setName(binding.letLegal.getContent().trim());
            registerBean.setIdentifyDate(binding.letLegalIdValid.getContent().trim());
            registerBean.setIdentifyNumber(binding.letLegalId.getContent().trim().replace(" ",""));
        } else {
            registerBean.setName(binding.letTrusteeName.getContent().trim());
            registerBean.setIdentifyDate(binding.letTrusteeIdValid.getContent().trim());
            registerBean.setIdentifyNumber(binding.letTrusteeId.getContent().trim().replace(" ",""));
        }
        // The agreement flags mirror their checkbox states at the moment of the call.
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
