/*
 * Region picker dialog built from a bundled JSON file of nested code-to-name maps. The constructor
 * reads the whole asset, fills the province wheel from the root entry, then chains the updates: a
 * province change refills the cities, and a city change refills the districts. Code lists kept in
 * step with each wheel are used to look up the next level's children. Confirm passes the three
 * wheels' selected names to the listener, and onCreate places the content at the bottom of the
 * screen at full width.
 */
package com.solsalin.baselibs.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import com.solsalin.baselibs.databinding.LayoutAddressPickerBinding;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Bottom dialog with province, city and district wheels. The regions come from the asset
 * china_area.json: an object mapping each region code to its children ({code: name}), with the
 * provinces under "86". A city without districts gives "" as the area.
 */
public class AddressPicker extends Dialog {

    public static final String AREA_ASSET = "china_area.json";
    private static final String ROOT_CODE = "86";

    private final LayoutAddressPickerBinding binding;
    /**
     * Starts as an empty object, so a failed read leaves lookups returning nothing instead of
     * failing on null.
     */
    private JSONObject areas = new JSONObject();
    private final List<String> provinceCodes = new ArrayList<>();
    /**
     * Kept in the same order as the city wheel's items, so updateDistricts can turn a city index
     * into its code.
     */
    private final List<String> cityCodes = new ArrayList<>();
    private OnAddressCListener addressListener;

    public AddressPicker(Context context) {
        super(context);
        binding = LayoutAddressPickerBinding.inflate(LayoutInflater.from(context));
        try (InputStream in = context.getAssets().open(AREA_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            areas = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            // Without the data the wheels stay blank and confirm hands over empty names.
            e.printStackTrace();
        }
        // Provinces are filled before updateCities runs, because it reads the selected province
        // index.
        binding.wvProvince.setItems(children(ROOT_CODE, provinceCodes));
        updateCities();
        binding.wvProvince.setOnItemSelectedListener(index -> updateCities());
        binding.wvCity.setOnItemSelectedListener(index -> updateDistricts());

        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            // The dialog closes first, whether or not a listener is set.
            dismiss();
            if (addressListener != null) {
                addressListener.onAddressSelected(binding.wvProvince.getSelectedItem(), binding.wvCity.getSelectedItem(),
                        binding.wvDistrict.getSelectedItem());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // The transparent window background leaves only the layout's own background visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Names of the regions under code, in file order; their codes go into codes.
     */
    private List<String> children(String code, List<String> codes) {
        // codes is cleared and refilled on every call, so it matches the returned names index for
        // index. A null code, or one missing from the data, gives two empty lists.
        codes.clear();
        List<String> names = new ArrayList<>();
        JSONObject map = code == null ? null : areas.optJSONObject(code);
        if (map != null) {
            Iterator<String> keys = map.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                codes.add(key);
                names.add(map.optString(key));
            }
        }
        return names;
    }

    // A new province starts its city and district wheels from the first entry.
    private void updateCities() {
        binding.wvCity.setItems(children(codeAt(provinceCodes, binding.wvProvince.getSelectedIndex()), cityCodes));
        binding.wvCity.setValue(0);
        updateDistricts();
    }

    private void updateDistricts() {
        // District codes go into a throwaway list, because nothing lies below a district and only
        // the names are shown.
        binding.wvDistrict.setItems(children(codeAt(cityCodes, binding.wvCity.getSelectedIndex()), new ArrayList<>()));
        binding.wvDistrict.setValue(0);
    }

    private static String codeAt(List<String> codes, int index) {
        // An index past the end, as happens when the list is empty, gives null, and children turns
        // that into an empty list. So a city with no entry of its own in the data has no
        // districts.
        return index < codes.size() ? codes.get(index) : null;
    }

    public void setAddressListener(OnAddressCListener addressListener) {
        this.addressListener = addressListener;
    }

    public interface OnAddressCListener {
        void onAddressSelected(String province, String city, String area);
    }
}
